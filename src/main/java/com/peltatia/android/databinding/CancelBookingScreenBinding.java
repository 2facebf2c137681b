/*
 * Binds the cancel_booking_screen layout: six required child views are looked up by id, and the
 * ConstraintLayout root is exposed both through getRoot and as the public parentView field.
 * Instances come only from bind, which both inflate overloads call after inflating. bind throws,
 * naming the first missing id, rather than returning a partial binding.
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
import com.google.android.material.button.MaterialButton;

public final class CancelBookingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView cancelBookingIcon;

  @NonNull
  public final TextView cancelBookingSubtitle;

  @NonNull
  public final TextView cancelBookingTitle;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Same object as rootView; bind casts the root for it rather than searching, so it can never be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private CancelBookingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull ImageView cancelBookingIcon, @NonNull TextView cancelBookingSubtitle,
      @NonNull TextView cancelBookingTitle, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton continueButton, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cancelBookingIcon = cancelBookingIcon;
    this.cancelBookingSubtitle = cancelBookingSubtitle;
    this.cancelBookingTitle = cancelBookingTitle;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelBookingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelBookingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params while keeping it
    // unattached until the check below.
    View root = inflater.inflate(R.layout.cancel_booking_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelBookingScreenBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks from here straight to the throw, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancel_booking_icon;
      ImageView cancelBookingIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingIcon == null) {
        break missingId;
      }

      id = R.id.cancel_booking_subtitle;
      TextView cancelBookingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingSubtitle == null) {
        break missingId;
      }

      id = R.id.cancel_booking_title;
      TextView cancelBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingTitle == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // binding is built, rather than the missing-view exception.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new CancelBookingScreenBinding((ConstraintLayout) rootView, bottomSpace,
          cancelBookingIcon, cancelBookingSubtitle, cancelBookingTitle, cancelButton,
          continueButton, parentView);
    }
    // Example: a layout lacking continue_button passes the first five lookups and leaves id at
    // R.id.continue_button, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
