/*
 * Binds extra_product_item, a card whose root MaterialCardView is held privately as the root and
 * exposed publicly as extraProductCard, along with an icon and a title. The inflate overloads
 * produce the card and pass it to bind. bind checks the two children before building the holder.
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

/**
 * Binding for extra_product_item, whose root card is also exposed as extraProductCard.
 */
public final class ExtraProductItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView extraProductCard;

  @NonNull
  public final ImageView extraProductIcon;

  @NonNull
  public final TextView extraProductTitle;

  private ExtraProductItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView extraProductCard, @NonNull ImageView extraProductIcon,
      @NonNull TextView extraProductTitle) {
    this.rootView = rootView;
    this.extraProductCard = extraProductCard;
    this.extraProductIcon = extraProductIcon;
    this.extraProductTitle = extraProductTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent supplied, the card gets that parent's layout parameters while staying
    // detached. Callers can then pass attachToParent false and let the container add the card
    // later.
    View root = inflater.inflate(R.layout.extra_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup and by cast, so it never triggers the error path. A root that
      // is not a MaterialCardView throws ClassCastException here instead of the
      // NullPointerException below.
      MaterialCardView extraProductCard = (MaterialCardView) rootView;

      id = R.id.extra_product_icon;
      ImageView extraProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraProductIcon == null) {
        break missingId;
      }

      id = R.id.extra_product_title;
      TextView extraProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraProductTitle == null) {
        break missingId;
      }

      return new ExtraProductItemBinding((MaterialCardView) rootView, extraProductCard,
          extraProductIcon, extraProductTitle);
    }
    // Reached only after a failed icon or title lookup, since the card itself cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
