/*
 * Binds the payout_total_item layout, a ConstraintLayout root holding a divider, two Flow helpers
 * and text views for the payment method and the total payout. inflate builds the view tree and
 * hands the root to bind. bind resolves each child by id and passes them all to the private
 * constructor, which is reached only after every lookup has succeeded. An object of this class
 * therefore never has a null field. A missing child ends binding with a NullPointerException that
 * names the child's resource.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PayoutTotalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Flow paymentMethodFlow;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final TextView paymentMethodValue;

  @NonNull
  public final Flow totalPayoutFlow;

  @NonNull
  public final TextView totalPayoutLabel;

  @NonNull
  public final ConstraintLayout totalPayoutLayout;

  @NonNull
  public final TextView totalPayoutPrice;

  private PayoutTotalItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Flow paymentMethodFlow, @NonNull TextView paymentMethodLabel,
      @NonNull TextView paymentMethodValue, @NonNull Flow totalPayoutFlow,
      @NonNull TextView totalPayoutLabel, @NonNull ConstraintLayout totalPayoutLayout,
      @NonNull TextView totalPayoutPrice) {
    this.rootView = rootView;
    this.divider = divider;
    this.paymentMethodFlow = paymentMethodFlow;
    this.paymentMethodLabel = paymentMethodLabel;
    this.paymentMethodValue = paymentMethodValue;
    this.totalPayoutFlow = totalPayoutFlow;
    this.totalPayoutLabel = totalPayoutLabel;
    this.totalPayoutLayout = totalPayoutLayout;
    this.totalPayoutPrice = totalPayoutPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutTotalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. With the one-argument inflate the parent is null, and the root gets no params
    // from a parent.
    View root = inflater.inflate(R.layout.payout_total_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutTotalItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching, so a break leaves id holding the view that was not
    // found. Lookups run in source order, so if both divider and total_payout_price are absent,
    // only divider is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.payment_method_flow;
      Flow paymentMethodFlow = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodFlow == null) {
        break missingId;
      }

      id = R.id.payment_method_label;
      TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.payment_method_value;
      TextView paymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodValue == null) {
        break missingId;
      }

      id = R.id.total_payout_flow;
      Flow totalPayoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (totalPayoutFlow == null) {
        break missingId;
      }

      id = R.id.total_payout_label;
      TextView totalPayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPayoutLabel == null) {
        break missingId;
      }

      // totalPayoutLayout is the root itself, not a descendant, so it is cast rather than looked
      // up. It and rootView end up as the same object, and a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout totalPayoutLayout = (ConstraintLayout) rootView;

      id = R.id.total_payout_price;
      TextView totalPayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPayoutPrice == null) {
        break missingId;
      }

      return new PayoutTotalItemBinding((ConstraintLayout) rootView, divider, paymentMethodFlow,
          paymentMethodLabel, paymentMethodValue, totalPayoutFlow, totalPayoutLabel,
          totalPayoutLayout, totalPayoutPrice);
    }
    // This is reached only through a break. For example, a layout lacking payment_method_label
    // leaves id equal to R.id.payment_method_label, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
