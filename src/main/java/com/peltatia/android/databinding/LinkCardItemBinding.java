/*
 * Binds link_card_item, a LinearLayout root around a MaterialCardView with an icon, a title and a
 * subtitle. inflate turns the layout into views and hands the root to bind. bind resolves the four
 * children by id in the order card, icon, subtitle, title, and throws on the first one absent.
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
 * Binding for link_card_item, the card of a link in the More and cancellation screens (LinkCardComponent).
 */
public final class LinkCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView linkCard;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final TextView linkSubtitle;

  @NonNull
  public final TextView linkTitle;

  private LinkCardItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView linkCard, @NonNull ImageView linkIcon, @NonNull TextView linkSubtitle, @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.linkCard = linkCard;
    this.linkIcon = linkIcon;
    this.linkSubtitle = linkSubtitle;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and is told not to attach; addView does
    // that below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.link_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the views below the root through ViewBindings.findChildViewById, so the
    // root itself never matches. A view found with the wrong class fails with ClassCastException
    // at its assignment, not with the missing-view error.
    missingId: {
      id = R.id.link_card;
      MaterialCardView linkCard = ViewBindings.findChildViewById(rootView, id);
      if (linkCard == null) {
        break missingId;
      }

      id = R.id.link_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_subtitle;
      TextView linkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linkSubtitle == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      // Reached only with all four views present. The root is cast to LinearLayout.
      return new LinkCardItemBinding((LinearLayout) rootView, linkCard, linkIcon, linkSubtitle, linkTitle);
    }
    // For example, a layout lacking link_subtitle stops after the icon lookup, so the message
    // names link_subtitle and link_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
