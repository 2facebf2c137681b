/*
 * Binds the views of the bound_card_component layout into one object that holds typed references
 * to them. Both inflate overloads inflate that layout and end in bind, while callers that already
 * have an inflated root call bind directly. bind looks up nine required child views and throws
 * when any is absent, so every binding it returns has all its fields set. getRoot hands back the
 * same root view that was bound.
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

public final class BoundCardComponentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, the one method ViewBinding requires.
   */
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
  public final MaterialCardView tripCard;

  private BoundCardComponentBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull TextView boundTitle, @NonNull ImageView calImg, @NonNull TextView countDownPill,
      @NonNull Flow datesFlow, @NonNull TextView departureDate,
      @NonNull TextView departureDateOriginal, @NonNull TextView priceDetailsAction,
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
    this.tripCard = tripCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundCardComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundCardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so the call returns the layout root itself, and any attaching happens below.
    View root = inflater.inflate(R.layout.bound_card_component, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundCardComponentBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so breaking out leaves id naming the first view not
    // found, and no later view is searched once one is missing.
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

      id = R.id.trip_card;
      MaterialCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout, else a
      // ClassCastException is thrown.
      return new BoundCardComponentBinding((ConstraintLayout) rootView, anchorView, boundTitle,
          calImg, countDownPill, datesFlow, departureDate, departureDateOriginal,
          priceDetailsAction, tripCard);
    }
    // Example: if no child has the id cal_img, id still holds R.id.cal_img here, and the message
    // ends with its full resource name in package:type/entry form, ending in id/cal_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
