/*
 * Holds typed references to the child views of the view_home_segment_upcoming_trip layout, so
 * callers can reach each child without their own id lookups. Callers get an instance from inflate,
 * which builds the view tree and can attach it to a parent, or from bind, which works on a tree
 * that already exists; inflate always ends by calling bind. bind looks up every child id in a
 * fixed order and either builds the binding with all of them or throws, naming the first id it
 * could not find. Once built, the references never change, and getRoot returns the top
 * ConstraintLayout the tree was bound from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.common.GridRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ViewHomeSegmentUpcomingTripBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot; it is the same object
   * that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is assigned once in the private constructor and is
   * never null, because bind only constructs the binding after every lookup has returned a view.
   */
  @NonNull
  public final ImageView cabinBaggageIcon;

  @NonNull
  public final ImageView checkedBaggageIcon;

  @NonNull
  public final MaterialCardView extraProductCard;

  @NonNull
  public final GridRecyclerView extraProductsList;

  @NonNull
  public final TextView extraProductsTitle;

  @NonNull
  public final ImageView personalItemIcon;

  @NonNull
  public final View segmentAnchorView;

  @NonNull
  public final View segmentBottomSpace;

  @NonNull
  public final TextView segmentCheckInPill;

  @NonNull
  public final LinearLayout segmentCheckinErrorLayout;

  /**
   * A nested ConstraintLayout found by id among the root's descendants, so it is a separate object
   * from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout segmentLayout;

  @NonNull
  public final View segmentTopView;

  @NonNull
  public final MaterialButton segmentUpcomingButton;

  @NonNull
  public final TextView segmentUpcomingCountDown;

  @NonNull
  public final TextView segmentUpcomingDate;

  @NonNull
  public final TextView segmentUpcomingDateOriginal;

  @NonNull
  public final TextView segmentUpcomingDepartureTime;

  @NonNull
  public final TextView segmentUpcomingDepartureTimeOriginal;

  @NonNull
  public final TextView segmentUpcomingFlightStatus;

  @NonNull
  public final ImageView segmentUpcomingFlightStatusIcon;

  @NonNull
  public final TextView segmentUpcomingOnd;

  @NonNull
  public final TextView segmentUpcomingOrderNumber;

  @NonNull
  public final TextView segmentUpcomingTitle;

  @NonNull
  public final MaterialCardView segmentUpcomingTripCard;

  @NonNull
  public final TextView upcomingCabinBaggageQuantity;

  @NonNull
  public final TextView upcomingCheckedBaggageQuantity;

  @NonNull
  public final TextView upcomingPersonalItemQuantity;

  /**
   * Private, so bind is the only way to build an instance, and it passes in only views it has
   * already checked for null; the argument order must match the field list exactly, since many
   * parameters share the type TextView and a swap would still compile.
   */
  private ViewHomeSegmentUpcomingTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cabinBaggageIcon, @NonNull ImageView checkedBaggageIcon,
      @NonNull MaterialCardView extraProductCard, @NonNull GridRecyclerView extraProductsList,
      @NonNull TextView extraProductsTitle, @NonNull ImageView personalItemIcon,
      @NonNull View segmentAnchorView, @NonNull View segmentBottomSpace,
      @NonNull TextView segmentCheckInPill, @NonNull LinearLayout segmentCheckinErrorLayout,
      @NonNull ConstraintLayout segmentLayout, @NonNull View segmentTopView,
      @NonNull MaterialButton segmentUpcomingButton, @NonNull TextView segmentUpcomingCountDown,
      @NonNull TextView segmentUpcomingDate, @NonNull TextView segmentUpcomingDateOriginal,
      @NonNull TextView segmentUpcomingDepartureTime,
      @NonNull TextView segmentUpcomingDepartureTimeOriginal,
      @NonNull TextView segmentUpcomingFlightStatus,
      @NonNull ImageView segmentUpcomingFlightStatusIcon, @NonNull TextView segmentUpcomingOnd,
      @NonNull TextView segmentUpcomingOrderNumber, @NonNull TextView segmentUpcomingTitle,
      @NonNull MaterialCardView segmentUpcomingTripCard,
      @NonNull TextView upcomingCabinBaggageQuantity,
      @NonNull TextView upcomingCheckedBaggageQuantity,
      @NonNull TextView upcomingPersonalItemQuantity) {
    // Plain field copies; no view is changed here, so binding has no visible effect on the layout
    // itself.
    this.rootView = rootView;
    this.cabinBaggageIcon = cabinBaggageIcon;
    this.checkedBaggageIcon = checkedBaggageIcon;
    this.extraProductCard = extraProductCard;
    this.extraProductsList = extraProductsList;
    this.extraProductsTitle = extraProductsTitle;
    this.personalItemIcon = personalItemIcon;
    this.segmentAnchorView = segmentAnchorView;
    this.segmentBottomSpace = segmentBottomSpace;
    this.segmentCheckInPill = segmentCheckInPill;
    this.segmentCheckinErrorLayout = segmentCheckinErrorLayout;
    this.segmentLayout = segmentLayout;
    this.segmentTopView = segmentTopView;
    this.segmentUpcomingButton = segmentUpcomingButton;
    this.segmentUpcomingCountDown = segmentUpcomingCountDown;
    this.segmentUpcomingDate = segmentUpcomingDate;
    this.segmentUpcomingDateOriginal = segmentUpcomingDateOriginal;
    this.segmentUpcomingDepartureTime = segmentUpcomingDepartureTime;
    this.segmentUpcomingDepartureTimeOriginal = segmentUpcomingDepartureTimeOriginal;
    this.segmentUpcomingFlightStatus = segmentUpcomingFlightStatus;
    this.segmentUpcomingFlightStatusIcon = segmentUpcomingFlightStatusIcon;
    this.segmentUpcomingOnd = segmentUpcomingOnd;
    this.segmentUpcomingOrderNumber = segmentUpcomingOrderNumber;
    this.segmentUpcomingTitle = segmentUpcomingTitle;
    this.segmentUpcomingTripCard = segmentUpcomingTripCard;
    this.upcomingCabinBaggageQuantity = upcomingCabinBaggageQuantity;
    this.upcomingCheckedBaggageQuantity = upcomingCheckedBaggageQuantity;
    this.upcomingPersonalItemQuantity = upcomingPersonalItemQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout rather than a plain View, which narrows the return
    // type of the ViewBinding contract so callers need no cast.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the root then gets no layout params from a
   * parent, so the caller must add it to a container itself.
   */
  @NonNull
  public static ViewHomeSegmentUpcomingTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then hands the new root to bind, so a
   * layout missing any expected id fails here rather than later in the caller.
   */
  @NonNull
  public static ViewHomeSegmentUpcomingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent while returning the inflated root itself instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.view_home_segment_upcoming_trip, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so the returned binding's root is the newly
      // inflated view whether or not it was attached.
      parent.addView(root);
    }
    // Resolves every child reference in one pass right after inflation.
    return bind(root);
  }

  /**
   * Binds to an already inflated tree; rootView must be a ConstraintLayout, because the final step
   * casts it, and it must contain every required id among its descendants.
   */
  @NonNull
  public static ViewHomeSegmentUpcomingTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block has two exits: a return from inside when every view is found, or a break
    // that skips to the error path below, so the lines after the block run only on failure.
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the id
      // that failed and the error can name it.
      id = R.id.cabin_baggage_icon;
      // findChildViewById searches the children of rootView and returns null when no view has this
      // id, which is the case each check below catches.
      ImageView cabinBaggageIcon = ViewBindings.findChildViewById(rootView, id);
      // The first missing view stops the search, so if both segment_layout and segment_top_view
      // were absent, only segment_layout would be reported, since it is checked first.
      if (cabinBaggageIcon == null) {
        break missingId;
      }

      id = R.id.checked_baggage_icon;
      ImageView checkedBaggageIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedBaggageIcon == null) {
        break missingId;
      }

      id = R.id.extra_product_card;
      MaterialCardView extraProductCard = ViewBindings.findChildViewById(rootView, id);
      if (extraProductCard == null) {
        break missingId;
      }

      id = R.id.extra_products_list;
      GridRecyclerView extraProductsList = ViewBindings.findChildViewById(rootView, id);
      if (extraProductsList == null) {
        break missingId;
      }

      id = R.id.extra_products_title;
      TextView extraProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraProductsTitle == null) {
        break missingId;
      }

      id = R.id.personal_item_icon;
      ImageView personalItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalItemIcon == null) {
        break missingId;
      }

      id = R.id.segment_anchor_view;
      View segmentAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (segmentAnchorView == null) {
        break missingId;
      }

      id = R.id.segment_bottom_space;
      View segmentBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (segmentBottomSpace == null) {
        break missingId;
      }

      id = R.id.segment_check_in_pill;
      TextView segmentCheckInPill = ViewBindings.findChildViewById(rootView, id);
      if (segmentCheckInPill == null) {
        break missingId;
      }

      id = R.id.segment_checkin_error_layout;
      LinearLayout segmentCheckinErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentCheckinErrorLayout == null) {
        break missingId;
      }

      id = R.id.segment_layout;
      ConstraintLayout segmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentLayout == null) {
        break missingId;
      }

      id = R.id.segment_top_view;
      View segmentTopView = ViewBindings.findChildViewById(rootView, id);
      if (segmentTopView == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_button;
      MaterialButton segmentUpcomingButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingButton == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_count_down;
      TextView segmentUpcomingCountDown = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingCountDown == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_date;
      TextView segmentUpcomingDate = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingDate == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_date_original;
      TextView segmentUpcomingDateOriginal = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingDateOriginal == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_departure_time;
      TextView segmentUpcomingDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingDepartureTime == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_departure_time_original;
      TextView segmentUpcomingDepartureTimeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingDepartureTimeOriginal == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_flight_status;
      TextView segmentUpcomingFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingFlightStatus == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_flight_status_icon;
      ImageView segmentUpcomingFlightStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingFlightStatusIcon == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_ond;
      TextView segmentUpcomingOnd = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingOnd == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_order_number;
      TextView segmentUpcomingOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingOrderNumber == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_title;
      TextView segmentUpcomingTitle = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingTitle == null) {
        break missingId;
      }

      id = R.id.segment_upcoming_trip_card;
      MaterialCardView segmentUpcomingTripCard = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcomingTripCard == null) {
        break missingId;
      }

      id = R.id.upcoming_cabin_baggage_quantity;
      TextView upcomingCabinBaggageQuantity = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCabinBaggageQuantity == null) {
        break missingId;
      }

      id = R.id.upcoming_checked_baggage_quantity;
      TextView upcomingCheckedBaggageQuantity = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCheckedBaggageQuantity == null) {
        break missingId;
      }

      id = R.id.upcoming_personal_item_quantity;
      TextView upcomingPersonalItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPersonalItemQuantity == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout, even when every child id was found.
      return new ViewHomeSegmentUpcomingTripBinding((ConstraintLayout) rootView, cabinBaggageIcon,
          checkedBaggageIcon, extraProductCard, extraProductsList, extraProductsTitle,
          personalItemIcon, segmentAnchorView, segmentBottomSpace, segmentCheckInPill,
          segmentCheckinErrorLayout, segmentLayout, segmentTopView, segmentUpcomingButton,
          segmentUpcomingCountDown, segmentUpcomingDate, segmentUpcomingDateOriginal,
          segmentUpcomingDepartureTime, segmentUpcomingDepartureTimeOriginal,
          segmentUpcomingFlightStatus, segmentUpcomingFlightStatusIcon, segmentUpcomingOnd,
          segmentUpcomingOrderNumber, segmentUpcomingTitle, segmentUpcomingTripCard,
          upcomingCabinBaggageQuantity, upcomingCheckedBaggageQuantity,
          upcomingPersonalItemQuantity);
    }
    // id here is the last id assigned before the break, so it names the view that was missing;
    // getResourceName turns it into a readable name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name, for example one ending in id/segment_layout when that view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
