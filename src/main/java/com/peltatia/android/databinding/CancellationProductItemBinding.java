/*
 * Binds the cancellation_product_item layout: a ConstraintLayout root holding a card, a title, a
 * description and an indicator image. inflate builds the layout and passes its root to bind. bind
 * resolves the four views by id in order and throws an exception naming the first one it cannot
 * find.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class CancellationProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cancellationProductCard;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind creates instances, and it does so only after every lookup has
   * returned a view.
   */
  private CancellationProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cancellationProductCard, @NonNull TextView description,
      @NonNull ImageView indicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancellationProductCard = cancellationProductCard;
    this.description = description;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because an attaching inflate would return the parent rather than this root;
    // attaching is done below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.cancellation_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if both description and title are absent, only
      // description appears in the exception.
      id = R.id.cancellation_product_card;
      MaterialCardView cancellationProductCard = ViewBindings.findChildViewById(rootView, id);
      if (cancellationProductCard == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CancellationProductItemBinding((ConstraintLayout) rootView,
          cancellationProductCard, description, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
