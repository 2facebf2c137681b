/*
 * Holds direct references to the views of the boarding_pass_segment_item layout so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate methods, both of which end in bind, or hands an already inflated view straight to bind.
 * bind resolves twelve child views by id in a fixed order. The private constructor then stores
 * them, together with the root, in final fields, so a built instance never changes which views it
 * points to. If any id is not found, no instance is made and bind throws instead.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class BoardingPassSegmentItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which getRoot hands back; it must be a ConstraintLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final MaterialButton boardingPassAction;

  @NonNull
  public final MaterialButton boardingPassSecondaryAction;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final ConstraintLayout flightNumberCopyLayout;

  @NonNull
  public final TextView flightNumberLabel;

  @NonNull
  public final LinearLayout passengersStatuses;

  @NonNull
  public final TextView segmentDate;

  @NonNull
  public final TextView segmentTitle;

  @NonNull
  public final MaterialButton walletPassAction;

  /**
   * Private so that bind is the only way to build an instance, which means every field has been
   * checked for null before it is stored.
   */
  private BoardingPassSegmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airlineLogo, @NonNull MaterialButton boardingPassAction,
      @NonNull MaterialButton boardingPassSecondaryAction, @NonNull Barrier bottomBarrier,
      @NonNull View bottomLine, @NonNull TextView flightNumber,
      @NonNull ConstraintLayout flightNumberCopyLayout, @NonNull TextView flightNumberLabel,
      @NonNull LinearLayout passengersStatuses, @NonNull TextView segmentDate,
      @NonNull TextView segmentTitle, @NonNull MaterialButton walletPassAction) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.boardingPassAction = boardingPassAction;
    this.boardingPassSecondaryAction = boardingPassSecondaryAction;
    this.bottomBarrier = bottomBarrier;
    this.bottomLine = bottomLine;
    this.flightNumber = flightNumber;
    this.flightNumberCopyLayout = flightNumberCopyLayout;
    this.flightNumberLabel = flightNumberLabel;
    this.passengersStatuses = passengersStatuses;
    this.segmentDate = segmentDate;
    this.segmentTitle = segmentTitle;
    this.walletPassAction = walletPassAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassSegmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPassSegmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent; attaching is done by hand below so
    // bind always receives that root.
    View root = inflater.inflate(R.layout.boarding_pass_segment_item, parent, false);
    // Passing true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassSegmentItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the block is left early it still names the
    // view that was not found.
    int id;
    // Each lookup breaks out of this labelled block on null. Reaching the return inside means all
    // twelve views were found, and leaving the block means one was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only that view is reported
      // even when several are absent.
      id = R.id.airline_logo;
      ImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = R.id.boarding_pass_action;
      MaterialButton boardingPassAction = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassAction == null) {
        break missingId;
      }

      id = R.id.boarding_pass_secondary_action;
      MaterialButton boardingPassSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassSecondaryAction == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.flight_number_copy_layout;
      ConstraintLayout flightNumberCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberCopyLayout == null) {
        break missingId;
      }

      id = R.id.flight_number_label;
      TextView flightNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberLabel == null) {
        break missingId;
      }

      id = R.id.passengers_statuses;
      LinearLayout passengersStatuses = ViewBindings.findChildViewById(rootView, id);
      if (passengersStatuses == null) {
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

      id = R.id.wallet_pass_action;
      MaterialButton walletPassAction = ViewBindings.findChildViewById(rootView, id);
      if (walletPassAction == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup succeeds; a root of any other
      // type throws ClassCastException here.
      return new BoardingPassSegmentItemBinding((ConstraintLayout) rootView, airlineLogo,
          boardingPassAction, boardingPassSecondaryAction, bottomBarrier, bottomLine, flightNumber,
          flightNumberCopyLayout, flightNumberLabel, passengersStatuses, segmentDate, segmentTitle,
          walletPassAction);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing wallet
    // pass button is reported by its wallet_pass_action entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
