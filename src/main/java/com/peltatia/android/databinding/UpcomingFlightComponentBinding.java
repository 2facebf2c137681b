/*
 * Holds typed references to the child views of the upcoming_flight_component layout, whose root is
 * a MaterialCardView. Callers use inflate, which inflates the layout, optionally attaches it and
 * passes the root to bind. Callers with an existing root call bind directly. bind resolves each
 * child by ID and passes the results to the private constructor, so every field of a returned
 * binding is non-null. If a child is missing, bind throws a NullPointerException that names its
 * resource ID. The fields are final and set once, so callers read and change views through them,
 * and getRoot hands the card to whatever hosts it.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Implementing ViewBinding lets generic code reach the card through getRoot. No field changes
 * after construction, so an instance stays tied to the single view tree it was bound to.
 */
public final class UpcomingFlightComponentBinding implements ViewBinding {
  /**
   * This is the same object as upcomingFlightComponentCard: bind takes both from one root view, so
   * the two fields refer to one card.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references. Keeping it here lets
   * code adjust that arrangement without another lookup.
   */
  @NonNull
  public final Flow boardingInfoFlow;

  @NonNull
  public final TextView boardingLabel;

  @NonNull
  public final MaterialButton boardingPassButton;

  @NonNull
  public final TextView boardingTime;

  @NonNull
  public final ConstraintLayout boardingTimeContainer;

  @NonNull
  public final View bottomSpace;

  /**
   * This holds the stub itself, not the view it turns into. Once inflated, a ViewStub leaves the
   * hierarchy and this field still points to the detached stub, so keep the View that inflate()
   * returns. The same holds for checkinInfoAlert and delayInfoAlert.
   */
  @NonNull
  public final ViewStub cancellationAlert;

  /**
   * Typed as plain View, so only View methods such as setVisibility are usable without a cast.
   * changesLayerGate, changesLayerSchedule and changesLayerTerminal are typed the same way.
   */
  @NonNull
  public final View changesLayerBoardingTime;

  @NonNull
  public final View changesLayerGate;

  @NonNull
  public final View changesLayerSchedule;

  @NonNull
  public final View changesLayerTerminal;

  @NonNull
  public final MaterialButton checkinButton;

  @NonNull
  public final ViewStub checkinInfoAlert;

  @NonNull
  public final ViewStub delayInfoAlert;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton fastTrackButton;

  @NonNull
  public final ConstraintLayout flightInfoContainer;

  @NonNull
  public final TextView gate;

  @NonNull
  public final ConstraintLayout gateContainer;

  @NonNull
  public final TextView gateLabel;

  @NonNull
  public final MaterialButton loungeButton;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final Flow scheduleFlow;

  @NonNull
  public final TextView scheduleOriginal;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView terminal;

  @NonNull
  public final ConstraintLayout terminalContainer;

  @NonNull
  public final TextView terminalLabel;

  @NonNull
  public final MaterialCardView upcomingFlightComponentCard;

  @NonNull
  public final TextView upcomingFlightOnd;

  @NonNull
  public final TextView upcomingFlightTitle;

