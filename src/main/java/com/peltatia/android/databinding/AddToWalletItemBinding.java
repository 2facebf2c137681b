/*
 * Connects the add_to_wallet_item layout to typed view references: a button, two text views and a
 * constraint barrier under a ConstraintLayout root. inflate builds the tree and delegates to bind,
 * which looks up all four children in declaration order and stops at the first one not found. Each
 * bind call creates a new holder; nothing is cached between calls.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class AddToWalletItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToWallet;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final Barrier rightSideBarrier;

  @NonNull
  public final TextView walletNotAvailable;

  private AddToWalletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToWallet, @NonNull TextView passengerName,
      @NonNull Barrier rightSideBarrier, @NonNull TextView walletNotAvailable) {
    this.rootView = rootView;
    this.addToWallet = addToWallet;
    this.passengerName = passengerName;
    this.rightSideBarrier = rightSideBarrier;
    this.walletNotAvailable = walletNotAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; adding to it happens below so the
    // returned root is the item itself, not the parent.
    View root = inflater.inflate(R.layout.add_to_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToWalletItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for the error: with both passenger_name and wallet_not_available
    // absent, id still holds passenger_name when the break fires, so only that one is reported.
    missingId: {
      id = R.id.add_to_wallet;
      MaterialButton addToWallet = ViewBindings.findChildViewById(rootView, id);
      if (addToWallet == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.right_side_barrier;
      Barrier rightSideBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightSideBarrier == null) {
        break missingId;
      }

      id = R.id.wallet_not_available;
      TextView walletNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (walletNotAvailable == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a ConstraintLayout; any other type
      // raises ClassCastException here, after all four children were found.
      return new AddToWalletItemBinding((ConstraintLayout) rootView, addToWallet, passengerName,
          rightSideBarrier, walletNotAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
