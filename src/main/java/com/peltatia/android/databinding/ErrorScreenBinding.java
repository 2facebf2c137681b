/*
 * Binds error_screen, whose root is a ConstraintLayout, giving typed access to an error icon,
 * title and text, a done button and a bottom spacing view. inflate builds the tree and always goes
 * through bind. bind looks up five children by id and takes parentView from the root itself.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Holds the views of error_screen; parentView is the root itself.
 */
public final class ErrorScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever widget the layout places under bottom_space binds without a
   * cast failure.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ConstraintLayout parentView;

  private ErrorScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull Button doneButton, @NonNull ImageView errorIcon, @NonNull TextView errorText,
      @NonNull TextView errorTitle, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.doneButton = doneButton;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the ConstraintLayout itself;
    // passing true to inflate would hand bind the parent instead.
    View root = inflater.inflate(R.layout.error_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks to the shared error path on null, leaving id at the id that failed. With
    // error_icon missing, bottom_space and done_button have already been found, but the exception
    // names error_icon.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, since findChildViewById only searches
      // descendants.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new ErrorScreenBinding((ConstraintLayout) rootView, bottomSpace, doneButton, errorIcon,
          errorText, errorTitle, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
