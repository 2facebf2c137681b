/*
 * Binds a small promotional banner onto an inflated view, using the large or compact layout
 * binding depending on the breakpoint. Both bindings are reduced to one holder of the same five
 * views, so the rest of bind fills the icon, texts, corner radii, click handling, accessibility
 * text and separator only once. The state decides the content and which corners are rounded. A
 * click reports the banner type back to the caller.
 */
package com.peltatia.android.screen.home.components

import android.content.Context
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.toLocalizedAnnouncement
import com.peltatia.android.common.updateCardStyle
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.PromotionsMoleculeItemBinding
import com.peltatia.android.databinding.PromotionsMoleculeItemLargeBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent
import java.util.Locale

class BannerSmallComponent(
    override val scale: Float,
    override val state: BannerSmallComponentState,
    private val onClick: (BannerType) -> Unit,
) : DynamicStartPageComponent() {

    /**
     * This is assigned inside bind before any text is resolved, so reading it before bind has run
     * throws.
     */
    private lateinit var context: Context

    override fun bind(inflatedView: View) {
        // The chosen branch must match the layout that was actually inflated, because each binding
        // class looks up its own view ids and fails when they are absent.
        val bindingObject = when {
            isOverBreakpoint() -> PromotionsMoleculeItemLargeBinding.bind(inflatedView).run {
                context = root.context

                BannerSmallComponentStateBindingObject(
                    icon = moleculeIcon,
                    subtitle = moleculeSubtitle,
                    title = moleculeTitle,
                    card = moleculeCard,
                    bottomSeparator = bottomSeparator,
                )
            }

            else -> PromotionsMoleculeItemBinding.bind(inflatedView).run {
                context = root.context

                BannerSmallComponentStateBindingObject(
                    icon = moleculeIcon,
                    subtitle = moleculeSubtitle,
                    title = moleculeTitle,
                    card = moleculeCard,
                    bottomSeparator = bottomSeparator,
                )
            }
        }

        bindingObject.icon.setImageResource(state.icon)
        bindingObject.subtitle.text = state.description.asString(context)
        bindingObject.title.text = state.title.asString(context)

        // A corner with no dimension resource gets radius 0, so a MIDDLE banner, whose four ids
        // are all null, ends up with square corners.
        bindingObject.card.updateCardStyle(
            topLeftRadius = state.cardRadius.topLeftResourceId?.let { bindingObject.card.context.resources.getDimension(it) } ?: 0f,
            topRightRadius = state.cardRadius.topRightResourceId?.let { bindingObject.card.context.resources.getDimension(it) } ?: 0f,
            bottomLeftRadius = state.cardRadius.bottomLeftResourceId?.let { bindingObject.card.context.resources.getDimension(it) } ?: 0f,
            bottomRightRadius = state.cardRadius.bottomRightResourceId?.let { bindingObject.card.context.resources.getDimension(it) } ?: 0f,
        )

        bindingObject.card.setSafeOnClickListener { onClick(state.bannerType) }
        // This relabels the accessibility click action with the select string instead of the
        // default wording.
        bindingObject.card.renameClickAction(bindingObject.card.context.getString(R.string.select))
        // The title and subtitle are joined into one announcement, each tagged with the device
        // default locale. Because the texts are the map keys, an identical title and subtitle
        // collapse into one entry.
        bindingObject.card.contentDescription = mapOf(
            bindingObject.title.text.toString() to Locale.getDefault(),
            bindingObject.subtitle.text.toString() to Locale.getDefault(),
        ).toLocalizedAnnouncement()

        // The lambda result decides whether the divider under the card is shown.
        bindingObject.bottomSeparator.visibleElseGone { state.isBottomSeparatorVisible }
    }

    override val largeLayoutRes: Int = R.layout.promotions_molecule_item_large

    override val compactLayoutRes: Int = R.layout.promotions_molecule_item
}
