/*
 * Binds the checkin_product_component layout, whose root is a MaterialCardView rather than a
 * ConstraintLayout, so getRoot returns the card itself. inflate builds the layout and passes it to
 * bind. bind resolves the button, description and title by id and throws an exception naming the
 * first one it cannot find.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CheckinProductComponentBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so that getRoot's narrower return type gives callers card methods
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton checkinProductButton;

  @NonNull
  public final TextView checkinProductDescription;

  @NonNull
  public final TextView checkinProductTitle;

  private CheckinProductComponentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton checkinProductButton,
      @NonNull TextView checkinProductDescription, @NonNull TextView checkinProductTitle) {
    this.rootView = rootView;
    this.checkinProductButton = checkinProductButton;
    this.checkinProductDescription = checkinProductDescription;
    this.checkinProductTitle = checkinProductTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinProductComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinProductComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because an attaching inflate would return the parent instead of the card;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.checkin_product_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinProductComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for reporting: if both the button and the title are absent, the
      // exception names checkin_product_button.
      id = R.id.checkin_product_button;
      MaterialButton checkinProductButton = ViewBindings.findChildViewById(rootView, id);
      if (checkinProductButton == null) {
        break missingId;
      }

      id = R.id.checkin_product_description;
      TextView checkinProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkinProductDescription == null) {
        break missingId;
      }

      id = R.id.checkin_product_title;
      TextView checkinProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkinProductTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new CheckinProductComponentBinding((MaterialCardView) rootView, checkinProductButton,
          checkinProductDescription, checkinProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
