/*
 * Binds a payout breakdown screen, a ConstraintLayout root holding a cancel button, a title, and a
 * scroll container with a payouts list, to typed fields. inflate builds the tree and hands the
 * root to bind, which resolves each child by id and throws naming the first missing one.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class PayoutBreakdownScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  /**
   * payouts_container is searched from the root, not from this scroll view, so it is found
   * wherever it sits beneath the root.
   */
  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final LinearLayout payoutsContainer;

  private PayoutBreakdownScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull NestedScrollView contentContainer,
      @NonNull TextView modalTitle, @NonNull ConstraintLayout parentView,
      @NonNull LinearLayout payoutsContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentContainer = contentContainer;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.payoutsContainer = payoutsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutBreakdownScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is unattached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutBreakdownScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView instead of the inflater, so root stays the layout's own
    // top view and is what bind receives.
    View root = inflater.inflate(R.layout.payout_breakdown_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutBreakdownScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cancel, content_container, modal_title, then payouts_container, and the first
      // null one ends the block.
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_container;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // parentView is the root cast to ConstraintLayout, so only four of the five public views
      // need an id check.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.payouts_container;
      LinearLayout payoutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (payoutsContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and parentView
      // refer to the same view.
      return new PayoutBreakdownScreenBinding((ConstraintLayout) rootView, cancel, contentContainer,
          modalTitle, parentView, payoutsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
