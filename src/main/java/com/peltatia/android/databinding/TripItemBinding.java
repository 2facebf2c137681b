/*
 * Binds a list item rooted in a MaterialCardView. It holds a book-again button, two state rows
 * (each a layout, an icon and a text), and the item's image, title, type, date and passenger
 * texts. inflate optionally attaches the new card, then calls bind. bind resolves twelve child
 * views by id and takes the thirteenth field, the card, straight from the root. Any failed lookup
 * aborts with the name of that id, so a binding exists only when every field is set.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of trip_item, the compact trip card of My trips (TripViewHolder); tripCard is the root itself.
 */
public final class TripItemBinding implements ViewBinding {
  /**
   * Same object as tripCard; getRoot returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBookAgain;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView orderStateArchived;

  @NonNull
  public final ImageView orderStateArchivedIcon;

  @NonNull
  public final LinearLayout orderStateArchivedLayout;

  @NonNull
  public final ImageView orderStateIcon;

  @NonNull
  public final LinearLayout orderStateLayout;

  /**
   * Not looked up by id: bind assigns the root itself, so tripCard and getRoot() are one view, and
   * a change made through either affects the same card.
   */
  @NonNull
  public final MaterialCardView tripCard;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final ImageView tripImage;

  @NonNull
  public final TextView tripPassengers;

  @NonNull
  public final TextView tripTitle;

  @NonNull
  public final TextView tripType;

  private TripItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnBookAgain, @NonNull TextView orderState, @NonNull TextView orderStateArchived, @NonNull ImageView orderStateArchivedIcon, @NonNull LinearLayout orderStateArchivedLayout, @NonNull ImageView orderStateIcon, @NonNull LinearLayout orderStateLayout, @NonNull MaterialCardView tripCard, @NonNull TextView tripDate, @NonNull ImageView tripImage, @NonNull TextView tripPassengers, @NonNull TextView tripTitle, @NonNull TextView tripType) {
    this.rootView = rootView;
    this.btnBookAgain = btnBookAgain;
    this.orderState = orderState;
    this.orderStateArchived = orderStateArchived;
    this.orderStateArchivedIcon = orderStateArchivedIcon;
    this.orderStateArchivedLayout = orderStateArchivedLayout;
    this.orderStateIcon = orderStateIcon;
    this.orderStateLayout = orderStateLayout;
    this.tripCard = tripCard;
    this.tripDate = tripDate;
    this.tripImage = tripImage;
    this.tripPassengers = tripPassengers;
    this.tripTitle = tripTitle;
    this.tripType = tripType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params during inflation; attachment, when asked, is done by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and id is updated before each search so the code after the
    // block can name the first absent view. For example, if only trip_title is missing, ten
    // searches succeed, the error reports trip_title, and trip_type is never checked.
    missingId: {
      id = R.id.btn_book_again;
      MaterialButton btnBookAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBookAgain == null) {
        break missingId;
      }

      id = R.id.order_state;
      TextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.order_state_archived;
      TextView orderStateArchived = ViewBindings.findChildViewById(rootView, id);
      if (orderStateArchived == null) {
        break missingId;
      }

      id = R.id.order_state_archived_icon;
      ImageView orderStateArchivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStateArchivedIcon == null) {
        break missingId;
      }

      id = R.id.order_state_archived_layout;
      LinearLayout orderStateArchivedLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStateArchivedLayout == null) {
        break missingId;
      }

      id = R.id.order_state_icon;
      ImageView orderStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStateIcon == null) {
        break missingId;
      }

      id = R.id.order_state_layout;
      LinearLayout orderStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStateLayout == null) {
        break missingId;
      }

      // The root is taken directly and id is left unchanged. If the root is not a
      // MaterialCardView, this cast throws ClassCastException rather than the missing-view error.
      // Because it sits between lookups, a wrong root type is found only after the first seven
      // views are located.
      MaterialCardView tripCard = (MaterialCardView) rootView;

      id = R.id.trip_date;
      TextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.trip_image;
      ImageView tripImage = ViewBindings.findChildViewById(rootView, id);
      if (tripImage == null) {
        break missingId;
      }

      id = R.id.trip_passengers;
      TextView tripPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tripPassengers == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      id = R.id.trip_type;
      TextView tripType = ViewBindings.findChildViewById(rootView, id);
      if (tripType == null) {
        break missingId;
      }

      // The root goes in twice: once as rootView and once, through tripCard, as a public field.
      return new TripItemBinding((MaterialCardView) rootView, btnBookAgain, orderState, orderStateArchived, orderStateArchivedIcon, orderStateArchivedLayout, orderStateIcon, orderStateLayout, tripCard, tripDate, tripImage, tripPassengers, tripTitle, tripType);
    }
    // Only a break reaches here, so id is the lookup that returned null; the name is resolved
    // through rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
