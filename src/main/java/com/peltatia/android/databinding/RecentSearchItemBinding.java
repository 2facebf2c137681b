/*
 * Wraps an inflated list row so callers reach its date text, divider and route text through final
 * fields instead of repeated lookups. Both inflate forms load the layout and pass the new root to
 * bind. bind resolves the three child views in a fixed order and stops with an error naming the
 * first one it cannot find.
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
 * Binding for recent_search_item, one row of the home screen's recent searches.
 */
public final class RecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recentSearchDates;

  @NonNull
  public final View recentSearchDivider;

  @NonNull
  public final TextView recentSearchRoute;

  private RecentSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recentSearchDates, @NonNull View recentSearchDivider,
      @NonNull TextView recentSearchRoute) {
    this.rootView = rootView;
    this.recentSearchDates = recentSearchDates;
    this.recentSearchDivider = recentSearchDivider;
    this.recentSearchRoute = recentSearchRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit the
    // parent's type. Attaching, when asked, happens just below, so bind always sees the finished
    // tree. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first view not found, and the code
    // after the block reports that one. When all three views are found the block returns, and the
    // throw is never reached.
    missingId: {
      id = R.id.recent_search_dates;
      TextView recentSearchDates = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchDates == null) {
        break missingId;
      }

      id = R.id.recent_search_divider;
      View recentSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchDivider == null) {
        break missingId;
      }

      id = R.id.recent_search_route;
      TextView recentSearchRoute = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRoute == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here, not the missing-view error.
      return new RecentSearchItemBinding((LinearLayout) rootView, recentSearchDates,
          recentSearchDivider, recentSearchRoute);
    }
    // getResourceName gives the package-qualified name, so a row lacking its route view is
    // reported with a name ending in id/recent_search_route.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
