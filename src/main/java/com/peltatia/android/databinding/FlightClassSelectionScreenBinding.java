/*
 * Binds flight_class_selection_screen: a title, a cancel TextView, a ScrollView and a RadioGroup,
 * plus the root LinearLayout as parentView. inflate creates the tree and calls bind, which finds
 * four children in order and throws on the first absent one. Only after all four succeed is the
 * root cast and the holder built.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peltatia.android.R;

/**
 * Typed handles to the views of flight_class_selection_screen. parentView and the private root are the same LinearLayout.
 */
public final class FlightClassSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ScrollView scroller;

  /**
   * A RadioGroup allows one checked RadioButton among its children. Those buttons are not bound
   * here, so callers read the choice through this group.
   */
  @NonNull
  public final RadioGroup flightClassGroup;

  @NonNull
  public final LinearLayout parentView;

  private FlightClassSelectionScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView modalTitle, @NonNull TextView cancel, @NonNull ScrollView scroller, @NonNull RadioGroup flightClassGroup, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.modalTitle = modalTitle;
    this.cancel = cancel;
    this.scroller = scroller;
    this.flightClassGroup = flightClassGroup;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightClassSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightClassSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the LinearLayout root that bind's casts require.
    // addView then attaches it only when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.flight_class_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found under rootView.
   */
  @NonNull
  public static FlightClassSelectionScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.scroller;
      ScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.flight_class_group;
      RadioGroup flightClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (flightClassGroup == null) {
        break missingId;
      }

      // Cast instead of looked up because findChildViewById skips the root. Since it comes after
      // the lookups, this line is reached only when all four children exist.
      LinearLayout parentView = (LinearLayout) rootView;

      return new FlightClassSelectionScreenBinding((LinearLayout) rootView, modalTitle, cancel, scroller, flightClassGroup, parentView);
    }
    // Example: if no view has the flight_class_group id, the lookups get past modal_title, cancel
    // and scroller, then throw with a message ending in :id/flight_class_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
