/*
 * Binds an inflated link card view to its large or compact generated binding, chosen by
 * isOverBreakpoint(). It returns the icon, title, subtitle and card views in a
 * LinkCardBindingObject.
 */
package com.peltatia.android.accessibility.component

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.accessibility.AccessibleComponent
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.databinding.LinkCardItemBinding
import com.peltatia.android.databinding.LinkCardItemLargeBinding

class LinkCardComponent(
    override val scale: Float
) : AccessibleComponent<LinkCardBindingObject>() {

    /**
     * bind reads inflatedView with the binding that matches isOverBreakpoint(), so the inflated
     * layout must be the corresponding one of these two.
     */
    override val largeLayoutRes = R.layout.link_card_item_large
    override val compactLayoutRes = R.layout.link_card_item

    override fun bind(inflatedView: View): LinkCardBindingObject {
        return if (isOverBreakpoint( )){
            val binding = LinkCardItemLargeBinding.bind(inflatedView)
            // Applied in both branches, so either layout's root gets the localized select string
            // through renameClickAction.
            binding.root.renameClickAction(binding.root.context.getString(R.string.select))
            LinkCardBindingObject(
                linkIcon = binding.linkIcon,
                linkSubtitle = binding.linkSubtitle,
                linkTitle = binding.linkTitle,
                linkCard = binding.linkCard,
            )
        } else {
            val binding = LinkCardItemBinding.bind(inflatedView)
            binding.root.renameClickAction(binding.root.context.getString(R.string.select))
            LinkCardBindingObject(
                linkIcon = binding.linkIcon,
                linkSubtitle = binding.linkSubtitle,
                linkTitle = binding.linkTitle,
                linkCard = binding.linkCard,
            )
        }
    }
}
