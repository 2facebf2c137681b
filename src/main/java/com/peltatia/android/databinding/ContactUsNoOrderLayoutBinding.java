/*
 * Binds contact_us_no_order_layout, giving typed access to its root LinearLayout and the single
 * no_order_info TextView. Both inflate overloads delegate to bind, which throws a
 * NullPointerException naming no_order_info if that child is absent. A returned binding therefore
 * always holds non-null views.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Holds the views of contact_us_no_order_layout: what contact offers without a booking.
 */
public final class ContactUsNoOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noOrderInfo;

  private ContactUsNoOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView noOrderInfo) {
    this.rootView = rootView;
    this.noOrderInfo = noOrderInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsNoOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout parameters from a container and is
    // not attached anywhere; the caller adds it later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsNoOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_us_no_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsNoOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_order_info;
      TextView noOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (noOrderInfo == null) {
        break missingId;
      }

      return new ContactUsNoOrderLayoutBinding((LinearLayout) rootView, noOrderInfo);
    }
    // Only reached through the break above, so id here is always R.id.no_order_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
