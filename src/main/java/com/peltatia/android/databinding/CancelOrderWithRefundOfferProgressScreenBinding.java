/*
 * Binds three required child views of the cancel_order_with_refund_offer_progress_screen layout,
 * two Lottie animation views and one TextView, under a ConstraintLayout root. inflate inflates the
 * layout and defers to bind, which either returns a fully populated binding or throws for the
 * first id it cannot find.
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

public final class CancelOrderWithRefundOfferProgressScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cancelOrderLoadingAnim;

  @NonNull
  public final LottieAnimationView cancelOrderSuccessAnim;

  @NonNull
  public final TextView cancellationText;

  private CancelOrderWithRefundOfferProgressScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView cancelOrderLoadingAnim,
      @NonNull LottieAnimationView cancelOrderSuccessAnim,
      @NonNull TextView cancellationText) {
    this.rootView = rootView;
    this.cancelOrderLoadingAnim = cancelOrderLoadingAnim;
    this.cancelOrderSuccessAnim = cancelOrderSuccessAnim;
    this.cancellationText = cancellationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderWithRefundOfferProgressScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOrderWithRefundOfferProgressScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params without
    // attaching it; attaching, if asked for, is done next.
    View root = inflater.inflate(R.layout.cancel_order_with_refund_offer_progress_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderWithRefundOfferProgressScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_order_loading_anim;
      // The view under this id must be a LottieAnimationView; a view of another type throws
      // ClassCastException on this assignment rather than counting as missing.
      LottieAnimationView cancelOrderLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderLoadingAnim == null) {
        break missingId;
      }

      id = R.id.cancel_order_success_anim;
      LottieAnimationView cancelOrderSuccessAnim = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderSuccessAnim == null) {
        break missingId;
      }

      id = R.id.cancellation_text;
      TextView cancellationText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationText == null) {
        break missingId;
      }

      return new CancelOrderWithRefundOfferProgressScreenBinding((ConstraintLayout) rootView,
          cancelOrderLoadingAnim, cancelOrderSuccessAnim, cancellationText);
    }
    // Example: if cancellation_text is absent, both animation lookups pass, id is
    // R.id.cancellation_text, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
