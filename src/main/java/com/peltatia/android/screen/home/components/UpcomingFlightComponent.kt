/*
 * Fills an inflated upcoming-flight card from an immutable state object and the click callbacks
 * given at construction. One bind pass sets texts, shows or hides each optional section, runs
 * change highlights, nests alert components into placeholder views and wires the action buttons.
 * The terminal, gate and boarding-time boxes are given widths from the space available, either at
 * once or after the first layout with a size. Two helpers turn the same state into single spoken
 * strings, so a screen reader reads the route, schedule and boarding details as one item each.
 */
package com.peltatia.android.screen.home.components

import android.content.Context
import android.view.View
import android.widget.TextView
import com.peltatia.android.R
import com.peltatia.android.common.accessibleValueOrDashes
import com.peltatia.android.common.animateChanges
import com.peltatia.android.common.dp
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setLayoutWidth
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.strikeThrough
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.databinding.UpcomingFlightComponentBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent
import com.peltatia.android.screen.home.common.loadStartPageComponent

/**
 * All content comes from state, and all user actions go back out through the five lambdas, so the
 * component holds no mutable state of its own.
 */
internal class UpcomingFlightComponent(
    override val scale: Float,
    override val state: UpcomingFlightComponentState,
    private val onCheckinClick: () -> Unit,
    private val onBoardingPassesClick: () -> Unit,
    private val onFastTrackPassesClick: () -> Unit,
    private val onLoungePassesClick: () -> Unit,
    private val cancellationAlertOnClick: () -> Unit
) : DynamicStartPageComponent() {

    /**
     * Both size modes point to the same layout, so large and compact cards bind the same views.
     */
    override val largeLayoutRes = R.layout.upcoming_flight_component
    override val compactLayoutRes = R.layout.upcoming_flight_component

    /**
     * Sets every optional view to either VISIBLE or GONE in both branches, so binding new state
     * onto a view bound earlier leaves no stale section showing, except where a nested component
     * is loaded.
     */
    override fun bind(inflatedView: View) {
        UpcomingFlightComponentBinding.bind(inflatedView).apply {
            val ctx = root.context
            upcomingFlightTitle.text = state.title.asString(ctx)

            // Set origin city, origin airport code, dest city, dest airport code.
            upcomingFlightOnd.text = ctx.getString(
                R.string.upcoming_flight_ond_format,
                state.originCity,
                state.originAirportCode,
                state.destinationCity,
                state.destinationAirportCode
            )

            // The original time appears struck through only when the schedule changed; without it
            // only the current time is shown.
            if (state.scheduleTimeOriginal != null) {
                scheduleOriginal.text = state.scheduleTimeOriginal
                scheduleOriginal.visibility = View.VISIBLE
                scheduleOriginal.strikeThrough(true)
            } else {
                scheduleOriginal.visibility = View.GONE
            }
            // Runs the change highlight on the schedule using its own overlay view,
            // changesLayerSchedule; each highlighted field below has a matching layer.
            if (state.highlightScheduleTime) {
                schedule.animateChanges(changesLayerSchedule)
            }
            if (state.scheduleTime != null) {
                schedule.text = state.scheduleTime
                schedule.visibility = View.VISIBLE
            } else {
                schedule.visibility = View.GONE
            }
            status.text = state.status.asString(ctx)
            // statusIconColor is a color resource id, resolved against this context and applied as
            // a tint on the icon.
            statusIcon.setColorFilter(ctx.getColorCompat(state.statusIconColor))

            // The route and schedule are read as one sentence on the container instead of field by
            // field; see calculateFlightInfoAccessibility.
            flightInfoContainer.contentDescription = calculateFlightInfoAccessibility(ctx)

            // Missing values show as dashes, so an unknown gate still keeps its box in the row
            // layout.
            if (state.boardingInfoState != null) {
                terminal.text = state.boardingInfoState.terminal.valueOrDashes()
                gate.text = state.boardingInfoState.gate.valueOrDashes()
                boardingTime.text = state.boardingInfoState.boardingTime.valueOrDashes()

                boardingInfoFlow.visibility = View.VISIBLE

                // Lay out terminal, gate and boarding time depending on the available width.
                // Container widths are 0 before the first layout pass, so the sizing only runs now
                // if the root already has a size. Otherwise it is deferred to the listener below.
                if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                    // Measured already.
                    val fullWidth = root.width - 16.dp - 16.dp
                    // These are the boxes' current widths from the last layout pass; the when
                    // below compares their sum with the space left after the gaps.
                    val terminalWidth = terminalContainer.width
                    val gateWidth = gateContainer.width
                    val boardingTimeWidth = boardingTimeContainer.width

                    // The 16dp on each side of fullWidth and the 4dp gaps between boxes set the
                    // test. Example at one pixel per dp: a root 360 wide gives fullWidth 328. With
                    // widths 90, 100 and 140, the sum 330 is over 320, so not all three fit.
                    // Terminal plus gate is 190, which is within 324, so those two get 162 each
                    // and boarding time gets the full 328 on a second row. The third case puts
                    // terminal alone on top when only gate and boarding time fit side by side.
                    when {
                        // All fit.
                        terminalWidth + gateWidth + boardingTimeWidth <= fullWidth - 4.dp - 4.dp -> {
                            // Integer division drops the remainder, so 320 / 3 gives 106 per box
                            // and leaves up to 2 pixels unused.
                            val boxWidth = (fullWidth - 4.dp - 4.dp) / 3
                            terminalContainer.setLayoutWidth(boxWidth)
                            gateContainer.setLayoutWidth(boxWidth)
                            boardingTimeContainer.setLayoutWidth(boxWidth)
                        }
                        // Two boxes are at the first row.
                        terminalWidth + gateWidth <= fullWidth - 4.dp -> {
                            // First row.
                            terminalContainer.setLayoutWidth((fullWidth - 4.dp) / 2)
                            gateContainer.setLayoutWidth((fullWidth - 4.dp) / 2)

                            // Second row.
                            boardingTimeContainer.setLayoutWidth(fullWidth)
                        }
                        // Two boxes are at the second row.
                        gateWidth + boardingTimeWidth <= fullWidth - 4.dp -> {
                            // First row.
                            terminalContainer.setLayoutWidth(fullWidth)

                            // Second row.
                            gateContainer.setLayoutWidth((fullWidth - 4.dp) / 2)
                            boardingTimeContainer.setLayoutWidth((fullWidth - 4.dp) / 2)
                        }
                        // Each of the boxes is at their separate rows.
                        else -> {
                            // First row.
                            terminalContainer.setLayoutWidth(fullWidth)

                            // Second row.
                            gateContainer.setLayoutWidth(fullWidth)

                            // Third row.
                            boardingTimeContainer.setLayoutWidth(fullWidth)
                        }
                    }
                } else {
                    // Compute once all views are measured.
                    root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            l: Int,
                            t: Int,
                            r: Int,
                            b: Int,
                            oldL: Int,
                            oldT: Int,
                            oldR: Int,
                            oldB: Int
                        ) {
                            // Layouts that still have no size are skipped. The listener removes
                            // itself on the first sized layout, so the sizing runs once and does
                            // not fire again on later layouts, including ones the new widths may
                            // cause.
                            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                                view.removeOnLayoutChangeListener(this)

                                // Uses the root passed to the listener, with the same insets as
                                // the branch above.
                                val fullWidth = view.width - 16.dp - 16.dp
                                val terminalWidth = terminalContainer.width
                                val gateWidth = gateContainer.width
                                val boardingTimeWidth = boardingTimeContainer.width

                                // Same decision table as in the already-measured branch; a change
                                // to one must be made to the other.
                                when {
                                    // All fit.
                                    terminalWidth + gateWidth + boardingTimeWidth <= fullWidth - 4.dp - 4.dp -> {
                                        val boxWidth = (fullWidth - 4.dp - 4.dp) / 3
                                        terminalContainer.setLayoutWidth(boxWidth)
                                        gateContainer.setLayoutWidth(boxWidth)
                                        boardingTimeContainer.setLayoutWidth(boxWidth)
                                    }
                                    // Two boxes are at the first row.
                                    terminalWidth + gateWidth <= fullWidth - 4.dp -> {
                                        // First row.
                                        terminalContainer.setLayoutWidth((fullWidth - 4.dp) / 2)
                                        gateContainer.setLayoutWidth((fullWidth - 4.dp) / 2)

                                        // Second row.
                                        boardingTimeContainer.setLayoutWidth(fullWidth)
                                    }
                                    // Two boxes are at the second row.
                                    gateWidth + boardingTimeWidth <= fullWidth - 4.dp -> {
                                        // First row.
                                        terminalContainer.setLayoutWidth(fullWidth)

                                        // Second row.
                                        gateContainer.setLayoutWidth((fullWidth - 4.dp) / 2)
                                        boardingTimeContainer.setLayoutWidth((fullWidth - 4.dp) / 2)
                                    }
                                    // Each of the boxes is at their separate rows.
                                    else -> {
                                        // First row.
                                        terminalContainer.setLayoutWidth(fullWidth)

                                        // Second row.
                                        gateContainer.setLayoutWidth(fullWidth)

                                        // Third row.
                                        boardingTimeContainer.setLayoutWidth(fullWidth)
                                    }
                                }
                            }
                        }
                    })
                }

                // Set on the flow container so the three boxes are announced together, with
                // changed fields marked.
                boardingInfoFlow.contentDescription = calculateBoardingInfoAccessibility(ctx)

                // Each boarding field highlights on its own flag, so a gate change alone animates
                // only the gate.
                if (state.boardingInfoState.highlightBoarding) {
                    boardingTime.animateChanges(changesLayerBoardingTime)
                }

                if (state.boardingInfoState.highlightTerminal) {
                    terminal.animateChanges(changesLayerTerminal)
                }

                if (state.boardingInfoState.highlightGate) {
                    gate.animateChanges(changesLayerGate)
                }
            } else {
                // When boarding info is absent, no layout listener is added and the flow stays
                // hidden.
                boardingInfoFlow.visibility = View.GONE
            }

            if (state.cancellationAlertState != null) {
                // Nested alerts share this card's scale. Only the cancellation alert forwards its
                // click; the delay and check-in alerts get empty lambdas, so tapping them does
                // nothing here.
                cancellationAlert.loadStartPageComponent(
                    FlightCanceledAlertComponent(scale, state.cancellationAlertState, cancellationAlertOnClick)
                )
            } else {
                cancellationAlert.visibility = View.GONE
            }

            if (state.delayInfoState != null) {
                delayInfoAlert.loadStartPageComponent(
                    FlightDelayedComponent(scale, state.delayInfoState) {}
                )
            } else {
                delayInfoAlert.visibility = View.GONE
            }

            if (state.checkinInfoState != null) {
                checkinInfoAlert.loadStartPageComponent(
                    CheckinAlertComponent(scale, state.checkinInfoState) {}
                )
            } else {
                checkinInfoAlert.visibility = View.GONE
            }

            // A hidden button is not given a new listener. renameClickAction gives the
            // accessibility click action the "select" label instead of the default wording.
            if (state.showCheckinButton) {
                checkinButton.visibility = View.VISIBLE
                checkinButton.setSafeOnClickListener { onCheckinClick() }
                checkinButton.renameClickAction(ctx.getString(com.peltatia.android.R.string.select))
            } else {
                checkinButton.visibility = View.GONE
            }

            if (state.showBoardingPassesButton) {
                boardingPassButton.visibility = View.VISIBLE
                boardingPassButton.setSafeOnClickListener { onBoardingPassesClick() }
                boardingPassButton.renameClickAction(ctx.getString(com.peltatia.android.R.string.select))
            } else {
                boardingPassButton.visibility = View.GONE
            }

            if (state.showFastTrackPassesButton) {
                fastTrackButton.visibility = View.VISIBLE
                fastTrackButton.setSafeOnClickListener { onFastTrackPassesClick() }
                fastTrackButton.renameClickAction(ctx.getString(com.peltatia.android.R.string.select))
            } else {
                fastTrackButton.visibility = View.GONE
            }

            if (state.showLoungePassesButton) {
                loungeButton.visibility = View.VISIBLE
                loungeButton.setSafeOnClickListener { onLoungePassesClick() }
                loungeButton.renameClickAction(ctx.getString(com.peltatia.android.R.string.select))
            } else {
                loungeButton.visibility = View.GONE
            }

            // The divider depends only on the fast-track and lounge buttons; check-in and
            // boarding-pass buttons do not affect it.
            if (!state.showFastTrackPassesButton && !state.showLoungePassesButton) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a spoken string such as "Terminal, 2, changed recently, Gate, 14, Boarding, 10:15".
     * Each section ends with a comma except the last, whose changed marker carries its own leading
     * comma, so the text never ends with a separator. Returns null when there is no boarding info;
     * bind only calls it when that info is present.
     */
    private fun calculateBoardingInfoAccessibility(ctx: Context): String? = if (state.boardingInfoState != null) {
        buildString {
            append(ctx.getString(com.peltatia.android.R.string.terminal))
            append(", ")
            append(state.boardingInfoState.terminal.accessibleValueOrDashes(ctx))
            append(", ")
            if (state.boardingInfoState.highlightTerminal) {
                append(ctx.getString(com.peltatia.android.R.string.changed_recently))
                append(", ")
            }
            append(ctx.getString(com.peltatia.android.R.string.gate))
            append(", ")
            append(state.boardingInfoState.gate.accessibleValueOrDashes(ctx))
            append(", ")
            if (state.boardingInfoState.highlightGate) {
                append(ctx.getString(com.peltatia.android.R.string.changed_recently))
                append(", ")
            }
            append(ctx.getString(com.peltatia.android.R.string.boarding))
            append(", ")
            append(state.boardingInfoState.boardingTime.accessibleValueOrDashes(ctx))
            if (state.boardingInfoState.highlightBoarding) {
                append(", ")
                append(ctx.getString(com.peltatia.android.R.string.changed_recently))
            }
        }
    } else {
        null
    }

    /**
     * Builds a spoken string such as "Oslo, OSL, to, Bergen, BGO, old time, 10:00, new time,
     * 10:30, changed recently, status, Delayed", in the same order the card shows them.
     */
    private fun calculateFlightInfoAccessibility(ctx: Context) = buildString {
        append(state.originCity)
        append(", ")
        append(state.originAirportCode)
        append(", ")
        append(ctx.getString(com.peltatia.android.R.string.to))
        append(", ")
        append(state.destinationCity)
        append(", ")
        append(state.destinationAirportCode)
        append(", ")
        // With an original time both times are labelled as old and new, and the new one is added
        // only if present. Without one, the current time is read unlabelled.
        if (state.scheduleTimeOriginal != null) {
            append(ctx.getString(com.peltatia.android.R.string.old_time))
            append(", ")
            append(state.scheduleTimeOriginal)
            if (state.scheduleTime != null) {
                append(", ")
                append(ctx.getString(com.peltatia.android.R.string.new_time))
                append(", ")
                append(state.scheduleTime)
            }
        } else if (state.scheduleTime != null) {
            append(state.scheduleTime)
        }
        // The changed marker follows the times, matching the visual highlight run in bind.
        if (state.highlightScheduleTime) {
            append(", ")
            append(ctx.getString(com.peltatia.android.R.string.changed_recently))
        }
        append(", ")
        append(ctx.getString(com.peltatia.android.R.string.status))
        append(", ")
        // Status text is resolved through the same context as in bind, so the spoken and shown
        // status match.
        append(state.status.asString(ctx))
    }
}
