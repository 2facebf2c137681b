/*
 * Binds a small MaterialCardView-rooted box holding a title text and a body text. Both inflate
 * forms load the layout and hand the root to bind. bind looks up the title first, then the body,
 * and throws naming whichever id is missing first.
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
import com.google.android.material.card.MaterialCardView;

/**
 * An info box about a carrier's own flight information, shown on the trip overview.
 */
public final class TripOverviewExternalFlightInfoBoxBinding implements ViewBinding {
  /**
   * The card root; bind casts the view it is given to MaterialCardView, so the box's layout must
   * start with one.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView externalFlightInfoTitle;

  @NonNull
  public final TextView externalFlightInfoText;

  private TripOverviewExternalFlightInfoBoxBinding(@NonNull MaterialCardView rootView, @NonNull TextView externalFlightInfoTitle, @NonNull TextView externalFlightInfoText) {
    this.rootView = rootView;
    this.externalFlightInfoTitle = externalFlightInfoTitle;
    this.externalFlightInfoText = externalFlightInfoText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripOverviewExternalFlightInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripOverviewExternalFlightInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params while inflating; the addView below attaches the box when
    // asked and requires parent to be non-null then.
    View root = inflater.inflate(R.layout.trip_overview_external_flight_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripOverviewExternalFlightInfoBoxBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookups, title then text, so a break leaves it on the first one missing; if
    // the title is absent the text is never searched.
    missingId: {
      id = R.id.external_flight_info_title;
      TextView externalFlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalFlightInfoTitle == null) {
        break missingId;
      }

      id = R.id.external_flight_info_text;
      TextView externalFlightInfoText = ViewBindings.findChildViewById(rootView, id);
      if (externalFlightInfoText == null) {
        break missingId;
      }

      // Both texts were found; the root must be a MaterialCardView, or this cast throws
      // ClassCastException instead of the missing-view error.
      return new TripOverviewExternalFlightInfoBoxBinding((MaterialCardView) rootView, externalFlightInfoTitle, externalFlightInfoText);
    }
    // Reached only through a break, so id is always the lookup that just returned null; its name
    // comes from rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
