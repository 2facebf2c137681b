/*
 * Renders a simple product state as a tappable card. The large and compact layouts point to the
 * same resource, so scale does not change which layout is inflated. bind resolves the UiText
 * values against the view's context, sets the icon, and reports taps by passing the state's code
 * to onClick.
 */
package com.peltatia.android.screen.home.components

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.SimpleProductComponentBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent

class SimpleProductComponent(
    override val scale: Float,
    override val state: ProductComponentState.SimpleProductComponentState,
    private val onClick: (code: String) -> Unit,
) : DynamicStartPageComponent() {

    override val largeLayoutRes = R.layout.simple_product_component

    override val compactLayoutRes = R.layout.simple_product_component

    override fun bind(inflatedView: View) {
        with(SimpleProductComponentBinding.bind(inflatedView)) {
            val context = root.context

            simpleProductTitle.text = state.title.asString(context)
            componentAction.text = state.buttonTitle.asString(context)
            simpleProductIcon.setImageResource(state.image)

            // Only the code goes to the caller, which decides what a tap on the card opens.
            simpleProductComponentCard.setSafeOnClickListener {
                onClick(state.code)
            }
            // The accessibility click action is named after the button label, and the card's
            // content description uses the title.
            simpleProductComponentCard.renameClickAction(state.buttonTitle.asString(context))
            simpleProductComponentCard.contentDescription = state.title.asString(context)
        }
    }
}
