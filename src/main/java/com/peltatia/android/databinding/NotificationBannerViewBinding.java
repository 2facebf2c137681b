/*
 * Wraps an inflated notification banner layout and exposes its child views as typed final fields,
 * so callers reach them without repeated id lookups. Either inflate overload builds the view tree
 * and hands its root to bind, or a caller can pass an existing root to bind directly. bind looks
 * up every required child by id in a fixed order, then either builds the binding or throws naming
 * the first id it could not find. All fields are set once in the private constructor, so an
 * instance is never partly filled.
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

public final class NotificationBannerViewBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot; it is the same object as parentView, since both come
   * from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final TextView notificationAction;

  @NonNull
  public final MaterialCardView notificationCard;

  @NonNull
  public final TextView notificationSubtitlePart1;

  @NonNull
  public final TextView notificationSubtitlePart2;

  @NonNull
  public final ConstraintLayout notificationSubtitleView;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ImageView notificationTitleIcon;

  @NonNull
  public final ConstraintLayout notificationTitleView;

  @NonNull
  public final ConstraintLayout notificationView;

  /**
   * Unlike the other fields, this one is not found by id: bind casts the root itself, so it has no
   * missing-view check.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView toggleIcon;

  /**
   * The constructor is private, so bind is the only way to create an instance, and each argument
   * has already passed its null check.
   */
  private NotificationBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPadding, @NonNull TextView notificationAction,
      @NonNull MaterialCardView notificationCard, @NonNull TextView notificationSubtitlePart1,
      @NonNull TextView notificationSubtitlePart2,
      @NonNull ConstraintLayout notificationSubtitleView, @NonNull TextView notificationTitle,
      @NonNull ImageView notificationTitleIcon, @NonNull ConstraintLayout notificationTitleView,
      @NonNull ConstraintLayout notificationView, @NonNull ConstraintLayout parentView,
      @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.notificationAction = notificationAction;
    this.notificationCard = notificationCard;
    this.notificationSubtitlePart1 = notificationSubtitlePart1;
    this.notificationSubtitlePart2 = notificationSubtitlePart2;
    this.notificationSubtitleView = notificationSubtitleView;
    this.notificationTitle = notificationTitle;
    this.notificationTitleIcon = notificationTitleIcon;
    this.notificationTitleView = notificationTitleView;
    this.notificationView = notificationView;
    this.parentView = parentView;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // stays unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false. The parent is passed only so the root gets
    // layout params that suit it, and addView does the attaching, so inflate returns the layout's
    // own root rather than the parent for bind to use.
    View root = inflater.inflate(R.layout.notification_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBannerViewBinding bind(@NonNull View rootView) {
    // Each step assigns id before it searches, so when a break leaves the block, id still holds
    // the id that was not found.
    int id;
    missingId: {
      id = R.id.bottom_padding;
      // Lookups run in field order and the first missing view stops the search. If both
      // bottom_padding and toggle_icon are absent, only bottom_padding is reported.
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.notification_action;
      TextView notificationAction = ViewBindings.findChildViewById(rootView, id);
      if (notificationAction == null) {
        break missingId;
      }

      id = R.id.notification_card;
      MaterialCardView notificationCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationCard == null) {
        break missingId;
      }

      id = R.id.notification_subtitle_part1;
      TextView notificationSubtitlePart1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitlePart1 == null) {
        break missingId;
      }

      id = R.id.notification_subtitle_part2;
      TextView notificationSubtitlePart2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitlePart2 == null) {
        break missingId;
      }

      id = R.id.notification_subtitle_view;
      ConstraintLayout notificationSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitleView == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notification_title_icon;
      ImageView notificationTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleIcon == null) {
        break missingId;
      }

      id = R.id.notification_title_view;
      ConstraintLayout notificationTitleView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleView == null) {
        break missingId;
      }

      id = R.id.notification_view;
      ConstraintLayout notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before toggle_icon is looked up.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups succeed; the root is cast again for the
      // rootView field, giving the same object as parentView.
      return new NotificationBannerViewBinding((ConstraintLayout) rootView, bottomPadding,
          notificationAction, notificationCard, notificationSubtitlePart1, notificationSubtitlePart2,
          notificationSubtitleView, notificationTitle, notificationTitleIcon,
          notificationTitleView, notificationView, parentView, toggleIcon);
    }
    // This is reached only through a break. The message carries the full resource name, such as
    // com.peltatia.android:id/toggle_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null field, so callers never need to
    // null-check the public fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
