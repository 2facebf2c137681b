/*
 * Binds contact_us_layout, exposing its chat and call-us cards, their buttons and texts, the
 * consent check box, the schedule list container and a warning TextView. The static inflate
 * overloads build the view tree and always route through bind. bind looks up ten children below
 * the root in a fixed order and constructs the holder only when every one of them exists. The
 * resulting object holds final references, so code that changes these views works on the same
 * instances for as long as the binding is kept.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Holds the views of contact_us_layout: the chat and call-us cards of a booking.
 */
public final class ContactUsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCallUs;

  @NonNull
  public final MaterialButton buttonStartChat;

  @NonNull
  public final MaterialCardView callUsCard;

  @NonNull
  public final TextView callUsClarification;

  @NonNull
  public final TextView callUsDescription;

  @NonNull
  public final MaterialCardView chatCard;

  @NonNull
  public final TextView chatWithUsDetails;

  @NonNull
  public final MaterialCheckBox consentCheckBox;

  @NonNull
  public final LinearLayout listOfSchedules;

  @NonNull
  public final TextView warningMessage;

  private ContactUsLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCallUs, @NonNull MaterialButton buttonStartChat, @NonNull MaterialCardView callUsCard, @NonNull TextView callUsClarification, @NonNull TextView callUsDescription, @NonNull MaterialCardView chatCard, @NonNull TextView chatWithUsDetails, @NonNull MaterialCheckBox consentCheckBox, @NonNull LinearLayout listOfSchedules, @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.buttonCallUs = buttonCallUs;
    this.buttonStartChat = buttonStartChat;
    this.callUsCard = callUsCard;
    this.callUsClarification = callUsClarification;
    this.callUsDescription = callUsDescription;
    this.chatCard = chatCard;
    this.chatWithUsDetails = chatWithUsDetails;
    this.consentCheckBox = consentCheckBox;
    this.listOfSchedules = listOfSchedules;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only provides layout parameters here. Passing false keeps inflate
    // returning the layout's own root, and addView below attaches it only on request.
    View root = inflater.inflate(R.layout.contact_us_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still names the view
    // whose lookup returned null.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when nothing matches.
      id = R.id.button_call_us;
      MaterialButton buttonCallUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallUs == null) {
        break missingId;
      }

      id = R.id.button_start_chat;
      MaterialButton buttonStartChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartChat == null) {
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

      id = R.id.chat_card;
      MaterialCardView chatCard = ViewBindings.findChildViewById(rootView, id);
      if (chatCard == null) {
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

      id = R.id.list_of_schedules;
      LinearLayout listOfSchedules = ViewBindings.findChildViewById(rootView, id);
      if (listOfSchedules == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded; the cast requires the inflated root to
      // be a LinearLayout.
      return new ContactUsLayoutBinding((LinearLayout) rootView, buttonCallUs, buttonStartChat, callUsCard, callUsClarification, callUsDescription, chatCard, chatWithUsDetails, consentCheckBox, listOfSchedules, warningMessage);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form. For
    // example, when warning_message is missing, the message ends with :id/warning_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