  /**
   * Private, so instances come from bind, which null-checks each child first. The constructor
   * itself only stores the references.
   */
  private UpcomingFlightComponentBinding(@NonNull MaterialCardView rootView,
      @NonNull Flow boardingInfoFlow, @NonNull TextView boardingLabel,
      @NonNull MaterialButton boardingPassButton, @NonNull TextView boardingTime,
      @NonNull ConstraintLayout boardingTimeContainer, @NonNull View bottomSpace,
      @NonNull ViewStub cancellationAlert, @NonNull View changesLayerBoardingTime,
      @NonNull View changesLayerGate, @NonNull View changesLayerSchedule,
      @NonNull View changesLayerTerminal, @NonNull MaterialButton checkinButton,
      @NonNull ViewStub checkinInfoAlert, @NonNull ViewStub delayInfoAlert, @NonNull View divider,
      @NonNull MaterialButton fastTrackButton, @NonNull ConstraintLayout flightInfoContainer,
      @NonNull TextView gate, @NonNull ConstraintLayout gateContainer, @NonNull TextView gateLabel,
      @NonNull MaterialButton loungeButton, @NonNull TextView schedule,
      @NonNull Flow scheduleFlow, @NonNull TextView scheduleOriginal, @NonNull TextView status,
      @NonNull ImageView statusIcon, @NonNull ConstraintLayout statusLayout,
      @NonNull TextView terminal, @NonNull ConstraintLayout terminalContainer,
      @NonNull TextView terminalLabel, @NonNull MaterialCardView upcomingFlightComponentCard,
      @NonNull TextView upcomingFlightOnd, @NonNull TextView upcomingFlightTitle) {
    this.rootView = rootView;
    this.boardingInfoFlow = boardingInfoFlow;
    this.boardingLabel = boardingLabel;
    this.boardingPassButton = boardingPassButton;
    this.boardingTime = boardingTime;
    this.boardingTimeContainer = boardingTimeContainer;
    this.bottomSpace = bottomSpace;
    this.cancellationAlert = cancellationAlert;
    this.changesLayerBoardingTime = changesLayerBoardingTime;
    this.changesLayerGate = changesLayerGate;
    this.changesLayerSchedule = changesLayerSchedule;
    this.changesLayerTerminal = changesLayerTerminal;
    this.checkinButton = checkinButton;
    this.checkinInfoAlert = checkinInfoAlert;
    this.delayInfoAlert = delayInfoAlert;
    this.divider = divider;
    this.fastTrackButton = fastTrackButton;
    this.flightInfoContainer = flightInfoContainer;
    this.gate = gate;
    this.gateContainer = gateContainer;
    this.gateLabel = gateLabel;
    this.loungeButton = loungeButton;
    this.schedule = schedule;
    this.scheduleFlow = scheduleFlow;
    this.scheduleOriginal = scheduleOriginal;
    this.status = status;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.terminal = terminal;
    this.terminalContainer = terminalContainer;
    this.terminalLabel = terminalLabel;
    this.upcomingFlightComponentCard = upcomingFlightComponentCard;
    this.upcomingFlightOnd = upcomingFlightOnd;
    this.upcomingFlightTitle = upcomingFlightTitle;
  }

