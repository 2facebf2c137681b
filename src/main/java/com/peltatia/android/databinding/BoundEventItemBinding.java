/*
 * Wraps bound_event_item, a FrameLayout whose one required child is the boundEventItem TextView.
 * inflate feeds the new tree to bind, which either returns a binding holding both views or throws.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Binding for bound_event_item, one event of a bound (BoundEventView).
 */
public final class BoundEventItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView boundEventItem;

  private BoundEventItemBinding(@NonNull FrameLayout rootView, @NonNull TextView boundEventItem) {
    this.rootView = rootView;
    this.boundEventItem = boundEventItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added with addView when attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.bound_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundEventItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the id on failure is always R.id.bound_event_item. findChildViewById
    // searches below the root, so this id must sit on a child, not on the FrameLayout itself.
    missingId: {
      id = R.id.bound_event_item;
      TextView boundEventItem = ViewBindings.findChildViewById(rootView, id);
      if (boundEventItem == null) {
        break missingId;
      }

      return new BoundEventItemBinding((FrameLayout) rootView, boundEventItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
