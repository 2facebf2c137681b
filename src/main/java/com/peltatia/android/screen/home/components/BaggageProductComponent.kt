/*
 * Binds a baggage summary card. It fills in the counts of personal items, cabin bags and checked
 * bags from state.baggageAllowance. It shows a purchase section with one inflated row for each
 * baggage product that is present. The card and its action button are both wired to the same
 * onClick callback. After the visible text is set, bind builds spoken descriptions for the
 * allowance and purchase containers from the same state, so a change to the shown text usually
 * needs a matching change to the descriptions.
 */
package com.peltatia.android.screen.home.components

import android.view.View
import androidx.core.view.isGone
import com.peltatia.android.R
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.removeClickAction
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.AvailalbeBaggageProductItemBinding
import com.peltatia.android.databinding.BaggageProductComponentBinding
import com.peltatia.android.screen.home.common.DynamicStartPageComponent

class BaggageProductComponent(
    override val scale: Float,
    override val state: ProductComponentState.BaggageProductComponentState,
    private val onClick: () -> Unit,
) : DynamicStartPageComponent() {
    /**
     * Both layout fields point at the same layout, so the same view is inflated whichever of the
     * two the base class chooses, and scale makes no layout difference here.
     */
    override val largeLayoutRes: Int = R.layout.baggage_product_component
    override val compactLayoutRes: Int = R.layout.baggage_product_component

    /**
     * inflatedView must come from baggage_product_component, because
     * BaggageProductComponentBinding.bind looks up that layout's views by id.
     */
    override fun bind(inflatedView: View) {
        val binding = BaggageProductComponentBinding.bind(inflatedView)
        val context = binding.root.context
        with(binding) {
            personalItem.text = state.baggageAllowance.personalItems.toString()
            cabinBaggageItem.text = state.baggageAllowance.cabinBaggage.toString()
            checkedBaggageItem.text = state.baggageAllowance.checkedBaggage.toString()

            // The purchase section is hidden only when neither product is offered. For example,
            // cabinBaggage set with checkedBaggage null keeps it visible with a single row.
            when {
                state.cabinBaggage == null && state.checkedBaggage == null -> {
                    availableForPurchaseContainer.isGone = true
                }

                else -> {
                    availableForPurchaseContainer.isGone = false
                }
            }

            // Rows are added in a fixed order, cabin before checked, and the purchase description
            // built below lists them in that same order.
            if (state.cabinBaggage != null) {
                availableBaggageContainer.inflateChild(
                    AvailalbeBaggageProductItemBinding::inflate,
                ) { innerBinding ->
                    innerBinding.apply {
                        icon.setImageResource(state.cabinBaggage.icon)
                        title.text = state.cabinBaggage.title.asString(context)
                        price.text = state.cabinBaggage.price.asString(context)
                    }
                }
            }

            if (state.checkedBaggage != null) {
                availableBaggageContainer.inflateChild(
                    AvailalbeBaggageProductItemBinding::inflate,
                ) { innerBinding ->
                    innerBinding.apply {
                        icon.setImageResource(state.checkedBaggage.icon)
                        title.text = state.checkedBaggage.title.asString(context)
                        price.text = state.checkedBaggage.price.asString(context)
                    }
                }
            }

            // The action button and the whole card call the same onClick, and the button's
            // accessibility action is relabeled with the add_bag string.
            componentAction.setSafeOnClickListener {
                onClick()
            }
            componentAction.renameClickAction(context.getString(R.string.add_bag))

            baggageProductComponentCard.setSafeOnClickListener {
                onClick()
            }
            baggageProductComponentCard.removeClickAction()

            // The description reads the allowance title from the view's current text, then pairs
            // each label with its count, all joined by commas: title, personal item label, count
            // phrase, cabin label, count phrase, checked label, count phrase.
            baggageAllowanceContainer.contentDescription = buildString {
                append(baggageAllowanceTitle.text)
                append(", ")
                append(context.getString(R.string.personal_item_title))
                append(", ")
                // Each count is passed both as the plural quantity and as the format argument, so
                // a count of 2 selects the matching plural form of items_plural and also inserts 2
                // into it.
                append(
                    context.resources.getQuantityString(
                        R.plurals.items_plural,
                        state.baggageAllowance.personalItems,
                        state.baggageAllowance.personalItems,
                    ),
                )
                append(", ")
                append(context.getString(R.string.cabin_baggage_title))
                append(", ")
                append(
                    context.resources.getQuantityString(
                        R.plurals.items_plural,
                        state.baggageAllowance.cabinBaggage,
                        state.baggageAllowance.cabinBaggage,
                    ),
                )
                append(", ")
                append(context.getString(R.string.checked_baggage_title))
                append(", ")
                append(
                    context.resources.getQuantityString(
                        R.plurals.items_plural,
                        state.baggageAllowance.checkedBaggage,
                        state.baggageAllowance.checkedBaggage,
                    ),
                )
            }

            // Starts with the purchase section title and appends a title and price pair only for
            // the products that are present. With both products null it is just the title, but the
            // container is hidden in that case anyway.
            availableForPurchaseContainer.contentDescription = buildString {
                append(availableForPurchaseTitle.text)

                if (state.cabinBaggage != null) {
                    append(", ")
                    append(state.cabinBaggage.title.asString(context))
                    append(", ")
                    append(state.cabinBaggage.price.asString(context))
                }

                if (state.checkedBaggage != null) {
                    append(", ")
                    append(state.checkedBaggage.title.asString(context))
                    append(", ")
                    append(state.checkedBaggage.price.asString(context))
                }
            }
        }
    }
}
