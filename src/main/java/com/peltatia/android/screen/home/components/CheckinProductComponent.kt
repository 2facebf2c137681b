/*
 * Binds the check-in product layout for a start-page component whose state is the nested
 * ProductComponentState.CheckinProductComponentState type. Tapping the button passes that state's
 * code to onClick.
 */
package com.peltatia.android.screen.home.components

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.CheckinProductComponentBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent

internal class CheckinProductComponent(
    override val scale: Float,
    override val state: ProductComponentState.CheckinProductComponentState,
    private val onClick: (String) -> Unit
) : DynamicStartPageComponent() {

    /**
     * Both sizes share one layout, so bind works whichever one was inflated.
     */
    override val largeLayoutRes = R.layout.checkin_product_component
    override val compactLayoutRes = R.layout.checkin_product_component

    override fun bind(inflatedView: View) {
        CheckinProductComponentBinding.bind(inflatedView).apply {
            checkinProductButton.setSafeOnClickListener {
                onClick(state.code)
            }

            // Uses the check-in string as the name accessibility services give the button's click
            // action.
            checkinProductButton.renameClickAction(
                root.context.getString(R.string.check_in)
            )
        }
    }
}
