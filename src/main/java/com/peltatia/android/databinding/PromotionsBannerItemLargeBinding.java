/*
 * Gives typed access to the promotions_banner_item_large layout: a card, image, provider logo, and
 * title, subtitle and footer texts under a LinearLayout root. Each inflate overload inflates the
 * layout without attaching it, attaches it by hand if asked, and calls bind. bind resolves the six
 * children by ID in field order, and the first missing one ends the search with a
 * NullPointerException naming it. Its IDs and view types match PromotionsBannerItemBinding
 * exactly; only the inflated layout differs.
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
 * Binding for promotions_banner_item_large, a hotel or car banner (PromotionCardComponent, BannerLargeComponent).
 */
public final class PromotionsBannerItemLargeBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout. bind casts it only after every child lookup
   * succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MaterialCardView, so the layout's banner_card must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView bannerCard;

  @NonNull
  public final TextView bannerFooterText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerProviderLogo;

  @NonNull
  public final TextView bannerSubtitle;

  @NonNull
  public final TextView bannerTitle;

  private PromotionsBannerItemLargeBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView bannerCard, @NonNull TextView bannerFooterText, @NonNull ImageView bannerImage, @NonNull ImageView bannerProviderLogo, @NonNull TextView bannerSubtitle, @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerFooterText = bannerFooterText;
    this.bannerImage = bannerImage;
    this.bannerProviderLogo = bannerProviderLogo;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsBannerItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionsBannerItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent lends only layout parameters. A true attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.promotions_banner_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsBannerItemLargeBinding bind(@NonNull View rootView) {
    // Set before each lookup. Once a lookup fails, this is the ID reported.
    int id;
    // Any null lookup breaks to the throw after this block. Reaching the return inside means all
    // six views were found.
    missingId: {
      id = R.id.banner_card;
      // Assigning the generic result casts it. A view of another type under this ID throws
      // ClassCastException instead of the missing-view NullPointerException.
      MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.banner_footer_text;
      TextView bannerFooterText = ViewBindings.findChildViewById(rootView, id);
      if (bannerFooterText == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_provider_logo;
      ImageView bannerProviderLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerProviderLogo == null) {
        break missingId;
      }

      id = R.id.banner_subtitle;
      TextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The cast of the root comes last, so a non-LinearLayout root is detected only when all
      // children exist.
      return new PromotionsBannerItemLargeBinding((LinearLayout) rootView, bannerCard, bannerFooterText, bannerImage, bannerProviderLogo, bannerSubtitle, bannerTitle);
    }
    // If banner_footer_text and banner_subtitle are both absent, only banner_footer_text is
    // reported: it is looked up second, and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
