/*
 * Inflates or attaches to the booking confirmation header layout and holds direct references to
 * the root and 31 child views, so callers reach them through fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which resolves every id in a fixed order and either
 * builds the holder or throws with the name of the first id it could not find. The holder keeps no
 * state beyond these references, all fixed at construction. The root view must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Each public field is final and non-null, because bind only calls the constructor after every
 * lookup has succeeded.
 */
public final class BookingConfirmationHeaderViewBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCalendarAction;

  @NonNull
  public final TextView bookingDates;

  @NonNull
  public final TextView bookingDisclaimer;

  @NonNull
  public final MaterialCardView bookingHeaderCard;

  @NonNull
  public final MaterialCardView bookingInfoContainer;

  @NonNull
  public final TextView bookingPassengers;

  @NonNull
  public final TextView bookingSubtitle;

  @NonNull
  public final TextView bookingTitle;

  @NonNull
  public final TextView email;

  /**
   * One of four label/value groups (email, order number, order status, phone number). Each group
   * has a ConstraintLayout container, a Flow helper, a label TextView and a value TextView, all
   * found beneath the same root.
   */
  @NonNull
  public final ConstraintLayout emailContainer;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references. Holding it lets
   * callers change that arrangement at run time, not just its visibility.
   */
  @NonNull
  public final Flow emailFlow;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final MaterialButton fareRulesAction;

  @NonNull
  public final MaterialCardView orderInfoContainer;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final ConstraintLayout orderNumberContainer;

  @NonNull
  public final Flow orderNumberFlow;

  @NonNull
  public final TextView orderNumberLabel;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final ConstraintLayout orderStatusContainer;

  @NonNull
  public final Flow orderStatusFlow;

  @NonNull
  public final TextView orderStatusLabel;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ConstraintLayout phoneNumberContainer;

  @NonNull
  public final Flow phoneNumberFlow;

  @NonNull
  public final TextView phoneNumberLabel;

  /**
   * These three views make up the "spotted a mistake" block; they are bound individually so each
   * can be styled or shown on its own.
   */
  @NonNull
  public final ImageView spottedAMistakeIndicator;

  @NonNull
  public final ConstraintLayout spottedAMistakeLayout;

  @NonNull
  public final TextView spottedAMistakeTitle;

  /**
   * A LottieAnimationView, so callers can set and play an animation here rather than only a static
   * drawable.
   */
  @NonNull
  public final LottieAnimationView statusIcon;

  @NonNull
  public final MaterialButton viewTripButton;

  /**
   * Private so that bind is the only way in. The argument order must match the call in bind
   * exactly: most arguments share the type TextView or ConstraintLayout, so a swapped pair would
   * still compile but wire the wrong view to a field.
   */
  private BookingConfirmationHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCalendarAction, @NonNull TextView bookingDates,
      @NonNull TextView bookingDisclaimer, @NonNull MaterialCardView bookingHeaderCard,
      @NonNull MaterialCardView bookingInfoContainer, @NonNull TextView bookingPassengers,
      @NonNull TextView bookingSubtitle, @NonNull TextView bookingTitle, @NonNull TextView email,
      @NonNull ConstraintLayout emailContainer, @NonNull Flow emailFlow,
      @NonNull TextView emailLabel, @NonNull MaterialButton fareRulesAction,
      @NonNull MaterialCardView orderInfoContainer, @NonNull TextView orderNumber,
      @NonNull ConstraintLayout orderNumberContainer, @NonNull Flow orderNumberFlow,
      @NonNull TextView orderNumberLabel, @NonNull TextView orderStatus,
      @NonNull ConstraintLayout orderStatusContainer, @NonNull Flow orderStatusFlow,
      @NonNull TextView orderStatusLabel, @NonNull TextView phoneNumber,
      @NonNull ConstraintLayout phoneNumberContainer, @NonNull Flow phoneNumberFlow,
      @NonNull TextView phoneNumberLabel, @NonNull ImageView spottedAMistakeIndicator,
      @NonNull ConstraintLayout spottedAMistakeLayout, @NonNull TextView spottedAMistakeTitle,
      @NonNull LottieAnimationView statusIcon, @NonNull MaterialButton viewTripButton) {
    this.rootView = rootView;
    this.addCalendarAction = addCalendarAction;
    this.bookingDates = bookingDates;
    this.bookingDisclaimer = bookingDisclaimer;
    this.bookingHeaderCard = bookingHeaderCard;
    this.bookingInfoContainer = bookingInfoContainer;
    this.bookingPassengers = bookingPassengers;
    this.bookingSubtitle = bookingSubtitle;
    this.bookingTitle = bookingTitle;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailFlow = emailFlow;
    this.emailLabel = emailLabel;
    this.fareRulesAction = fareRulesAction;
    this.orderInfoContainer = orderInfoContainer;
    this.orderNumber = orderNumber;
    this.orderNumberContainer = orderNumberContainer;
    this.orderNumberFlow = orderNumberFlow;
    this.orderNumberLabel = orderNumberLabel;
    this.orderStatus = orderStatus;
    this.orderStatusContainer = orderStatusContainer;
    this.orderStatusFlow = orderStatusFlow;
    this.orderStatusLabel = orderStatusLabel;
    this.phoneNumber = phoneNumber;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberFlow = phoneNumberFlow;
    this.phoneNumberLabel = phoneNumberLabel;
    this.spottedAMistakeIndicator = spottedAMistakeIndicator;
    this.spottedAMistakeLayout = spottedAMistakeLayout;
    this.spottedAMistakeTitle = spottedAMistakeTitle;
    this.statusIcon = statusIcon;
    this.viewTripButton = viewTripButton;
  }

  /**
   * Meets the ViewBinding contract; callers hand this view to setContentView or add it to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the layout's root element are not applied.
   * The caller must attach the returned root itself.
   */
  @NonNull
  public static BookingConfirmationHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the view.
   */
  @NonNull
  public static BookingConfirmationHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent is used only to build the root's layout params.
    // Attaching is done separately just below, which means the returned View is always the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.booking_confirmation_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child beneath rootView and returns a holder only if all are present.
   * Otherwise it throws, so a caller never receives a partly filled binding. Each lookup's result
   * is assigned to its declared type. If a view with that id exists but has a different class, the
   * assignment fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static BookingConfirmationHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block. Only the success path returns from
    // inside it, so reaching the code after the block means id holds the identifier that failed.
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, if
      // both booking_dates and email are missing, booking_dates is checked first, so it is the one
      // named in the exception.
      id = R.id.add_calendar_action;
      TextView addCalendarAction = ViewBindings.findChildViewById(rootView, id);
      if (addCalendarAction == null) {
        break missingId;
      }

      id = R.id.booking_dates;
      TextView bookingDates = ViewBindings.findChildViewById(rootView, id);
      if (bookingDates == null) {
        break missingId;
      }

      id = R.id.booking_disclaimer;
      TextView bookingDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (bookingDisclaimer == null) {
        break missingId;
      }

      // This card and the other MaterialCardView containers are found the same way as leaf views.
      // Nested containers need no separate binding object, because the search covers all of
      // rootView's descendants.
      id = R.id.booking_header_card;
      MaterialCardView bookingHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingHeaderCard == null) {
        break missingId;
      }

      id = R.id.booking_info_container;
      MaterialCardView bookingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingInfoContainer == null) {
        break missingId;
      }

      id = R.id.booking_passengers;
      TextView bookingPassengers = ViewBindings.findChildViewById(rootView, id);
      if (bookingPassengers == null) {
        break missingId;
      }

      id = R.id.booking_subtitle;
      TextView bookingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingSubtitle == null) {
        break missingId;
      }

      id = R.id.booking_title;
      TextView bookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingTitle == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      // The Flow helpers are views in the layout tree, so their ids are required just like the
      // visible widgets. Removing one from the layout would make bind throw.
      id = R.id.email_flow;
      Flow emailFlow = ViewBindings.findChildViewById(rootView, id);
      if (emailFlow == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.fare_rules_action;
      MaterialButton fareRulesAction = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesAction == null) {
        break missingId;
      }

      id = R.id.order_info_container;
      MaterialCardView orderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoContainer == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_number_container;
      ConstraintLayout orderNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberContainer == null) {
        break missingId;
      }

      id = R.id.order_number_flow;
      Flow orderNumberFlow = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberFlow == null) {
        break missingId;
      }

      id = R.id.order_number_label;
      TextView orderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabel == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_status_container;
      ConstraintLayout orderStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusContainer == null) {
        break missingId;
      }

      id = R.id.order_status_flow;
      Flow orderStatusFlow = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusFlow == null) {
        break missingId;
      }

      id = R.id.order_status_label;
      TextView orderStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLabel == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_container;
      ConstraintLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phone_number_flow;
      Flow phoneNumberFlow = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberFlow == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.spotted_a_mistake_indicator;
      ImageView spottedAMistakeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spottedAMistakeIndicator == null) {
        break missingId;
      }

      id = R.id.spotted_a_mistake_layout;
      ConstraintLayout spottedAMistakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spottedAMistakeLayout == null) {
        break missingId;
      }

      id = R.id.spotted_a_mistake_title;
      TextView spottedAMistakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (spottedAMistakeTitle == null) {
        break missingId;
      }

      id = R.id.status_icon;
      LottieAnimationView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.view_trip_button;
      MaterialButton viewTripButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTripButton == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The cast assumes the layout's root
      // element is a ConstraintLayout; a root of any other type throws ClassCastException here,
      // even though every child was found.
      return new BookingConfirmationHeaderViewBinding((ConstraintLayout) rootView, addCalendarAction,
          bookingDates, bookingDisclaimer, bookingHeaderCard, bookingInfoContainer,
          bookingPassengers, bookingSubtitle, bookingTitle, email, emailContainer, emailFlow,
          emailLabel, fareRulesAction, orderInfoContainer, orderNumber, orderNumberContainer,
          orderNumberFlow, orderNumberLabel, orderStatus, orderStatusContainer, orderStatusFlow,
          orderStatusLabel, phoneNumber, phoneNumberContainer, phoneNumberFlow, phoneNumberLabel,
          spottedAMistakeIndicator, spottedAMistakeLayout, spottedAMistakeTitle, statusIcon,
          viewTripButton);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry. For
    // example, a missing booking_dates is reported as something ending in id/booking_dates rather
    // than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this holder. It is thrown as an unchecked exception, so
    // callers are not forced to handle it and the failure surfaces at the bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
