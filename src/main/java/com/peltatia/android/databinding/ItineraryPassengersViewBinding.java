/*
 * Binds itinerary_passengers_view, a LinearLayout root whose passengers title and passengers
 * container are found by id and kept in public final fields. inflate creates the views and
 * delegates to bind, which returns the binding only when both children exist.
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
 * The trip overview's passengers: a title and one line per passenger.
 */
public final class ItineraryPassengersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView passengersTitle;

  @NonNull
  public final LinearLayout passengersContainer;

  private ItineraryPassengersViewBinding(@NonNull LinearLayout rootView, @NonNull TextView passengersTitle, @NonNull LinearLayout passengersContainer) {
    this.rootView = rootView;
    this.passengersTitle = passengersTitle;
    this.passengersContainer = passengersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryPassengersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryPassengersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done afterwards with addView, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.itinerary_passengers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryPassengersViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absence: a missing passengers_title skips the container lookup and
    // leaves id at R.id.passengers_title.
    missingId: {
      id = R.id.passengers_title;
      TextView passengersTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengersTitle == null) {
        break missingId;
      }

      id = R.id.passengers_container;
      LinearLayout passengersContainer = ViewBindings.findChildViewById(rootView, id);
      if (passengersContainer == null) {
        break missingId;
      }

      // Both children were found. The root is cast to LinearLayout and must be one.
      return new ItineraryPassengersViewBinding((LinearLayout) rootView, passengersTitle, passengersContainer);
    }
    // getResourceName turns the int id back into its name for the message. It throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
