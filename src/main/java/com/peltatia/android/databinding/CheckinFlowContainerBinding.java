/*
 * Binds checkin_flow_container, a FrameLayout root holding one FragmentContainerView. inflate
 * hands the tree to bind, which returns the binding or throws when that container is missing.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peltatia.android.R;

/**
 * Holds the views of checkin_flow_container: the host of the check-in flow graph.
 */
public final class CheckinFlowContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This binding only hands out the container view; it does not add or replace fragments in it.
   */
  @NonNull
  public final FragmentContainerView checkinContainer;

  private CheckinFlowContainerBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView checkinContainer) {
    this.rootView = rootView;
    this.checkinContainer = checkinContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinFlowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinFlowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_flow_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinFlowContainerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports R.id.checkin_container; the cast below also
    // requires a FrameLayout root.
    missingId: {
      id = R.id.checkin_container;
      FragmentContainerView checkinContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinContainer == null) {
        break missingId;
      }

      return new CheckinFlowContainerBinding((FrameLayout) rootView, checkinContainer);
    }
    // The name is read through the root's Resources, so the message shows the id as a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
