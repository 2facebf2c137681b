/*
 * Shows a bound card with a horizontal progress tracker built from its segments. bind fills the
 * same texts as the plain bound card. It then appends views to segmentsView for each segment: a
 * start icon, a connecting line and, where the row ends, a closing icon. The three private
 * builders pick shape and colour from the segment's status and position. The accessibility label
 * names the in-progress segment, counted by findPositionOfMatchOrSize, out of the total. The
 * countdown pill and the struck-through original date are each hidden when their state value is
 * null.
 */
package com.peltatia.android.screen.home.components

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltatia.android.R
import com.peltatia.android.common.dp
import com.peltatia.android.common.getColorFromAttr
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

        // A one-based number for the CURRENT segment: three segments with the second CURRENT give
        // 2. With no CURRENT segment the result equals the segment count, so three segments give
        // 3.
        val segmentInProgress =
            state.listOfSegments.findPositionOfMatchOrSize { it.status == SegmentStatus.CURRENT }

        val binding = BoundWithTrackerComponentBinding.bind(inflatedView)
        val context = binding.root.context

        val datesContentDescription =
            state.datesContentDescription.joinToString { "${it.asString(context)}" }

        binding.tripCard.apply {
            renameClickAction(this.context.getString(R.string.view_trip))
            // With a countdown the label reads title, countdown, dates, segment position and
            // subtitle. Without one, the plain departure date replaces both the countdown and the
            // date texts.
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
            // A null remainingDays hides the pill entirely instead of leaving it empty.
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

            // Views are appended, not replaced, so bind expects a freshly inflated view; a second
            // call on the same view would add a second set. Example: segment one PREVIOUS and
            // FIRST, segment two CURRENT and LAST, gives coloured square, coloured line, transport
            // icon, grey line, grey square.
            for (segmentState in state.listOfSegments) {
                val banner = calculateFirstIcon(binding.segmentsView.context, segmentState)
                val componentLine = calculateSegmentLine(binding.segmentsView.context, segmentState)
                val logo = calculateLastIcon(binding.segmentsView.context, segmentState)

                binding.segmentsView.addView(banner)
                binding.segmentsView.addView(componentLine)
                if (logo != null) binding.segmentsView.addView(logo)
            }

            setSafeOnClickListener { onClick() }
        }
    }
}

/**
 * Builds the 2dp connector between icons. Zero width with weight 1 makes all lines share the row's
 * spare width equally. PREVIOUS segments get mainIconColor; every other status gets the disabled
 * grey.
 */
private fun calculateSegmentLine(
    context: Context,
    segmentState: BoundWithTrackerComponentSegmentState
): View {

    return when (segmentState.status) {

        SegmentStatus.PREVIOUS ->
            View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    /* width = */ 0.dp,
                    /* height = */ 2.dp,
                    /* weight = */ 1f
                )
                setBackgroundColor(context.getColorFromAttr(R.attr.mainIconColor))
            }

        else ->
            View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    /* width = */ 0.dp,
                    /* height = */ 2.dp,
                    /* weight = */ 1f
                )
                setBackgroundColor(context.getColorFromAttr(R.attr.greysBorderOfInputsDisabled))
            }

    }
}

/**
 * Returns the marker placed after a segment's line, or null when another segment's icon follows. A
 * finished trip ends in its origin's transport icon; an unfinished one ends in a grey square.
 */
