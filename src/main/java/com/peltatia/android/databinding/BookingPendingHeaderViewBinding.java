/*
 * Binds the booking_pending_header_view layout to 31 typed child views and holds them as public
 * fields. inflate creates the tree and passes it to bind. bind checks each id in turn and then
 * builds the binding through the private constructor. If any view is missing, it throws an
 * exception naming that id instead. The same bind method also serves BookingPendingScreenBinding,
 * which passes it the header_view child of the screen layout. The root must be a ConstraintLayout,
 * but only getRoot exposes it.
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
import com.google.android.material.card.MaterialCardView;

public final class BookingPendingHeaderViewBinding implements ViewBinding {
  /**
   * Only getRoot reaches the root; no public field holds it, so code that receives this binding as
   * a nested header reaches the header's root view through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * The email, order number, order status and phone number groups each consist of a container, a
   * Flow, a label and a value view. bind requires all four parts of each group, so dropping one
   * from the layout breaks binding unless its field and lookup are removed too.
   */
  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final Flow emailFlow;

  @NonNull
  public final TextView emailLabel;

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
  public final MaterialCardView pendingOrderInfoContainer;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ConstraintLayout phoneNumberContainer;

  @NonNull
  public final Flow phoneNumberFlow;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final ImageView spottedAMistakeIndicator;

  @NonNull
  public final ConstraintLayout spottedAMistakeLayout;

  @NonNull
  public final TextView spottedAMistakeTitle;

  /**
   * Typed as a LottieAnimationView, so the view declared at status_icon must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView statusIcon;

  @NonNull
  public final ImageView viewTripDetailsIndicator;

  @NonNull
  public final ConstraintLayout viewTripDetailsLayout;

  @NonNull
  public final TextView viewTripDetailsTitle;

  /**
   * Stores each argument in the field of the same name. Adding or removing a view means changing
   * the field, this parameter, the assignment, the lookup in bind and the argument in the
   * constructor call there, all together.
   */
  private BookingPendingHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingDates, @NonNull TextView bookingDisclaimer,
      @NonNull MaterialCardView bookingHeaderCard,
      @NonNull MaterialCardView bookingInfoContainer, @NonNull TextView bookingPassengers,
      @NonNull TextView bookingSubtitle, @NonNull TextView bookingTitle, @NonNull TextView email,
      @NonNull ConstraintLayout emailContainer, @NonNull Flow emailFlow,
      @NonNull TextView emailLabel, @NonNull TextView orderNumber,
      @NonNull ConstraintLayout orderNumberContainer, @NonNull Flow orderNumberFlow,
      @NonNull TextView orderNumberLabel, @NonNull TextView orderStatus,
      @NonNull ConstraintLayout orderStatusContainer, @NonNull Flow orderStatusFlow,
      @NonNull TextView orderStatusLabel,
      @NonNull MaterialCardView pendingOrderInfoContainer, @NonNull TextView phoneNumber,
      @NonNull ConstraintLayout phoneNumberContainer, @NonNull Flow phoneNumberFlow,
      @NonNull TextView phoneNumberLabel, @NonNull ImageView spottedAMistakeIndicator,
      @NonNull ConstraintLayout spottedAMistakeLayout, @NonNull TextView spottedAMistakeTitle,
      @NonNull LottieAnimationView statusIcon, @NonNull ImageView viewTripDetailsIndicator,
      @NonNull ConstraintLayout viewTripDetailsLayout, @NonNull TextView viewTripDetailsTitle) {
    this.rootView = rootView;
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
    this.orderNumber = orderNumber;
    this.orderNumberContainer = orderNumberContainer;
    this.orderNumberFlow = orderNumberFlow;
    this.orderNumberLabel = orderNumberLabel;
    this.orderStatus = orderStatus;
    this.orderStatusContainer = orderStatusContainer;
    this.orderStatusFlow = orderStatusFlow;
    this.orderStatusLabel = orderStatusLabel;
    this.pendingOrderInfoContainer = pendingOrderInfoContainer;
    this.phoneNumber = phoneNumber;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberFlow = phoneNumberFlow;
    this.phoneNumberLabel = phoneNumberLabel;
    this.spottedAMistakeIndicator = spottedAMistakeIndicator;
    this.spottedAMistakeLayout = spottedAMistakeLayout;
    this.spottedAMistakeTitle = spottedAMistakeTitle;
    this.statusIcon = statusIcon;
    this.viewTripDetailsIndicator = viewTripDetailsIndicator;
    this.viewTripDetailsLayout = viewTripDetailsLayout;
    this.viewTripDetailsTitle = viewTripDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static BookingPendingHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingPendingHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and the view is added by hand below, so parent only supplies layout
    // params here; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.booking_pending_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingPendingHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every search, so a break out of this block leaves it at the first
    // missing view. Views are checked in the order written, which is alphabetical by id name, so
    // the message names the first absent id in that order, not in the layout's order.
    missingId: {
      id = R.id.booking_dates;
      // The generic result is cast to the declared local type on assignment, so a view with this
      // id but a different class throws ClassCastException instead of reaching the missingId path.
      TextView bookingDates = ViewBindings.findChildViewById(rootView, id);
      if (bookingDates == null) {
        break missingId;
      }

      id = R.id.booking_disclaimer;
      TextView bookingDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (bookingDisclaimer == null) {
        break missingId;
      }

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

      // The second MaterialCardView; like bookingInfoContainer, it is required even if the screen
      // only shows one of them at a time.
      id = R.id.pending_order_info_container;
      MaterialCardView pendingOrderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrderInfoContainer == null) {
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

      // The spotted-a-mistake and view-trip-details groups each take a layout, an indicator image
      // and a title; all three parts must be present.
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
      // Needs the Lottie widget class in the inflated layout; a plain ImageView at this id would
      // fail the assignment cast.
      LottieAnimationView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.view_trip_details_indicator;
      ImageView viewTripDetailsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewTripDetailsIndicator == null) {
        break missingId;
      }

      id = R.id.view_trip_details_layout;
      ConstraintLayout viewTripDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTripDetailsLayout == null) {
        break missingId;
      }

      id = R.id.view_trip_details_title;
      TextView viewTripDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTripDetailsTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all 31 lookups have succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child is present.
      return new BookingPendingHeaderViewBinding((ConstraintLayout) rootView, bookingDates,
          bookingDisclaimer, bookingHeaderCard, bookingInfoContainer, bookingPassengers,
          bookingSubtitle, bookingTitle, email, emailContainer, emailFlow, emailLabel, orderNumber,
          orderNumberContainer, orderNumberFlow, orderNumberLabel, orderStatus, orderStatusContainer,
          orderStatusFlow, orderStatusLabel, pendingOrderInfoContainer, phoneNumber,
          phoneNumberContainer, phoneNumberFlow, phoneNumberLabel, spottedAMistakeIndicator,
          spottedAMistakeLayout, spottedAMistakeTitle, statusIcon, viewTripDetailsIndicator,
          viewTripDetailsLayout, viewTripDetailsTitle);
    }
    // When BookingPendingScreenBinding binds its header, this exception passes straight through
    // that caller, so the id named here belongs to the header layout, not the screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
