/*
 * Binds the booking_contact_us_item layout to typed view references. inflate builds the view tree
 * and hands it to bind. bind looks up each required child by id, then either returns a binding
 * that holds them all or throws an exception naming the first id it could not find. The root must
 * be a ConstraintLayout; getRoot and the public parentView field both return that same object.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class BookingContactUsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dates;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView orderStateIcon;

  @NonNull
  public final ConstraintLayout orderStateLayout;

  @NonNull
  public final TextView orderStateText;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView tripCard;

  @NonNull
  public final TextView typeTrip;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private BookingContactUsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dates,
      @NonNull Flow flow, @NonNull ImageView orderStateIcon,
      @NonNull ConstraintLayout orderStateLayout, @NonNull TextView orderStateText,
      @NonNull ConstraintLayout parentView, @NonNull TextView title,
      @NonNull MaterialCardView tripCard, @NonNull TextView typeTrip) {
    this.rootView = rootView;
    this.dates = dates;
    this.flow = flow;
    this.orderStateIcon = orderStateIcon;
    this.orderStateLayout = orderStateLayout;
    this.orderStateText = orderStateText;
    this.parentView = parentView;
    this.title = title;
    this.tripCard = tripCard;
    this.typeTrip = typeTrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingContactUsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingContactUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and the view is added by hand below, so parent only supplies layout
    // params here; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.booking_contact_us_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingContactUsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first missing view,
    // checked in the order written here (alphabetical by id name).
    missingId: {
      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.order_state_icon;
      ImageView orderStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStateIcon == null) {
        break missingId;
      }

      id = R.id.order_state_layout;
      ConstraintLayout orderStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStateLayout == null) {
        break missingId;
      }

      id = R.id.order_state_text;
      TextView orderStateText = ViewBindings.findChildViewById(rootView, id);
      if (orderStateText == null) {
        break missingId;
      }

      // Found by a cast rather than a lookup, because findChildViewById searches only below
      // rootView and never matches the root itself; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trip_card;
      MaterialCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      id = R.id.type_trip;
      TextView typeTrip = ViewBindings.findChildViewById(rootView, id);
      if (typeTrip == null) {
        break missingId;
      }

      return new BookingContactUsItemBinding((ConstraintLayout) rootView, dates, flow, orderStateIcon,
          orderStateLayout, orderStateText, parentView, title, tripCard, typeTrip);
    }
    // getResourceName returns a name of the form package:id/entry, so a layout without the title
    // view produces a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
