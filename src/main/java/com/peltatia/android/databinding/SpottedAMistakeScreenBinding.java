/*
 * Wraps one inflated copy of the spotted_a_mistake_screen layout and exposes its views as typed,
 * final, non-null fields, so screen code can reach them without its own id lookups. A caller
 * either inflates the layout through one of the inflate methods or hands an already inflated tree
 * to bind. Both paths end in bind, which resolves every required view by id and then builds the
 * single instance. The object only holds references and keeps no other state, so a layout change
 * that drops or retypes one of these views makes bind fail at runtime instead of leaving a field
 * null.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Instances come only from bind through the private constructor, so each field refers to a view
 * found in the same tree and none of them is ever null once an object exists.
 */
public final class SpottedAMistakeScreenBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object as the public parentView
   * field.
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
  public final MaterialButton cancel;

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
  public final TextView disclaimer;

  /**
   * Typed as a LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout listOfSchedules;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final ConstraintLayout orderNumberCopyLayout;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references rather than drawing
   * content itself, so changing the arrangement of those views goes through this helper.
   */
  @NonNull
  public final Flow orderNumberFlow;

  @NonNull
  public final TextView orderNumberTitle;

  @NonNull
  public final TextView orderNumberValue;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final NestedScrollView scroller;

  /**
   * Held as a plain View, so any view type with this id satisfies bind and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView spottedAMistakeDescription;

  @NonNull
  public final TextView spottedAMistakeDescriptionPart2;

  @NonNull
  public final MaterialCardView spottedAMistakeDisclaimerCard;

  @NonNull
  public final ConstraintLayout spottedAMistakeLayout;

  @NonNull
  public final TextView warningMessage;

  /**
   * Private so that bind is the only way in, which guarantees every argument was checked for null
   * first; the argument order must match the call in bind exactly.
   */
  private SpottedAMistakeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCallUs, @NonNull MaterialButton buttonStartChat,
      @NonNull ImageView callIcon, @NonNull MaterialCardView callUsCard,
      @NonNull TextView callUsClarification, @NonNull TextView callUsDescription,
      @NonNull ConstraintLayout callUsExpandedLayout, @NonNull ConstraintLayout callUsLayout,
      @NonNull TextView callUsTitle, @NonNull ImageView callUsToggleIcon,
      @NonNull MaterialButton cancel, @NonNull MaterialCardView chatCard,
      @NonNull ImageView chatIcon, @NonNull ConstraintLayout chatLayout,
      @NonNull TextView chatWithUsDetails, @NonNull MaterialCheckBox consentCheckBox,
      @NonNull MaterialCardView contactUsCard, @NonNull TextView contactUsInnerTitle,
      @NonNull ConstraintLayout contactUsLayout, @NonNull TextView contactUsSubtitle,
      @NonNull TextView contactUsTitle, @NonNull TextView disclaimer,
      @NonNull LinearLayout listOfSchedules, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout orderNumberCopyLayout, @NonNull Flow orderNumberFlow,
      @NonNull TextView orderNumberTitle, @NonNull TextView orderNumberValue,
      @NonNull ConstraintLayout parentView, @NonNull NestedScrollView scroller, @NonNull View space,
      @NonNull TextView spottedAMistakeDescription,
      @NonNull TextView spottedAMistakeDescriptionPart2,
      @NonNull MaterialCardView spottedAMistakeDisclaimerCard,
      @NonNull ConstraintLayout spottedAMistakeLayout, @NonNull TextView warningMessage) {
    // Plain assignments with no checks, relying on bind having already rejected any missing view.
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
    this.cancel = cancel;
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
    this.disclaimer = disclaimer;
    this.listOfSchedules = listOfSchedules;
    this.modalTitle = modalTitle;
    this.orderNumberCopyLayout = orderNumberCopyLayout;
    this.orderNumberFlow = orderNumberFlow;
    this.orderNumberTitle = orderNumberTitle;
    this.orderNumberValue = orderNumberValue;
    this.parentView = parentView;
    this.scroller = scroller;
    this.space = space;
    this.spottedAMistakeDescription = spottedAMistakeDescription;
    this.spottedAMistakeDescriptionPart2 = spottedAMistakeDescriptionPart2;
    this.spottedAMistakeDisclaimerCard = spottedAMistakeDisclaimerCard;
    this.spottedAMistakeLayout = spottedAMistakeLayout;
    this.warningMessage = warningMessage;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, which is the view a fragment or activity
   * should use as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no parent to build
   * LayoutParams from; the result is not attached anywhere.
   */
  @NonNull
  public static SpottedAMistakeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always happens unattached and attaching is done afterwards by hand, so the returned
   * binding wraps the layout's own root and not the parent; when attachToParent is true, parent
   * must be non-null.
   */
  @NonNull
  public static SpottedAMistakeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from its layout_
    // attributes, while false keeps inflate returning the new root instead of parent.
    View root = inflater.inflate(R.layout.spotted_a_mistake_screen, parent, false);
    if (attachToParent) {
      // Adds the new root as the last child of parent, after it has received its LayoutParams.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only once the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all the required ids, whether
   * produced by inflate or by some other inflation path.
   */
  @NonNull
  public static SpottedAMistakeScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // The generic result type is inferred from the variable, so a view found under this id with
      // another type throws a ClassCastException here instead of taking the missing-view path.
      id = R.id.button_call_us;
      // findChildViewById returns null when no view with the given id is found, and that null is
      // what sends control to the error path below.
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

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.list_of_schedules;
      LinearLayout listOfSchedules = ViewBindings.findChildViewById(rootView, id);
      if (listOfSchedules == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.order_number_copy_layout;
      ConstraintLayout orderNumberCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberCopyLayout == null) {
        break missingId;
      }

      id = R.id.order_number_flow;
      Flow orderNumberFlow = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberFlow == null) {
        break missingId;
      }

      id = R.id.order_number_title;
      TextView orderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitle == null) {
        break missingId;
      }

      id = R.id.order_number_value;
      TextView orderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberValue == null) {
        break missingId;
      }

      // The cast runs only after all lookups up to this point have succeeded, so a missing earlier
      // view is reported before a root of the wrong type; a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      // Lookups continue in the same fixed order after the cast; that order decides which id is
      // reported when more than one view is missing.
      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spotted_a_mistake_description;
      TextView spottedAMistakeDescription = ViewBindings.findChildViewById(rootView, id);
      if (spottedAMistakeDescription == null) {
        break missingId;
      }

      id = R.id.spotted_a_mistake_description_part2;
      TextView spottedAMistakeDescriptionPart2 = ViewBindings.findChildViewById(rootView, id);
      if (spottedAMistakeDescriptionPart2 == null) {
        break missingId;
      }

      id = R.id.spotted_a_mistake_disclaimer_card;
      MaterialCardView spottedAMistakeDisclaimerCard = ViewBindings.findChildViewById(rootView, id);
      if (spottedAMistakeDisclaimerCard == null) {
        break missingId;
      }

      id = R.id.spotted_a_mistake_layout;
      ConstraintLayout spottedAMistakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spottedAMistakeLayout == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so the constructor never receives a
      // null view.
      return new SpottedAMistakeScreenBinding((ConstraintLayout) rootView, buttonCallUs,
          buttonStartChat, callIcon, callUsCard, callUsClarification, callUsDescription,
          callUsExpandedLayout, callUsLayout, callUsTitle, callUsToggleIcon, cancel, chatCard,
          chatIcon, chatLayout, chatWithUsDetails, consentCheckBox, contactUsCard,
          contactUsInnerTitle, contactUsLayout, contactUsSubtitle, contactUsTitle, disclaimer,
          listOfSchedules, modalTitle, orderNumberCopyLayout, orderNumberFlow, orderNumberTitle,
          orderNumberValue, parentView, scroller, space, spottedAMistakeDescription,
          spottedAMistakeDescriptionPart2, spottedAMistakeDisclaimerCard, spottedAMistakeLayout,
          warningMessage);
    }
    // Only reached through a break, so id holds the first missing view in lookup order. When
    // several are absent, only that first one is reported. getResourceName gives the full
    // "package:type/entry" form. For example, a missing cancel button yields "Missing required
    // view with ID: com.peltatia.android:id/cancel".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null: callers either get a complete binding or this
    // exception, with the id's resource name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
