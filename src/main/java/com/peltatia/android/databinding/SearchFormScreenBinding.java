/*
 * Resolves the ten views of a scrollable form into final fields. These are five ActionField
 * inputs, a stops container with its add button, a direct-flights check box, an error text and the
 * search button. inflate loads the layout, optionally attaches it and passes the root to bind.
 * bind searches for each view in field order and either builds the binding or throws for the first
 * one not found, so every field of a built binding is non-null.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.peltatia.android.R;
import com.peltatia.android.view.ActionField;

/**
 * Typed handles to the views of search_form_screen, the form of each trip type (return, one way, multi-stop).
 */
public final class SearchFormScreenBinding implements ViewBinding {
  /**
   * The layout root; bind casts the view it is given to ScrollView, so the form's top-level
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionField fromField;

  @NonNull
  public final ActionField toField;

  @NonNull
  public final ActionField datesField;

  /**
   * Held as a plain LinearLayout; the binding resolves only this container, not any children that
   * end up inside it.
   */
  @NonNull
  public final LinearLayout stopsList;

  @NonNull
  public final MaterialButton addStopButton;

  @NonNull
  public final ActionField passengersField;

  @NonNull
  public final ActionField cabinClassField;

  @NonNull
  public final CheckBox directFlights;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton searchButton;

  private SearchFormScreenBinding(@NonNull ScrollView rootView, @NonNull ActionField fromField, @NonNull ActionField toField, @NonNull ActionField datesField, @NonNull LinearLayout stopsList, @NonNull MaterialButton addStopButton, @NonNull ActionField passengersField, @NonNull ActionField cabinClassField, @NonNull CheckBox directFlights, @NonNull TextView errorMessage, @NonNull MaterialButton searchButton) {
    this.rootView = rootView;
    this.fromField = fromField;
    this.toField = toField;
    this.datesField = datesField;
    this.stopsList = stopsList;
    this.addStopButton = addStopButton;
    this.passengersField = passengersField;
    this.cabinClassField = cabinClassField;
    this.directFlights = directFlights;
    this.errorMessage = errorMessage;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when supplied, only shapes the root's layout params here; the addView below attaches
    // it and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found under rootView.
   */
  @NonNull
  public static SearchFormScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from from_field through search_button in field order, with id set before each
    // search. If, say, the first seven are found and direct_flights is absent, the break leaves id
    // on direct_flights and the error names it. The views after it are never searched.
    missingId: {
      id = R.id.from_field;
      ActionField fromField = ViewBindings.findChildViewById(rootView, id);
      if (fromField == null) {
        break missingId;
      }

      id = R.id.to_field;
      ActionField toField = ViewBindings.findChildViewById(rootView, id);
      if (toField == null) {
        break missingId;
      }

      id = R.id.dates_field;
      ActionField datesField = ViewBindings.findChildViewById(rootView, id);
      if (datesField == null) {
        break missingId;
      }

      id = R.id.stops_list;
      LinearLayout stopsList = ViewBindings.findChildViewById(rootView, id);
      if (stopsList == null) {
        break missingId;
      }

      id = R.id.add_stop_button;
      MaterialButton addStopButton = ViewBindings.findChildViewById(rootView, id);
      if (addStopButton == null) {
        break missingId;
      }

      id = R.id.passengers_field;
      ActionField passengersField = ViewBindings.findChildViewById(rootView, id);
      if (passengersField == null) {
        break missingId;
      }

      id = R.id.cabin_class_field;
      ActionField cabinClassField = ViewBindings.findChildViewById(rootView, id);
      if (cabinClassField == null) {
        break missingId;
      }

      id = R.id.direct_flights;
      CheckBox directFlights = ViewBindings.findChildViewById(rootView, id);
      if (directFlights == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // All ten lookups succeeded; the constructor takes them in field order, and the ScrollView
      // cast throws ClassCastException for any other root type.
      return new SearchFormScreenBinding((ScrollView) rootView, fromField, toField, datesField, stopsList, addStopButton, passengersField, cabinClassField, directFlights, errorMessage, searchButton);
    }
    // A break is the only way to reach this line, so id is always the id of a view just found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
