/*
 * Binds a small availability layout with a ConstraintLayout root to its two required children, a
 * title text and a LinearLayout list. inflate creates the layout and passes its root to bind,
 * which looks up both children by id and throws naming the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PassProductAvailabilityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boundTitle;

  /**
   * Because this is typed as LinearLayout, a view of another class under passes_segments_list
   * fails in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout passesSegmentsList;

  private PassProductAvailabilityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boundTitle, @NonNull LinearLayout passesSegmentsList) {
    this.rootView = rootView;
    this.boundTitle = boundTitle;
    this.passesSegmentsList = passesSegmentsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassProductAvailabilityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassProductAvailabilityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching happens through addView, so
    // bind receives the inflated root.
    View root = inflater.inflate(R.layout.pass_product_availability_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassProductAvailabilityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bound_title;
      TextView boundTitle = ViewBindings.findChildViewById(rootView, id);
      if (boundTitle == null) {
        break missingId;
      }

      id = R.id.passes_segments_list;
      LinearLayout passesSegmentsList = ViewBindings.findChildViewById(rootView, id);
      if (passesSegmentsList == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point, and the root must also be a ConstraintLayout or
      // this cast throws.
      return new PassProductAvailabilityViewBinding((ConstraintLayout) rootView, boundTitle,
          passesSegmentsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
