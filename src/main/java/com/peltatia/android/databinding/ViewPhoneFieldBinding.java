/*
 * Gives typed access to the eight children of a phone number field layout under a ConstraintLayout
 * root: a country code text, an editable input, a title, an error message with its icon, a clear
 * icon and two plain View lines. Callers either use inflate, which inflates and then calls bind,
 * or call bind directly on an existing root. bind resolves the children in declaration order. It
 * either returns a binding that holds every child or throws for the first id it cannot find.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Binding for view_phone_field, the phone number field (PhoneField).
 */
public final class ViewPhoneFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewCountryCode;

  @NonNull
  public final TextView viewErrorMessage;

  @NonNull
  public final ImageView viewIconClear;

  @NonNull
  public final ImageView viewIconError;

  /**
   * Typed only as View, so bind accepts any widget type under this id and checks nothing narrower.
   */
  @NonNull
  public final View viewLineCode;

  @NonNull
  public final View viewLinePhone;

  /**
   * The only editable child; all other texts are plain TextViews.
   */
  @NonNull
  public final EditText viewPhoneInput;

  @NonNull
  public final TextView viewTitle;

  private ViewPhoneFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewCountryCode, @NonNull TextView viewErrorMessage, @NonNull ImageView viewIconClear, @NonNull ImageView viewIconError, @NonNull View viewLineCode, @NonNull View viewLinePhone, @NonNull EditText viewPhoneInput, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewCountryCode = viewCountryCode;
    this.viewErrorMessage = viewErrorMessage;
    this.viewIconClear = viewIconClear;
    this.viewIconError = viewIconError;
    this.viewLineCode = viewLineCode;
    this.viewLinePhone = viewLinePhone;
    this.viewPhoneInput = viewPhoneInput;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root itself, while a given
    // parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.view_phone_field, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so only the first missing id is reported even when several
    // are absent; id is set before each lookup for that reason.
    missingId: {
      id = R.id.view_country_code;
      TextView viewCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCountryCode == null) {
        break missingId;
      }

      id = R.id.view_error_message;
      TextView viewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorMessage == null) {
        break missingId;
      }

      id = R.id.view_icon_clear;
      ImageView viewIconClear = ViewBindings.findChildViewById(rootView, id);
      if (viewIconClear == null) {
        break missingId;
      }

      id = R.id.view_icon_error;
      ImageView viewIconError = ViewBindings.findChildViewById(rootView, id);
      if (viewIconError == null) {
        break missingId;
      }

      id = R.id.view_line_code;
      View viewLineCode = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCode == null) {
        break missingId;
      }

      id = R.id.view_line_phone;
      View viewLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePhone == null) {
        break missingId;
      }

      id = R.id.view_phone_input;
      EditText viewPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneInput == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ViewPhoneFieldBinding((ConstraintLayout) rootView, viewCountryCode, viewErrorMessage, viewIconClear, viewIconError, viewLineCode, viewLinePhone, viewPhoneInput, viewTitle);
    }
    // The failed id's resource name goes into the message; for example, a layout without the input
    // reports the full name of view_phone_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
