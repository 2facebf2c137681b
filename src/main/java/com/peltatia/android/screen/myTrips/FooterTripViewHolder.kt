/*
 * Row holder for the list footer, whose primary button starts adding a trip through Interaction.
 */
package com.peltatia.android.screen.myTrips

import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.TripItemFooterBinding

class FooterTripViewHolder(
    private val binding: TripItemFooterBinding,
    private val interaction: Interaction?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.addActionPrimary.apply {
            // With a null interaction the click does nothing.
            setSafeOnClickListener { interaction?.addTrip() }
            // The button's click action is relabeled with the select string.
            renameClickAction(context.getString(R.string.select))
        }

    }

}
