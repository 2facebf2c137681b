/*
 * Wraps the my_trips_screen layout in a ViewBinding, where the root view is itself the
 * RecyclerView. inflate leads to bind, which rejects a null root and casts it. tripsList and
 * getRoot share that single RecyclerView instance.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

/**
 * Holds the views of my_trips_screen: its root is the list of trips.
 */
public final class MyTripsScreenBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView tripsList;

  private MyTripsScreenBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tripsList) {
    this.rootView = rootView;
    this.tripsList = tripsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTripsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTripsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false always keeps the inflater from attaching. Only the addView below attaches, and
    // only when asked.
    View root = inflater.inflate(R.layout.my_trips_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTripsScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, since the list is the root. A root of any other type throws
    // ClassCastException.
    RecyclerView tripsList = (RecyclerView) rootView;

    return new MyTripsScreenBinding((RecyclerView) rootView, tripsList);
  }
}
