/*
 * Gives typed access to an inflated airline_booking_details_card_item_large tree with the same
 * three children as the smaller card binding: a MaterialCardView, carrierLogo and
 * remainingCarriersText under a root LinearLayout. Only the layout resource passed to the inflater
 * differs, so bind checks the same ids in the same order and callers can read the same field names
 * from either binding.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for airline_booking_details_card_item_large, the airline card of a booking (AirlineBookingDetailsCardComponent).
 */
public final class AirlineBookingDetailsCardItemLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView airlineBookingInfoCard;

  @NonNull
  public final ImageView carrierLogo;

  @NonNull
  public final TextView remainingCarriersText;

  private AirlineBookingDetailsCardItemLargeBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView airlineBookingInfoCard, @NonNull ImageView carrierLogo, @NonNull TextView remainingCarriersText) {
    this.rootView = rootView;
    this.airlineBookingInfoCard = airlineBookingInfoCard;
    this.carrierLogo = carrierLogo;
    this.remainingCarriersText = remainingCarriersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlineBookingDetailsCardItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineBookingDetailsCardItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params on the root; attachToParent true
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.airline_booking_details_card_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineBookingDetailsCardItemLargeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id, e.g. R.id.carrier_logo when
    // the card is found but the logo is not.
    missingId: {
      id = R.id.airline_booking_info_card;
      MaterialCardView airlineBookingInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (airlineBookingInfoCard == null) {
        break missingId;
      }

      id = R.id.carrier_logo;
      ImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogo == null) {
        break missingId;
      }

      id = R.id.remaining_carriers_text;
      TextView remainingCarriersText = ViewBindings.findChildViewById(rootView, id);
      if (remainingCarriersText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AirlineBookingDetailsCardItemLargeBinding((LinearLayout) rootView, airlineBookingInfoCard, carrierLogo, remainingCarriersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, not the raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
