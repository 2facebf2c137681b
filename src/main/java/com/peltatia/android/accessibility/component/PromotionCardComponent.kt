/*
 * Turns an inflated promotion banner view into a PromotionCardBindingObject for the accessibility
 * component system at the given scale. The base AccessibleComponent receives a large and a compact
 * layout. bind picks the matching generated binding through isOverBreakpoint() and passes the
 * localized select string to renameClickAction on the root. It then copies the same six banner
 * views into one binding object, so callers get one type whichever layout was used.
 */
package com.peltatia.android.accessibility.component

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.accessibility.AccessibleComponent
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.databinding.PromotionsBannerItemBinding
import com.peltatia.android.databinding.PromotionsBannerItemLargeBinding

class PromotionCardComponent(
    override val scale: Float,
) : AccessibleComponent<PromotionCardBindingObject>() {

    override val largeLayoutRes: Int = R.layout.promotions_banner_item_large
    override val compactLayoutRes: Int = R.layout.promotions_banner_item

    override fun bind(inflatedView: View): PromotionCardBindingObject {

        // The branch must match the layout that was actually inflated, because a generated
        // ViewBinding bind looks views up by id and throws if a required one is missing.
        return if (isOverBreakpoint()) {
            PromotionsBannerItemLargeBinding.bind(inflatedView).apply {
                root.renameClickAction(root.context.getString(R.string.select))
            }.let {
                PromotionCardBindingObject(
                    it.bannerImage,
                    it.bannerProviderLogo,
                    it.bannerSubtitle,
                    it.bannerFooterText,
                    it.bannerTitle,
                    it.bannerCard
                )
            }
        } else {
            PromotionsBannerItemBinding.bind(inflatedView).apply {
                root.renameClickAction(root.context.getString(R.string.select))
            }.let {
                PromotionCardBindingObject(
                    it.bannerImage,
                    it.bannerProviderLogo,
                    it.bannerSubtitle,
                    it.bannerFooterText,
                    it.bannerTitle,
                    it.bannerCard
                )
            }
        }

    }

}
