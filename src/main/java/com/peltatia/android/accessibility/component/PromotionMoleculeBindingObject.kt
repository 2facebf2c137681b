/*
 * Holds the views of one promotion row and styles it by its position in a stacked group. The
 * PlacedType given at construction decides whether the bottom separator shows. It also decides
 * which card corners get the card_view_radius dimension. TOP rounds the top corners, BOTTOM rounds
 * the bottom corners, MIDDLE passes 0f and SINGLE passes the full radius, so a run of items reads
 * as one rounded block.
 */
package com.peltatia.android.accessibility.component

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.peltatia.android.R
import com.peltatia.android.accessibility.BindingObject
import com.peltatia.android.common.updateCardStyle
import com.peltatia.android.common.visibleElseGone
import com.google.android.material.card.MaterialCardView

data class PromotionMoleculeBindingObject(
    val icon: ImageView,
    val subtitle: TextView,
    val title: TextView,
    val card: MaterialCardView,
    val placedType: PlacedType,
    val bottomSeparator: View
) : BindingObject {

    // Shows the separator under top and middle items and rounds the card corners by position in the group.
    fun calculatePlacement() {
        val context = icon.context
        bottomSeparator.visibleElseGone { placedType == PlacedType.TOP || placedType == PlacedType.MIDDLE }
        when (placedType) {
            // Only the two top corner sizes are passed here, and the remaining corners are left to
            // updateCardStyle's defaults.
            PlacedType.TOP ->
                card.updateCardStyle(topStartCornerSize =
                context.resources.getDimension(R.dimen.card_view_radius),
                    topEndCornerSize = context.resources.getDimension(R.dimen.card_view_radius))

            PlacedType.MIDDLE -> {
                card.updateCardStyle(0f)
            }

            // This mirrors TOP: only the two bottom corner sizes are passed.
            PlacedType.BOTTOM ->
                card.updateCardStyle(bottomEndCornerSize =
                context.resources.getDimension(R.dimen.card_view_radius),
                    bottomStartCornerSize = context.resources.getDimension(R.dimen.card_view_radius))

            PlacedType.SINGLE -> {
                card.updateCardStyle(context.resources.getDimension(R.dimen.card_view_radius))

            }
        }
    }

}
