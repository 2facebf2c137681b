/*
 * Gives typed, non-null access to the three views of the boarding_passes_view_pager_screen layout:
 * the title text, the ViewPager2 and the TabLayout indicator. Both inflate overloads end in bind.
 * bind looks up each child by id and either builds the binding or throws. getRoot returns the
 * ConstraintLayout that holds all three views.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for boarding_passes_view_pager_screen: the title, one page per boarding pass and the page indicator.
 */
public final class BoardingPassesViewPagerScreenBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout boardingPassIndicator;

  @NonNull
  public final ViewPager2 boardingPassViewPager;

  @NonNull
  public final TextView boardingPassesTitle;

  private BoardingPassesViewPagerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout boardingPassIndicator, @NonNull ViewPager2 boardingPassViewPager, @NonNull TextView boardingPassesTitle) {
    this.rootView = rootView;
    this.boardingPassIndicator = boardingPassIndicator;
    this.boardingPassViewPager = boardingPassViewPager;
    this.boardingPassesTitle = boardingPassesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassesViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPassesViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params. The root is added
    // below with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.boarding_passes_view_pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassesViewPagerScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break out of this block leaves the id of the
    // first missing view, and the views after it are never looked up.
    missingId: {
      id = R.id.boarding_pass_indicator;
      TabLayout boardingPassIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassIndicator == null) {
        break missingId;
      }

      id = R.id.boarding_pass_view_pager;
      ViewPager2 boardingPassViewPager = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassViewPager == null) {
        break missingId;
      }

      id = R.id.boarding_passes_title;
      TextView boardingPassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassesTitle == null) {
        break missingId;
      }

      // The cast expects the root element of the layout to be a ConstraintLayout.
      return new BoardingPassesViewPagerScreenBinding((ConstraintLayout) rootView, boardingPassIndicator, boardingPassViewPager, boardingPassesTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
