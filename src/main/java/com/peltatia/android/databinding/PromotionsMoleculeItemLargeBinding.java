/*
 * Gives typed access to the promotions_molecule_item_large layout: a card, icon, title and
 * subtitle texts and a bottom separator under a LinearLayout root. Either inflate overload
 * inflates it unattached, attaches it on request and passes it to bind. bind looks up the five
 * children by ID in field order and throws with the resource name of the first one missing. Its
 * IDs and view types are the same as PromotionsMoleculeItemBinding's; only the layout it inflates
 * differs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for promotions_molecule_item_large, a small promotion card (PromotionMoleculeComponent, BannerSmallComponent).
 */
public final class PromotionsMoleculeItemLargeBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a LinearLayout. bind casts it only once all five children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class with bottom_separator satisfies bind. Only a missing
   * ID fails.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final MaterialCardView moleculeCard;

  @NonNull
  public final ImageView moleculeIcon;

  @NonNull
  public final TextView moleculeSubtitle;

  @NonNull
  public final TextView moleculeTitle;

  private PromotionsMoleculeItemLargeBinding(@NonNull LinearLayout rootView, @NonNull View bottomSeparator, @NonNull MaterialCardView moleculeCard, @NonNull ImageView moleculeIcon, @NonNull TextView moleculeSubtitle, @NonNull TextView moleculeTitle) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.moleculeCard = moleculeCard;
    this.moleculeIcon = moleculeIcon;
    this.moleculeSubtitle = moleculeSubtitle;
    this.moleculeTitle = moleculeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsMoleculeItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionsMoleculeItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, addView attaches it and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.promotions_molecule_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsMoleculeItemLargeBinding bind(@NonNull View rootView) {
    // Updated before every lookup. After a failed one it is the ID whose name goes into the
    // message.
    int id;
    // A null lookup breaks to the throw after this block. Otherwise the return inside builds the
    // binding.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.molecule_card;
      // Assigning the generic result casts to MaterialCardView. A view of another type with this
      // ID throws ClassCastException, not the missing-view NullPointerException.
      MaterialCardView moleculeCard = ViewBindings.findChildViewById(rootView, id);
      if (moleculeCard == null) {
        break missingId;
      }

      id = R.id.molecule_icon;
      ImageView moleculeIcon = ViewBindings.findChildViewById(rootView, id);
      if (moleculeIcon == null) {
        break missingId;
      }

      id = R.id.molecule_subtitle;
      TextView moleculeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moleculeSubtitle == null) {
        break missingId;
      }

      id = R.id.molecule_title;
      TextView moleculeTitle = ViewBindings.findChildViewById(rootView, id);
      if (moleculeTitle == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a LinearLayout fails only after every child was
      // found.
      return new PromotionsMoleculeItemLargeBinding((LinearLayout) rootView, bottomSeparator, moleculeCard, moleculeIcon, moleculeSubtitle, moleculeTitle);
    }
    // With molecule_subtitle and molecule_title both missing, the message names molecule_subtitle,
    // the fourth of five lookups, because the fifth is never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
