/*
 * Shows a BoundCardComponentState in the bound_card_component layout, which serves both the large
 * and the compact size. bind wraps the inflated view in its generated binding and resolves every
 * UiText against that view's context. It then builds the trip card's accessibility label from the
 * title, the countdown and the joined dates before filling the visible fields. The original
 * departure date is drawn struck through only when the state has one. Taps on the card call
 * onClick through setSafeOnClickListener.
 */
package com.peltatia.android.screen.home.components

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.strikeThrough
import com.peltatia.android.databinding.BoundCardComponentBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent

class BoundCardComponent(
    override val scale: Float,
    override val state: BoundCardComponentState,
    private val onClick: () -> Unit,
) : DynamicStartPageComponent() {

    override val largeLayoutRes: Int = R.layout.bound_card_component
    override val compactLayoutRes: Int = R.layout.bound_card_component

    override fun bind(inflatedView: View) {
        val binding = BoundCardComponentBinding.bind(inflatedView)
        val context = binding.root.context

        // joinToString uses its default ", " separator, so two date texts read as "first, second"
        // in the label.
        val datesContentDescription =
            state.datesContentDescription.joinToString { "${it.asString(context)}" }

        binding.tripCard.apply {
            renameClickAction(this.context.getString(R.string.view_trip))
            contentDescription = "${state.boundTitle.asString(context)}, " +
                "${state.remainingDays.asString(context)}, $datesContentDescription"
            binding.boundTitle.text = state.boundTitle.asString(context)
            binding.countDownPill.text = state.remainingDays.asString(context)
            binding.departureDate.text = state.departureDate.asString(context)
            if (state.departureDateOriginal != null) {
                binding.departureDateOriginal.text =
                    state.departureDateOriginal!!.asString(context)
                binding.departureDateOriginal.strikeThrough(true)
            } else {
                // GONE rather than empty text, so the layout leaves no space when there is no
                // original date.
                binding.departureDateOriginal.visibility = View.GONE
            }
            setSafeOnClickListener { onClick() }
        }
    }
}
