/*
 * Connects the lounge_details_section layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which finds the two TextViews by ID and wraps them, with the root card,
 * in an immutable holder.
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

public final class LoungeDetailsSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView sectionDetails;

  @NonNull
  public final TextView sectionTitle;

  private LoungeDetailsSectionBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView sectionDetails, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionDetails = sectionDetails;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the card, so it is
    // told not to attach and the root is added by hand below; parent must then be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lounge_details_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeDetailsSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still holds the view that was not
    // found; if section_details exists but section_title does not, the message names
    // section_title.
    missingId: {
      id = R.id.section_details;
      TextView sectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (sectionDetails == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new LoungeDetailsSectionBinding((MaterialCardView) rootView, sectionDetails,
          sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
