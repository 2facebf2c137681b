/*
 * Holds typed references to a boarding pass layout: airline, route, time, gate, group, seat,
 * class, terminal, date and passenger views, a separator, a QR image and a nested binding for an
 * included banner. Inflation produces a NestedScrollView tree, attached to a parent or left
 * detached, and passes it to bind. Bind resolves each ID in a fixed order and stops at the first
 * one missing. The banner is handled differently: its root is found by the include's ID and then
 * bound separately, so this object owns a second binding rather than a plain view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Binding for boarding_pass_single_view_screen: one passenger's boarding pass, its pass image and the check-in error banner (an include of notification_banner_view).
 */
public final class BoardingPassSingleViewScreenBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to it; getRoot hands back this same
   * object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView arrivalAirportCity;

  @NonNull
  public final TextView arrivalAirportCode;

  @NonNull
  public final LinearLayout arrivalLayout;

  @NonNull
  public final TextView arrivalTime;

  /**
   * Declared as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View basicDetailsSeparator;

  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final TextView boardingGate;

  @NonNull
  public final TextView boardingGroup;

  @NonNull
  public final LinearLayout boardingLayout;

  @NonNull
  public final TextView boardingTime;

  /**
   * A nested binding built from the view found under checkin_error_message_view, rather than a
   * view itself.
   */
  @NonNull
  public final NotificationBannerViewBinding checkinErrorMessageView;

  @NonNull
  public final LinearLayout classLayout;

  @NonNull
  public final TextView classValue;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateOfJourney;

  @NonNull
  public final TextView departureAirportCity;

  @NonNull
  public final TextView departureAirportCode;

  @NonNull
  public final LinearLayout departureLayout;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final LinearLayout gateLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final TextView passengerLabel;

  @NonNull
  public final LinearLayout passengerLayout;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout seatLayout;

  @NonNull
  public final TextView seatNumber;

  @NonNull
  public final TextView terminal;

  @NonNull
  public final LinearLayout terminalLayout;

  /**
   * Private and reached only from bind after every argument has passed its null check; it assigns
   * fields and validates nothing.
   */
  private BoardingPassSingleViewScreenBinding(@NonNull NestedScrollView rootView, @NonNull ImageView airlineLogo, @NonNull TextView airlineName, @NonNull TextView arrivalAirportCity, @NonNull TextView arrivalAirportCode, @NonNull LinearLayout arrivalLayout, @NonNull TextView arrivalTime, @NonNull View basicDetailsSeparator, @NonNull LinearLayout basicInfoLayout, @NonNull TextView boardingGate, @NonNull TextView boardingGroup, @NonNull LinearLayout boardingLayout, @NonNull TextView boardingTime, @NonNull NotificationBannerViewBinding checkinErrorMessageView, @NonNull LinearLayout classLayout, @NonNull TextView classValue, @NonNull TextView dateLabel, @NonNull LinearLayout dateLayout, @NonNull TextView dateOfJourney, @NonNull TextView departureAirportCity, @NonNull TextView departureAirportCode, @NonNull LinearLayout departureLayout, @NonNull TextView departureTime, @NonNull TextView flightNumber, @NonNull LinearLayout gateLayout, @NonNull LinearLayout groupLayout, @NonNull TextView passengerLabel, @NonNull LinearLayout passengerLayout, @NonNull TextView passengerName, @NonNull ImageView qrCode, @NonNull LinearLayout seatLayout, @NonNull TextView seatNumber, @NonNull TextView terminal, @NonNull LinearLayout terminalLayout) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.airlineName = airlineName;
    this.arrivalAirportCity = arrivalAirportCity;
    this.arrivalAirportCode = arrivalAirportCode;
    this.arrivalLayout = arrivalLayout;
    this.arrivalTime = arrivalTime;
    this.basicDetailsSeparator = basicDetailsSeparator;
    this.basicInfoLayout = basicInfoLayout;
    this.boardingGate = boardingGate;
    this.boardingGroup = boardingGroup;
    this.boardingLayout = boardingLayout;
    this.boardingTime = boardingTime;
    this.checkinErrorMessageView = checkinErrorMessageView;
    this.classLayout = classLayout;
    this.classValue = classValue;
    this.dateLabel = dateLabel;
    this.dateLayout = dateLayout;
    this.dateOfJourney = dateOfJourney;
    this.departureAirportCity = departureAirportCity;
    this.departureAirportCode = departureAirportCode;
    this.departureLayout = departureLayout;
    this.departureTime = departureTime;
    this.flightNumber = flightNumber;
    this.gateLayout = gateLayout;
    this.groupLayout = groupLayout;
    this.passengerLabel = passengerLabel;
    this.passengerLayout = passengerLayout;
    this.passengerName = passengerName;
    this.qrCode = qrCode;
    this.seatLayout = seatLayout;
    this.seatNumber = seatNumber;
    this.terminal = terminal;
    this.terminalLayout = terminalLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The same view that was passed to bind, and the root that all the fields were looked up from.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and gets no parent-derived layout params.
   */
  @NonNull
  public static BoardingPassSingleViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView.
   */
  @NonNull
  public static BoardingPassSingleViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root instead of parent; bind
    // expects that root and casts it to NestedScrollView.
    View root = inflater.inflate(R.layout.boarding_pass_single_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so a missing ID throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static BoardingPassSingleViewScreenBinding bind(@NonNull View rootView) {
    // Carries the ID of the lookup underway; after a break it names the view that was null.
    int id;
    // Breaking out of this label is the only way to reach the throw; falling through to the return
    // means all lookups succeeded.
    missingId: {
      // IDs are checked in alphabetical order and the first null ends the search, so if both
      // terminal and airline_logo were missing, only airline_logo would be named.
      id = R.id.airline_logo;
      // The local's declared type fixes the inferred type, so a view with this ID of another class
      // throws ClassCastException rather than breaking out.
      ImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.arrival_airport_city;
      TextView arrivalAirportCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirportCity == null) {
        break missingId;
      }

      id = R.id.arrival_airport_code;
      TextView arrivalAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirportCode == null) {
        break missingId;
      }

      id = R.id.arrival_layout;
      LinearLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.basic_details_separator;
      View basicDetailsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (basicDetailsSeparator == null) {
        break missingId;
      }

      id = R.id.basic_info_layout;
      LinearLayout basicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.boarding_gate;
      TextView boardingGate = ViewBindings.findChildViewById(rootView, id);
      if (boardingGate == null) {
        break missingId;
      }

      id = R.id.boarding_group;
      TextView boardingGroup = ViewBindings.findChildViewById(rootView, id);
      if (boardingGroup == null) {
        break missingId;
      }

      id = R.id.boarding_layout;
      LinearLayout boardingLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardingLayout == null) {
        break missingId;
      }

      id = R.id.boarding_time;
      TextView boardingTime = ViewBindings.findChildViewById(rootView, id);
      if (boardingTime == null) {
        break missingId;
      }

      id = R.id.checkin_error_message_view;
      // The include is looked up as a plain View first, so its absence is caught by the same null
      // check as every other view.
      View checkinErrorMessageViewRoot = ViewBindings.findChildViewById(rootView, id);
      // If the include is absent, id is R.id.checkin_error_message_view, and the message names the
      // include rather than any view inside the banner.
      if (checkinErrorMessageViewRoot == null) {
        break missingId;
      }
      // The view just found becomes the root handed to NotificationBannerViewBinding.bind, and the
      // result is stored as a binding, not a view.
      NotificationBannerViewBinding checkinErrorMessageView = NotificationBannerViewBinding.bind(checkinErrorMessageViewRoot);

      id = R.id.class_layout;
      LinearLayout classLayout = ViewBindings.findChildViewById(rootView, id);
      if (classLayout == null) {
        break missingId;
      }

      id = R.id.class_value;
      TextView classValue = ViewBindings.findChildViewById(rootView, id);
      if (classValue == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_of_journey;
      TextView dateOfJourney = ViewBindings.findChildViewById(rootView, id);
      if (dateOfJourney == null) {
        break missingId;
      }

      id = R.id.departure_airport_city;
      TextView departureAirportCity = ViewBindings.findChildViewById(rootView, id);
      if (departureAirportCity == null) {
        break missingId;
      }

      id = R.id.departure_airport_code;
      TextView departureAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (departureAirportCode == null) {
        break missingId;
      }

      id = R.id.departure_layout;
      LinearLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.gate_layout;
      LinearLayout gateLayout = ViewBindings.findChildViewById(rootView, id);
      if (gateLayout == null) {
        break missingId;
      }

      id = R.id.group_layout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.passenger_label;
      TextView passengerLabel = ViewBindings.findChildViewById(rootView, id);
      if (passengerLabel == null) {
        break missingId;
      }

      id = R.id.passenger_layout;
      LinearLayout passengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerLayout == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.qr_code;
      // The QR image is required like the text rows, so a layout without qr_code fails the whole
      // bind.
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.seat_layout;
      LinearLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }

      id = R.id.seat_number;
      TextView seatNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatNumber == null) {
        break missingId;
      }

      id = R.id.terminal;
      TextView terminal = ViewBindings.findChildViewById(rootView, id);
      if (terminal == null) {
        break missingId;
      }

      id = R.id.terminal_layout;
      LinearLayout terminalLayout = ViewBindings.findChildViewById(rootView, id);
      if (terminalLayout == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null; the cast still throws ClassCastException if
      // the top view is not a NestedScrollView.
      return new BoardingPassSingleViewScreenBinding((NestedScrollView) rootView, airlineLogo, airlineName, arrivalAirportCity, arrivalAirportCode, arrivalLayout, arrivalTime, basicDetailsSeparator, basicInfoLayout, boardingGate, boardingGroup, boardingLayout, boardingTime, checkinErrorMessageView, classLayout, classValue, dateLabel, dateLayout, dateOfJourney, departureAirportCity, departureAirportCode, departureLayout, departureTime, flightNumber, gateLayout, groupLayout, passengerLabel, passengerLayout, passengerName, qrCode, seatLayout, seatNumber, terminal, terminalLayout);
    }
    // For example, with everything up to seat_layout present but seat_number absent, id stays
    // R.id.seat_number and the name resolves to "com.peltatia.android:id/seat_number".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with that name appended, so no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
