/*
 * Binds the cancellation_contact_us_screen layout: a cancel button, a content scroller, a modal
 * title and an included contact-us section. bind wraps that section in its own
 * CancellationContactUsLayoutBinding. inflate and bind work as in the other bindings, throwing
 * with the name of the first id that cannot be found.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class CancellationContactUsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  /**
   * A nested binding rather than a single view; its root is reached through its own getRoot.
   */
  @NonNull
  public final CancellationContactUsLayoutBinding cancellationContactUsLayout;

  @NonNull
  public final NestedScrollView contentScroller;

  @NonNull
  public final TextView modalTitle;

  /**
   * The same object as rootView; it is exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private CancellationContactUsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel,
      @NonNull CancellationContactUsLayoutBinding cancellationContactUsLayout,
      @NonNull NestedScrollView contentScroller, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancellationContactUsLayout = cancellationContactUsLayout;
    this.contentScroller = contentScroller;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationContactUsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationContactUsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so the layout root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.cancellation_contact_us_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationContactUsScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The included section is first found as a plain View under this id and then bound
      // separately.
      id = R.id.cancellation_contact_us_layout;
      View cancellationContactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationContactUsLayout == null) {
        break missingId;
      }
      // The nested bind throws its own exception for an inner view that is missing, before
      // content_scroller and modal_title are checked. It also casts the included root to
      // ConstraintLayout.
      CancellationContactUsLayoutBinding binding_cancellationContactUsLayout = CancellationContactUsLayoutBinding.bind(cancellationContactUsLayout);

      id = R.id.content_scroller;
      NestedScrollView contentScroller = ViewBindings.findChildViewById(rootView, id);
      if (contentScroller == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The root is not searched for by id, because findChildViewById looks only below rootView;
      // it is cast directly instead.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new CancellationContactUsScreenBinding((ConstraintLayout) rootView, cancel,
          binding_cancellationContactUsLayout, contentScroller, modalTitle, parentView);
    }
    // id holds the last id tried, so the message names the outer view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
