/*
 * Binds a card item layout whose root is a MaterialCardView holding one required LinearLayout,
 * payout_items_list. inflate produces the view tree and bind checks for the list, throwing with
 * its resource name if the list is absent.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class PayoutCardItemBinding implements ViewBinding {
  /**
   * getRoot returns this already narrowed to MaterialCardView, so callers can use card methods
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout payoutItemsList;

  private PayoutCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout payoutItemsList) {
    this.rootView = rootView;
    this.payoutItemsList = payoutItemsList;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payout_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payout_items_list;
      LinearLayout payoutItemsList = ViewBindings.findChildViewById(rootView, id);
      if (payoutItemsList == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a MaterialCardView; any other type throws
      // ClassCastException here.
      return new PayoutCardItemBinding((MaterialCardView) rootView, payoutItemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, the reported id can only be payout_items_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
