/*
 * Exposes the toolbar, tab strip and paging view of one screen as final fields below a
 * LinearLayout root. The inflate method takes the inflater, an optional parent and the attach
 * choice. It inflates the layout, attaches it if asked, then delegates to bind. bind checks the
 * views in the order toolbar, tabs, pager, so a binding is only built when all three are present.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.peltatia.android.R;

/**
 * Typed handles to the views of search_flight_screen: the Search tab's toolbar, trip-type tabs and their pages.
 */
public final class SearchFlightScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout searchTabs;

  @NonNull
  public final ViewPager2 searchItems;

  private SearchFlightScreenBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TabLayout searchTabs, @NonNull ViewPager2 searchItems) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchTabs = searchTabs;
    this.searchItems = searchItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFlightScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params while attachment is deferred to addView below;
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.search_flight_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found under rootView.
   */
  @NonNull
  public static SearchFlightScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the view that failed; for
    // example, a layout lacking the pager gets past toolbar and tabs and reports search_items.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_tabs;
      TabLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchTabs == null) {
        break missingId;
      }

      id = R.id.search_items;
      ViewPager2 searchItems = ViewBindings.findChildViewById(rootView, id);
      if (searchItems == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new SearchFlightScreenBinding((LinearLayout) rootView, toolbar, searchTabs, searchItems);
    }
    // Reached only through a break, so id is the lookup that just returned null; its full resource
    // name comes from rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
