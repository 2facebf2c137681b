/*
 * Wraps a layout whose root view is itself the fragment container, so binding needs no child
 * lookup. bind keeps the inflated root twice: as getRoot() and as searchContainer.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

/**
 * Holds the views of search_container_screen: its root is the container of the search tab.
 */
public final class SearchContainerScreenBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView searchContainer;

  private SearchContainerScreenBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView searchContainer) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only so the root gets matching layout params; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_container_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContainerScreenBinding bind(@NonNull View rootView) {
    // Because no lookup runs in this method, this check is the only thing that rejects a null root
    // before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // searchContainer is the root view itself, not a child, so both fields refer to one object;
    // the cast needs the root to be a FragmentContainerView or it throws ClassCastException.
    FragmentContainerView searchContainer = (FragmentContainerView) rootView;

    return new SearchContainerScreenBinding((FragmentContainerView) rootView, searchContainer);
  }
}
