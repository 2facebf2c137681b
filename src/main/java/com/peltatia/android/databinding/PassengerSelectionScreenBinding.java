/*
 * Gives typed access to the passenger_selection_screen layout: a cancel text, a count text with
 * minus and plus buttons for each of three passenger groups, and a done button. Either inflate
 * overload inflates the layout without attaching it, optionally adds it to the parent, then calls
 * bind. bind looks up the eleven child views by ID in a fixed order and stops at the first one not
 * found. If all are present, it casts the root to LinearLayout and builds the binding. Each field
 * is final and assigned once in the private constructor, so a binding never points at a different
 * view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.peltatia.android.R;

/**
 * Typed handles to the views of passenger_selection_screen. parentView and the private root are the same LinearLayout.
 */
public final class PassengerSelectionScreenBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the cast root passed in to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView adultsCount;

  @NonNull
  public final Button adultsMinus;

  @NonNull
  public final Button adultsPlus;

  @NonNull
  public final TextView childrenCount;

  @NonNull
  public final Button childrenMinus;

  @NonNull
  public final Button childrenPlus;

  @NonNull
  public final TextView infantsCount;

  @NonNull
  public final Button infantsMinus;

  @NonNull
  public final Button infantsPlus;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final LinearLayout parentView;

  /**
   * Reached only from bind, after every lookup succeeded, so none of the arguments is null.
   */
  private PassengerSelectionScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull TextView adultsCount, @NonNull Button adultsMinus, @NonNull Button adultsPlus, @NonNull TextView childrenCount, @NonNull Button childrenMinus, @NonNull Button childrenPlus, @NonNull TextView infantsCount, @NonNull Button infantsMinus, @NonNull Button infantsPlus, @NonNull MaterialButton doneButton, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.adultsCount = adultsCount;
    this.adultsMinus = adultsMinus;
    this.adultsPlus = adultsPlus;
    this.childrenCount = childrenCount;
    this.childrenMinus = childrenMinus;
    this.childrenPlus = childrenPlus;
    this.infantsCount = infantsCount;
    this.infantsMinus = infantsMinus;
    this.infantsPlus = infantsPlus;
    this.doneButton = doneButton;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout parameters. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.passenger_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found under rootView.
   */
  @NonNull
  public static PassengerSelectionScreenBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress. After a break it therefore identifies exactly
    // the view that was not found.
    int id;
    // Every lookup that returns null breaks out of this labeled block to the error code below it.
    // The only other way out is the return at its end, so the throw runs only for a missing view.
    missingId: {
      id = R.id.cancel;
      // findChildViewById is generic, so the assignment casts the result. A view that has this ID
      // but a different type throws ClassCastException instead of the missing-view error.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.adults_count;
      TextView adultsCount = ViewBindings.findChildViewById(rootView, id);
      if (adultsCount == null) {
        break missingId;
      }

      id = R.id.adults_minus;
      Button adultsMinus = ViewBindings.findChildViewById(rootView, id);
      if (adultsMinus == null) {
        break missingId;
      }

      id = R.id.adults_plus;
      Button adultsPlus = ViewBindings.findChildViewById(rootView, id);
      if (adultsPlus == null) {
        break missingId;
      }

      id = R.id.children_count;
      TextView childrenCount = ViewBindings.findChildViewById(rootView, id);
      if (childrenCount == null) {
        break missingId;
      }

      id = R.id.children_minus;
      Button childrenMinus = ViewBindings.findChildViewById(rootView, id);
      if (childrenMinus == null) {
        break missingId;
      }

      id = R.id.children_plus;
      Button childrenPlus = ViewBindings.findChildViewById(rootView, id);
      if (childrenPlus == null) {
        break missingId;
      }

      id = R.id.infants_count;
      TextView infantsCount = ViewBindings.findChildViewById(rootView, id);
      if (infantsCount == null) {
        break missingId;
      }

      id = R.id.infants_minus;
      Button infantsMinus = ViewBindings.findChildViewById(rootView, id);
      if (infantsMinus == null) {
        break missingId;
      }

      id = R.id.infants_plus;
      Button infantsPlus = ViewBindings.findChildViewById(rootView, id);
      if (infantsPlus == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is cast. A root that is not a LinearLayout fails
      // here, but only after all eleven children were found.
      LinearLayout parentView = (LinearLayout) rootView;

      return new PassengerSelectionScreenBinding((LinearLayout) rootView, cancel, adultsCount, adultsMinus, adultsPlus, childrenCount, childrenMinus, childrenPlus, infantsCount, infantsMinus, infantsPlus, doneButton, parentView);
    }
    // If both adults_count and done_button are absent, id is still adults_count when the break
    // happens. The reason is that it is checked fifth of the eleven and nothing after it runs.
    // getResourceName turns the ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
