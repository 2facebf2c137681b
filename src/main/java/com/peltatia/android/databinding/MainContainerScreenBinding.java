/*
 * Wraps the main_container_screen layout, whose root view is itself a ViewPager2, in a
 * ViewBinding. Both inflate overloads end in bind, and callers can also pass bind a root they
 * inflated themselves. bind does no child lookup: it casts the root once. The result is that
 * getRoot and mainScreenViewPager return the same pager.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

/**
 * Holds the views of main_container_screen: its root is the pager of the four tab pages.
 */
public final class MainContainerScreenBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Holds the same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final ViewPager2 mainScreenViewPager;

  private MainContainerScreenBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2
      mainScreenViewPager) {
    this.rootView = rootView;
    this.mainScreenViewPager = mainScreenViewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContainerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContainerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching
    // happens through the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_container_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContainerScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager2 mainScreenViewPager = (ViewPager2) rootView;

    return new MainContainerScreenBinding((ViewPager2) rootView, mainScreenViewPager);
  }
}