  /**
   * Returns the card stored at construction. For a binding made with inflate(inflater), the card
   * has no parent until the caller adds it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's XML layout parameters are
   * not resolved against any container, and the caller must attach the returned root.
   */
  @NonNull
  public static UpcomingFlightComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingFlightComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment stays false, so the inflater can build layout params
    // that suit that parent. Attaching here would make inflate return the parent rather than the
    // card, and bind needs the card.
    View root = inflater.inflate(R.layout.upcoming_flight_component, parent, false);
    // Attaching needs a non-null parent: passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the card
    // is already inside parent.
    return bind(root);
  }

  /**
   * Takes a root from any source, for example a view already in a hierarchy. rootView must be this
   * layout's MaterialCardView, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static UpcomingFlightComponentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId skips the rest of the block and leaves id holding the ID that failed, which
    // the code after the block turns into the error. The return at the end of the block is the way
    // out on success.
    missingId: {
      // id is set before each lookup so that it is current when the null check breaks. Swapping
      // those two steps would report the previous ID instead.
      id = R.id.boarding_info_flow;
      // findChildViewById returns null when no view with the ID is found under rootView. Its
      // generic result is cast to the local's declared type, so a view of another class with this
      // ID throws ClassCastException rather than yielding null.
      Flow boardingInfoFlow = ViewBindings.findChildViewById(rootView, id);
      if (boardingInfoFlow == null) {
        break missingId;
      }

      id = R.id.boarding_label;
      TextView boardingLabel = ViewBindings.findChildViewById(rootView, id);
      if (boardingLabel == null) {
        break missingId;
      }

      id = R.id.boarding_pass_button;
      MaterialButton boardingPassButton = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassButton == null) {
        break missingId;
      }

      id = R.id.boarding_time;
      TextView boardingTime = ViewBindings.findChildViewById(rootView, id);
      if (boardingTime == null) {
        break missingId;
      }

      id = R.id.boarding_time_container;
      ConstraintLayout boardingTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardingTimeContainer == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancellation_alert;
      ViewStub cancellationAlert = ViewBindings.findChildViewById(rootView, id);
      if (cancellationAlert == null) {
        break missingId;
      }

      id = R.id.changes_layer_boarding_time;
      View changesLayerBoardingTime = ViewBindings.findChildViewById(rootView, id);
      if (changesLayerBoardingTime == null) {
        break missingId;
      }

      id = R.id.changes_layer_gate;
      View changesLayerGate = ViewBindings.findChildViewById(rootView, id);
      if (changesLayerGate == null) {
        break missingId;
      }

      id = R.id.changes_layer_schedule;
      View changesLayerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (changesLayerSchedule == null) {
        break missingId;
      }

      id = R.id.changes_layer_terminal;
      View changesLayerTerminal = ViewBindings.findChildViewById(rootView, id);
      if (changesLayerTerminal == null) {
        break missingId;
      }

      id = R.id.checkin_button;
      MaterialButton checkinButton = ViewBindings.findChildViewById(rootView, id);
      if (checkinButton == null) {
        break missingId;
      }

      id = R.id.checkin_info_alert;
      ViewStub checkinInfoAlert = ViewBindings.findChildViewById(rootView, id);
      if (checkinInfoAlert == null) {
        break missingId;
      }

      id = R.id.delay_info_alert;
      ViewStub delayInfoAlert = ViewBindings.findChildViewById(rootView, id);
      if (delayInfoAlert == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fast_track_button;
      MaterialButton fastTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackButton == null) {
        break missingId;
      }

      id = R.id.flight_info_container;
      ConstraintLayout flightInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flightInfoContainer == null) {
        break missingId;
      }

      id = R.id.gate;
      TextView gate = ViewBindings.findChildViewById(rootView, id);
      if (gate == null) {
        break missingId;
      }

      id = R.id.gate_container;
      ConstraintLayout gateContainer = ViewBindings.findChildViewById(rootView, id);
      if (gateContainer == null) {
        break missingId;
      }

      id = R.id.gate_label;
      TextView gateLabel = ViewBindings.findChildViewById(rootView, id);
      if (gateLabel == null) {
        break missingId;
      }

      id = R.id.lounge_button;
      MaterialButton loungeButton = ViewBindings.findChildViewById(rootView, id);
      if (loungeButton == null) {
        break missingId;
      }

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedule_flow;
      Flow scheduleFlow = ViewBindings.findChildViewById(rootView, id);
      if (scheduleFlow == null) {
        break missingId;
      }

      id = R.id.schedule_original;
      TextView scheduleOriginal = ViewBindings.findChildViewById(rootView, id);
      if (scheduleOriginal == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.terminal;
      TextView terminal = ViewBindings.findChildViewById(rootView, id);
      if (terminal == null) {
        break missingId;
      }

      id = R.id.terminal_container;
      ConstraintLayout terminalContainer = ViewBindings.findChildViewById(rootView, id);
      if (terminalContainer == null) {
        break missingId;
      }

      id = R.id.terminal_label;
      TextView terminalLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminalLabel == null) {
        break missingId;
      }

      // The card is the root itself, not a child, so it is cast rather than looked up. A root of
      // another type throws ClassCastException here, once every earlier lookup has succeeded.
      MaterialCardView upcomingFlightComponentCard = (MaterialCardView) rootView;
      id = R.id.upcoming_flight_ond;
      TextView upcomingFlightOnd = ViewBindings.findChildViewById(rootView, id);
      if (upcomingFlightOnd == null) {
        break missingId;
      }

      id = R.id.upcoming_flight_title;
      TextView upcomingFlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (upcomingFlightTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter, so the card is passed twice as the same
      // object.
      return new UpcomingFlightComponentBinding((MaterialCardView) rootView, boardingInfoFlow,
          boardingLabel, boardingPassButton, boardingTime, boardingTimeContainer, bottomSpace,
          cancellationAlert, changesLayerBoardingTime, changesLayerGate, changesLayerSchedule,
          changesLayerTerminal, checkinButton, checkinInfoAlert, delayInfoAlert, divider,
          fastTrackButton, flightInfoContainer, gate, gateContainer, gateLabel, loungeButton,
          schedule, scheduleFlow, scheduleOriginal, status, statusIcon, statusLayout, terminal,
          terminalContainer, terminalLabel, upcomingFlightComponentCard, upcomingFlightOnd,
          upcomingFlightTitle);
    }
    // Example: if every lookup up to gate succeeds and gate_container is absent, id holds
    // R.id.gate_container, and the message ends with its full name in package:type/entry form. An
    // ID the resources do not know makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning a partial binding makes a layout mismatch fail at bind
    // time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
