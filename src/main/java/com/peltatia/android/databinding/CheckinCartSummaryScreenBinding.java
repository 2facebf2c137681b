/*
 * Binds checkin_cart_summary_screen: a LinearLayout root with a nested cartItems LinearLayout, a
 * total price text and a continue button. inflate builds the tree, and bind resolves the three
 * children in that order. bind returns a binding with all fields non-null, or throws on the first
 * missing id.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peltatia.android.R;

/**
 * Holds the views of checkin_cart_summary_screen.
 */
public final class CheckinCartSummaryScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartItems;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final Button continueButton;

  /**
   * Private, and bind is the only caller, after every argument has been checked for null.
   */
  private CheckinCartSummaryScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cartItems, @NonNull TextView totalPrice, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.cartItems = cartItems;
    this.totalPrice = totalPrice;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinCartSummaryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinCartSummaryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of by LayoutInflater, which still uses
    // parent for layout params. A null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.checkin_cart_summary_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinCartSummaryScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the failure path names exactly the view that was
    // null. For example, it reports R.id.total_price when cart_items is found but total_price is
    // not.
    missingId: {
      id = R.id.cart_items;
      LinearLayout cartItems = ViewBindings.findChildViewById(rootView, id);
      if (cartItems == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new CheckinCartSummaryScreenBinding((LinearLayout) rootView, cartItems, totalPrice, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
