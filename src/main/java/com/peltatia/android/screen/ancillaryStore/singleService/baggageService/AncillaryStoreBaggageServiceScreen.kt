/*
 * Shows a single baggage add-on in the ancillary store and lets the user add it to or remove it
 * from the cart. Two observed sources drive it: the booking looked up by the order number in the
 * arguments, which is stored on the view model, and the view model's singleServiceUIState, whose
 * every emission rebinds the info views. When the booking arrives, a previously selected state is
 * replayed by silently clicking the add button. The base screen calls updateBottomUI to drive the
 * two bottom buttons, and back navigation reports an Exit product type to the previous back stack
 * entry.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.baggageService

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.net.toUri
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.analyticsClickCollapseBaggageService
import com.peltatia.android.common.analyticsClickExpandBaggageService
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.getDp
import com.peltatia.android.common.handleUrlClicks
import com.peltatia.android.common.isUrlRelative
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.performSilentClick
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.switchText
import com.peltatia.android.common.toImageList
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.updateRole
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AncillaryStoreSingleServiceScreenBinding
import com.peltatia.android.model.SingleServiceAddonCartItem
import com.peltatia.android.net.siteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState

class AncillaryStoreBaggageServiceScreen :
    BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {

    val screenName by trackScreenName("Baggage Service")

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreSingleServiceScreenBinding
        get() = AncillaryStoreSingleServiceScreenBinding::inflate
    /**
     * Scoped to this fragment by viewModels(), so the booking stored on it lives only as long as
     * this screen.
     */
    override val viewModel: AncillaryStoreBaggageServiceViewModel by viewModels()

    override fun onBackPressed() {
        // Tells the screen below that the user left through back; with no previous back stack
        // entry nothing is set. It runs before super so the value is in place when the entry is
        // popped.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "productType", AncillaryStoreProductType.Exit.item
        )
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar gets side and top margins, the content gets side padding, and the bottom
        // container also gets bottom padding so its buttons clear the navigation bar.
        applyInsets()

        // perform animations:
        binding.readMoreAction.apply {
            setSafeOnClickListener { onReadMoreButtonClicked(it) }
            // The starting accessibility label is "expand"; onReadMoreButtonClicked swaps it on
            // each toggle.
            renameClickAction(binding.readMoreAction.context.getString(R.string.expand))
            // Makes accessibility services announce the read-more view as a button.
            updateRole { _, info -> info.className = Button::class.java.name }
        }

        initToolbar()
        subscribeObservers()
    }

    //region View Initialisation
    private fun applyInsets() {
        binding.toolbar.applyWindowInsets { binding.toolbar.updateMargin(it.left, it.top, it.right) }
        binding.parentView.applyWindowInsets { binding.parentView.updatePadding(left = it.left, right = it.right) }
        binding.bottomContainer.applyWindowInsets {
            binding.bottomContainer.updatePadding(left = it.left, right = it.right, bottom = it.bottom)
        }
    }

    /**
     * Each call reapplies visibility, title and click listener from the given state, so the
     * buttons always reflect the latest state.
     */
    override fun updateBottomUI(state: BaseBottomUIState) {
        binding.btnPrimaryAction.apply {
            visibleElseGone { state.primaryActionState.visible }
            text = state.primaryActionState.title.asString(context)
            setSafeOnClickListener { handlePrimaryAction() }
            renameClickAction(context.getString(R.string.select))
        }
        binding.btnSecondaryAction.apply {
            visibleElseGone { state.secondaryActionState.visible }
            text = state.secondaryActionState.title.asString(context)
            setSafeOnClickListener { handleSecondaryAction() }
            renameClickAction(context.getString(R.string.select))
        }
    }

    private fun subscribeObservers() {
        // The booking is stored on the view model first because the add button's listener and
        // updateCart read viewModel.booking.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            viewModel.booking = booking
            // Runs on every booking emission. If no UI state has been emitted yet, the value is
            // null and nothing is restored.
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }
        viewLifecycleOwner.observe(viewModel.singleServiceUIState) { inflateSingleServiceInfo(it) }
    }

    private fun inflateSingleServiceInfo(baggageServiceState: BaseAncillaryStoreSingleServiceUIState) {
        // infer basic info
        binding.singleServiceIcon.setImageResource(baggageServiceState.basicInfo.icon)
        binding.singleServiceTitle.text = baggageServiceState.basicInfo.name.asString(binding.root.context)
        // The subtitle is the "provided by" text and the provider name joined through the
        // airline_space_number format.
        binding.singleServiceSubtitle.text =
            getString(R.string.airline_space_number, getString(R.string.provided_by), baggageServiceState.basicInfo.providedText.asString(binding.root.context))

        // infer product info
        val iconSize = getDp(25)
        // The description is turned into an image list that uses a 25 dp payment-success icon.
        binding.singleServiceSalesText.text = baggageServiceState.productInfo.description.asString(binding.root.context)
            .toImageList(binding.root.context, R.drawable.ic_payment_success_field, iconSize)

        // Both lines read the same flag. When it is true, the read-more button shows and the
        // expanded layout starts hidden; when it is false, the button is gone and the layout is
        // shown.
        binding.readMoreAction.visibleElseGone { baggageServiceState.productInfo.readMoreInfo.buttonVisibility }
        binding.singleServiceInfoExpandedLayout.visibleElseGone { !baggageServiceState.productInfo.readMoreInfo.buttonVisibility }

        // infer read more info
        binding.singleServiceReadMoreText.apply {
            visibleElseGone { baggageServiceState.productInfo.readMoreInfo.buttonVisibility }
            text = baggageServiceState.productInfo.readMoreInfo.description
            handleUrlClicks { urlTag ->
                if (urlTag.isUrlRelative()) {
                    // For a relative tag, the trailing slash is trimmed from the booking's site
                    // URL. With site URL "S/", partnerId P and tag "/t", the result is
                    // "S/from/P/t". If the booking or site URL is missing, the click does nothing.
                    val siteUrl = viewModel.booking?.orderDetails?.siteUrl?.removeSuffix("/")
                    if (siteUrl != null) startActivity(Intent(Intent.ACTION_VIEW, "$siteUrl/from/$partnerId$urlTag".toUri()))
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, urlTag.toUri()))
                }
            }
        }

        binding.buttonAdd.apply {
            text = getString(R.string.price_prefix, baggageServiceState.buttonUIState.text.asString(binding.root.context))
            // The click listener and add label are attached only when the booking offers a baggage
            // product; otherwise the button shows its price text but has no listener. The
            // callback's argument is ignored, and the cart is synced through updateCart.
            val baggageProduct = viewModel.booking?.availableBaggageServiceProduct
            if (baggageProduct != null) {
                buttonClickListener(baggageProduct, "-1", viewModel.booking?.orderNumber, null) { _ ->
                    updateCart()
                }
                renameClickAction(context.getString(R.string.add_action))
            }
        }
    }
    //endregion

    //region Internal handling
    private fun onReadMoreButtonClicked(button: View) {
        // Runs the visibility toggle inside animateViews. Collapsing restores the read-more text,
        // logs a collapse event and sets the label to "expand"; expanding does the reverse.
        binding.parentView.animateViews {
            binding.singleServiceInfoExpandedLayout.changeVisibility(
                onInvisible = {
                    binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, isSelected = false)
                    analyticsClickCollapseBaggageService()

                    button.renameClickAction(button.context.getString(R.string.expand))
                }, onVisible = {
                    binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, isSelected = true)
                    analyticsClickExpandBaggageService()

                    button.renameClickAction(button.context.getString(R.string.collapse))
                }
            )
        }
    }

    /**
     * Builds a cart item from the booking's baggage product and the view model's passenger ids. It
     * is added when the add button is selected at callback time and removed otherwise. It does
     * nothing without a baggage product.
     */
    private fun updateCart() {
        val baggageProduct = viewModel.booking?.availableBaggageServiceProduct
        if (baggageProduct != null) {
            val baggageItem = SingleServiceAddonCartItem(
                baggageProduct,
                viewModel.passengersIds
            )
            if (binding.buttonAdd.isSelected) putToCart(true, baggageItem)
            else removeFromCart(true, baggageItem)
        }
    }

    private fun restoreSingleServiceSelection(baggageServiceState: BaseAncillaryStoreSingleServiceUIState?) {
        // Only an explicit true restores. Null state and a false selection both leave the button
        // untouched.
        if (baggageServiceState?.buttonUIState?.isSelected == true) {
            binding.buttonAdd.performSilentClick()
        }
    }
    //endregion

    //region Toolbar initialisation
    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            // Applies only when the host is a NavigationActivity. The title is cleared so the
            // toolbar shows no default label.
            setSupportActionBar(this@AncillaryStoreBaggageServiceScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    /**
     * The status bar colour is reapplied on every resume, so it is set again after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
    //endregion
}
