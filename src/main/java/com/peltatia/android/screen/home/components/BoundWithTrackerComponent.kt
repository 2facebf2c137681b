package com.peltatia.android.screen.home.components

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.strikeThrough
import com.peltatia.android.databinding.BoundWithTrackerComponentBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent

class BoundWithTrackerComponent(
    override val scale: Float,
    override val state: BoundWithTrackerComponentState,
    private val onClick: () -> Unit,
) : DynamicStartPageComponent() {

    override val largeLayoutRes: Int = R.layout.bound_with_tracker_component
    override val compactLayoutRes: Int = R.layout.bound_with_tracker_component

    override fun bind(inflatedView: View) {

        // The result fills the first number of the flight_of text; the segment count fills the
        // second.
        val segmentInProgress =
            state.listOfSegments.findPositionOfMatchOrSize { it.status == SegmentStatus.CURRENT }

        val binding = BoundWithTrackerComponentBinding.bind(inflatedView)
        val context = binding.root.context

        val datesContentDescription =
            state.datesContentDescription.joinToString { "${it.asString(context)}" }

        binding.tripCard.apply {
            renameClickAction(this.context.getString(R.string.view_trip))
            // Without a countdown, the departure date takes its place and the dates description is
            // left out of the announcement.
            contentDescription =
                if (state.remainingDays != null) {
                    "${state.boundTitle.asString(context)}, " +
                            "${state.remainingDays!!.asString(context)}, $datesContentDescription, " +
                            "${context.getString(
                                R.string.flight_of,
                                segmentInProgress,
                                state.listOfSegments.size,
                            )}, " +
                            state.subtitle.asString(context)
                } else {
                    "${state.boundTitle.asString(context)}, " +
                            "${state.departureDate.asString(context)}, " +
                            context.getString(
                                R.string.flight_of,
                                segmentInProgress,
                                state.listOfSegments.size,
                            ) + ", " +
                            state.subtitle.asString(context)
                }
            binding.boundTitle.text = state.boundTitle.asString(context)
            // The countdown pill is shown only when remainingDays exists; otherwise it is removed
            // from the layout.
            if (state.remainingDays != null) {
                binding.countDownPill.text = state.remainingDays!!.asString(context)
            } else {
                binding.countDownPill.visibility = View.GONE
            }
            binding.departureDate.text = state.departureDate.asString(context)
            if (state.departureDateOriginal != null) {
                binding.departureDateOriginal.text =
                    state.departureDateOriginal!!.asString(context)
                binding.departureDateOriginal.strikeThrough(true)
            } else {
                binding.departureDateOriginal.visibility = View.GONE
            }
            binding.subtitle.text = state.subtitle.asString(context)

            // Views are appended in list order, so segment order sets the order on screen. Each
            // segment adds an icon and a line, and a closing icon only when one is returned.
            for (segmentState in state.listOfSegments) {
                val banner = binding.segmentsView.context.calculateFirstIcon(segmentState)
                val componentLine = binding.segmentsView.context.calculateSegmentLine(segmentState)
                val logo = binding.segmentsView.context.calculateLastIcon(segmentState)

                binding.segmentsView.addView(banner)
                binding.segmentsView.addView(componentLine)
                if (logo != null) binding.segmentsView.addView(logo)
            }

            setSafeOnClickListener { onClick() }
        }
    }
}
