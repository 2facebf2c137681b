/*
 * Binds loading_screen, a ConstraintLayout root with an arrow icon, a bottom spacer view and a
 * cancel button. The inflate methods create the layout and call bind. bind looks up the three
 * children in order and throws naming the first one missing.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Holds the views of loading_screen; loadingView is the root itself.
 */
public final class LoadingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout loadingView;

  private LoadingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull View bottomSpace, @NonNull Button cancelButton,
      @NonNull ConstraintLayout loadingView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bottomSpace = bottomSpace;
    this.cancelButton = cancelButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; a requested attach happens through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingScreenBinding bind(@NonNull View rootView) {
    int id;
    // The three children are required in the order arrow_icon, bottom_space, cancel_button, and id
    // follows each step for the error message.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds, so a wrong root type surfaces as
      // ClassCastException here rather than as the missing-view error.
      ConstraintLayout loadingView = (ConstraintLayout) rootView;

      return new LoadingScreenBinding((ConstraintLayout) rootView, arrowIcon, bottomSpace,
          cancelButton, loadingView);
    }
    // For example, with arrow_icon and bottom_space found and cancel_button absent, id is
    // R.id.cancel_button, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
