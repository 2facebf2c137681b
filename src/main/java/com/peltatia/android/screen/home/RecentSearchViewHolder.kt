package com.peltatia.android.screen.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.RecentSearchItemBinding
import com.peltatia.android.model.RecentSearchWithAirports

/** What a tap on a recent search row does. */
interface Interaction {
    fun onItemSelected(position: Int, item: RecentSearchWithAirports)
}

/**
 * One recent search: its legs as "FROM - TO" and its dates; the last row has no divider.
 */
class RecentSearchViewHolder(
    private val binding: RecentSearchItemBinding,
    private val interaction: Interaction?,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RecentSearchWithAirports, isLast: Boolean) {
        binding.recentSearchRoute.text =
            item.recentSearch.flights.joinToString { it.replace(",", " - ") }
        binding.recentSearchDates.text = item.recentSearch.dates.joinToString(" - ")
        binding.recentSearchDivider.visibility = if (isLast) View.GONE else View.VISIBLE
        binding.root.setSafeOnClickListener {
            interaction?.onItemSelected(bindingAdapterPosition, item)
        }
    }
}
