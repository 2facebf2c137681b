/*
 * Binds eleven required child views of the bound_with_tracker_component layout to public final
 * fields under a ConstraintLayout root. The inflate overloads inflate the layout and pass its root
 * to bind. bind fetches each child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. Because the constructor is private, bind is the only way
 * to get an instance, so a binding never exists with a missing view.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class BoundWithTrackerComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView boundTitle;

  @NonNull
  public final ImageView calImg;

  @NonNull
  public final TextView countDownPill;

  @NonNull
  public final Flow datesFlow;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureDateOriginal;

  @NonNull
  public final TextView priceDetailsAction;

  @NonNull
  public final LinearLayout segmentsView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialCardView tripCard;

  /**
   * Only bind calls this, after checking each looked-up argument for null, so the NonNull marks
   * hold for every field.
   */
  private BoundWithTrackerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull TextView boundTitle, @NonNull ImageView calImg,
      @NonNull TextView countDownPill, @NonNull Flow datesFlow, @NonNull TextView departureDate,
      @NonNull TextView departureDateOriginal, @NonNull TextView priceDetailsAction,
      @NonNull LinearLayout segmentsView, @NonNull TextView subtitle,
      @NonNull MaterialCardView tripCard) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.boundTitle = boundTitle;
    this.calImg = calImg;
    this.countDownPill = countDownPill;
    this.datesFlow = datesFlow;
    this.departureDate = departureDate;
    this.departureDateOriginal = departureDateOriginal;
    this.priceDetailsAction = priceDetailsAction;
    this.segmentsView = segmentsView;
    this.subtitle = subtitle;
    this.tripCard = tripCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundWithTrackerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundWithTrackerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent, which bind needs; attaching is left to the check below.
    View root = inflater.inflate(R.layout.bound_with_tracker_component, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundWithTrackerComponentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump past the return to the throw below,
    // with id still set to the view that failed.
    missingId: {
      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.bound_title;
      TextView boundTitle = ViewBindings.findChildViewById(rootView, id);
      if (boundTitle == null) {
        break missingId;
      }

      id = R.id.cal_img;
      ImageView calImg = ViewBindings.findChildViewById(rootView, id);
      if (calImg == null) {
        break missingId;
      }

      id = R.id.count_down_pill;
      TextView countDownPill = ViewBindings.findChildViewById(rootView, id);
      if (countDownPill == null) {
        break missingId;
      }

      id = R.id.dates_flow;
      Flow datesFlow = ViewBindings.findChildViewById(rootView, id);
      if (datesFlow == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departure_date_original;
      TextView departureDateOriginal = ViewBindings.findChildViewById(rootView, id);
      if (departureDateOriginal == null) {
        break missingId;
      }

      id = R.id.price_details_action;
      TextView priceDetailsAction = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsAction == null) {
        break missingId;
      }

      id = R.id.segments_view;
      // findChildViewById is generic, so the type comes from this variable; a view under
      // segments_view that is not a LinearLayout throws ClassCastException here instead of taking
      // the missing-id path.
      LinearLayout segmentsView = ViewBindings.findChildViewById(rootView, id);
      if (segmentsView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.trip_card;
      MaterialCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new BoundWithTrackerComponentBinding((ConstraintLayout) rootView, anchorView,
          boundTitle, calImg, countDownPill, datesFlow, departureDate, departureDateOriginal,
          priceDetailsAction, segmentsView, subtitle, tripCard);
    }
    // Example: if only subtitle is absent, the first ten lookups pass, id equals R.id.subtitle,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
