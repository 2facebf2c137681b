/*
 * Binds the add_trip_screen form layout: two InputField entries, add and cancel buttons, an error
 * text with its icon, explanatory text, a logo and a title, inside a scroller and nested layouts.
 * inflate produces the tree and calls bind, which looks up twelve children by ID in order and
 * aborts with the resource name of the first one not found. The root is stored twice, as the
 * private rootView_ returned by getRoot and as parentView. The public rootView field holds a
 * descendant whose ID is root_view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.view.InputField;
import com.google.android.material.button.MaterialButton;

public final class AddTripScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialButton addTrip;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final InputField email;

  @NonNull
  public final TextView errorBooking;

  @NonNull
  public final ImageView errorBookingIcon;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final InputField orderNumber;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Not the binding root: this is the descendant found under root_view; use getRoot for the
   * top-level layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ConstraintLayout titleBar;

  private AddTripScreenBinding(@NonNull ConstraintLayout rootView_, @NonNull MaterialButton addTrip,
      @NonNull MaterialButton cancel, @NonNull InputField email, @NonNull TextView errorBooking,
      @NonNull ImageView errorBookingIcon, @NonNull TextView explanationText,
      @NonNull ImageView logo, @NonNull TextView modalTitle, @NonNull InputField orderNumber,
      @NonNull ConstraintLayout parentView, @NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scroller, @NonNull ConstraintLayout titleBar) {
    this.rootView_ = rootView_;
    this.addTrip = addTrip;
    this.cancel = cancel;
    this.email = email;
    this.errorBooking = errorBooking;
    this.errorBookingIcon = errorBookingIcon;
    this.explanationText = explanationText;
    this.logo = logo;
    this.modalTitle = modalTitle;
    this.orderNumber = orderNumber;
    this.parentView = parentView;
    this.rootView = rootView;
    this.scroller = scroller;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AddTripScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTripScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, so bind receives the
    // screen's own root rather than the parent.
    View root = inflater.inflate(R.layout.add_trip_screen, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTripScreenBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups follow; the first null breaks out with id still naming that view, so later
    // IDs are never checked.
    missingId: {
      id = R.id.add_trip;
      MaterialButton addTrip = ViewBindings.findChildViewById(rootView, id);
      if (addTrip == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email;
      InputField email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error_booking;
      TextView errorBooking = ViewBindings.findChildViewById(rootView, id);
      if (errorBooking == null) {
        break missingId;
      }

      id = R.id.error_booking_icon;
      ImageView errorBookingIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorBookingIcon == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      InputField orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      // parentView is the root cast in place, not a lookup; any root type other than
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.root_view;
      // Named rootViewLayout because rootView is already the method parameter; it ends up in the
      // public rootView field.
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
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

      // Argument order must match the constructor: the rootView parameter becomes rootView_, and
      // rootViewLayout becomes the public rootView.
      return new AddTripScreenBinding((ConstraintLayout) rootView, addTrip, cancel, email,
          errorBooking, errorBookingIcon, explanationText, logo, modalTitle, orderNumber,
          parentView, rootViewLayout, scroller, titleBar);
    }
    // For example, if only orderNumber is absent, nine lookups run, id is orderNumber, and the
    // message ends in id/orderNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
