/*
 * Binds a promotion banner using either the large or the compact layout, depending on
 * isOverBreakpoint. Whichever binding is chosen is mapped onto a PromotionCardBindingObject, so
 * the remaining steps run against one shape. It fills images and texts from the state and sends
 * the banner type to onClick when the card is tapped. It also builds a spoken description in which
 * each text carries its own locale.
 */
package com.peltatia.android.screen.home.components

import android.content.Context
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.accessibility.component.PromotionCardBindingObject
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.scale
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.toLocalizedAnnouncement
import com.peltatia.android.databinding.PromotionsBannerItemBinding
import com.peltatia.android.databinding.PromotionsBannerItemLargeBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent
import java.util.Locale

class BannerLargeComponent(
    override val scale: Float,
    override val state: BannerLargeComponentState,
    private val onClick: (bannerType: BannerType) -> Unit,
) : DynamicStartPageComponent() {
    /**
     * Set from the root view inside whichever binding branch runs, before any asString call reads
     * it. Reading it before bind has run throws, as with any uninitialized lateinit property.
     */
    private lateinit var context: Context
    override val largeLayoutRes: Int = R.layout.promotions_banner_item_large
    override val compactLayoutRes: Int = R.layout.promotions_banner_item

    override fun bind(inflatedView: View) {
        // This branch must agree with the layout that was inflated, since each binding class
        // expects the view ids of its own layout.
        val binding = if (isOverBreakpoint()) {
            PromotionsBannerItemLargeBinding.bind(inflatedView).run {
                context = root.context

                PromotionCardBindingObject(
                    bannerImage = bannerImage,
                    providerLogo = bannerProviderLogo,
                    subtitle = bannerSubtitle,
                    title = bannerTitle,
                    card = bannerCard,
                    footerText = bannerFooterText,
                )
            }
        } else {
            PromotionsBannerItemBinding.bind(inflatedView).run {
                context = root.context

                PromotionCardBindingObject(
                    bannerImage = bannerImage,
                    providerLogo = bannerProviderLogo,
                    subtitle = bannerSubtitle,
                    title = bannerTitle,
                    card = bannerCard,
                    footerText = bannerFooterText,
                )
            }
        }
        with(binding) {
            bannerImage.setImageResource(state.imageResource)
            providerLogo.apply {
                setImageResource(state.providerLogoResource)
                scale()
            }
            subtitle.text = state.description.asString(context)
            title.text = state.title.asString(context)
            card.setSafeOnClickListener {
                onClick(state.bannerType)
            }
            card.renameClickAction(card.context.getString(R.string.select))
            // footerText is not set in bind, so its description entry is whatever text the layout
            // holds. The booking_hotels string is tagged with Locale.UK, while the other entries
            // use the device locale. Because the texts are map keys, two identical texts would
            // merge into one entry.
            card.contentDescription = mapOf(
                title.text.toString() to Locale.getDefault(),
                subtitle.text.toString() to Locale.getDefault(),
                footerText.text.toString() to Locale.getDefault(),
                footerText.context.getString(R.string.booking_hotels) to Locale.UK,
            ).toLocalizedAnnouncement()
        }
    }
}
