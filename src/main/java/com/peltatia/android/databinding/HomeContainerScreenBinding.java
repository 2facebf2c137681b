/*
 * Wraps an inflated home_container_screen tree whose root view is a FragmentContainerView. The two
 * inflate methods create that tree and end in bind, and bind can also take a view inflated
 * elsewhere.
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
 * Holds the views of home_container_screen: its root is the container of the home tab.
 */
public final class HomeContainerScreenBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView homeContainer;

  private HomeContainerScreenBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView homeContainer) {
    this.rootView = rootView;
    this.homeContainer = homeContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params. The
    // view is then added by hand, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.home_container_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContainerScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child to look up, because the container is the root itself. Both fields end up
    // holding the same object, and a root of another type fails this cast with ClassCastException.
    FragmentContainerView homeContainer = (FragmentContainerView) rootView;

    return new HomeContainerScreenBinding((FragmentContainerView) rootView, homeContainer);
  }
}
