/*
 * Binds booking_details_item_large with the same nine ids, view types and lookup order as
 * BookingDetailsItemBinding, so code using either one reads the same field names, though the two
 * classes are separate types. inflate builds the tree and passes it to bind. bind returns a
 * binding with every public field non-null, or throws a NullPointerException naming the first id
 * it could not find. All fields are final and set once in the private constructor.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for booking_details_item_large, the order number and email of a booking (BookingDetailsInfoComponent).
 */
public final class BookingDetailsItemLargeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView bookingDetailsView;

  @NonNull
  public final ConstraintLayout emailCopyLayout;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final ConstraintLayout orderNumberCopyLayout;

  @NonNull
  public final TextView orderNumberSubtitle;

  @NonNull
  public final TextView orderNumberTitle;

  @NonNull
  public final TextView orderNumberValue;

  @NonNull
  public final TextView priceDetailsAction;

  private BookingDetailsItemLargeBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView bookingDetailsView, @NonNull ConstraintLayout emailCopyLayout, @NonNull TextView emailTitle, @NonNull TextView emailValue, @NonNull ConstraintLayout orderNumberCopyLayout, @NonNull TextView orderNumberSubtitle, @NonNull TextView orderNumberTitle, @NonNull TextView orderNumberValue, @NonNull TextView priceDetailsAction) {
    this.rootView = rootView;
    this.bookingDetailsView = bookingDetailsView;
    this.emailCopyLayout = emailCopyLayout;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.orderNumberCopyLayout = orderNumberCopyLayout;
    this.orderNumberSubtitle = orderNumberSubtitle;
    this.orderNumberTitle = orderNumberTitle;
    this.orderNumberValue = orderNumberValue;
    this.priceDetailsAction = priceDetailsAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailsItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to apply to until
    // the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailsItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching happens through addView, so bind always
    // receives the inflated root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.booking_details_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailsItemLargeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit. For example, if order_number_value is
    // missing, the first seven lookups succeed, the eighth breaks out with id set to
    // R.id.order_number_value, and price_details_action is never searched.
    missingId: {
      id = R.id.booking_details_view;
      MaterialCardView bookingDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsView == null) {
        break missingId;
      }

      id = R.id.email_copy_layout;
      ConstraintLayout emailCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailCopyLayout == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.order_number_copy_layout;
      ConstraintLayout orderNumberCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberCopyLayout == null) {
        break missingId;
      }

      id = R.id.order_number_subtitle;
      TextView orderNumberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberSubtitle == null) {
        break missingId;
      }

      id = R.id.order_number_title;
      TextView orderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitle == null) {
        break missingId;
      }

      id = R.id.order_number_value;
      TextView orderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberValue == null) {
        break missingId;
      }

      id = R.id.price_details_action;
      TextView priceDetailsAction = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsAction == null) {
        break missingId;
      }

      // Reached only if no lookup broke out; the root must be a LinearLayout for the cast to
      // succeed.
      return new BookingDetailsItemLargeBinding((LinearLayout) rootView, bookingDetailsView, emailCopyLayout, emailTitle, emailValue, orderNumberCopyLayout, orderNumberSubtitle, orderNumberTitle, orderNumberValue, priceDetailsAction);
    }
    // The message carries the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
