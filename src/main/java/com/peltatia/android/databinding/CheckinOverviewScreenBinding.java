/*
 * Binds checkin_overview_screen: passengers and price text views and an add-to-cart button under a
 * LinearLayout root. inflate creates the tree and calls bind, which checks the three ids in that
 * order. bind returns a binding only when all three views are present; otherwise it throws a
 * NullPointerException with the first missing view's resource name.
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
 * Holds the views of checkin_overview_screen.
 */
public final class CheckinOverviewScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView passengers;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button addToCartButton;

  /**
   * Private so a binding never holds a null view; bind checks each argument before calling it.
   */
  private CheckinOverviewScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView passengers, @NonNull TextView price, @NonNull Button addToCartButton) {
    this.rootView = rootView;
    this.passengers = passengers;
    this.price = price;
    this.addToCartButton = addToCartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinOverviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinOverviewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never asked to attach. The root is added below when requested, so the
    // method always returns a binding for the inflated root, not for parent.
    View root = inflater.inflate(R.layout.checkin_overview_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinOverviewScreenBinding bind(@NonNull View rootView) {
    int id;
    // If passengers is missing, id stays R.id.passengers, and neither price nor the button is
    // searched.
    missingId: {
      id = R.id.passengers;
      TextView passengers = ViewBindings.findChildViewById(rootView, id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.add_to_cart_button;
      Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      return new CheckinOverviewScreenBinding((LinearLayout) rootView, passengers, price, addToCartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
