/*
 * Binds a LinearLayout-rooted row holding one MaterialButton, exposed as addActionPrimary. inflate
 * loads the row, attaches it when asked and defers to bind, which needs only that one id to be
 * present.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of trip_item_footer, the add-trip row under the upcoming trips (FooterTripViewHolder).
 */
public final class TripItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addActionPrimary;

  private TripItemFooterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addActionPrimary) {
    this.rootView = rootView;
    this.addActionPrimary = addActionPrimary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, sets the root's layout params here; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trip_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only ever name add_action_primary.
    missingId: {
      id = R.id.add_action_primary;
      MaterialButton addActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (addActionPrimary == null) {
        break missingId;
      }

      // The button was found; the root must still be a LinearLayout, or this cast throws
      // ClassCastException.
      return new TripItemFooterBinding((LinearLayout) rootView, addActionPrimary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
