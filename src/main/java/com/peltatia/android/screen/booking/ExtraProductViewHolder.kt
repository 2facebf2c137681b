/*
 * Binds one extra product row: it shows the product's icon and text and passes the product type to
 * the supplied callback when the card is tapped.
 */
package com.peltatia.android.screen.booking

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.databinding.ExtraProductItemBinding
import com.peltatia.android.model.ExtraProductItem
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType

class ExtraProductViewHolder(
    private val binding: ExtraProductItemBinding,
    private val interaction: (AncillaryStoreProductType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: ExtraProductItem) {
        with(binding) {
            // The listener is set again on each bind, so a recycled holder reports the type of the
            // product it shows now.
            extraProductCard.setOnClickListener {
                interaction(product.productType)
            }
            extraProductCard.renameClickAction(
                extraProductCard.context.getString(R.string.select)
            )
            extraProductIcon.setImageResource(product.icon)
            extraProductTitle.text = product.text.asString(extraProductTitle.context)
        }
    }
}
