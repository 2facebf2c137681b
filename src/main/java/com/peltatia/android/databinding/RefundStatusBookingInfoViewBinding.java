/*
 * Binds the refund_status_booking_info_view layout, a ConstraintLayout root with six required
 * descendants: an image view, a MaterialCardView and several text views. inflate creates the tree
 * and passes the root to bind. bind resolves every id in order and constructs the object only when
 * all six are found. Otherwise it throws a NullPointerException carrying the missing view's
 * resource name.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RefundStatusBookingInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final TextView bookingReference;

  @NonNull
  public final TextView boundsOnd;

  @NonNull
  public final TextView status;

  @NonNull
  public final MaterialCardView statusCard;

  @NonNull
  public final TextView statusDate;

  private RefundStatusBookingInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airlineLogo, @NonNull TextView bookingReference,
      @NonNull TextView boundsOnd, @NonNull TextView status, @NonNull MaterialCardView statusCard,
      @NonNull TextView statusDate) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.bookingReference = bookingReference;
    this.boundsOnd = boundsOnd;
    this.status = status;
    this.statusCard = statusCard;
    this.statusDate = statusDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundStatusBookingInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusBookingInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only contributes layout params; when attachToParent
    // is set, the root is added below by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.refund_status_booking_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusBookingInfoViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Setting id before each search lets the code after the block report exactly which view was
    // missing. The first failure wins, in the order airline_logo, booking_reference, bounds_ond,
    // status, status_card, status_date.
    missingId: {
      id = R.id.airline_logo;
      ImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = R.id.booking_reference;
      TextView bookingReference = ViewBindings.findChildViewById(rootView, id);
      if (bookingReference == null) {
        break missingId;
      }

      id = R.id.bounds_ond;
      TextView boundsOnd = ViewBindings.findChildViewById(rootView, id);
      if (boundsOnd == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_card;
      // The result type is taken from the variable, so a view with id status_card that is not a
      // MaterialCardView throws ClassCastException here, not NullPointerException.
      MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.status_date;
      TextView statusDate = ViewBindings.findChildViewById(rootView, id);
      if (statusDate == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed; a non-ConstraintLayout root that
      // still contains all six ids fails here.
      return new RefundStatusBookingInfoViewBinding((ConstraintLayout) rootView, airlineLogo,
          bookingReference, boundsOnd, status, statusCard, statusDate);
    }
    // For example, a layout without status_date leaves id equal to R.id.status_date, and the
    // message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
