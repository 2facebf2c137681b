/*
 * Shows one baggage add-on from the ancillary store and lets the user add it to or remove it from
 * the cart. The screen observes the local booking for the order number in its arguments and hands
 * it to the view model. It then renders the view model's single-service UI state as an icon, a
 * title, a sales list, an expandable read-more section and a terms link. The add button is wired
 * through buttonClickListener to updateCart, which checks the button's selected flag to choose
 * between putToCart and removeFromCart.
 */
package com.peltatia.android.screen.ancillaryStore.singleService

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCollapseBaggageService
import com.peltatia.android.common.analyticsClickExpandBaggageService
import com.peltatia.android.common.analyticsClickTermsConditions
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.dp
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.observe
import com.peltatia.android.common.openLink
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.performSilentClick
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.switchText
import com.peltatia.android.common.toImageList
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AncillaryStoreSingleServiceScreenBinding
import com.peltatia.android.model.SingleServiceAddonCartItem
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState

class AncillaryStoreBaggageServiceScreen : BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {

    /**
     * Scoped to this fragment, so the booking and passenger ids it holds last only as long as this
     * screen's back-stack entry.
     */
    override val viewModel by viewModels<AncillaryStoreBaggageServiceViewModel>()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreSingleServiceScreenBinding
        get() = AncillaryStoreSingleServiceScreenBinding::inflate
    val screenName by trackScreenName(this, "Baggage Service")

