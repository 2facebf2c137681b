/*
 * Shows recent searches in a RecyclerView, using AsyncListDiffer so each submitted list is diffed
 * off the main thread. New lists enter only through submitList. The differ's currentList then
 * drives the item count and binding. Every row is a RecentSearchViewHolder that receives the
 * optional interaction and a flag set on the last row.
 */
package com.peltatia.android.screen.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.databinding.RecentSearchItemBinding
import com.peltatia.android.model.RecentSearchWithAirports

/**
 * modified version of ListAdapter
 */
class RecentSearchAdapter(
    private val interaction: Interaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the current list and sends change notifications to this adapter once the diff
     * completes.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    companion object {
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<RecentSearchWithAirports>(){
            override fun areItemsTheSame(
                oldItem: RecentSearchWithAirports,
                newItem: RecentSearchWithAirports
            ): Boolean {
                // Rows match on the pair of dates and flights; any other difference is caught by
                // areContentsTheSame and rebinds the row in place.
                return (oldItem.recentSearch.dates == newItem.recentSearch.dates) &&
                        (oldItem.recentSearch.flights == newItem.recentSearch.flights)
            }

            override fun areContentsTheSame(
                oldItem: RecentSearchWithAirports,
                newItem: RecentSearchWithAirports
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RecentSearchViewHolder (
            RecentSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            interaction
        )
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only RecentSearchViewHolder is bound; the second argument is true only for the final
        // row.
        when(holder){
            is RecentSearchViewHolder->
                holder.bind(
                    differ.currentList[position],
                    position == differ.currentList.lastIndex
                )
        }
    }

    fun submitList(list: List<RecentSearchWithAirports>){
        differ.submitList(list)
    }

}
