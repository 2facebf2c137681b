/*
 * Shows a list of extra products in a RecyclerView. submitList hands each new list to an
 * AsyncListDiffer, which compares it with the current list off the main thread and then notifies
 * this adapter. The item count and binding both read the differ's current list. Every holder gets
 * the same tap callback, which receives the tapped product type.
 */
package com.peltatia.android.screen.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.databinding.ExtraProductItemBinding
import com.peltatia.android.model.ExtraProductItem
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType

class ExtraProductsAdapter(
    private val interaction: (product: AncillaryStoreProductType) -> Unit,
) : RecyclerView.Adapter<ExtraProductViewHolder>() {

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: ExtraProductViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraProductViewHolder {
        val binding = ExtraProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExtraProductViewHolder(binding, interaction)
    }

    fun submitList(list: List<ExtraProductItem>) {
        differ.submitList(list)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExtraProductItem>() {
            // Rows match only on icon and text, and the product type is not compared. A changed
            // icon or text is therefore seen as one row removed and another inserted, not as one
            // row updated.
            override fun areItemsTheSame(oldItem: ExtraProductItem, newItem: ExtraProductItem): Boolean =
                oldItem.icon == newItem.icon && oldItem.text == newItem.text

            override fun areContentsTheSame(oldItem: ExtraProductItem, newItem: ExtraProductItem): Boolean =
                oldItem == newItem
        }
    }

    /**
     * DIFF_CALLBACK lives in the companion, so it is already set when this property is
     * initialised, even though it appears earlier in the class.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)
}
