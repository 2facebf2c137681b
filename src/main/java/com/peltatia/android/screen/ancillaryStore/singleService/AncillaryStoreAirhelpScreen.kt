/*
 * A fragment screen that shows the Airhelp add-on for one booking and lets the user expand its
 * details, open its terms, and add it to or remove it from the cart. Once the view exists, it
 * observes two sources: the locally stored booking for the order number in the arguments, and the
 * view model's single-service UI state. Each booking emission is stored in the view model and
 * replays a saved selection onto the add button. Each state emission redraws the info block and
 * rebinds the terms link. Going back leaves an exit marker for the previous destination.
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
import com.peltatia.android.common.analyticsClickCollapseAirhelp
import com.peltatia.android.common.analyticsClickExpandAirhelp
import com.peltatia.android.common.analyticsClickTermsConditions
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.getDp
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

class AncillaryStoreAirhelpScreen :
    BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {

    val screenName by trackScreenName("Airhelp plus")

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreSingleServiceScreenBinding
        get() = AncillaryStoreSingleServiceScreenBinding::inflate

    override val viewModel by viewModels<AncillaryStoreAirhelpViewModel>()

    override fun onBackPressed() {
        // Stores the value under the key productType in the previous back-stack entry's saved
        // state, so the screen being returned to can read it. The safe calls skip this when there
        // is no previous entry. It runs before the base back handling.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "productType",
            AncillaryStoreProductType.Exit.item
        )

        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole info layout acts as the read-more toggle, not only the readMoreAction view.
        binding.singleServiceInfoLayout.setOnClickListener { onReadMoreButtonClicked() }
        initToolbar()
        subscribeObservers()
    }

    /**
     * Each call sets visibility, label and click handler for both buttons from the given state, so
     * the buttons always reflect the latest bottom state.
     */
    override fun updateBottomUI(state: BaseBottomUIState) = with(binding) {
        btnPrimaryAction.visibleElseGone { state.primaryActionState.isVisible }
        btnPrimaryAction.text = state.primaryActionState.title.asString(btnPrimaryAction.context)
        btnPrimaryAction.setSafeOnClickListener { handlePrimaryAction() }
        btnSecondaryAction.visibleElseGone { state.secondaryActionState.isVisible }
        btnSecondaryAction.text = state.secondaryActionState.title.asString(btnSecondaryAction.context)
        btnSecondaryAction.setSafeOnClickListener { handleSecondaryAction() }
    }

    private fun subscribeObservers() {
        // Each emission replaces viewModel.booking, which both inflateSingleServiceInfo and
        // updateCart read. Until the first emission arrives, updateCart does nothing.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            viewModel.booking = booking
            // Passes the state's current value, which may still be null.
            // restoreSingleServiceSelection then leaves the button alone.
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }
        viewLifecycleOwner.observe(viewModel.singleServiceUIState) { state ->
            inflateSingleServiceInfo(state)
            inflateTermsAndConditions(state)
        }
    }

    private fun inflateSingleServiceInfo(airhelpState: BaseAncillaryStoreSingleServiceUIState) = with(binding) {
        singleServiceIcon.setImageResource(airhelpState.basicInfo.icon)
        singleServiceTitle.text = airhelpState.basicInfo.name.asString(root.context)

        singleServiceSubtitle.text =
            getString(R.string.airline_space_number, getString(R.string.provided_by), airhelpState.basicInfo.providedText.asString(root.context))

        // The description text is passed through toImageList with the ic_payment_success_field
        // drawable and a 25 dp size.
        singleServiceSalesText.text = airhelpState.productInfo.description.asString(root.context)
            .toImageList(root.context, R.drawable.ic_payment_success_field, getDp(25))

        readMoreAction.visibleElseGone { airhelpState.productInfo.readMoreInfo.isVisible }

        singleServiceInfoExpandedLayout.visibleElseGone { airhelpState.productInfo.readMoreInfo.isExpanded }

        singleServiceReadMoreText.visibleElseGone { airhelpState.productInfo.readMoreInfo.isVisible }
        singleServiceReadMoreText.text = airhelpState.productInfo.readMoreInfo.description.asString(root.context)

        buttonAdd.text = getString(R.string.price_prefix, airhelpState.buttonUIState.text.asString(root.context))
        // The add button's callback is bound only when a state emission finds a booking that has
        // an Airhelp product. The booking observer does not redraw this block.
        viewModel.booking?.availableAirhelpProduct?.let { product ->
            buttonAdd.buttonClickListener(product, "-1", viewModel.booking?.orderNumber, null) {
                updateCart()
            }
        }
    }

    private fun onReadMoreButtonClicked() {
        // The first lambda passed to changeVisibility logs a collapse and sets the label with
        // false. The second logs an expand and sets it with true.
        binding.parentView.animateViews {
            binding.singleServiceInfoExpandedLayout.changeVisibility({
                binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, false)
                analyticsClickCollapseAirhelp()
            }, {
                binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, true)
                analyticsClickExpandAirhelp()
            })
        }
    }

    private fun inflateTermsAndConditions(airhelpState: BaseAncillaryStoreSingleServiceUIState) {
        // The URL is read from each new state, so the click handler always opens the link of the
        // latest emission.
        val termsConditionsUrl = airhelpState.productInfo.readMoreInfo.termsConditionsUrl
        binding.termsConditionsAction.setSafeOnClickListener {
            analyticsClickTermsConditions()
            binding.root.context.openLink(termsConditionsUrl)
        }
    }

    private fun updateCart() {
        viewModel.booking?.availableAirhelpProduct?.let {
            val singleServiceAddonCartItem = SingleServiceAddonCartItem(it, viewModel.passengersIds)
            // The button's selected flag picks the action. For example, when it is selected,
            // putToCart(true, item) runs; otherwise removeFromCart(true, item) runs. Both use the
            // booking's Airhelp product and the view model's passenger ids.
            if (binding.buttonAdd.isSelected) putToCart(true, singleServiceAddonCartItem)
            else removeFromCart(true, singleServiceAddonCartItem)
        }
    }

    private fun restoreSingleServiceSelection(airhelpState: BaseAncillaryStoreSingleServiceUIState?) {
        // Only an explicit true selection triggers the silent click. A null state, a null button
        // state or false leaves the button as it is.
        if (airhelpState?.buttonUIState?.isSelected == true) binding.buttonAdd.performSilentClick()
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            // Clears the title so the toolbar shows none after it becomes the action bar.
            it.supportActionBar?.title = null
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.apply {
            // Runs on every resume, so the system bar colours are reapplied whenever this screen
            // comes back to the foreground.
            updateSystemBarsColors(
                requireContext().getColorFromAttr(R.attr.mainScreenBg),
                R.attr.bottomNavBgCheckinFlowColor,
                R.attr.mainWhiteStatusBar,
                true
            )
        }
    }
}
