/*
 * Binds the refund_status_banner_view layout, a ConstraintLayout root with eight required
 * descendants: containers, image views and text views for a banner and a toggle row. inflate
 * builds the tree and defers to bind. bind finds each descendant by id in a fixed order and either
 * returns a fully populated object or throws at the first missing id. Callers read the views
 * through the public final fields and the root through getRoot.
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

public final class RefundStatusBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toggleIndicator;

  @NonNull
  public final ConstraintLayout toggleLayout;

  @NonNull
  public final TextView toggleTitle;

  private RefundStatusBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull ImageView icon,
      @NonNull TextView infoTitle, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView toggleIndicator, @NonNull ConstraintLayout toggleLayout,
      @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.icon = icon;
    this.infoTitle = infoTitle;
    this.subtitle = subtitle;
    this.title = title;
    this.toggleIndicator = toggleIndicator;
    this.toggleLayout = toggleLayout;
    this.toggleTitle = toggleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundStatusBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is a separate step, so bind sees
    // the inflated root and never the parent.
    View root = inflater.inflate(R.layout.refund_status_banner_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusBannerViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // ViewBindings.findChildViewById searches only beneath rootView and never matches rootView
    // itself. If rootView is not a ViewGroup, the very first lookup returns null, and binding
    // fails naming banner_container.
    missingId: {
      id = R.id.banner_container;
      // bannerContainer is a descendant distinct from the root, unlike the root-aliasing seen in
      // some other bindings. A view with this id but of another type fails with ClassCastException
      // at this assignment.
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_indicator;
      ImageView toggleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (toggleIndicator == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      ConstraintLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.toggle_title;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The constructor runs only after all eight lookups succeed, so no field is ever left null.
      return new RefundStatusBannerViewBinding((ConstraintLayout) rootView, bannerContainer, icon,
          infoTitle, subtitle, title, toggleIndicator, toggleLayout, toggleTitle);
    }
    // id still holds the lookup that failed. If title were missing, the message would name
    // R.id.title even when later ids such as toggle_title are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
