/*
 * Binds the booking_confirmation_pending_screen layout: inflate produces the root, and bind looks
 * up its required views by id. bind hands the header_view subtree to
 * BookingConfirmationPendingHeaderViewBinding.bind, so the header's children are reached through
 * the nested headerView binding. A missing direct child throws NullPointerException naming its id,
 * while a missing child inside the header is reported by the nested bind instead.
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
import com.google.android.material.button.MaterialButton;

public final class BookingConfirmationPendingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cardInfo;

  /**
   * A nested binding rather than a View. Its root is the view found under header_view, and that
   * view's children are its fields.
   */
  @NonNull
  public final BookingConfirmationPendingHeaderViewBinding headerView;

  /**
   * Holds the same ConstraintLayout as root, because bind passes the cast rootView for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton viewTripsButton;

  private BookingConfirmationPendingScreenBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout cardInfo,
      @NonNull BookingConfirmationPendingHeaderViewBinding headerView,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull MaterialButton viewTripsButton) {
    this.root = root;
    this.cardInfo = cardInfo;
    this.headerView = headerView;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.viewTripsButton = viewTripsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookingConfirmationPendingScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingConfirmationPendingScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind gets the layout root rather than parent.
    // Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.booking_confirmation_pending_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingConfirmationPendingScreenBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.card_info;
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Found as a plain View, because the nested binding makes its own typed lookups beneath it.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs before scroll_view, toolbar and view_trips_button are checked. So a missing header
      // child throws from the nested bind even if one of those views is also missing.
      BookingConfirmationPendingHeaderViewBinding binding_headerView = BookingConfirmationPendingHeaderViewBinding.bind(headerView);

      // The root is cast rather than looked up, because the child search never matches rootView
      // itself. The root must be a ConstraintLayout, or this cast fails.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.view_trips_button;
      MaterialButton viewTripsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTripsButton == null) {
        break missingId;
      }

      return new BookingConfirmationPendingScreenBinding((ConstraintLayout) rootView, cardInfo,
          binding_headerView, root, scrollView, toolbar, viewTripsButton);
    }
    // id still holds the last id that was tried, so the message names the first missing direct
    // child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
