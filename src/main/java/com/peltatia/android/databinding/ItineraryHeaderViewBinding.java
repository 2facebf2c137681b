/*
 * Binds itinerary_header_view, a LinearLayout root with the trip title, the trip dates and a
 * bounds container. The short inflate passes no parent, and the long one adds the view itself when
 * asked. Both hand the root to bind, which resolves the three children in order or throws.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * The trip overview's header: the trip's title and dates, then one block per bound with its segments and events.
 */
public final class ItineraryHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tripTitle;

  @NonNull
  public final TextView tripDates;

  @NonNull
  public final LinearLayout boundsContainer;

  private ItineraryHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tripTitle, @NonNull TextView tripDates, @NonNull LinearLayout boundsContainer) {
    this.rootView = rootView;
    this.tripTitle = tripTitle;
    this.tripDates = tripDates;
    this.boundsContainer = boundsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach false lets it build the root's layout params from
    // that parent. With attachToParent true and a null parent, the addView below throws.
    View root = inflater.inflate(R.layout.itinerary_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryHeaderViewBinding bind(@NonNull View rootView) {
    // The labeled block serves as an early exit: each failed lookup breaks out with id still set
    // to that view's id.
    int id;
    missingId: {
      id = R.id.trip_title;
      TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      id = R.id.trip_dates;
      TextView tripDates = ViewBindings.findChildViewById(rootView, id);
      if (tripDates == null) {
        break missingId;
      }

      id = R.id.bounds_container;
      LinearLayout boundsContainer = ViewBindings.findChildViewById(rootView, id);
      if (boundsContainer == null) {
        break missingId;
      }

      return new ItineraryHeaderViewBinding((LinearLayout) rootView, tripTitle, tripDates, boundsContainer);
    }
    // For example, with trip_title and trip_dates found and bounds_container missing, id is
    // R.id.bounds_container, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
