/*
 * Wraps the not_available_lounge_passes_segment_view layout, whose root is a MaterialCardView, in
 * an object holding five required child views: an icon, an inner card and three text views.
 * inflate builds the tree and delegates to bind. bind checks each id in order and builds the
 * binding only when all five are present; otherwise it throws with the first missing id's name.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class NotAvailableLoungePassesSegmentViewBinding implements ViewBinding {
  /**
   * The top card that getRoot returns. It is a separate view from loungeInfoCard, which is looked
   * up by id below it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconLounge;

  @NonNull
  public final MaterialCardView loungeInfoCard;

  @NonNull
  public final TextView loungeName;

  @NonNull
  public final TextView segmentDate;

  @NonNull
  public final TextView segmentTitle;

  private NotAvailableLoungePassesSegmentViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconLounge, @NonNull MaterialCardView loungeInfoCard,
      @NonNull TextView loungeName, @NonNull TextView segmentDate,
      @NonNull TextView segmentTitle) {
    this.rootView = rootView;
    this.iconLounge = iconLounge;
    this.loungeInfoCard = loungeInfoCard;
    this.loungeName = loungeName;
    this.segmentDate = segmentDate;
    this.segmentTitle = segmentTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotAvailableLoungePassesSegmentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotAvailableLoungePassesSegmentViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout's root rather than parent depends on passing false here. parent is used
    // only to build layout params.
    View root = inflater.inflate(R.layout.not_available_lounge_passes_segment_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotAvailableLoungePassesSegmentViewBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the throw below can name the lookup that returned null.
    int id;
    missingId: {
      id = R.id.icon_lounge;
      ImageView iconLounge = ViewBindings.findChildViewById(rootView, id);
      if (iconLounge == null) {
        break missingId;
      }

      id = R.id.lounge_info_card;
      MaterialCardView loungeInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (loungeInfoCard == null) {
        break missingId;
      }

      id = R.id.lounge_name;
      TextView loungeName = ViewBindings.findChildViewById(rootView, id);
      if (loungeName == null) {
        break missingId;
      }

      id = R.id.segment_date;
      TextView segmentDate = ViewBindings.findChildViewById(rootView, id);
      if (segmentDate == null) {
        break missingId;
      }

      id = R.id.segment_title;
      TextView segmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (segmentTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, even after every
      // child lookup succeeded.
      return new NotAvailableLoungePassesSegmentViewBinding((MaterialCardView) rootView, iconLounge,
          loungeInfoCard, loungeName, segmentDate, segmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
