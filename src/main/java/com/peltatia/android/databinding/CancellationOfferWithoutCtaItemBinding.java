/*
 * Binds the views of the cancellation_offer_without_cta_item layout to typed fields, so callers
 * reach them without repeated id lookups. Either inflate method builds the layout and passes its
 * root to bind. bind finds each required descendant by id in a fixed order and throws on the first
 * one it cannot find; otherwise it builds an immutable holder whose getRoot returns the
 * ConstraintLayout root. bind can also be called directly on a view inflated elsewhere, provided
 * that view is a ConstraintLayout containing every listed id.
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

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class CancellationOfferWithoutCtaItemBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, exposed only through getRoot; every public field below refers
   * to a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cancellationOfferCard;

  @NonNull
  public final TextView estimatedRefund;

  @NonNull
  public final TextView estimatedRefundLabel;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references, but it is still a
   * View, so it is looked up and bound like the others.
   */
  @NonNull
  public final Flow estimatedRefundLayout;

  @NonNull
  public final TextView expiredDescription;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final Flow remainingTimeLayout;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeLeftLabel;

  @NonNull
  public final TextView title;

  /**
   * Private so instances only come from bind, which passes a constructor argument only after its
   * lookup has returned a non-null view.
   */
  private CancellationOfferWithoutCtaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cancellationOfferCard, @NonNull TextView estimatedRefund,
      @NonNull TextView estimatedRefundLabel, @NonNull Flow estimatedRefundLayout,
      @NonNull TextView expiredDescription, @NonNull ImageView indicator,
      @NonNull ConstraintLayout info, @NonNull Flow remainingTimeLayout,
      @NonNull TextView timeLeft, @NonNull TextView timeLeftLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancellationOfferCard = cancellationOfferCard;
    this.estimatedRefund = estimatedRefund;
    this.estimatedRefundLabel = estimatedRefundLabel;
    this.estimatedRefundLayout = estimatedRefundLayout;
    this.expiredDescription = expiredDescription;
    this.indicator = indicator;
    this.info = info;
    this.remainingTimeLayout = remainingTimeLayout;
    this.timeLeft = timeLeft;
    this.timeLeftLabel = timeLeftLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationOfferWithoutCtaItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so the three-argument
    // form suits a view that will be placed in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationOfferWithoutCtaItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, because with true it returns the parent
    // instead of the new view and bind could not use that; the parent here only supplies layout
    // params, and attaching is done below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cancellation_offer_without_cta_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationOfferWithoutCtaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The blocks run in this order and stop at the first miss, so if both time_left and title
      // are absent, the exception names only time_left.
      id = R.id.cancellation_offer_card;
      MaterialCardView cancellationOfferCard = ViewBindings.findChildViewById(rootView, id);
      if (cancellationOfferCard == null) {
        break missingId;
      }

      id = R.id.estimated_refund;
      TextView estimatedRefund = ViewBindings.findChildViewById(rootView, id);
      if (estimatedRefund == null) {
        break missingId;
      }

      id = R.id.estimated_refund_label;
      TextView estimatedRefundLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedRefundLabel == null) {
        break missingId;
      }

      id = R.id.estimated_refund_layout;
      Flow estimatedRefundLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatedRefundLayout == null) {
        break missingId;
      }

      id = R.id.expired_description;
      TextView expiredDescription = ViewBindings.findChildViewById(rootView, id);
      if (expiredDescription == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.remaining_time_layout;
      Flow remainingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLayout == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_left_label;
      TextView timeLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException, after every lookup has already succeeded.
      return new CancellationOfferWithoutCtaItemBinding((ConstraintLayout) rootView,
          cancellationOfferCard, estimatedRefund, estimatedRefundLabel, estimatedRefundLayout,
          expiredDescription, indicator, info, remainingTimeLayout, timeLeft, timeLeftLabel, title);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable name in package:type/entry form, for example one ending in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