private fun calculateLastIcon(
    context: Context,
    segmentState: BoundWithTrackerComponentSegmentState
): ImageView? {
    return when (segmentState.status) {
        SegmentStatus.PREVIOUS -> {
            // A PREVIOUS segment closes the row when it is LAST, or when it is FIRST and also the
            // only segment.
            if (
                segmentState.position == SegmentPosition.LAST ||
                (segmentState.position == SegmentPosition.FIRST && segmentState.isSingleSegment)
            ) {
                ImageView(context).apply {
                    // Each transport type gets its own drawable at 25dp, tinted mainIconColor,
                    // matching the CURRENT icon in calculateFirstIcon.
                    when (segmentState.originType) {
                        SegmentType.TRAIN -> {
                            setImageResource(R.drawable.ic_train_fill)
                            layoutParams = LinearLayout.LayoutParams(25.dp, 25.dp)
                            setColorFilter(context.getColorFromAttr(R.attr.mainIconColor))
                        }

                        SegmentType.BUS -> {
                            setImageResource(R.drawable.ic_bus_fill)
                            layoutParams = LinearLayout.LayoutParams(25.dp, 25.dp)
                            setColorFilter(context.getColorFromAttr(R.attr.mainIconColor))
                        }

                        SegmentType.PLANE -> {
                            setImageResource(R.drawable.ic_airplane_travel)
                            layoutParams = LinearLayout.LayoutParams(25.dp, 25.dp)
                            setColorFilter(context.getColorFromAttr(R.attr.mainIconColor))
                        }
                    }
                }
            } else {
                null
            }
        }

        else -> {
            // For CURRENT or UPCOMING, a LAST or single segment closes the row with an 8dp grey
            // square.
            if (segmentState.position == SegmentPosition.LAST || segmentState.isSingleSegment) {
                // This return leaves the function with the square; otherwise control falls through
                // to null.
                return ImageView(context).apply {
                    setImageResource(R.drawable.step_square)
                    layoutParams = LinearLayout.LayoutParams(8.dp, 8.dp)
                    setColorFilter(context.getColorFromAttr(R.attr.greysBorderOfInputsDisabled))
                }
            }
            null
        }
    }
}


/**
 * Picks the icon drawn before each segment's line. It never returns null, so every segment adds at
 * least this icon and its line.
 */
private fun calculateFirstIcon(
    context: Context,
    segmentState: BoundWithTrackerComponentSegmentState
): ImageView {


    // A when expression with no else branch, so each SegmentStatus value must have its own branch
    // here for the code to compile.
    return when (segmentState.status) {
        SegmentStatus.PREVIOUS -> {

            // Only the FIRST segment starts with a square, giving the row a square start; later
            // finished segments start with a dot.
            if (segmentState.position == SegmentPosition.FIRST) {
                ImageView(context).apply {
                    setImageResource(R.drawable.step_square)
                    layoutParams = LinearLayout.LayoutParams(8.dp, 8.dp)
                    setColorFilter(context.getColorFromAttr(R.attr.mainIconColor))
                }
            } else {
                ImageView(context).apply {
                    setImageResource(R.drawable.step_dot)
                    layoutParams = LinearLayout.LayoutParams(8.dp, 8.dp)
                    setColorFilter(context.getColorFromAttr(R.attr.mainIconColor))
                }
            }
        }

        // The in-progress segment shows the 25dp icon for its originType, so the current leg
        // stands out from the 8dp markers.
        SegmentStatus.CURRENT -> {
            ImageView(context).apply {
                when (segmentState.originType) {
                    SegmentType.TRAIN -> {
                        setImageResource(R.drawable.ic_train_fill)
                        layoutParams = LinearLayout.LayoutParams(25.dp, 25.dp)
                        setColorFilter(context.getColorFromAttr(R.attr.mainIconColor))
                    }

                    SegmentType.BUS -> {
                        setImageResource(R.drawable.ic_bus_fill)
                        layoutParams = LinearLayout.LayoutParams(25.dp, 25.dp)
                        setColorFilter(context.getColorFromAttr(R.attr.mainIconColor))
                    }

                    SegmentType.PLANE -> {
                        setImageResource(R.drawable.ic_airplane_travel)
                        layoutParams = LinearLayout.LayoutParams(25.dp, 25.dp)
                        setColorFilter(context.getColorFromAttr(R.attr.mainIconColor))
                    }
                }
            }
        }

        // Segments not yet reached get a small grey dot, the same grey as their lines.
        SegmentStatus.UPCOMING -> {
            ImageView(context).apply {
                setImageResource(R.drawable.step_dot)
                layoutParams = LinearLayout.LayoutParams(8.dp, 8.dp)
                setColorFilter(context.getColorFromAttr(R.attr.greysBorderOfInputsDisabled))
            }
        }
    }
}

// Returns the position after the first match, or the list size when nothing matches
private fun <T> List<T>.findPositionOfMatchOrSize(predicate: (T) -> Boolean): Int {
    // -1 marks "not found", since valid indices start at 0.
    var position = -1
    for (index in this.indices) {
        if (predicate(this[index])) {
            position = index
            break
        }
    }
    // An empty list also ends here and returns 0.
    if (position == -1) return this.size
    return position + 1
}
