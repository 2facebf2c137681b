/*
 * Binds the refund_status_total_refund_view layout, a ConstraintLayout root with text views for
 * the refund label and amount and a price-breakdown row made of a text view, an icon and its own
 * ConstraintLayout. inflate builds the tree and passes the root to bind. bind resolves five
 * descendants by id and returns an object only when all are present. Otherwise it throws a
 * NullPointerException with the first missing view's resource name.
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

public final class RefundStatusTotalRefundViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView totalRefundAmount;

  @NonNull
  public final TextView totalRefundLabel;

  @NonNull
  public final TextView viewPriceBreakdown;

  @NonNull
  public final ImageView viewPriceBreakdownIcon;

  @NonNull
  public final ConstraintLayout viewPriceBreakdownLayout;

  private RefundStatusTotalRefundViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView totalRefundAmount, @NonNull TextView totalRefundLabel,
      @NonNull TextView viewPriceBreakdown, @NonNull ImageView viewPriceBreakdownIcon,
      @NonNull ConstraintLayout viewPriceBreakdownLayout) {
    this.rootView = rootView;
    this.totalRefundAmount = totalRefundAmount;
    this.totalRefundLabel = totalRefundLabel;
    this.viewPriceBreakdown = viewPriceBreakdown;
    this.viewPriceBreakdownIcon = viewPriceBreakdownIcon;
    this.viewPriceBreakdownLayout = viewPriceBreakdownLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundStatusTotalRefundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusTotalRefundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; bind always receives the inflated view, and a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.refund_status_total_refund_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusTotalRefundViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is updated before each search so that a break leaves it naming the view that failed,
    // checked in the order total_refund_amount, total_refund_label, view_price_breakdown,
    // view_price_breakdown_icon, view_price_breakdown_layout.
    missingId: {
      id = R.id.total_refund_amount;
      TextView totalRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundAmount == null) {
        break missingId;
      }

      id = R.id.total_refund_label;
      TextView totalRefundLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundLabel == null) {
        break missingId;
      }

      id = R.id.view_price_breakdown;
      TextView viewPriceBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceBreakdown == null) {
        break missingId;
      }

      id = R.id.view_price_breakdown_icon;
      ImageView viewPriceBreakdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceBreakdownIcon == null) {
        break missingId;
      }

      id = R.id.view_price_breakdown_layout;
      // viewPriceBreakdownLayout is a descendant found beneath the root, not the root itself, even
      // though both are ConstraintLayouts.
      ConstraintLayout viewPriceBreakdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceBreakdownLayout == null) {
        break missingId;
      }

      // Reached only once all five lookups are non-null; a root of another type throws
      // ClassCastException at the cast.
      return new RefundStatusTotalRefundViewBinding((ConstraintLayout) rootView, totalRefundAmount,
          totalRefundLabel, viewPriceBreakdown, viewPriceBreakdownIcon, viewPriceBreakdownLayout);
    }
    // For example, a missing view_price_breakdown_icon leaves id on that resource, and
    // getResourceName yields its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
