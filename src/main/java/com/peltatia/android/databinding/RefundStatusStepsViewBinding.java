/*
 * Binds the refund_status_steps_view layout, a ConstraintLayout root holding a LinearLayout step
 * container and a toggle row with an indicator image and a title. inflate builds the tree and bind
 * resolves the four descendants by id. The constructor runs only when every one is found, so each
 * public field is non-null. A missing view stops binding with a NullPointerException naming its
 * resource.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class RefundStatusStepsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout refundStatusStepContainer;

  @NonNull
  public final ImageView toggleIndicator;

  @NonNull
  public final ConstraintLayout toggleLayout;

  @NonNull
  public final TextView toggleTitle;

  private RefundStatusStepsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout refundStatusStepContainer, @NonNull ImageView toggleIndicator,
      @NonNull ConstraintLayout toggleLayout, @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.refundStatusStepContainer = refundStatusStepContainer;
    this.toggleIndicator = toggleIndicator;
    this.toggleLayout = toggleLayout;
    this.toggleTitle = toggleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundStatusStepsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusStepsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done separately so bind gets the
    // inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.refund_status_steps_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusStepsViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups are searches beneath rootView, never rootView itself, and run in source order. A
    // non-ViewGroup root fails at the first id, refund_status_step_container.
    missingId: {
      id = R.id.refund_status_step_container;
      // refundStatusStepContainer is a descendant looked up by id, separate from the root.
      LinearLayout refundStatusStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusStepContainer == null) {
        break missingId;
      }

      id = R.id.toggle_indicator;
      ImageView toggleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (toggleIndicator == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      ConstraintLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.toggle_title;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even though
      // all lookups passed.
      return new RefundStatusStepsViewBinding((ConstraintLayout) rootView,
          refundStatusStepContainer, toggleIndicator, toggleLayout, toggleTitle);
    }
    // Only the first missing id is reported. For instance, with toggle_layout absent, lookups stop
    // there and toggle_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
