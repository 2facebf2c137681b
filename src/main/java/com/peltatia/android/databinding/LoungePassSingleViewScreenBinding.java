/*
 * Binds lounge_pass_single_view_screen, a NestedScrollView root holding label and value TextViews
 * for airport, lounge, passenger and terminal, a LinearLayout named for each of these, a basic
 * info layout and a QR ImageView. inflate creates the tree and passes it to bind. bind looks up
 * all fourteen children in alphabetical order of id and throws on the first one missing. Once bind
 * returns, every field is final and non-null, so callers set text and images on them without
 * further checks.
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
 * Binding for lounge_pass_single_view_screen: the pass details of one traveler and the QR image of the pass.
 */
public final class LoungePassSingleViewScreenBinding implements ViewBinding {
  /**
   * getRoot returns this field and bind casts to its type, so the layout's root must be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView airportLabel;

  @NonNull
  public final LinearLayout airportLayout;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final TextView loungeLabel;

  @NonNull
  public final LinearLayout loungeLayout;

  @NonNull
  public final TextView loungeName;

  @NonNull
  public final TextView passengerLabel;

  @NonNull
  public final LinearLayout passengerLayout;

  @NonNull
  public final TextView passengerName;

  /**
   * This view is only located here; no image is set on it in this class.
   */
  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView terminalLabel;

  @NonNull
  public final LinearLayout terminalLayout;

  @NonNull
  public final TextView terminalValue;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private LoungePassSingleViewScreenBinding(@NonNull NestedScrollView rootView, @NonNull TextView airportLabel, @NonNull LinearLayout airportLayout, @NonNull TextView airportName, @NonNull LinearLayout basicInfoLayout, @NonNull TextView loungeLabel, @NonNull LinearLayout loungeLayout, @NonNull TextView loungeName, @NonNull TextView passengerLabel, @NonNull LinearLayout passengerLayout, @NonNull TextView passengerName, @NonNull ImageView qrCode, @NonNull TextView terminalLabel, @NonNull LinearLayout terminalLayout, @NonNull TextView terminalValue) {
    this.rootView = rootView;
    this.airportLabel = airportLabel;
    this.airportLayout = airportLayout;
    this.airportName = airportName;
    this.basicInfoLayout = basicInfoLayout;
    this.loungeLabel = loungeLabel;
    this.loungeLayout = loungeLayout;
    this.loungeName = loungeName;
    this.passengerLabel = passengerLabel;
    this.passengerLayout = passengerLayout;
    this.passengerName = passengerName;
    this.qrCode = qrCode;
    this.terminalLabel = terminalLabel;
    this.terminalLayout = terminalLayout;
    this.terminalValue = terminalValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungePassSingleViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungePassSingleViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params and never attaches. The addView that
    // follows throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.lounge_pass_single_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungePassSingleViewScreenBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the fourteen lookups, so after a break it holds exactly the
    // id that failed and nothing past it has been searched.
    int id;
    missingId: {
      id = R.id.airport_label;
      TextView airportLabel = ViewBindings.findChildViewById(rootView, id);
      if (airportLabel == null) {
        break missingId;
      }

      id = R.id.airport_layout;
      LinearLayout airportLayout = ViewBindings.findChildViewById(rootView, id);
      if (airportLayout == null) {
        break missingId;
      }

      id = R.id.airport_name;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      // basic_info_layout does not belong to any of the four named rows, but it is still required
      // like the rest.
      id = R.id.basic_info_layout;
      LinearLayout basicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.lounge_label;
      TextView loungeLabel = ViewBindings.findChildViewById(rootView, id);
      if (loungeLabel == null) {
        break missingId;
      }

      id = R.id.lounge_layout;
      LinearLayout loungeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loungeLayout == null) {
        break missingId;
      }

      id = R.id.lounge_name;
      TextView loungeName = ViewBindings.findChildViewById(rootView, id);
      if (loungeName == null) {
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

      // qr_code must be an ImageView. A view with that id of another class fails the assignment
      // with ClassCastException rather than with the missing-view error.
      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.terminal_label;
      TextView terminalLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminalLabel == null) {
        break missingId;
      }

      id = R.id.terminal_layout;
      LinearLayout terminalLayout = ViewBindings.findChildViewById(rootView, id);
      if (terminalLayout == null) {
        break missingId;
      }

      // This is the last of the fourteen checks; getting past it means every view was found.
      id = R.id.terminal_value;
      TextView terminalValue = ViewBindings.findChildViewById(rootView, id);
      if (terminalValue == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order.
      // The root is cast to NestedScrollView.
      return new LoungePassSingleViewScreenBinding((NestedScrollView) rootView, airportLabel, airportLayout, airportName, basicInfoLayout, loungeLabel, loungeLayout, loungeName, passengerLabel, passengerLayout, passengerName, qrCode, terminalLabel, terminalLayout, terminalValue);
    }
    // For example, a layout missing only terminal_label passes eleven lookups and breaks at the
    // twelfth with id = R.id.terminal_label. terminal_layout and terminal_value are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
