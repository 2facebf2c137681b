/*
 * Binds one extra-product row, showing the item's icon and title. A tap on the card passes the
 * item's product type to the callback the holder was built with.
 */
package com.peltatia.android.screen.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.ExtraProductItemBinding
import com.peltatia.android.model.ExtraProductItem
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType

class ExtraProductViewHolder(
    private val binding: ExtraProductItemBinding,
    private val interaction: (product: AncillaryStoreProductType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: ExtraProductItem) {
        // The listener is set again on every bind, so a recycled holder reports the product of the
        // item it shows now, not an earlier one.
        binding.extraProductCard.setSafeOnClickListener {
            interaction.invoke(product.productType)
        }
        binding.extraProductCard.renameClickAction(binding.extraProductCard.context.getString(R.string.select))
        binding.extraProductIcon.setImageResource(product.icon)
        binding.extraProductTitle.text = product.text.asString(binding.extraProductTitle.context)
    }
}
