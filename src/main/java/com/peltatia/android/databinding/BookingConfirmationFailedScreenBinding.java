/*
 * Binds the booking_confirmation_failed_screen layout: its card layout, scroll view and toolbar,
 * plus the header section. The header is handed to BookingConfirmationFailedHeaderViewBinding, so
 * its views are reached through the headerView field. bind resolves these views in order and
 * throws on the first id it cannot find. A failure inside the header's own bind passes out of this
 * one unchanged.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class BookingConfirmationFailedScreenBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; bind
   * passes the same object to both, so getRoot() and rootView are one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout cardInfo;

  @NonNull
  public final BookingConfirmationFailedHeaderViewBinding headerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private BookingConfirmationFailedScreenBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout cardInfo, @NonNull BookingConfirmationFailedHeaderViewBinding headerView,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.cardInfo = cardInfo;
    this.headerView = headerView;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BookingConfirmationFailedScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingConfirmationFailedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_confirmation_failed_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingConfirmationFailedScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_info;
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind throws its own exception naming a missing header child; it is not caught
      // here, so that exception reaches the caller in place of this method's own.
      BookingConfirmationFailedHeaderViewBinding binding_headerView = BookingConfirmationFailedHeaderViewBinding.bind(headerView);

      // This cast runs before the scroll view and toolbar lookups, so a root that is not a
      // ConstraintLayout fails here even if those views exist.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public rootView field.
      return new BookingConfirmationFailedScreenBinding((ConstraintLayout) rootView, cardInfo,
          binding_headerView, rootView_, scrollView, toolbar);
    }
    // Reached only for ids checked in this method; a missing view inside the header is reported by
    // the header's bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
