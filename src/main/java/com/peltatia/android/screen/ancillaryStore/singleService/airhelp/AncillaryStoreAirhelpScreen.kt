/*
 * Shows one add-on service in the ancillary store and lets the user add it to the cart or remove
 * it. The booking for the order number in the arguments is stored on the view model, and the view
 * model's single-service state drives the icon, texts, read-more section and add button. The add
 * button's cart listener is wired only when the booking is already present and has an available
 * product, so rendering and restoring an earlier selection both depend on the booking. Going back
 * writes an exit product type into the previous back-stack entry before leaving.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.airhelp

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
import com.peltatia.android.common.analyticsClickCollapseAirhelp
import com.peltatia.android.common.analyticsClickExpandAirhelp
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.dp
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
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState

class AncillaryStoreAirhelpScreen :
    BaseAncillaryStoreProductScreen<AncillaryStoreSingleServiceScreenBinding>() {

    override val viewModel: AncillaryStoreAirhelpViewModel by viewModels()
    val screenName by trackScreenName("Airhelp plus")

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean,
    ) -> AncillaryStoreSingleServiceScreenBinding = AncillaryStoreSingleServiceScreenBinding::inflate

    override fun onBackPressed() {
        // The value is written only when a previous entry exists, and before super handles the
        // back press, so that entry's saved state holds "productType" when it is shown again; with
        // no previous entry nothing is written.
        findNavController().previousBackStackEntry?.let {
            it.savedStateHandle["productType"] = AncillaryStoreProductType.Exit.item
        }
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()
        // The read-more action starts labelled for expanding, and its accessibility class name is
        // set to Button so it is announced as a button.
        binding.readMoreAction.apply {
            setSafeOnClickListener { onReadMoreButtonClicked(it) }
            renameClickAction(context.getString(R.string.expand))
            updateRole { _, info ->
                info.className = Button::class.java.name
            }
        }
        initToolbar()
        subscribeObservers()
    }

    /**
     * All three views take the left and right insets, but only the bottom container takes the
     * bottom inset; the parent view keeps its own top and bottom padding.
     */
    private fun applyInsets() {
        binding.toolbar.applyWindowInsets {
            binding.toolbar.updateMargin(left, top, right)
        }
        binding.parentView.applyWindowInsets {
            binding.parentView.setPadding(
                left,
                binding.parentView.paddingTop,
                right,
                binding.parentView.paddingBottom,
            )
        }
        binding.bottomContainer.applyWindowInsets {
            binding.bottomContainer.setPadding(
                left,
                binding.bottomContainer.paddingTop,
                right,
                bottom,
            )
        }
    }

    /**
     * Both buttons are fully reset from the state on every call, including their click listeners,
     * so a hidden button still gets current text and a handler.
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
        // The booking is stored before restoring, because restoring clicks the add button and the
        // cart logic reads the booking; the state value may still be null here, which the restore
        // step ignores.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            viewModel.booking = booking
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }
        // Every state emission re-renders the whole section, including the add button's text and
        // listener.
        viewLifecycleOwner.observe(viewModel.singleServiceUIState) { state ->
            inflateSingleServiceInfo(state)
        }
    }

    private fun inflateSingleServiceInfo(airhelpState: BaseAncillaryStoreSingleServiceUIState) {
        binding.singleServiceIcon.setImageResource(airhelpState.basicInfo.icon)
        binding.singleServiceTitle.text = airhelpState.basicInfo.name.asString(binding.root.context)
        binding.singleServiceSubtitle.text = getString(
            R.string.airline_space_number,
            getString(R.string.provided_by),
            airhelpState.basicInfo.providedText.asString(binding.root.context),
        )
        binding.singleServiceSalesText.run {
            // The description becomes an image list that uses the payment-success icon sized at 25
            // dp.
            text = airhelpState.productInfo.description.asString(binding.root.context).toImageList(
                binding.root.context, R.drawable.ic_payment_success_field, 25.dp
            )
        }

        // setup read more
        binding.readMoreAction.visibleElseGone { airhelpState.productInfo.readMoreInfo.buttonVisibility }
        // The expanded layout is shown exactly when the read-more button is hidden; for example,
        // if buttonVisibility is false, the button and read-more text are gone and the full info
        // is visible, so the content is never left hidden with no way to expand it.
        binding.singleServiceInfoExpandedLayout.visibleElseGone { !airhelpState.productInfo.readMoreInfo.buttonVisibility }
        binding.singleServiceReadMoreText.apply {
            visibleElseGone { airhelpState.productInfo.readMoreInfo.buttonVisibility }
            text = airhelpState.productInfo.readMoreInfo.description
            // A relative link is joined to the booking's site URL with any trailing slash removed,
            // so the join with "/from/" does not produce a double slash; the partner id and the
            // link follow. If the booking or site URL is null, the click does nothing.
            handleUrlClicks { url ->
                if (url.isUrlRelative()) {
                    val dynamicUrl = viewModel.booking?.orderDetails?.getSiteUrl()?.removeSuffix("/")
                    if (dynamicUrl != null) {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("$dynamicUrl/from/$partnerId$url"))
                        )
                    }
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
        // setup button
        binding.buttonAdd.apply {
            val buttonText = getString(
                R.string.price_prefix,
                airhelpState.buttonUIState.text.asString(binding.root.context)
            )
            text = buttonText
            // Without a booking or an available product, the button gets its text but no cart
            // listener or renamed action here.
            viewModel.booking?.availableAirhelpProduct?.let { product ->
                buttonClickListener(
                    product,
                    "-1",
                    viewModel.booking?.orderNumber,
                    null
                ) { _ -> updateCart() }
                renameClickAction(context.getString(R.string.add_action))
            }
        }
    }

    private fun onReadMoreButtonClicked(button: View) {
        // Which callback runs depends on the expanded layout's new visibility: hiding it switches
        // the label back, sends collapse analytics and names the action expand, while showing it
        // does the reverse.
        binding.parentView.animateViews {
            binding.singleServiceInfoExpandedLayout.changeVisibility(
                onInvisible = {
                    binding.readMoreAction.switchText(
                        R.string.btn_read_more, R.string.read_less, false
                    )
                    analyticsClickCollapseAirhelp()
                    button.renameClickAction(button.context.getString(R.string.expand))
                },
                onVisible = {
                    binding.readMoreAction.switchText(
                        R.string.btn_read_more, R.string.read_less, true
                    )
                    analyticsClickExpandAirhelp()
                    button.renameClickAction(button.context.getString(R.string.collapse))
                }
            )
        }
    }

    /**
     * The cart change follows the button's selected state at the moment of the callback: if
     * selected, the item is put into the cart, and otherwise it is removed. The item pairs the
     * product with the view model's passenger ids, and nothing happens without a booking or
     * product.
     */
    private fun updateCart() {
        viewModel.booking?.availableAirhelpProduct?.run {
            val cartItem = SingleServiceAddonCartItem(this, viewModel.passengersIds)
            val isSelectedService = binding.buttonAdd.isSelected
            if (isSelectedService) {
                putToCart(true, cartItem)
            } else {
                removeFromCart(true, cartItem)
            }
        }
    }

    private fun restoreSingleServiceSelection(airhelpState: BaseAncillaryStoreSingleServiceUIState?) {
        // A null state, null button state or false flag leaves the button untouched; only a true
        // flag triggers performSilentClick.
        airhelpState?.buttonUIState?.isSelected?.let {
            if (it) {
                binding.buttonAdd.performSilentClick()
            }
        }
    }

    /**
     * A host that is not a NavigationActivity is skipped, and the title is cleared so the toolbar
     * shows no text.
     */
    private fun initToolbar() {
        (activity as? NavigationActivity)?.run {
            setSupportActionBar(this@AncillaryStoreAirhelpScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    /**
     * The status bar colours are reapplied on every resume, because the host activity is shared
     * with other screens that may have changed them.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

}
