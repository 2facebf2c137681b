/*
 * Wraps the add_to_wallet_screen layout: a title bar and title, a cancel button, a scroller, a
 * LinearLayout container and a bottom spacer, all under one ConstraintLayout. inflate creates the
 * tree and passes it to bind, which resolves six children by ID and stops at the first it cannot
 * find. bind also reuses the root as parentView. The resulting object is a fixed snapshot of those
 * references.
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

public final class AddToWalletScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView modalTitle;

  /**
   * Same object as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final LinearLayout passengersWalletList;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ConstraintLayout titleBar;

  private AddToWalletScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull MaterialButton cancel, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull LinearLayout passengersWalletList,
      @NonNull NestedScrollView scroller, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cancel = cancel;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.passengersWalletList = passengersWalletList;
    this.scroller = scroller;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToWalletScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToWalletScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params on the root
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.add_to_wallet_screen, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToWalletScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; when one returns null, the break leaves id on that view, and
    // that id drives the message below.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // parentView is the root cast directly rather than a lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.passengers_wallet_list;
      LinearLayout passengersWalletList = ViewBindings.findChildViewById(rootView, id);
      if (passengersWalletList == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new AddToWalletScreenBinding((ConstraintLayout) rootView, bottomSpace, cancel,
          modalTitle, parentView, passengersWalletList, scroller, titleBar);
    }
    // Example: if only scroller is absent, bottom_space, cancel, modal_title and
    // passengers_wallet_list resolve, then id is scroller and the message ends in id/scroller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
