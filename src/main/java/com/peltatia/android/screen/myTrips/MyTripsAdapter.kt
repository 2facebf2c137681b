/*
 * Shows bookings in a RecyclerView and diffs each submitted list through AsyncListDiffer.
 * getItemViewType marks the last position as the footer (type 1) unless archived, and
 * onCreateViewHolder combines that type with the font scale to pick a normal, large-font or footer
 * holder. The delete and cancel-delete calls only log analytics and, for delete, pass the booking
 * to Interaction; the shown list changes only through submitList.
 */
package com.peltatia.android.screen.myTrips

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.common.analyticsCancelDeleteItem
import com.peltatia.android.common.analyticsConfirmDeleteItem
import com.peltatia.android.databinding.TripItemBinding
import com.peltatia.android.databinding.TripItemFooterBinding
import com.peltatia.android.databinding.TripItemLargeBinding
import com.peltatia.android.model.Booking

class MyTripsAdapter(
    val context: Context,
    private val interaction: Interaction,
    private val archived: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Rows count as the same item when their order numbers match; contents are compared with
         * equals, which decides whether a matched row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Booking>() {
            override fun areItemsTheSame(oldItem: Booking, newItem: Booking): Boolean =
                oldItem.orderNumber.value == newItem.orderNumber.value

            override fun areContentsTheSame(oldItem: Booking, newItem: Booking): Boolean =
                oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A font scale of 1.5 or more switches trip rows to the large layout; any non-zero view
        // type gets the footer in both branches.
        return if (parent.context.resources.configuration.fontScale < 1.5 && viewType == 0) {
            val binding = TripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TripViewHolder(binding, interaction, archived)
        } else if (parent.context.resources.configuration.fontScale < 1.5) {
            val binding = TripItemFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FooterTripViewHolder(binding, interaction)
        } else if (parent.context.resources.configuration.fontScale >= 1.5 && viewType == 0) {
            val binding = TripItemLargeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TripViewHolderLarge(binding, interaction, archived)
        } else {
            val binding =
                TripItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FooterTripViewHolder(binding, interaction)
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Footer holders bind without data, so the booking at the last position of a non-archived list
     * is not shown as a trip.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TripViewHolder -> holder.bind(differ.currentList[position])
            is TripViewHolderLarge -> holder.bind(differ.currentList[position])
            is FooterTripViewHolder -> holder.bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For three items, not archived: positions 0 and 1 give 0 and position 2 gives 1; archived
        // lists give 0 everywhere, and an empty list has lastIndex -1, so no position matches.
        return if (position == differ.currentList.lastIndex && !archived)
            1
        else
            0

    }

    fun deleteItemInPosition(position: Int) {
        // The position must lie inside the current list, or get throws.
        differ.currentList[position]?.let {
            analyticsConfirmDeleteItem(it.orderNumber)
            interaction.onDeleteItem(it)
        }
    }

    fun cancelDeleteItemInPosition(position: Int) {
        differ.currentList[position]?.let {
            analyticsCancelDeleteItem(it.orderNumber)
        }
    }

    /**
     * The diff runs off the main thread, so currentList and getItemCount change only once it
     * completes.
     */
    fun submitList(list: List<Booking>) {
        differ.submitList(list)
    }

}
