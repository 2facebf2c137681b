/*
 * Connects the lounge_passes_segment_view layout, whose root is a MaterialCardView, to twenty
 * typed fields. inflate builds the view tree and hands the root to bind, which looks up each child
 * by ID in a fixed order and, only when all twenty are found, passes them to the private
 * constructor. The layout holds separate error, pending and lounge-info cards side by side, and
 * all of them are bound at once; the holder itself never shows, hides or fills any of them.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LoungePassesSegmentViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The five error_* fields form one group, a card, a ConstraintLayout container, an icon, a title
   * and a description; bind requires all five regardless of which of them the caller later uses.
   */
  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final MaterialCardView errorLoungeInfoCard;

  @NonNull
  public final ConstraintLayout errorLoungeInfoContainer;

  @NonNull
  public final TextView errorLoungeInfoDescription;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView iconLounge;

  /**
   * loungeDetailsIndicator, loungeDetailsLayout and loungeDetailsTitle make up the details group;
   * toggleIcon, further down, is a separate lookup with its own ID.
   */
  @NonNull
  public final ImageView loungeDetailsIndicator;

  @NonNull
  public final ConstraintLayout loungeDetailsLayout;

  @NonNull
  public final TextView loungeDetailsTitle;

  /**
   * loungeInfoCard is one of three MaterialCardView children, next to errorLoungeInfoCard and
   * pendingLoungeInfoCard, all of the same type as the root; each is a distinct view found by its
   * own ID.
   */
  @NonNull
  public final MaterialCardView loungeInfoCard;

  @NonNull
  public final TextView loungeName;

  @NonNull
  public final MaterialButton loungePassesAction;

  /**
   * The pending_* fields, a description, an icon and a card, form a third group parallel to the
   * error group.
   */
  @NonNull
  public final TextView pendingDescription;

  @NonNull
  public final ImageView pendingIcon;

  @NonNull
  public final MaterialCardView pendingLoungeInfoCard;

  @NonNull
  public final TextView segmentDate;

  @NonNull
  public final TextView segmentTitle;

  @NonNull
  public final TextView terminalName;

  @NonNull
  public final ImageView toggleIcon;

  /**
   * Twenty-one parameters in a fixed order; because several share a type, swapping two TextView or
   * ImageView arguments would still compile, so the call in bind must match this list position by
   * position.
   */
  private LoungePassesSegmentViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView errorIcon, @NonNull MaterialCardView errorLoungeInfoCard,
      @NonNull ConstraintLayout errorLoungeInfoContainer,
      @NonNull TextView errorLoungeInfoDescription, @NonNull TextView errorTitle,
      @NonNull ImageView iconLocation, @NonNull ImageView iconLounge,
      @NonNull ImageView loungeDetailsIndicator, @NonNull ConstraintLayout loungeDetailsLayout,
      @NonNull TextView loungeDetailsTitle, @NonNull MaterialCardView loungeInfoCard,
      @NonNull TextView loungeName, @NonNull MaterialButton loungePassesAction,
      @NonNull TextView pendingDescription, @NonNull ImageView pendingIcon,
      @NonNull MaterialCardView pendingLoungeInfoCard, @NonNull TextView segmentDate,
      @NonNull TextView segmentTitle, @NonNull TextView terminalName,
      @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorLoungeInfoCard = errorLoungeInfoCard;
    this.errorLoungeInfoContainer = errorLoungeInfoContainer;
    this.errorLoungeInfoDescription = errorLoungeInfoDescription;
    this.errorTitle = errorTitle;
    this.iconLocation = iconLocation;
    this.iconLounge = iconLounge;
    this.loungeDetailsIndicator = loungeDetailsIndicator;
    this.loungeDetailsLayout = loungeDetailsLayout;
    this.loungeDetailsTitle = loungeDetailsTitle;
    this.loungeInfoCard = loungeInfoCard;
    this.loungeName = loungeName;
    this.loungePassesAction = loungePassesAction;
    this.pendingDescription = pendingDescription;
    this.pendingIcon = pendingIcon;
    this.pendingLoungeInfoCard = pendingLoungeInfoCard;
    this.segmentDate = segmentDate;
    this.segmentTitle = segmentTitle;
    this.terminalName = terminalName;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungePassesSegmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root card is inflated with no LayoutParams taken from a container; use
    // the three-argument form when the card's own layout attributes must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungePassesSegmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, root is always the card from the layout; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lounge_passes_segment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungePassesSegmentViewBinding bind(@NonNull View rootView) {
    int id;
    // The twenty checks run in the order below, error_icon first and toggle_icon last; the first
    // one that returns null ends the block, so a layout missing pending_icon and terminal_name
    // reports only pending_icon.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_lounge_info_card;
      MaterialCardView errorLoungeInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (errorLoungeInfoCard == null) {
        break missingId;
      }

      id = R.id.error_lounge_info_container;
      ConstraintLayout errorLoungeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorLoungeInfoContainer == null) {
        break missingId;
      }

      id = R.id.error_lounge_info_description;
      TextView errorLoungeInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorLoungeInfoDescription == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.icon_location;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.icon_lounge;
      ImageView iconLounge = ViewBindings.findChildViewById(rootView, id);
      if (iconLounge == null) {
        break missingId;
      }

      id = R.id.lounge_details_indicator;
      ImageView loungeDetailsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loungeDetailsIndicator == null) {
        break missingId;
      }

      id = R.id.lounge_details_layout;
      ConstraintLayout loungeDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loungeDetailsLayout == null) {
        break missingId;
      }

      id = R.id.lounge_details_title;
      TextView loungeDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeDetailsTitle == null) {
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

      id = R.id.lounge_passes_action;
      MaterialButton loungePassesAction = ViewBindings.findChildViewById(rootView, id);
      if (loungePassesAction == null) {
        break missingId;
      }

      id = R.id.pending_description;
      TextView pendingDescription = ViewBindings.findChildViewById(rootView, id);
      if (pendingDescription == null) {
        break missingId;
      }

      id = R.id.pending_icon;
      ImageView pendingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingIcon == null) {
        break missingId;
      }

      id = R.id.pending_lounge_info_card;
      MaterialCardView pendingLoungeInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (pendingLoungeInfoCard == null) {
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

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      // toggle_icon is the last check; reaching the return below means all twenty lookups
      // succeeded and every local is non-null.
      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, matching getRoot; a layout whose root is another
      // type throws ClassCastException here after all lookups have passed.
      return new LoungePassesSegmentViewBinding((MaterialCardView) rootView, errorIcon,
          errorLoungeInfoCard, errorLoungeInfoContainer, errorLoungeInfoDescription, errorTitle,
          iconLocation, iconLounge, loungeDetailsIndicator, loungeDetailsLayout, loungeDetailsTitle,
          loungeInfoCard, loungeName, loungePassesAction, pendingDescription, pendingIcon,
          pendingLoungeInfoCard, segmentDate, segmentTitle, terminalName, toggleIcon);
    }
    // Reached only via break; id still holds the failing ID, and getResourceName turns it into its
    // full resource name so the NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
