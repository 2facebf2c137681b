/*
 * Binds the booking_pending_screen layout. The header section is bound as a whole nested
 * BookingPendingHeaderViewBinding, not as separate views. bind checks this layout's own ids and
 * hands the header_view child to the header's bind, which performs its own checks. The root is
 * reached both through getRoot and through the public rootView field, and both return one object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class BookingPendingScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; the trailing underscore keeps it apart from the public rootView field,
   * which holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout cardInfo;

  @NonNull
  public final BookingPendingHeaderViewBinding headerView;

  @NonNull
  public final LinearLayout nextStepsDetails;

  @NonNull
  public final MaterialCardView passengerCard;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView whatHappensTitle;

  @NonNull
  public final ConstraintLayout whatHappensToggleLayout;

  /**
   * bind passes the same root view as both rootView and rootView2, so the two fields never differ.
   */
  private BookingPendingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardInfo, @NonNull BookingPendingHeaderViewBinding headerView,
      @NonNull LinearLayout nextStepsDetails, @NonNull MaterialCardView passengerCard,
      @NonNull ConstraintLayout rootView2, @NonNull NestedScrollView scrollView,
      @NonNull ImageView toggleIcon, @NonNull Toolbar toolbar, @NonNull TextView whatHappensTitle,
      @NonNull ConstraintLayout whatHappensToggleLayout) {
    this.rootView_ = rootView;
    this.cardInfo = cardInfo;
    this.headerView = headerView;
    this.nextStepsDetails = nextStepsDetails;
    this.passengerCard = passengerCard;
    this.rootView = rootView2;
    this.scrollView = scrollView;
    this.toggleIcon = toggleIcon;
    this.toolbar = toolbar;
    this.whatHappensTitle = whatHappensTitle;
    this.whatHappensToggleLayout = whatHappensToggleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BookingPendingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingPendingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_pending_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingPendingScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_info;
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Typed as a plain View because it serves only as input to the header's bind on the next
      // step.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // If a child is missing inside the header, the header's bind throws its own exception naming
      // that id. That exception leaves this method directly, not through the missingId path, and
      // before any later id here is checked. header_view must also be a ConstraintLayout for the
      // header's final cast.
      BookingPendingHeaderViewBinding binding_headerView = BookingPendingHeaderViewBinding.bind(headerView);

      id = R.id.next_steps_details;
      LinearLayout nextStepsDetails = ViewBindings.findChildViewById(rootView, id);
      if (nextStepsDetails == null) {
        break missingId;
      }

      id = R.id.passenger_card;
      MaterialCardView passengerCard = ViewBindings.findChildViewById(rootView, id);
      if (passengerCard == null) {
        break missingId;
      }

      // Found by a cast, because findChildViewById never matches the root itself; a root that is
      // not a ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.what_happens_title;
      TextView whatHappensTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatHappensTitle == null) {
        break missingId;
      }

      id = R.id.what_happens_toggle_layout;
      ConstraintLayout whatHappensToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatHappensToggleLayout == null) {
        break missingId;
      }

      return new BookingPendingScreenBinding((ConstraintLayout) rootView, cardInfo,
          binding_headerView, nextStepsDetails, passengerCard, rootView2, scrollView, toggleIcon,
          toolbar, whatHappensTitle, whatHappensToggleLayout);
    }
    // Reports only this layout's own ids; a missing header child is reported by the header's bind
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
