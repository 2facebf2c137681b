/*
 * Wraps an inflated airport selection layout in one object whose public final fields point at its
 * required child views: two text inputs with their chips, loaders and lines, two result lists, an
 * error label, a title and a cancel control. Either inflate overload builds the view tree and
 * hands its root to bind. Bind looks every ID up in a fixed order and calls the private
 * constructor only when all of them are found; otherwise it throws, and no instance exists. The
 * fields are set once and never reassigned, so a binding keeps pointing at the same views for the
 * life of that tree.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.chip.Chip;

/**
 * Binding for airport_selection_screen_large, the airport picker (AccessibleAirportSelection).
 */
public final class AirportSelectionScreenLargeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, stored as the ConstraintLayout type that bind casts to and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText airportFromInput;

  @NonNull
  public final ConstraintLayout airportFromLyt;

  @NonNull
  public final EditText airportToInput;

  @NonNull
  public final ConstraintLayout airportToLyt;

  @NonNull
  public final RecyclerView airportsList;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView destClear;

  @NonNull
  public final View destLine;

  @NonNull
  public final TextView destText;

  @NonNull
  public final RecyclerView destinationsList;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Chip fromAirportChip;

  @NonNull
  public final View fromLine;

  @NonNull
  public final ProgressBar fromLoader;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView modalTitle;

  /**
   * A ConstraintLayout found under the root by the parent_view ID, held separately from rootView.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final Chip toAirportChip;

  @NonNull
  public final View toLine;

  @NonNull
  public final ProgressBar toLoader;

  @NonNull
  public final TextView toText;

  /**
   * Private, so instances come only from bind, which passes views already checked for null; the
   * constructor itself checks nothing.
   */
  private AirportSelectionScreenLargeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText airportFromInput, @NonNull ConstraintLayout airportFromLyt, @NonNull EditText airportToInput, @NonNull ConstraintLayout airportToLyt, @NonNull RecyclerView airportsList, @NonNull TextView cancel, @NonNull TextView destClear, @NonNull View destLine, @NonNull TextView destText, @NonNull RecyclerView destinationsList, @NonNull TextView errorMessage, @NonNull Chip fromAirportChip, @NonNull View fromLine, @NonNull ProgressBar fromLoader, @NonNull TextView fromText, @NonNull TextView modalTitle, @NonNull ConstraintLayout parentView, @NonNull Chip toAirportChip, @NonNull View toLine, @NonNull ProgressBar toLoader, @NonNull TextView toText) {
    this.rootView = rootView;
    this.airportFromInput = airportFromInput;
    this.airportFromLyt = airportFromLyt;
    this.airportToInput = airportToInput;
    this.airportToLyt = airportToLyt;
    this.airportsList = airportsList;
    this.cancel = cancel;
    this.destClear = destClear;
    this.destLine = destLine;
    this.destText = destText;
    this.destinationsList = destinationsList;
    this.errorMessage = errorMessage;
    this.fromAirportChip = fromAirportChip;
    this.fromLine = fromLine;
    this.fromLoader = fromLoader;
    this.fromText = fromText;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.toAirportChip = toAirportChip;
    this.toLine = toLine;
    this.toLoader = toLoader;
    this.toText = toText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root detached, and the XML layout params that a
   * container would apply are not applied.
   */
  @NonNull
  public static AirportSelectionScreenLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportSelectionScreenLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own top view rather than parent,
    // which is the view bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.airport_selection_screen_large, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing ID fails with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AirportSelectionScreenLargeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that came back
    // null, and the error message reports that view.
    int id;
    // The labelled block is a single exit for every failed lookup; only a full run of all the
    // lookups reaches the return inside it.
    missingId: {
      // Lookups run in this order and stop at the first null, so when several IDs are absent only
      // the earliest one here is reported.
      id = R.id.airport_from_input;
      // The generic lookup infers EditText from the variable, so a view with this ID of another
      // class throws ClassCastException here instead of breaking out.
      EditText airportFromInput = ViewBindings.findChildViewById(rootView, id);
      if (airportFromInput == null) {
        break missingId;
      }

      id = R.id.airport_from_lyt;
      ConstraintLayout airportFromLyt = ViewBindings.findChildViewById(rootView, id);
      if (airportFromLyt == null) {
        break missingId;
      }

      id = R.id.airport_to_input;
      EditText airportToInput = ViewBindings.findChildViewById(rootView, id);
      if (airportToInput == null) {
        break missingId;
      }

      id = R.id.airport_to_lyt;
      ConstraintLayout airportToLyt = ViewBindings.findChildViewById(rootView, id);
      if (airportToLyt == null) {
        break missingId;
      }

      id = R.id.airports_list;
      RecyclerView airportsList = ViewBindings.findChildViewById(rootView, id);
      if (airportsList == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dest_clear;
      TextView destClear = ViewBindings.findChildViewById(rootView, id);
      if (destClear == null) {
        break missingId;
      }

      id = R.id.dest_line;
      View destLine = ViewBindings.findChildViewById(rootView, id);
      if (destLine == null) {
        break missingId;
      }

      id = R.id.dest_text;
      TextView destText = ViewBindings.findChildViewById(rootView, id);
      if (destText == null) {
        break missingId;
      }

      id = R.id.destinations_list;
      RecyclerView destinationsList = ViewBindings.findChildViewById(rootView, id);
      if (destinationsList == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.from_airport_chip;
      Chip fromAirportChip = ViewBindings.findChildViewById(rootView, id);
      if (fromAirportChip == null) {
        break missingId;
      }

      id = R.id.from_line;
      View fromLine = ViewBindings.findChildViewById(rootView, id);
      if (fromLine == null) {
        break missingId;
      }

      id = R.id.from_loader;
      ProgressBar fromLoader = ViewBindings.findChildViewById(rootView, id);
      if (fromLoader == null) {
        break missingId;
      }

      id = R.id.from_text;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.parent_view;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.to_airport_chip;
      Chip toAirportChip = ViewBindings.findChildViewById(rootView, id);
      if (toAirportChip == null) {
        break missingId;
      }

      id = R.id.to_line;
      View toLine = ViewBindings.findChildViewById(rootView, id);
      if (toLine == null) {
        break missingId;
      }

      id = R.id.to_loader;
      ProgressBar toLoader = ViewBindings.findChildViewById(rootView, id);
      if (toLoader == null) {
        break missingId;
      }

      id = R.id.to_text;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree whose top view has another type throws
      // ClassCastException even when every child ID was found.
      return new AirportSelectionScreenLargeBinding((ConstraintLayout) rootView, airportFromInput, airportFromLyt, airportToInput, airportToLyt, airportsList, cancel, destClear, destLine, destText, destinationsList, errorMessage, fromAirportChip, fromLine, fromLoader, fromText, modalTitle, parentView, toAirportChip, toLine, toLoader, toText);
    }
    // getResourceName gives the ID in package:type/entry form; for example, a null cancel lookup
    // leaves id at R.id.cancel and yields "com.peltatia.android:id/cancel".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException such as "Missing required view with ID:
    // com.peltatia.android:id/cancel", so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
