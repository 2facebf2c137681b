/*
 * Feeds a list of extra products into a RecyclerView through an AsyncListDiffer. The differ
 * compares each submitted list with the last one off the main thread and then posts the resulting
 * inserts, removals, moves and changes to this adapter. Each holder it creates gets the same click
 * callback.
 */
package com.peltatia.android.screen.booking

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.peltatia.android.databinding.ExtraProductItemBinding
import com.peltatia.android.model.ExtraProductItem
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType

class ExtraProductsAdapter(
    private val interaction: (AncillaryStoreProductType) -> Unit
) : RecyclerView.Adapter<ExtraProductViewHolder>() {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExtraProductItem>() {
            // Identity is the icon plus text pair, so two items that differ only in productType
            // count as the same row and are updated in place instead of being removed and
            // inserted.
            override fun areItemsTheSame(oldItem: ExtraProductItem, newItem: ExtraProductItem) =
                oldItem.icon == newItem.icon && oldItem.text == newItem.text

            // Uses equals, so any changed field leads to a rebind of that row.
            override fun areContentsTheSame(
                oldItem: ExtraProductItem,
                newItem: ExtraProductItem
            ) = oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    /**
     * Reads the differ's current list, which stays on the old list until a submitted diff has
     * finished.
     */
    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: ExtraProductViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
    }

    fun submitList(list: List<ExtraProductItem>) {
        differ.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraProductViewHolder {
        val binding =
            ExtraProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExtraProductViewHolder(binding, interaction)
    }
}
