/*
 * Binds the ten child views of the booking_confirmation_failed_header_view layout to final fields
 * of one object: a MaterialButton, two MaterialCardViews, a LottieAnimationView and six TextViews.
 * Both inflate methods lead into bind, which looks up each id in order and either builds the
 * instance from all of them or throws on the first one missing. Besides being inflated on its own,
 * it is bound from inside BookingConfirmationFailedScreenBinding.bind, which passes the view found
 * under that screen's header_view id. A change to this layout's ids therefore also affects that
 * screen.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class BookingConfirmationFailedHeaderViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; when this header is bound from the screen, it is the
   * view found there under header_view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bookAgainButton;

  @NonNull
  public final TextView bookingDates;

  @NonNull
  public final TextView bookingDisclaimerPart1;

  @NonNull
  public final TextView bookingDisclaimerPart2;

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
  public final LottieAnimationView statusIcon;

  /**
   * Private so that only bind creates instances, after each of the ten views has been found.
   */
  private BookingConfirmationFailedHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bookAgainButton, @NonNull TextView bookingDates,
      @NonNull TextView bookingDisclaimerPart1, @NonNull TextView bookingDisclaimerPart2,
      @NonNull MaterialCardView bookingHeaderCard, @NonNull MaterialCardView bookingInfoContainer,
      @NonNull TextView bookingPassengers, @NonNull TextView bookingSubtitle,
      @NonNull TextView bookingTitle, @NonNull LottieAnimationView statusIcon) {
    this.rootView = rootView;
    this.bookAgainButton = bookAgainButton;
    this.bookingDates = bookingDates;
    this.bookingDisclaimerPart1 = bookingDisclaimerPart1;
    this.bookingDisclaimerPart2 = bookingDisclaimerPart2;
    this.bookingHeaderCard = bookingHeaderCard;
    this.bookingInfoContainer = bookingInfoContainer;
    this.bookingPassengers = bookingPassengers;
    this.bookingSubtitle = bookingSubtitle;
    this.bookingTitle = bookingTitle;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingConfirmationFailedHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingConfirmationFailedHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root instead of the parent, which
    // is what bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.booking_confirmation_failed_header_view, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingConfirmationFailedHeaderViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after the block names the exact view that was
    // absent.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below; only when all ten are
    // found does control reach the return inside.
    missingId: {
      // Order matters only for reporting: the first absent id in this sequence is the one named,
      // and the rest are not checked.
      id = R.id.book_again_button;
      MaterialButton bookAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (bookAgainButton == null) {
        break missingId;
      }

      id = R.id.booking_dates;
      TextView bookingDates = ViewBindings.findChildViewById(rootView, id);
      if (bookingDates == null) {
        break missingId;
      }

      id = R.id.booking_disclaimer_part1;
      TextView bookingDisclaimerPart1 = ViewBindings.findChildViewById(rootView, id);
      if (bookingDisclaimerPart1 == null) {
        break missingId;
      }

      id = R.id.booking_disclaimer_part2;
      TextView bookingDisclaimerPart2 = ViewBindings.findChildViewById(rootView, id);
      if (bookingDisclaimerPart2 == null) {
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

      id = R.id.status_icon;
      LottieAnimationView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // When called from the screen's bind, the view under header_view must itself be a
      // ConstraintLayout or this cast fails with ClassCastException.
      return new BookingConfirmationFailedHeaderViewBinding((ConstraintLayout) rootView,
          bookAgainButton, bookingDates, bookingDisclaimerPart1, bookingDisclaimerPart2,
          bookingHeaderCard, bookingInfoContainer, bookingPassengers, bookingSubtitle, bookingTitle,
          statusIcon);
    }
    // The id is turned into its package:type/entry resource name for the message, so a missing
    // status_icon shows its name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
