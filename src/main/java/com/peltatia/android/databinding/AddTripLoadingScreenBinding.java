/*
 * Gives typed access to an inflated add_trip_loading_screen tree: three TextViews, two ImageViews,
 * the animLayout container, a plain emptyView and the root LinearLayout. inflate builds the tree
 * and passes it to bind, which looks up each child by id in a fixed order and throws
 * NullPointerException naming the first one absent. parentView and getRoot return the same
 * LinearLayout object, since bind takes parentView from the root rather than from a lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Holds the views of add_trip_loading_screen (AddTripLoadingScreen); parentView is the root itself.
 */
public final class AddTripLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addedTrip;

  @NonNull
  public final TextView addingTrip;

  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final ImageView checkMark;

  /**
   * Typed as plain View, so any widget class carrying the id empty_view satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView searchingTrip;

  @NonNull
  public final ImageView thinPlane;

  private AddTripLoadingScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView addedTrip, @NonNull TextView addingTrip, @NonNull LinearLayout animLayout, @NonNull ImageView checkMark, @NonNull View emptyView, @NonNull LinearLayout parentView, @NonNull TextView searchingTrip, @NonNull ImageView thinPlane) {
    this.rootView = rootView;
    this.addedTrip = addedTrip;
    this.addingTrip = addingTrip;
    this.animLayout = animLayout;
    this.checkMark = checkMark;
    this.emptyView = emptyView;
    this.parentView = parentView;
    this.searchingTrip = searchingTrip;
    this.thinPlane = thinPlane;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTripLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTripLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root; the addView below attaches it and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_trip_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTripLoadingScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so leaving this block by break hands the throw below the id
    // that failed, e.g. R.id.check_mark if added_trip, adding_trip and anim_layout were found but
    // check_mark was not.
    missingId: {
      id = R.id.added_trip;
      TextView addedTrip = ViewBindings.findChildViewById(rootView, id);
      if (addedTrip == null) {
        break missingId;
      }

      id = R.id.adding_trip;
      TextView addingTrip = ViewBindings.findChildViewById(rootView, id);
      if (addingTrip == null) {
        break missingId;
      }

      id = R.id.anim_layout;
      LinearLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // No search here: findChildViewById scans only the root's descendants, so the root itself is
      // cast and used as parentView.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.searching_trip;
      TextView searchingTrip = ViewBindings.findChildViewById(rootView, id);
      if (searchingTrip == null) {
        break missingId;
      }

      id = R.id.thin_plane;
      ImageView thinPlane = ViewBindings.findChildViewById(rootView, id);
      if (thinPlane == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts throw ClassCastException if the layout
      // root is not a LinearLayout.
      return new AddTripLoadingScreenBinding((LinearLayout) rootView, addedTrip, addingTrip, animLayout, checkMark, emptyView, parentView, searchingTrip, thinPlane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
