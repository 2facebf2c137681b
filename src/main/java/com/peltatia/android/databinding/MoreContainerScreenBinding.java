/*
 * Wraps the more_container_screen layout in a ViewBinding, where the root view is itself a
 * FragmentContainerView. Inflation through either inflate overload flows into bind, which checks
 * the root for null and then casts it. getRoot and moreContainer therefore return one and the same
 * container.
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
 * Holds the views of more_container_screen: its root is the container of the more tab.
 */
public final class MoreContainerScreenBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView moreContainer;

  private MoreContainerScreenBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView moreContainer) {
    this.rootView = rootView;
    this.moreContainer = moreContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout gets parent's layout parameters. A true
    // attachToParent then adds it by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.more_container_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreContainerScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FragmentContainerView fails here with ClassCastException.
    FragmentContainerView moreContainer = (FragmentContainerView) rootView;

    return new MoreContainerScreenBinding((FragmentContainerView) rootView, moreContainer);
  }
}
