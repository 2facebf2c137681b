/*
 * Binds the activity_navigation layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind, which
 * finds each required child by ID in a fixed order and fails fast with the resource name of the
 * first one not found. A binding holds the root ConstraintLayout plus five child references, all
 * final, so it reflects the tree as it stood at bind time.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.view.NoConnectivityView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomInset;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final NoConnectivityView connectivityView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomInset,
      @NonNull BottomNavigationView bottomNavView,
      @NonNull NoConnectivityView connectivityView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout content, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.bottomInset = bottomInset;
    this.bottomNavView = bottomNavView;
    this.connectivityView = connectivityView;
    this.container = container;
    this.content = content;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching still lets it apply the parent's layout
    // params to the root; attaching is done separately below so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just sought, so
    // the exception below names exactly that view.
    missingId: {
      id = R.id.bottomInset;
      View bottomInset = ViewBindings.findChildViewById(rootView, id);
      if (bottomInset == null) {
        break missingId;
      }

      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.connectivity_view;
      NoConnectivityView connectivityView = ViewBindings.findChildViewById(rootView, id);
      if (connectivityView == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up; a root of another type fails
      // here with ClassCastException before content is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((ConstraintLayout) rootView, bottomInset, bottomNavView,
          connectivityView, container, content, navHostFragment);
    }
    // getResourceName gives the full package:type/entry name, so an absent content view yields a
    // message ending in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