    /**
     * Writes the exit marker before calling super, while previousBackStackEntry still points at
     * the screen this one returns to; after popping it would name a different entry.
     */
    override fun onBackPressed() {
        // Report the exit to the previous screen
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            key = "productType",
            value = AncillaryStoreProductType.Exit.item
        )
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole info block acts as the read-more toggle, not only the readMoreAction label.
        binding.singleServiceInfoLayout.setOnClickListener {
            onReadMoreButtonClicked()
        }
        initToolbar()
        subscribeObservers()
    }

    /**
     * Runs on each bottom state; every call replaces both buttons' click listeners and sets their
     * visibility and titles from the matching action state.
     */
    override fun updateBottomUI(state: BaseBottomUIState) {
        binding.btnPrimaryAction.apply {
            visibleElseGone {
                state.primaryActionState.isVisible
            }
            setText(state.primaryActionState.title.asString(context))
            setSafeOnClickListener {
                handlePrimaryAction()
            }
        }
        binding.btnSecondaryAction.apply {
            visibleElseGone {
                state.secondaryActionState.isVisible
            }
            setText(state.secondaryActionState.title.asString(context))
            setSafeOnClickListener {
                handleSecondaryAction()
            }
        }
    }

    private fun subscribeObservers() {
        // On each booking emission, the view model gets the booking first, and only then is the
        // current UI state read for restoring the selection. Before any state exists that value is
        // null, and nothing is clicked.
        viewLifecycleOwner.observe(
            bookingViewModel.localBooking(requiredArgs.orderNumber)
        ) { booking ->
            viewModel.setBooking(booking = booking)
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }
        // Every state emission redraws the info block and rebinds the terms link.
        viewLifecycleOwner.observe(viewModel.singleServiceUIState) {
            inflateSingleServiceInfo(it)
            inflateTermsAndConditions(it)
        }
    }

    private fun inflateSingleServiceInfo(baggageServiceState: BaseAncillaryStoreSingleServiceUIState) {
        binding.singleServiceIcon.setImageResource(baggageServiceState.basicInfo.icon)
        binding.singleServiceTitle.text = baggageServiceState.basicInfo.name.asString(binding.root.context)
        // The subtitle joins two strings through the airline_space_number format: the provided_by
        // label and the state's provider text.
        binding.singleServiceSubtitle.text = getString(
            R.string.airline_space_number,
            getString(R.string.provided_by),
            baggageServiceState.basicInfo.providedText.asString(binding.root.context)
        )
        // Turns the description into a list with a 25 dp payment-success icon per entry.
        binding.singleServiceSalesText.text =
            baggageServiceState.productInfo.description.asString(binding.root.context).toImageList(
                context = binding.root.context,
                drawableResId = R.drawable.ic_payment_success_field,
                iconSizeInDp = 25.dp,
            )
        // The read-more label and its text both follow isAvailable, while the expanded container
        // follows isExpanded.
        binding.readMoreAction.visibleElseGone {
            baggageServiceState.productInfo.readMoreInfo.isAvailable
        }

        binding.singleServiceInfoExpandedLayout.visibleElseGone {
            baggageServiceState.productInfo.readMoreInfo.isExpanded
        }
        binding.singleServiceReadMoreText.visibleElseGone {
            baggageServiceState.productInfo.readMoreInfo.isAvailable
        }
        binding.singleServiceReadMoreText.text = baggageServiceState.productInfo.readMoreInfo.description.asString(binding.root.context)

        binding.buttonAdd.apply {
            text = getString(R.string.price_prefix, baggageServiceState.buttonUIState.text.asString(binding.root.context))
            // The click handler is attached only when the booking has a baggage product; with no
            // booking or no product, the button keeps whatever listener it had.
            viewModel.booking?.availableBaggageServiceProduct?.let { product ->
                buttonClickListener(
                    product,
                    "-1",
                    viewModel.booking?.orderNumber,
                    null,
                ) {
                    updateCart()
                }
            }
        }
    }

    /**
     * Toggles the expanded container inside an animation. Hiding it sets the label back to
     * read-more text, and showing it switches the label to read-less. Each branch logs its own
     * analytics event.
     */
    private fun onReadMoreButtonClicked() {
        binding.parentView.animateViews {
            binding.singleServiceInfoExpandedLayout.changeVisibility(
                onHide = {
                    binding.readMoreAction.switchText(
                        normalTextId = R.string.btn_read_more,
                        selectedTextId = R.string.read_less,
                        isSelected = false
                    )
                    analyticsClickCollapseBaggageService()
                },
                onShow = {
                    binding.readMoreAction.switchText(
                        normalTextId = R.string.btn_read_more,
                        selectedTextId = R.string.read_less,
                        isSelected = true
                    )
                    analyticsClickExpandBaggageService()
                }
            )
        }
    }

    private fun inflateTermsAndConditions(baggageServiceState: BaseAncillaryStoreSingleServiceUIState) {
        // Captured per emission, so a click opens the URL from the latest rendered state.
        val termsUrl = baggageServiceState.productInfo.readMoreInfo.termsConditionsUrl
        binding.termsConditionsAction.setSafeOnClickListener {
            analyticsClickTermsConditions()
            binding.root.context.openLink(termsUrl)
        }
    }

    private fun updateCart() {
        viewModel.booking?.availableBaggageServiceProduct?.let { product ->
            val item = SingleServiceAddonCartItem(product, viewModel.passengersIds)
            // Reads the selected flag when the callback runs: selected puts the item in the cart,
            // and unselected removes it. Both calls pass true as the first argument.
            if (binding.buttonAdd.isSelected) {
                putToCart(true, item)
            } else {
                removeFromCart(true, item)
            }
        }
    }

    private fun restoreSingleServiceSelection(baggageServiceState: BaseAncillaryStoreSingleServiceUIState?) {
        // Only an explicit true restores the selection; a null state, a null button state or false
        // leaves the button untouched.
        if (baggageServiceState?.buttonUIState?.isSelected == true) {
            binding.buttonAdd.performSilentClick()
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            // Applies only when hosted by NavigationActivity; the title is cleared so the toolbar
            // shows no text.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.title = null
        }
    }

    override fun onResume() {
        // Reapplies the system bar colours on every resume. The status bar colour is resolved from
        // an attribute here, while the other values are passed as attribute ids or a flag.
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(
            statusBarColor = requireContext().getColorFromAttr(R.attr.mainScreenBg),
            statusBarIconsColor = R.attr.bottomNavBgCheckinFlowColor,
            navigationBarColor = R.attr.mainWhiteStatusBar,
            navigationBarIconsColor = true
        )
    }
}
