/*
 * Connects the lounge_passes_bound_view layout to typed fields: inflate builds the view tree from
 * the layout and bind pulls out its title TextView and the LinearLayout named
 * lounge_passes_segments, keeping both with the ConstraintLayout root.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class LoungePassesBoundViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boundTitle;

  /**
   * Only this container is bound; its children, if any, get no fields here and must be reached
   * through the LinearLayout.
   */
  @NonNull
  public final LinearLayout loungePassesSegments;

  private LoungePassesBoundViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boundTitle, @NonNull LinearLayout loungePassesSegments) {
    this.rootView = rootView;
    this.boundTitle = boundTitle;
    this.loungePassesSegments = loungePassesSegments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungePassesBoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungePassesBoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand only when asked, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lounge_passes_bound_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungePassesBoundViewBinding bind(@NonNull View rootView) {
    int id;
    // Two required IDs are checked in order, bound_title then lounge_passes_segments; whichever is
    // missing first is reported, with id left pointing at it when the block is exited.
    missingId: {
      id = R.id.bound_title;
      TextView boundTitle = ViewBindings.findChildViewById(rootView, id);
      if (boundTitle == null) {
        break missingId;
      }

      id = R.id.lounge_passes_segments;
      LinearLayout loungePassesSegments = ViewBindings.findChildViewById(rootView, id);
      if (loungePassesSegments == null) {
        break missingId;
      }

      return new LoungePassesBoundViewBinding((ConstraintLayout) rootView, boundTitle,
          loungePassesSegments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
