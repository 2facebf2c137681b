/*
 * Shows one carbon-compensation add-on for a booking and lets the user add it to or remove it from
 * the cart. Two observers drive the screen. The local booking, looked up by the order-number
 * argument, is stored on the view model and used to reapply a saved selection. The single-service
 * UI state stream renders the icon, title, description, read-more section and add button. Each
 * add-button click goes to updateCart, which puts or removes a cart item based on the button's
 * selected flag. Going back leaves an exit product type in the previous back-stack entry.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.co2Compensation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCollapseCO2Compensation
import com.peltatia.android.common.analyticsClickExpandCO2Compensation
import com.peltatia.android.common.animateViews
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
import com.peltatia.android.model.CO2CompensationAddonCartItem
import com.peltatia.android.net.siteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState

class AncillaryStoreCO2CompensationScreen : BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {

    val screenName: String by trackScreenName("CO2 Compensation")

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreSingleServiceScreenBinding
        get() = AncillaryStoreSingleServiceScreenBinding::inflate

    override val viewModel: AncillaryStoreCO2CompensationViewModel by viewModels()

    override fun onBackPressed() {
        // Writes the exit type under the "productType" key of the previous entry's saved state
        // before super.onBackPressed pops this screen; with no previous entry the safe calls skip
        // the write.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "productType",
            AncillaryStoreProductType.Exit.item
        )
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()

        // The toggle starts with the "expand" accessibility action and is announced as a Button;
        // onReadMoreButtonClicked swaps the label to "collapse" and back.
        binding.readMoreAction.apply {
            setSafeOnClickListener {
                onReadMoreButtonClicked(it)
            }
            renameClickAction(context.getString(R.string.expand))
            updateRole { _, info -> info.className = Button::class.java.name }
        }

        initToolbar()

        subscribeObservers()
    }

    /**
     * Each state reapplies visibility, text and click listener to both bottom buttons; both
     * announce the same "select" action.
     */
    override fun updateBottomUI(state: BaseBottomUIState) {
        binding.btnPrimaryAction.apply {
            visibleElseGone { state.primaryActionState.visible }
            text = state.primaryActionState.title.asString(context)
            setSafeOnClickListener {
                handlePrimaryAction()
            }
            renameClickAction(context.getString(R.string.select))
        }

        binding.btnSecondaryAction.apply {
            visibleElseGone { state.secondaryActionState.visible }
            text = state.secondaryActionState.title.asString(context)
            setSafeOnClickListener {
                handleSecondaryAction()
            }
            renameClickAction(context.getString(R.string.select))
        }
    }

    private fun subscribeObservers() {

        // On each booking emission the booking is stored first, because
        // restoreSingleServiceSelection and the add-button wiring read viewModel.booking; the
        // state passed is the current value, which is null before any state has been emitted.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            viewModel.booking = booking
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }

        // Every emission re-renders the whole content section, including the add button's
        // listener.
        viewLifecycleOwner.observe(viewModel.singleServiceUIState) {
            inflateSingleServiceInfo(it)
        }
    }

    private fun inflateSingleServiceInfo(co2CompensationState: BaseAncillaryStoreSingleServiceUIState) {
        binding.singleServiceIcon.setImageResource(co2CompensationState.basicInfo.icon)
        binding.singleServiceTitle.text = co2CompensationState.basicInfo.name.asString(binding.root.context)
        binding.singleServiceSubtitle.visibility = View.GONE
        binding.singleServiceSalesText.text = co2CompensationState
            .productInfo
            .description
            .asString(binding.root.context)
            .toImageList(
                binding.root.context,
                R.drawable.ic_payment_success_field,
                iconSize = 25.getDp(),
            )

        // One flag drives three views. When buttonVisibility is true, the button and read-more
        // text are shown and the expanded layout is hidden until toggled; when false, the expanded
        // layout shows directly and there is no button.
        binding.readMoreAction.visibleElseGone {
            co2CompensationState.productInfo.readMoreInfo.buttonVisibility
        }

        binding.singleServiceInfoExpandedLayout.visibleElseGone {
            !co2CompensationState.productInfo.readMoreInfo.buttonVisibility
        }

        binding.singleServiceReadMoreText.apply {
            visibleElseGone { co2CompensationState.productInfo.readMoreInfo.buttonVisibility }
            text = co2CompensationState.productInfo.readMoreInfo.description

            handleUrlClicks { url ->
                if (url.isUrlRelative()) {
                    // Relative links are resolved against the booking's site URL and partner
                    val baseUrl = viewModel.booking?.orderDetails?.siteUrl?.removeSuffix("/")
                    // Without a booking or site URL, a relative link click is dropped silently.
                    if (baseUrl != null) {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("$baseUrl/from/$partnerId$url"))
                        )
                    }
                } else {
                    // Absolute links are handed unchanged to whatever activity handles
                    // ACTION_VIEW.
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    )
                }
            }
        }

        binding.buttonAdd.apply {
            // The state's button text is placed into the price_prefix format string.
            text = getString(R.string.price_prefix, co2CompensationState.buttonUIState.text.asString(binding.root.context))
            // The listener and the "add" accessibility action are attached only when the booking
            // offers the product; until then the button shows its price but its click is not wired
            // here.
            viewModel.booking?.availableCO2CompensationProduct?.let {
                buttonClickListener(it, "-1", viewModel.booking?.orderNumber, null) {
                    updateCart()
                }
                renameClickAction(context.getString(R.string.add_action))
            }
        }
    }

    private fun onReadMoreButtonClicked(button: View) {
        // animateViews wraps the toggle so the parent animates the change; each branch updates the
        // button text, records the matching analytics event and sets the accessibility label for
        // the next action.
        binding.parentView.animateViews {
            binding.singleServiceInfoExpandedLayout.changeVisibility(
                onInvisible = {
                    binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, false)
                    analyticsClickCollapseCO2Compensation()
                    button.renameClickAction(button.context.getString(R.string.expand))
                },
                onVisible = {
                    binding.readMoreAction.switchText(R.string.btn_read_more, R.string.read_less, true)
                    analyticsClickExpandCO2Compensation()
                    button.renameClickAction(button.context.getString(R.string.collapse))
                }
            )
        }
    }

    /**
     * A fresh cart item wraps the product on every call. isSelected is read at call time to choose
     * between put and remove, both passing true; without a booking or product nothing happens.
     */
    private fun updateCart() {
        viewModel.booking?.availableCO2CompensationProduct?.let {
            CO2CompensationAddonCartItem(it).also { co2CompensationAddonCartItem ->
                if (binding.buttonAdd.isSelected) {
                    putToCart(true, co2CompensationAddonCartItem)
                } else {
                    removeFromCart(true, co2CompensationAddonCartItem)
                }
            }
        }
    }

    private fun restoreSingleServiceSelection(co2CompensationState: BaseAncillaryStoreSingleServiceUIState?) {
        // Only an explicit true re-selects the button, through a silent click; null or false
        // leaves it untouched, so nothing is deselected here.
        when (co2CompensationState?.buttonUIState?.isSelected) {
            true -> binding.buttonAdd.performSilentClick()
            else -> {}
        }
    }

    /**
     * The toolbar takes the side and top insets as margins. The content takes only the side insets
     * and keeps its own vertical padding. The bottom container also takes the bottom inset, which
     * keeps the action buttons clear of the navigation bar.
     */
    private fun applyInsets() {
        binding.toolbar.applyWindowInsets {
            binding.toolbar.updateMargin(it.left, it.top, it.right)
        }
        binding.parentView.applyWindowInsets {
            binding.parentView.setPadding(it.left, binding.parentView.paddingTop, it.right, binding.parentView.paddingBottom)
        }
        binding.bottomContainer.applyWindowInsets {
            binding.bottomContainer.setPadding(it.left, binding.bottomContainer.paddingTop, it.right, it.bottom)
        }
    }

    /**
     * Outside a NavigationActivity no action bar is set. The title is cleared so the toolbar shows
     * no default label.
     */
    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            setSupportActionBar(this@AncillaryStoreCO2CompensationScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    /**
     * Status bar colors are reapplied on every resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
