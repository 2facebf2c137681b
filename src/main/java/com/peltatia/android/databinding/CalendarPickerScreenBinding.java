/*
 * Binds calendar_picker_screen: cancel, departure-date and return-date texts, a CalendarView and a
 * done button, all found by id under a LinearLayout root. inflate hands the new tree to bind. bind
 * checks the five lookups in order and stops at the first missing one. parentView needs no lookup,
 * so it can never be the view reported as missing.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendar.view.CalendarView;
import com.peltatia.android.R;

/**
 * Typed handles to the views of calendar_picker_screen. parentView and the private root are the same LinearLayout.
 */
public final class CalendarPickerScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView returnDate;

  /**
   * This CalendarView comes from the com.kizitonwose calendar library, not the platform's
   * android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final LinearLayout parentView;

  private CalendarPickerScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull TextView departureDate, @NonNull TextView returnDate, @NonNull CalendarView calendarView, @NonNull MaterialButton doneButton, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.departureDate = departureDate;
    this.returnDate = returnDate;
    this.calendarView = calendarView;
    this.doneButton = doneButton;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPickerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPickerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to LayoutInflater. addView below does the attaching, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.calendar_picker_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found under rootView.
   */
  @NonNull
  public static CalendarPickerScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, departure_date, return_date, calendar_view, done_button.
    // For example, with return_date absent, id ends as R.id.return_date and neither calendar_view
    // nor done_button is searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.return_date;
      TextView returnDate = ViewBindings.findChildViewById(rootView, id);
      if (returnDate == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Taken by casting the root rather than found by id; the same cast is repeated for the first
      // constructor argument.
      LinearLayout parentView = (LinearLayout) rootView;

      return new CalendarPickerScreenBinding((LinearLayout) rootView, cancel, departureDate, returnDate, calendarView, doneButton, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
