/*
 * Binds one segment entry of a passes layout: a ConstraintLayout root holding lounge texts, a
 * segment title, a details container and a Flow helper. Callers either inflate it or bind an
 * existing root. bind looks up six children in field order, stops at the first absent one, and
 * reports it by resource name.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PassesSegmentsListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loungeAvailability;

  @NonNull
  public final TextView loungeDetails;

  @NonNull
  public final TextView loungeName;

  @NonNull
  public final ConstraintLayout passesSegmentDetails;

  /**
   * A Flow is a ConstraintLayout helper view that carries an id, so bind looks it up like the text
   * views, and it must be present.
   */
  @NonNull
  public final Flow passesSegmentLayoutFlow;

  @NonNull
  public final TextView segmentTitle;

  private PassesSegmentsListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loungeAvailability, @NonNull TextView loungeDetails,
      @NonNull TextView loungeName, @NonNull ConstraintLayout passesSegmentDetails,
      @NonNull Flow passesSegmentLayoutFlow, @NonNull TextView segmentTitle) {
    // Fields are assigned once and are final, so a binding keeps pointing at the views it was
    // built with.
    this.rootView = rootView;
    this.loungeAvailability = loungeAvailability;
    this.loungeDetails = loungeDetails;
    this.loungeName = loungeName;
    this.passesSegmentDetails = passesSegmentDetails;
    this.passesSegmentLayoutFlow = passesSegmentLayoutFlow;
    this.segmentTitle = segmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassesSegmentsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassesSegmentsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passes_segments_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassesSegmentsListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, so if both lounge_availability and segment_title are absent,
      // the exception names lounge_availability.
      id = R.id.lounge_availability;
      TextView loungeAvailability = ViewBindings.findChildViewById(rootView, id);
      if (loungeAvailability == null) {
        break missingId;
      }

      id = R.id.lounge_details;
      TextView loungeDetails = ViewBindings.findChildViewById(rootView, id);
      if (loungeDetails == null) {
        break missingId;
      }

      id = R.id.lounge_name;
      TextView loungeName = ViewBindings.findChildViewById(rootView, id);
      if (loungeName == null) {
        break missingId;
      }

      id = R.id.passes_segment_details;
      ConstraintLayout passesSegmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (passesSegmentDetails == null) {
        break missingId;
      }

      id = R.id.passes_segment_layout_flow;
      Flow passesSegmentLayoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (passesSegmentLayoutFlow == null) {
        break missingId;
      }

      id = R.id.segment_title;
      TextView segmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (segmentTitle == null) {
        break missingId;
      }

      // This is reached only after all six views were found and null-checked.
      return new PassesSegmentsListViewBinding((ConstraintLayout) rootView, loungeAvailability,
          loungeDetails, loungeName, passesSegmentDetails, passesSegmentLayoutFlow, segmentTitle);
    }
    // getResourceName turns the int id back into a readable name, such as
    // com.peltatia.android:id/segment_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
