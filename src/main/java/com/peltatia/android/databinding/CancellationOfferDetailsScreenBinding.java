/*
 * Binds the views of the cancellation offer details layout to typed fields, so screen code can
 * reach each one without calling findViewById itself. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up every required child by its resource id, casts the root
 * to ConstraintLayout and passes all 50 views to the private constructor. If any lookup fails, no
 * binding is created and bind throws an exception that names the id of the missing view. The
 * binding only holds references; it adds no listeners and sets no text.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Each instance is built only after every lookup in bind has succeeded, so every public field is
 * non-null for the whole life of the binding. The fields point at views inside the tree that the
 * binding was made from, so they are only meaningful while that tree is in use.
 */
public final class CancellationOfferDetailsScreenBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind passes the same ConstraintLayout in here and into
   * parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Flow helper found under airline_fee_flow; bind only checks that it exists and leaves its
   * referenced views and wrap settings as the layout defines them.
   */
  @NonNull
  public final Flow airlineFeeFlow;

  @NonNull
  public final TextView airlineFeeLabel;

  @NonNull
  public final TextView airlineFeeValue;

  @NonNull
  public final MaterialCardView bookingDetailsCard;

  @NonNull
  public final TextView bookingDetailsTitle;

  /**
   * Holds only the reference; any click handling must be attached by the code that owns this
   * binding.
   */
  @NonNull
  public final MaterialButton cancelTripButton;

  @NonNull
  public final MaterialCardView cancellationBreakdownCard;

  @NonNull
  public final TextView cancellationDisclaimer;

  @NonNull
  public final TextView chargedCurrencyDisclaimer;

  @NonNull
  public final Flow chargedCurrencyFlow;

  @NonNull
  public final TextView chargedCurrencyLabel;

  @NonNull
  public final ConstraintLayout chargedCurrencyLayout;

  @NonNull
  public final TextView chargedCurrencyValue;

  /**
   * Found under consent_check_box; the binding sets no check-state listener, so reading or
   * reacting to its state is up to the caller.
   */
  @NonNull
  public final MaterialCheckBox consentCheckBox;

  @NonNull
  public final ConstraintLayout consentLayout;

  @NonNull
  public final TextView detailedDescription;

  /**
   * Declared as plain View, so only View methods are available without a cast; secondSeparator is
   * typed the same way.
   */
  @NonNull
  public final View firstSeparator;

  @NonNull
  public final Flow handlingFeeFlow;

  @NonNull
  public final TextView handlingFeeLabel;

  @NonNull
  public final TextView handlingFeeValue;

  @NonNull
  public final TextView nonRefundableLabel;

  @NonNull
  public final ConstraintLayout nonRefundableLayout;

  /**
   * bind checks only that this container exists; it does not add, remove or count its children.
   */
  @NonNull
  public final LinearLayout nonRefundableList;

  @NonNull
  public final MaterialCardView offerDescriptionCard;

  @NonNull
  public final ConstraintLayout offerDetailsLayout;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final TextView orderNumber;

  /**
   * Unlike the other fields, this is not found by id: bind casts the root view itself, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView passengerIcon;

  @NonNull
  public final TextView passengerTitle;

  @NonNull
  public final MaterialCardView passengersCardLayout;

  @NonNull
  public final TextView paymentCard;

  @NonNull
  public final TextView paymentMethod;

  /**
   * Found as a descendant of the root, so the scroll container is inside parentLayout rather than
   * being the root.
   */
  @NonNull
  public final NestedScrollView scrollerView;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final MaterialCardView startCancellationCard;

  @NonNull
  public final Flow totalAmountFlow;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final Flow totalRefundFlow;

  @NonNull
  public final TextView totalRefundLabel;

  @NonNull
  public final TextView totalRefundValue;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final MaterialCardView tripCardLayout;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final ImageView tripIcon;

  @NonNull
  public final ConstraintLayout tripLayout;

  @NonNull
  public final TextView tripOnd;

  @NonNull
  public final TextView tripTitle;

  @NonNull
  public final TextView warningMessage;

  /**
   * Only bind calls this, after every lookup has passed. All arguments are positional, and many
   * neighbours share the type TextView, so two swapped arguments in bind would still compile but
   * would wire the wrong view to a field. The parameter order must match the argument list in bind
   * exactly.
   */
  private CancellationOfferDetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow airlineFeeFlow, @NonNull TextView airlineFeeLabel,
      @NonNull TextView airlineFeeValue, @NonNull MaterialCardView bookingDetailsCard,
      @NonNull TextView bookingDetailsTitle, @NonNull MaterialButton cancelTripButton,
      @NonNull MaterialCardView cancellationBreakdownCard, @NonNull TextView cancellationDisclaimer,
      @NonNull TextView chargedCurrencyDisclaimer, @NonNull Flow chargedCurrencyFlow,
      @NonNull TextView chargedCurrencyLabel, @NonNull ConstraintLayout chargedCurrencyLayout,
      @NonNull TextView chargedCurrencyValue, @NonNull MaterialCheckBox consentCheckBox,
      @NonNull ConstraintLayout consentLayout, @NonNull TextView detailedDescription,
      @NonNull View firstSeparator, @NonNull Flow handlingFeeFlow,
      @NonNull TextView handlingFeeLabel, @NonNull TextView handlingFeeValue,
      @NonNull TextView nonRefundableLabel, @NonNull ConstraintLayout nonRefundableLayout,
      @NonNull LinearLayout nonRefundableList, @NonNull MaterialCardView offerDescriptionCard,
      @NonNull ConstraintLayout offerDetailsLayout, @NonNull TextView offerTitle,
      @NonNull TextView orderNumber, @NonNull ConstraintLayout parentLayout,
      @NonNull ImageView passengerIcon, @NonNull TextView passengerTitle,
      @NonNull MaterialCardView passengersCardLayout, @NonNull TextView paymentCard,
      @NonNull TextView paymentMethod, @NonNull NestedScrollView scrollerView,
      @NonNull View secondSeparator, @NonNull MaterialCardView startCancellationCard,
      @NonNull Flow totalAmountFlow, @NonNull TextView totalLabel, @NonNull Flow totalRefundFlow,
      @NonNull TextView totalRefundLabel, @NonNull TextView totalRefundValue,
      @NonNull TextView totalValue, @NonNull MaterialCardView tripCardLayout,
      @NonNull TextView tripDate, @NonNull ImageView tripIcon, @NonNull ConstraintLayout tripLayout,
      @NonNull TextView tripOnd, @NonNull TextView tripTitle, @NonNull TextView warningMessage) {
    // rootView and parentLayout receive the same ConstraintLayout from bind, so either reference
    // reaches the root.
    this.rootView = rootView;
    this.airlineFeeFlow = airlineFeeFlow;
    this.airlineFeeLabel = airlineFeeLabel;
    this.airlineFeeValue = airlineFeeValue;
    this.bookingDetailsCard = bookingDetailsCard;
    this.bookingDetailsTitle = bookingDetailsTitle;
    this.cancelTripButton = cancelTripButton;
    this.cancellationBreakdownCard = cancellationBreakdownCard;
    this.cancellationDisclaimer = cancellationDisclaimer;
    this.chargedCurrencyDisclaimer = chargedCurrencyDisclaimer;
    this.chargedCurrencyFlow = chargedCurrencyFlow;
    this.chargedCurrencyLabel = chargedCurrencyLabel;
    this.chargedCurrencyLayout = chargedCurrencyLayout;
    this.chargedCurrencyValue = chargedCurrencyValue;
    this.consentCheckBox = consentCheckBox;
    this.consentLayout = consentLayout;
    this.detailedDescription = detailedDescription;
    this.firstSeparator = firstSeparator;
    this.handlingFeeFlow = handlingFeeFlow;
    this.handlingFeeLabel = handlingFeeLabel;
    this.handlingFeeValue = handlingFeeValue;
    this.nonRefundableLabel = nonRefundableLabel;
    this.nonRefundableLayout = nonRefundableLayout;
    this.nonRefundableList = nonRefundableList;
    this.offerDescriptionCard = offerDescriptionCard;
    this.offerDetailsLayout = offerDetailsLayout;
    this.offerTitle = offerTitle;
    this.orderNumber = orderNumber;
    this.parentLayout = parentLayout;
    this.passengerIcon = passengerIcon;
    this.passengerTitle = passengerTitle;
    this.passengersCardLayout = passengersCardLayout;
    this.paymentCard = paymentCard;
    this.paymentMethod = paymentMethod;
    this.scrollerView = scrollerView;
    this.secondSeparator = secondSeparator;
    this.startCancellationCard = startCancellationCard;
    this.totalAmountFlow = totalAmountFlow;
    this.totalLabel = totalLabel;
    this.totalRefundFlow = totalRefundFlow;
    this.totalRefundLabel = totalRefundLabel;
    this.totalRefundValue = totalRefundValue;
    this.totalValue = totalValue;
    this.tripCardLayout = tripCardLayout;
    this.tripDate = tripDate;
    this.tripIcon = tripIcon;
    this.tripLayout = tripLayout;
    this.tripOnd = tripOnd;
    this.tripTitle = tripTitle;
    this.warningMessage = warningMessage;
  }

  /**
   * Returns the root that was passed to bind, typed as ConstraintLayout to satisfy the ViewBinding
   * contract with a narrower return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build layout params from, and the
   * root's layout_ attributes from the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static CancellationOfferDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is used to resolve the root's layout params, even if attachToParent
   * is false. parent must be non-null whenever attachToParent is true, because the add step calls
   * it directly.
   */
  @NonNull
  public static CancellationOfferDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so that the call returns the layout's own root
    // rather than the parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.cancellation_offer_details_screen, parent, false);
    // Attaching here, after inflating, gives the same end result as letting LayoutInflater attach
    // it, while the binding keeps a reference to the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs whether or not the root was attached; a missing required view makes this throw, and in
    // the attached case the view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 49 required ids and whose root is a
   * ConstraintLayout. Lookups go in the fixed alphabetical order of the field names and stop at
   * the first one that fails, so only that one id is reported even if several views are missing.
   */
  @NonNull
  public static CancellationOfferDetailsScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Falling off the end of this labeled block is only possible through a break, because the
    // success path returns inside it, so the code after the block runs only when a lookup has
    // failed.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed. For
      // example, if booking_details_card were absent, the first three lookups succeed, id is then
      // assigned that card's id, the lookup returns null, and the error names that card.
      id = R.id.airline_fee_flow;
      Flow airlineFeeFlow = ViewBindings.findChildViewById(rootView, id);
      if (airlineFeeFlow == null) {
        break missingId;
      }

      id = R.id.airline_fee_label;
      TextView airlineFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (airlineFeeLabel == null) {
        break missingId;
      }

      id = R.id.airline_fee_value;
      TextView airlineFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (airlineFeeValue == null) {
        break missingId;
      }

      id = R.id.booking_details_card;
      MaterialCardView bookingDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsCard == null) {
        break missingId;
      }

      id = R.id.booking_details_title;
      TextView bookingDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsTitle == null) {
        break missingId;
      }

      id = R.id.cancel_trip_button;
      MaterialButton cancelTripButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTripButton == null) {
        break missingId;
      }

      id = R.id.cancellation_breakdown_card;
      MaterialCardView cancellationBreakdownCard = ViewBindings.findChildViewById(rootView, id);
      if (cancellationBreakdownCard == null) {
        break missingId;
      }

      id = R.id.cancellation_disclaimer;
      TextView cancellationDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (cancellationDisclaimer == null) {
        break missingId;
      }

      id = R.id.charged_currency_disclaimer;
      TextView chargedCurrencyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (chargedCurrencyDisclaimer == null) {
        break missingId;
      }

      id = R.id.charged_currency_flow;
      Flow chargedCurrencyFlow = ViewBindings.findChildViewById(rootView, id);
      if (chargedCurrencyFlow == null) {
        break missingId;
      }

      id = R.id.charged_currency_label;
      TextView chargedCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargedCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.charged_currency_layout;
      ConstraintLayout chargedCurrencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargedCurrencyLayout == null) {
        break missingId;
      }

      id = R.id.charged_currency_value;
      TextView chargedCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (chargedCurrencyValue == null) {
        break missingId;
      }

      // The same pattern repeats for every id: assign, search the subtree under the root, and
      // leave through missingId on null.
      id = R.id.consent_check_box;
      MaterialCheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.consent_layout;
      ConstraintLayout consentLayout = ViewBindings.findChildViewById(rootView, id);
      if (consentLayout == null) {
        break missingId;
      }

      id = R.id.detailed_description;
      TextView detailedDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescription == null) {
        break missingId;
      }

      id = R.id.first_separator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.handling_fee_flow;
      Flow handlingFeeFlow = ViewBindings.findChildViewById(rootView, id);
      if (handlingFeeFlow == null) {
        break missingId;
      }

      id = R.id.handling_fee_label;
      TextView handlingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (handlingFeeLabel == null) {
        break missingId;
      }

      id = R.id.handling_fee_value;
      TextView handlingFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (handlingFeeValue == null) {
        break missingId;
      }

      id = R.id.non_refundable_label;
      TextView nonRefundableLabel = ViewBindings.findChildViewById(rootView, id);
      if (nonRefundableLabel == null) {
        break missingId;
      }

      id = R.id.non_refundable_layout;
      ConstraintLayout nonRefundableLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonRefundableLayout == null) {
        break missingId;
      }

      // A view found under this id but of another class would fail the generic assignment with a
      // ClassCastException, not with the missing-view error below.
      id = R.id.non_refundable_list;
      LinearLayout nonRefundableList = ViewBindings.findChildViewById(rootView, id);
      if (nonRefundableList == null) {
        break missingId;
      }

      id = R.id.offer_description_card;
      MaterialCardView offerDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionCard == null) {
        break missingId;
      }

      id = R.id.offer_details_layout;
      ConstraintLayout offerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailsLayout == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      // The root is not searched by id, because it is the view being searched from; a
      // non-ConstraintLayout root throws a ClassCastException here, outside the missing-id
      // handling.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.passenger_icon;
      ImageView passengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (passengerIcon == null) {
        break missingId;
      }

      id = R.id.passenger_title;
      TextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = R.id.passengers_card_layout;
      MaterialCardView passengersCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengersCardLayout == null) {
        break missingId;
      }

      id = R.id.payment_card;
      TextView paymentCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentCard == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      // The lookup searches every descendant of the root, so views nested inside cards or the
      // scroll container are still found by these flat calls.
      id = R.id.scroller_view;
      NestedScrollView scrollerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerView == null) {
        break missingId;
      }

      id = R.id.second_separator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = R.id.start_cancellation_card;
      MaterialCardView startCancellationCard = ViewBindings.findChildViewById(rootView, id);
      if (startCancellationCard == null) {
        break missingId;
      }

      id = R.id.total_amount_flow;
      Flow totalAmountFlow = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountFlow == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_refund_flow;
      Flow totalRefundFlow = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundFlow == null) {
        break missingId;
      }

      id = R.id.total_refund_label;
      TextView totalRefundLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundLabel == null) {
        break missingId;
      }

      id = R.id.total_refund_value;
      TextView totalRefundValue = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundValue == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.trip_card_layout;
      MaterialCardView tripCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripCardLayout == null) {
        break missingId;
      }

      id = R.id.trip_date;
      TextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.trip_icon;
      ImageView tripIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripIcon == null) {
        break missingId;
      }

      id = R.id.trip_layout;
      ConstraintLayout tripLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripLayout == null) {
        break missingId;
      }

      id = R.id.trip_ond;
      TextView tripOnd = ViewBindings.findChildViewById(rootView, id);
      if (tripOnd == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      // Last of the required lookups; reaching past this check means all 49 children were found.
      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which is what allows the fields to carry
      // NonNull.
      return new CancellationOfferDetailsScreenBinding(parentLayout, airlineFeeFlow,
          airlineFeeLabel, airlineFeeValue, bookingDetailsCard, bookingDetailsTitle,
          cancelTripButton, cancellationBreakdownCard, cancellationDisclaimer,
          chargedCurrencyDisclaimer, chargedCurrencyFlow, chargedCurrencyLabel,
          chargedCurrencyLayout, chargedCurrencyValue, consentCheckBox, consentLayout,
          detailedDescription, firstSeparator, handlingFeeFlow, handlingFeeLabel, handlingFeeValue,
          nonRefundableLabel, nonRefundableLayout, nonRefundableList, offerDescriptionCard,
          offerDetailsLayout, offerTitle, orderNumber, parentLayout, passengerIcon, passengerTitle,
          passengersCardLayout, paymentCard, paymentMethod, scrollerView, secondSeparator,
          startCancellationCard, totalAmountFlow, totalLabel, totalRefundFlow, totalRefundLabel,
          totalRefundValue, totalValue, tripCardLayout, tripDate, tripIcon, tripLayout, tripOnd,
          tripTitle, warningMessage);
    }
    // Converts the numeric id that failed into its full resource name, in the form
    // package:id/entry, so the message shows which view is missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a layout missing a required view fails at bind
    // time, rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
