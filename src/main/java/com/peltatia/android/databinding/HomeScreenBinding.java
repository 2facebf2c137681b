/*
 * Resolves the views of home_screen from a NestedScrollView root into three public fields: the
 * components container, the recent-search list and its title. Both inflate overloads end in bind.
 * bind looks each child up by id and either builds the binding or throws, naming the first view
 * that is absent.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Binding for home_screen: the start page components and the recent searches.
 */
public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout componentsContainer;

  @NonNull
  public final RecyclerView recentSearchesList;

  @NonNull
  public final TextView recentSearchesTitle;

  private HomeScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout componentsContainer, @NonNull RecyclerView recentSearchesList,
      @NonNull TextView recentSearchesTitle) {
    this.rootView = rootView;
    this.componentsContainer = componentsContainer;
    this.recentSearchesList = recentSearchesList;
    this.recentSearchesTitle = recentSearchesTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it; the addView below does the attaching.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when the labeled block is left early it still holds
    // the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.components_container;
      LinearLayout componentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentsContainer == null) {
        break missingId;
      }

      id = R.id.recent_searches_list;
      RecyclerView recentSearchesList = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesList == null) {
        break missingId;
      }

      id = R.id.recent_searches_title;
      TextView recentSearchesTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new HomeScreenBinding((NestedScrollView) rootView, componentsContainer,
          recentSearchesList, recentSearchesTitle);
    }
    // For example, a missing recent_searches_list leaves id at R.id.recent_searches_list, and
    // getResourceName gives its name in Android's package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
