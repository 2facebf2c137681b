/*
 * Gives typed access to the views of the lounge details layout, whose root is a ConstraintLayout
 * holding a title bar, a scroller and a content container. inflate builds the tree from
 * R.layout.lounge_details_screen and passes the root to bind. bind looks up each required child by
 * ID and either builds the binding or throws a NullPointerException naming the first view it could
 * not find. parentView and getRoot both yield the root view itself.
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
import com.peltatia.android.common.MaxHeightNestedScrollView;
import com.google.android.material.button.MaterialButton;

public final class LoungeDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final TextView modalTitle;

  /**
   * Filled from the cast root in bind, not by ID, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Declared with the project's MaxHeightNestedScrollView type, so the view under this ID in the
   * layout must be of that type or a subclass.
   */
  @NonNull
  public final MaxHeightNestedScrollView scroller;

  @NonNull
  public final View spacer;

  @NonNull
  public final ConstraintLayout titleBar;

  private LoungeDetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull LinearLayout contentContainer,
      @NonNull ConstraintLayout mainContent, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull MaxHeightNestedScrollView scroller,
      @NonNull View spacer, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentContainer = contentContainer;
    this.mainContent = mainContent;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.scroller = scroller;
    this.spacer = spacer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation that still takes layout params from parent; the explicit addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lounge_details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeDetailsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order written and stop at the first miss. For example, if only title_bar
    // is absent, the six checks before it pass, id becomes R.id.title_bar, and the break carries
    // that ID to the throw.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // No lookup for the root: the passed view is cast, so a non-ConstraintLayout root raises
      // ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.scroller;
      MaxHeightNestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is passed once for getRoot and
      // again as parentView.
      return new LoungeDetailsScreenBinding((ConstraintLayout) rootView, cancel, contentContainer,
          mainContent, modalTitle, parentView, scroller, spacer, titleBar);
    }
    // Converts the recorded ID into its full resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
