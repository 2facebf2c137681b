/*
 * Binds the views of the cancellation_contact_us_layout resource to typed public fields. Either
 * inflate overload creates the view tree and passes its root to bind. bind looks up each of the 23
 * child views by id, in a fixed order, and builds the binding through the private constructor. If
 * any view is not found, bind throws and the message names that id.
 * CancellationContactUsScreenBinding also calls bind, on the included view it finds by id.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Instances come only from bind, so once a binding exists every field refers to a view found in
 * the same tree. Holding the binding gives direct access to those views without searching for
 * their ids again.
 */
public final class CancellationContactUsLayoutBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast to ConstraintLayout in bind. It stays private and is read
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCallUs;

  @NonNull
  public final MaterialButton buttonStartChat;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final MaterialCardView callUsCard;

  @NonNull
  public final TextView callUsClarification;

  @NonNull
  public final TextView callUsDescription;

  @NonNull
  public final ConstraintLayout callUsExpandedLayout;

  @NonNull
  public final ConstraintLayout callUsLayout;

  @NonNull
  public final TextView callUsTitle;

  @NonNull
  public final ImageView callUsToggleIcon;

  @NonNull
  public final MaterialCardView chatCard;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final TextView chatWithUsDetails;

  @NonNull
  public final MaterialCheckBox consentCheckBox;

  @NonNull
  public final MaterialCardView contactUsCard;

  @NonNull
  public final TextView contactUsInnerTitle;

  @NonNull
  public final ConstraintLayout contactUsLayout;

  @NonNull
  public final TextView contactUsSubtitle;

  @NonNull
  public final TextView contactUsTitle;

  @NonNull
  public final LinearLayout listOfSchedules;

  @NonNull
  public final View space;

  @NonNull
  public final TextView warningMessage;

  /**
   * Private, so bind is the only way to create an instance. It stores the arguments without
   * checking them because bind has already rejected a missing view before calling it.
   */
  private CancellationContactUsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCallUs, @NonNull MaterialButton buttonStartChat,
      @NonNull ImageView callIcon, @NonNull MaterialCardView callUsCard,
      @NonNull TextView callUsClarification, @NonNull TextView callUsDescription,
      @NonNull ConstraintLayout callUsExpandedLayout, @NonNull ConstraintLayout callUsLayout,
      @NonNull TextView callUsTitle, @NonNull ImageView callUsToggleIcon,
      @NonNull MaterialCardView chatCard, @NonNull ImageView chatIcon,
      @NonNull ConstraintLayout chatLayout, @NonNull TextView chatWithUsDetails,
      @NonNull MaterialCheckBox consentCheckBox, @NonNull MaterialCardView contactUsCard,
      @NonNull TextView contactUsInnerTitle, @NonNull ConstraintLayout contactUsLayout,
      @NonNull TextView contactUsSubtitle, @NonNull TextView contactUsTitle,
      @NonNull LinearLayout listOfSchedules, @NonNull View space, @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.buttonCallUs = buttonCallUs;
    this.buttonStartChat = buttonStartChat;
    this.callIcon = callIcon;
    this.callUsCard = callUsCard;
    this.callUsClarification = callUsClarification;
    this.callUsDescription = callUsDescription;
    this.callUsExpandedLayout = callUsExpandedLayout;
    this.callUsLayout = callUsLayout;
    this.callUsTitle = callUsTitle;
    this.callUsToggleIcon = callUsToggleIcon;
    this.chatCard = chatCard;
    this.chatIcon = chatIcon;
    this.chatLayout = chatLayout;
    this.chatWithUsDetails = chatWithUsDetails;
    this.consentCheckBox = consentCheckBox;
    this.contactUsCard = contactUsCard;
    this.contactUsInnerTitle = contactUsInnerTitle;
    this.contactUsLayout = contactUsLayout;
    this.contactUsSubtitle = contactUsSubtitle;
    this.contactUsTitle = contactUsTitle;
    this.listOfSchedules = listOfSchedules;
    this.space = space;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object that was passed to bind, so repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static CancellationContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater has no parent from which to build layout
    // params for the root. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it while
    // still returning the inflated root. With true, LayoutInflater would return the parent, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.cancellation_contact_us_layout, parent, false);
    // The view is added only after inflation, with the layout params already built. When
    // attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout missing a required id makes inflate throw as well.
    return bind(root);
  }

  /**
   * Takes the root of an already inflated cancellation_contact_us_layout tree and returns a
   * binding over it. No views are created here, and bind can also be used on views that a parent
   * layout included.
   */
  @NonNull
  public static CancellationContactUsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below. The
    // variable id then still holds the id whose lookup failed.
    missingId: {
      // id is set before each lookup so the failure path can report it. For example, if
      // button_call_us is found but button_start_chat is not, the break happens while id equals
      // R.id.button_start_chat.
      id = R.id.button_call_us;
      // ViewBindings.findChildViewById searches the children of rootView for the id, not rootView
      // itself. The result is inferred to the declared field type.
      MaterialButton buttonCallUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallUs == null) {
        break missingId;
      }

      id = R.id.button_start_chat;
      MaterialButton buttonStartChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartChat == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.call_us_card;
      MaterialCardView callUsCard = ViewBindings.findChildViewById(rootView, id);
      if (callUsCard == null) {
        break missingId;
      }

      id = R.id.call_us_clarification;
      TextView callUsClarification = ViewBindings.findChildViewById(rootView, id);
      if (callUsClarification == null) {
        break missingId;
      }

      id = R.id.call_us_description;
      TextView callUsDescription = ViewBindings.findChildViewById(rootView, id);
      if (callUsDescription == null) {
        break missingId;
      }

      id = R.id.call_us_expanded_layout;
      ConstraintLayout callUsExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (callUsExpandedLayout == null) {
        break missingId;
      }

      id = R.id.call_us_layout;
      ConstraintLayout callUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (callUsLayout == null) {
        break missingId;
      }

      id = R.id.call_us_title;
      TextView callUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (callUsTitle == null) {
        break missingId;
      }

      id = R.id.call_us_toggle_icon;
      ImageView callUsToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (callUsToggleIcon == null) {
        break missingId;
      }

      id = R.id.chat_card;
      MaterialCardView chatCard = ViewBindings.findChildViewById(rootView, id);
      if (chatCard == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_with_us_details;
      TextView chatWithUsDetails = ViewBindings.findChildViewById(rootView, id);
      if (chatWithUsDetails == null) {
        break missingId;
      }

      id = R.id.consent_check_box;
      MaterialCheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.contact_us_card;
      MaterialCardView contactUsCard = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCard == null) {
        break missingId;
      }

      id = R.id.contact_us_inner_title;
      TextView contactUsInnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsInnerTitle == null) {
        break missingId;
      }

      id = R.id.contact_us_layout;
      ConstraintLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.contact_us_subtitle;
      TextView contactUsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_us_title;
      TextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      id = R.id.list_of_schedules;
      LinearLayout listOfSchedules = ViewBindings.findChildViewById(rootView, id);
      if (listOfSchedules == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new CancellationContactUsLayoutBinding((ConstraintLayout) rootView, buttonCallUs,
          buttonStartChat, callIcon, callUsCard, callUsClarification, callUsDescription,
          callUsExpandedLayout, callUsLayout, callUsTitle, callUsToggleIcon, chatCard, chatIcon,
          chatLayout, chatWithUsDetails, consentCheckBox, contactUsCard, contactUsInnerTitle,
          contactUsLayout, contactUsSubtitle, contactUsTitle, listOfSchedules, space, warningMessage);
    }
    // Turns the numeric id back into its full resource name so the message is readable rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports the first missing view in lookup order. Views checked later are not
    // reported even if they are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
