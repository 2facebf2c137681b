/*
 * Binds the views of the booking_confirmation_pending_header_view layout to typed, non-null
 * fields, so callers can reach each child without repeating lookups. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up the 28 required children by id in a
 * fixed order and builds the binding only after every one is found. The first child that cannot be
 * found stops the lookup and is raised as a NullPointerException naming that id, so an instance
 * always has every field set. The layout root must be a ConstraintLayout, because bind casts it to
 * one.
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

/**
 * The constructor is private, so bind is the only way to get an instance. Every field is final and
 * is never reassigned after construction.
 */
public final class BookingConfirmationPendingHeaderViewBinding implements ViewBinding {
  /**
   * The layout's own root, which getRoot returns. It is the view passed to bind, not one of the
   * children that bind looks up.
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

  @NonNull
  public final ConstraintLayout emailContainer;

  /**
   * Flow is a ConstraintLayout helper that is itself a View in the hierarchy, which is why bind
   * finds it by id like the text views. The same holds for orderNumberFlow, orderStatusFlow and
   * phoneNumberFlow.
   */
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
   * Typed as LottieAnimationView rather than ImageView, so callers can use Lottie's animation API
   * on it, unlike the plain ImageView in spottedAMistakeIndicator.
   */
  @NonNull
  public final LottieAnimationView statusIcon;

  /**
   * Only stores the references and makes no checks of its own. It relies on bind having rejected
   * every null before it is called.
   */
  private BookingConfirmationPendingHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingDates, @NonNull TextView bookingDisclaimer,
      @NonNull MaterialCardView bookingHeaderCard,
      @NonNull MaterialCardView bookingInfoContainer, @NonNull TextView bookingPassengers,
      @NonNull TextView bookingSubtitle, @NonNull TextView bookingTitle,
      @NonNull TextView email, @NonNull ConstraintLayout emailContainer,
      @NonNull Flow emailFlow, @NonNull TextView emailLabel, @NonNull TextView orderNumber,
      @NonNull ConstraintLayout orderNumberContainer, @NonNull Flow orderNumberFlow,
      @NonNull TextView orderNumberLabel, @NonNull TextView orderStatus,
      @NonNull ConstraintLayout orderStatusContainer, @NonNull Flow orderStatusFlow,
      @NonNull TextView orderStatusLabel, @NonNull MaterialCardView pendingOrderInfoContainer,
      @NonNull TextView phoneNumber, @NonNull ConstraintLayout phoneNumberContainer,
      @NonNull Flow phoneNumberFlow, @NonNull TextView phoneNumberLabel,
      @NonNull ImageView spottedAMistakeIndicator,
      @NonNull ConstraintLayout spottedAMistakeLayout, @NonNull TextView spottedAMistakeTitle,
      @NonNull LottieAnimationView statusIcon) {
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
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, returning the same object that
   * was inflated or passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build layout params for the root, so its layout_
   * attributes are not applied until the caller adds it to a container.
   */
  @NonNull
  public static BookingConfirmationPendingHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent is dereferenced for
   * addView.
   */
  @NonNull
  public static BookingConfirmationPendingHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so LayoutInflater returns the inflated root
    // rather than parent. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.booking_confirmation_pending_header_view, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflation, so bind below receives the layout's own root
      // and not the container.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds the required ids, such as a root inflated elsewhere or
   * an included layout. The child lookups search beneath rootView, so rootView itself never
   * matches a child id.
   */
  @NonNull
  public static BookingConfirmationPendingHeaderViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // The labeled block lets each failed lookup skip past the return straight to the error path,
    // while id still holds the id that was being looked up.
    missingId: {
      // Lookups run in the same order as the constructor arguments. When several children are
      // missing, the first one in this order decides which id is reported.
      id = R.id.booking_dates;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // of another type carrying this id raises ClassCastException here instead of the
      // missing-view error.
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
      // Flow is looked up by its own id like any other child. Its absence is reported in the same
      // way as a missing text view.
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

      id = R.id.pending_order_info_container;
      // The second MaterialCardView field after bookingHeaderCard and bookingInfoContainer's pair.
      // Each card is checked separately, so each card's id must be present on its own.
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
      // This is the last required child. Only after this check passes is every constructor
      // argument known to be non-null.
      LottieAnimationView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, after all 28 children were already found.
      return new BookingConfirmationPendingHeaderViewBinding((ConstraintLayout) rootView,
          bookingDates, bookingDisclaimer, bookingHeaderCard, bookingInfoContainer,
          bookingPassengers, bookingSubtitle, bookingTitle, email, emailContainer, emailFlow,
          emailLabel, orderNumber, orderNumberContainer, orderNumberFlow, orderNumberLabel,
          orderStatus, orderStatusContainer, orderStatusFlow, orderStatusLabel,
          pendingOrderInfoContainer, phoneNumber, phoneNumberContainer, phoneNumberFlow,
          phoneNumberLabel, spottedAMistakeIndicator, spottedAMistakeLayout, spottedAMistakeTitle,
          statusIcon);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name. For example, if booking_dates is found but booking_disclaimer is not, id still equals
    // R.id.booking_disclaimer, and the message ends in id/booking_disclaimer rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here makes a layout that lost a required child fail at bind time,
    // rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
