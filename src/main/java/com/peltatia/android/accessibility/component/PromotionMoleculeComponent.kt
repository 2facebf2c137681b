/*
 * Builds the accessible component for one promotion row placed within a group. bind picks the
 * large or compact generated binding through isOverBreakpoint() and passes the select string to
 * renameClickAction on the root. It then wraps the views together with the constructor's
 * PlacedType, so PromotionMoleculeBindingObject.calculatePlacement can later set the corners and
 * separator. generateViewStub supplies a ViewStub placeholder with its own id, layout and margins.
 */
package com.peltatia.android.accessibility.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import com.peltatia.android.R
import com.peltatia.android.accessibility.AccessibleComponent
import com.peltatia.android.common.getDp
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.databinding.PromotionsMoleculeItemBinding
import com.peltatia.android.databinding.PromotionsMoleculeItemLargeBinding

class PromotionMoleculeComponent(
    override val scale: Float,
    val type: PlacedType,
) : AccessibleComponent<PromotionMoleculeBindingObject>() {

    override val largeLayoutRes: Int = R.layout.promotions_molecule_item_large
    override val compactLayoutRes: Int = R.layout.promotions_molecule_item

    /**
     * Both branches pass type through unchanged, so the placement never depends on which layout
     * was chosen.
     */
    override fun bind(inflatedView: View): PromotionMoleculeBindingObject {
        return if (isOverBreakpoint()) {
            PromotionsMoleculeItemLargeBinding.bind(inflatedView).apply {
                root.renameClickAction(root.context.getString(R.string.select))
            }.let {
                PromotionMoleculeBindingObject(
                    it.moleculeIcon,
                    it.moleculeSubtitle,
                    it.moleculeTitle,
                    it.moleculeCard,
                    type,
                    it.bottomSeparator
                )
            }
        } else {
            PromotionsMoleculeItemBinding.bind(inflatedView).apply {
                root.renameClickAction(root.context.getString(R.string.select))
            }.let {
                PromotionMoleculeBindingObject(
                    it.moleculeIcon,
                    it.moleculeSubtitle,
                    it.moleculeTitle,
                    it.moleculeCard,
                    type,
                    it.bottomSeparator
                )
            }
        }
    }

    override fun generateViewStub(context: Context): ViewStub {
        return ViewStub(context).apply {
            id = View.generateViewId()
            // The stub is given largeLayoutRes, so the view it inflates is the large item layout.
            layoutResource = largeLayoutRes
            // Setting inflatedId to the stub's own generated id lets the inflated view take over
            // that id, so a lookup made before inflation still finds the row afterwards.
            inflatedId = id

            // ViewStub hands these full-width, content-height LinearLayout params to the inflated
            // view when it replaces itself in the parent.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The arguments run left, top, right, bottom: 12 on each side, none above and 8
                // below, each converted by getDp.
                setMargins(12.getDp(), 0, 12.getDp(), 8.getDp())
            }
        }
    }
}
