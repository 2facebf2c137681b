/*
 * Binds itinerary_entire_extra_services from a LinearLayout root to its title TextView and an
 * inner LinearLayout container. Both inflate overloads end in bind. bind finds the two children by
 * id, title first, and throws a NullPointerException naming the first one it cannot find.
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
 * The extra services bought for the entire trip: a title and one line per product.
 */
public final class ItineraryEntireExtraServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entireExtraServicesTitle;

  @NonNull
  public final LinearLayout entireExtraServicesContainer;

  private ItineraryEntireExtraServicesBinding(@NonNull LinearLayout rootView, @NonNull TextView entireExtraServicesTitle, @NonNull LinearLayout entireExtraServicesContainer) {
    this.rootView = rootView;
    this.entireExtraServicesTitle = entireExtraServicesTitle;
    this.entireExtraServicesContainer = entireExtraServicesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryEntireExtraServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryEntireExtraServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done afterwards with addView,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.itinerary_entire_extra_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryEntireExtraServicesBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after an early break it names the missing view. If the
    // title is absent, the container is never looked up.
    int id;
    missingId: {
      id = R.id.entire_extra_services_title;
      TextView entireExtraServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (entireExtraServicesTitle == null) {
        break missingId;
      }

      id = R.id.entire_extra_services_container;
      LinearLayout entireExtraServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (entireExtraServicesContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type makes bind throw
      // ClassCastException even when both children were found.
      return new ItineraryEntireExtraServicesBinding((LinearLayout) rootView, entireExtraServicesTitle, entireExtraServicesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
