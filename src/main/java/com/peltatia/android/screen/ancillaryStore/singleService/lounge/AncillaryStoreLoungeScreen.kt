/*
 * Shows one lounge product from the ancillary store for a booking: its description with an
 * optional read-more section, per-bound and per-segment lounge availability, and a collapsible
 * list of passes already added, plus an add button that puts the lounge pass into or out of the
 * cart. Three observers drive it. The local booking observer stores the booking on the view model,
 * has it recompute extra details, then replays any saved selection. The single-service state fills
 * the header and add button, and the extra-details state rebuilds both segment lists. Segment
 * detail taps log analytics and navigate to the lounge details screen.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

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
import com.peltatia.android.common.analyticsAncillaryStoreLoungeProductsClick
import com.peltatia.android.common.analyticsClickCollapseAddedPasses
import com.peltatia.android.common.analyticsClickCollapseLounge
import com.peltatia.android.common.analyticsClickExpandAddedPasses
import com.peltatia.android.common.analyticsClickExpandLounge
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.dp
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.handleUrlClicks
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isUrlRelative
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.performSilentClick
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.rotate
import com.peltatia.android.common.scaleCompounds
import com.peltatia.android.common.segmentPosition
import com.peltatia.android.common.setDrawableStart
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.switchText
import com.peltatia.android.common.toImageList
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.updateRole
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AncillaryStorePassesScreenBinding
import com.peltatia.android.databinding.PassProductAvailabilityViewBinding
import com.peltatia.android.databinding.PassesSegmentsListViewBinding
import com.peltatia.android.model.LoungeAddonCartItem
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState
import com.peltatia.android.screen.ancillaryStore.singleService.PassProductExtraDetailsUIState

/**
 * Screen for displaying lounge products.
 */
class AncillaryStoreLoungeScreen :
    BaseAncillaryStoreProductScreen<AncillaryStorePassesScreenBinding>() {

    val screenName by trackScreenName("Lounge")

    /**
     * Fragment-scoped view model. It carries the booking set by the booking observer, which the
     * add button, updateCart and relative-link handling read back later.
     */
    override val viewModel: AncillaryStoreLoungeViewModel by viewModels()

    /**
     * The getter hands back the generated inflate function reference itself rather than a binding,
     * so the binding is created elsewhere and the binding property is only usable after that has
     * happened.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) ->
        AncillaryStorePassesScreenBinding
        get() = AncillaryStorePassesScreenBinding::inflate

    override fun onBackPressed() {
        // The exit marker is written under the "productType" key into the previous back-stack
        // entry's saved state before super runs, so it is already there when that screen is shown
        // again; with no previous entry the safe calls skip the write.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "productType",
            AncillaryStoreProductType.Exit.item
        )
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Base setup runs first because every line below reads binding.
        super.onViewCreated(view, savedInstanceState)

        binding.passesAddedTitle.text = getString(R.string.lounge_passes_added)
        applyInsets()
        binding.readMoreAction.setSafeOnClickListener {
            onReadMoreButtonClicked(it)
        }
        // The initial accessibility label is "expand" because the read-more section starts
        // collapsed; onReadMoreButtonClicked swaps it between expand and collapse afterwards.
        binding.readMoreAction.renameClickAction(binding.readMoreAction.context.getString(R.string.expand))
        // Reports the read-more view to accessibility services with the Button class name so it is
        // announced as a button.
        binding.readMoreAction.updateRole { _, nodeInfo ->
            nodeInfo.className = Button::class.java.name
        }
        initToolbar()
        // Observers are attached last, after the toolbar exists, because their callbacks write
        // into the views set up above.
        subscribeObservers()
    }

    /**
     * Each call reapplies visibility, title and click listener for both bottom buttons from the
     * given state, so repeated calls replace the listeners rather than stacking them; both buttons
     * get the same "select" accessibility action label.
     */
    override fun updateBottomUI(state: BaseBottomUIState) {
        binding.btnPrimaryAction.apply {
            visibleElseGone { state.primaryActionState.visible }
            text = state.primaryActionState.title.asString(context)
        }.setSafeOnClickListener { handlePrimaryAction() }
        binding.btnPrimaryAction.renameClickAction(
            binding.btnPrimaryAction.context.getString(
                R.string.select
            )
        )

        binding.btnSecondaryAction.apply {
            visibleElseGone { state.secondaryActionState.visible }
            text = state.secondaryActionState.title.asString(context)
        }.setSafeOnClickListener { handleSecondaryAction() }
        binding.btnSecondaryAction.renameClickAction(
            binding.btnSecondaryAction.context.getString(
                R.string.select
            )
        )
    }

    private fun subscribeObservers() {
        // The order matters: the booking is stored before updatePassExtraDetails and before
        // restoring selection, because the add button and updateCart read viewModel.booking. The
        // current singleServiceUIState value is passed, and when it is still null no selection is
        // restored.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) {
            viewModel.booking = it
            viewModel.updatePassExtraDetails(it)
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }

        viewLifecycleOwner.observe(viewModel.singleServiceUIState) { loungeState ->
            inflateSingleServiceInfo(loungeState)
        }

        // The same extra-details state feeds both the availability list and the added-passes list,
        // so the two stay in step on every emission.
        viewLifecycleOwner.observe(viewModel.passProductExtraDetailsUIState) { passAvailability ->
            inflateProductAvailability(passAvailability)
            inflateProductAddedToCart(passAvailability)
        }
    }

    private fun inflateSingleServiceInfo(loungeState: BaseAncillaryStoreSingleServiceUIState) {
        binding.passProductIcon.setImageResource(loungeState.basicInfo.icon)
        binding.passProductTitle.text = loungeState.basicInfo.name.asString(binding.root.context)
        // The description string is turned into a list styled with the payment-success drawable at
        // 25 dp.
        binding.passProductSalesText.text =
            loungeState.productInfo.description.asString(binding.root.context).toImageList(
                binding.root.context,
                R.drawable.ic_payment_success_field,
                25.dp
            )
        // Button and expanded layout take opposite visibility: when no read-more button is needed
        // the extra info is shown expanded from the start, otherwise it stays hidden until the
        // button is tapped.
        binding.readMoreAction.visibleElseGone { loungeState.productInfo.readMoreInfo.buttonVisibility }
        binding.passProductInfoExpandedLayout.visibleElseGone { !loungeState.productInfo.readMoreInfo.buttonVisibility }

        binding.passProductReadMoreText.apply {
            visibleElseGone { loungeState.productInfo.readMoreInfo.buttonVisibility }
            text = loungeState.productInfo.readMoreInfo.description
            // Relative links are resolved against the booking's site URL with any trailing slash
            // removed. The path becomes base + "/from/" + partnerId + url, so a relative url must
            // supply its own leading slash. If the booking or its site URL is null the tap does
            // nothing. Absolute links open unchanged.
            handleUrlClicks { url ->
                if (url.isUrlRelative()) {
                    val baseUrl = viewModel.booking?.orderDetails?.getSiteUrl()?.removeSuffix("/")
                    if (baseUrl != null) {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("$baseUrl/from/$partnerId$url"))
                        )
                    }
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }

        binding.buttonAdd.apply {
            text = getString(
                R.string.price_prefix,
                loungeState.buttonUIState.text.asString(binding.root.context)
            )
            // The click listener and add action label are attached only when the booking is
            // already known and offers a lounge product; if this runs before the booking observer
            // has set it, this pass attaches neither.
            viewModel.booking?.availableLoungeProduct?.let {
                // The callback ignores its argument and calls updateCart, which decides add or
                // remove from the button's selected state.
                buttonClickListener(it, "-1", viewModel.booking?.orderNumber, null) { _ ->
                    updateCart()
                }
                renameClickAction(
                    binding.buttonAdd.context.getString(
                        R.string.add_action
                    )
                )
            }
        }
    }

    private fun inflateProductAvailability(passAvailability: PassProductExtraDetailsUIState) {
        binding.productAvailabilityBadge.text =
            passAvailability.availabilityBadge.asString(binding.productAvailabilityBadge.context)
        // Clearing before inflating keeps rows from piling up when the state is emitted again. One
        // availability view is added per bound, with one segment row per segment inside it.
        binding.passProductBoundsList.removeAllViews()
        passAvailability.passDetailsBounds.forEach { passDetailsBound ->
            binding.passProductBoundsList.inflateChild(PassProductAvailabilityViewBinding::inflate) { availabilityViewBinding ->
                availabilityViewBinding.boundTitle.visibility = View.VISIBLE
                availabilityViewBinding.boundTitle.text =
                    passDetailsBound.boundTitle.asString(binding.passProductBoundsList.context)
                passDetailsBound.passDetailsSegments.forEach { passDetailsSegment ->
                    availabilityViewBinding.passesSegmentsList.inflateChild(PassesSegmentsListViewBinding::inflate) { segmentsViewBinding ->
                        segmentsViewBinding.segmentTitle.text = passDetailsSegment.segmentName.asString(
                            binding.passProductBoundsList.context
                        )
                        segmentsViewBinding.loungeName.apply {
                            // Lounge name and details link are shown only for segments with an
                            // available pass, while the availability text is always shown.
                            visibleElseGone { passDetailsSegment.isPassAvailable }
                            text = passDetailsSegment.passName
                        }
                        segmentsViewBinding.loungeAvailability.visibility = View.VISIBLE
                        segmentsViewBinding.loungeAvailability.text =
                            passDetailsSegment.availabilityText.asString(segmentsViewBinding.root.context)
                        segmentsViewBinding.loungeDetails.apply {
                            visibleElseGone { passDetailsSegment.isPassAvailable }
                            setSafeOnClickListener {
                                // Analytics are logged before navigation so the click is recorded
                                // with the order number, bound index and segment index that are
                                // also passed in the Bundle.
                                analyticsAncillaryStoreLoungeProductsClick(
                                    requiredArgs.orderNumber,
                                    passDetailsBound.boundIndex,
                                    passDetailsSegment.segmentIndex
                                )

                                navigate(
                                    R.id.action_AncillaryStoreLoungeScreen_to_AncillaryStoreLoungeDetailsScreen,
                                    Bundle().apply {
                                        orderNumber = requiredArgs.orderNumber
                                        boundIndex = passDetailsBound.boundIndex
                                        segmentPosition = passDetailsSegment.segmentIndex
                                    }
                                )
                            }
                            renameClickAction(
                                context.getString(R.string.view_details)
                            )
                            updateRole { _, nodeInfo ->
                                nodeInfo.className = Button::class.java.name
                            }
                        }
                        // The row's content description joins segment title, lounge name and
                        // availability text. It uses the lounge name text even when that view is
                        // gone, so an unavailable segment's description holds whatever passName
                        // carries.
                        segmentsViewBinding.passesSegmentDetails.contentDescription =
                            "${segmentsViewBinding.segmentTitle.text}, ${segmentsViewBinding.loungeName.text}, ${segmentsViewBinding.loungeAvailability.text}"
                    }
                }
            }
        }
    }

    /**
     * The toggle listener is reattached on every emission, replacing the previous one. Then the
     * added-passes container is cleared and rebuilt.
     */
    private fun inflateProductAddedToCart(passAvailability: PassProductExtraDetailsUIState) {
        binding.passedAddedToggleLayout.setSafeOnClickListener {
            onPassedAddedToggleClicked()
        }

        binding.passAddedDetails.removeAllViews()
        passAvailability.passDetailsBounds.forEach { passDetailsBound ->
            binding.passAddedDetails.inflateChild(PassProductAvailabilityViewBinding::inflate) { availabilityViewBinding ->
                passDetailsBound.passDetailsSegments.filter { passDetailsSegment ->
                    // Only segments where a lounge pass is available
                    passDetailsSegment.isPassAvailable
                }.forEach { passDetailsSegment ->
                    availabilityViewBinding.boundTitle.visibility = View.VISIBLE
                    // The bound title is set inside the segment loop, so a bound with no available
                    // segment still gets a child view but its title is never filled.
                    availabilityViewBinding.boundTitle.text =
                        passDetailsBound.boundTitle.asString(binding.passProductBoundsList.context)
                    availabilityViewBinding.passesSegmentsList.inflateChild(PassesSegmentsListViewBinding::inflate) { segmentsViewBinding ->
                        segmentsViewBinding.segmentTitle.text = passDetailsSegment.segmentName.asString(
                            binding.passAddedDetails.context
                        )
                        segmentsViewBinding.loungeName.apply {
                            // Always visible here, because the filter above keeps only segments
                            // where isPassAvailable is true.
                            visibleElseGone { passDetailsSegment.isPassAvailable }
                            text = passDetailsSegment.passName
                        }
                        // Every row in this list is labelled as added with a check icon, whatever
                        // the segment's availability text says.
                        val loungeAvailability = segmentsViewBinding.loungeAvailability
                        loungeAvailability.text = getString(R.string.added)
                        loungeAvailability.setDrawableStart(
                            loungeAvailability.context.getDrawableCompat(R.drawable.ic_check_circle)
                        )
                        loungeAvailability.compoundDrawablePadding = 4.dp
                        // The label is hidden from accessibility on its own, but its text still
                        // reaches screen readers through the row content description set below.
                        loungeAvailability.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        loungeAvailability.scaleCompounds()
                        segmentsViewBinding.loungeDetails.apply {
                            visibleElseGone { passDetailsSegment.isPassAvailable }
                            setSafeOnClickListener {
                                analyticsAncillaryStoreLoungeProductsClick(
                                    requiredArgs.orderNumber,
                                    passDetailsBound.boundIndex,
                                    passDetailsSegment.segmentIndex
                                )

                                navigate(
                                    R.id.action_AncillaryStoreLoungeScreen_to_AncillaryStoreLoungeDetailsScreen,
                                    Bundle().apply {
                                        orderNumber = requiredArgs.orderNumber
                                        boundIndex = passDetailsBound.boundIndex
                                        segmentPosition = passDetailsSegment.segmentIndex
                                    }
                                )
                            }
                            renameClickAction(
                                context.getString(R.string.view_details)
                            )
                            updateRole { _, nodeInfo ->
                                nodeInfo.className = Button::class.java.name
                            }
                        }
                        segmentsViewBinding.passesSegmentDetails.contentDescription =
                            "${segmentsViewBinding.segmentTitle.text}, ${segmentsViewBinding.loungeName.text}, ${segmentsViewBinding.loungeAvailability.text}"
                    }
                }
            }
        }
    }

    private fun onReadMoreButtonClicked(button: View) {
        // The visibility change runs inside animateViews on the parent so the layout change is
        // animated. The first lambda handles collapse and the second handles expand, as the
        // analytics calls and the action labels they set show.
        binding.parentView.animateViews {
            binding.passProductInfoExpandedLayout.changeVisibility(
                {
                    binding.readMoreAction.switchText(
                        R.string.btn_read_more,
                        R.string.read_less,
                        false
                    )
                    analyticsClickCollapseLounge()
                    // After collapsing, the accessibility action offers "expand" again. The expand
                    // branch does the reverse.
                    button.renameClickAction(button.context.getString(R.string.expand))
                },
                {
                    binding.readMoreAction.switchText(
                        R.string.btn_read_more,
                        R.string.read_less,
                        true
                    )
                    analyticsClickExpandLounge()
                    button.renameClickAction(button.context.getString(R.string.collapse))
                }
            )
        }
    }

    private fun onPassedAddedToggleClicked() {
        // Same pattern as the read-more toggle, applied to the added-passes list: collapse rotates
        // the icon back over 250 ms, while expand rotates it 180 degrees with the helper's default
        // duration.
        binding.parentView.animateViews {
            binding.passAddedDetails.changeVisibility(
                {
                    binding.toggleIcon.rotate(invisibleToRotate = 180f, visibleToRotate = 0f, duration = 250)
                    analyticsClickCollapseAddedPasses()
                    binding.passedAddedToggleLayout.renameClickAction(getString(R.string.expand))
                },
                {
                    binding.toggleIcon.rotate(invisibleToRotate = 0f, visibleToRotate = 180f)
                    binding.passedAddedToggleLayout.renameClickAction(getString(R.string.collapse))
                    analyticsClickExpandAddedPasses()
                }
            )
        }
    }

    private fun updateCart() {
        // Does nothing when the booking or its lounge product is missing. A new cart item is built
        // from that product on each call.
        viewModel.booking?.availableLoungeProduct?.let { loungePass ->
            val loungeAddonCartItem = LoungeAddonCartItem(loungePass)
            // The button's selected state decides the action: selected adds the item, turns the
            // toggle icon to its expanded angle and labels the action "collapse"; unselected
            // removes it and labels it "expand".
            if (binding.buttonAdd.isSelected) {
                putToCart(true, loungeAddonCartItem)
                binding.toggleIcon.rotate(invisibleToRotate = 0f, visibleToRotate = 180f)
                binding.passedAddedToggleLayout.renameClickAction(getString(R.string.collapse))
            } else {
                removeFromCart(true, loungeAddonCartItem)
                binding.passedAddedToggleLayout.renameClickAction(getString(R.string.expand))
            }
            // The added-passes section is shown only while the add button is selected, so it
            // follows the cart state after each toggle.
            binding.passedAddedExpandedLayout.visibleElseGone { binding.buttonAdd.isSelected }
        }
    }

    private fun restoreSingleServiceSelection(loungeState: BaseAncillaryStoreSingleServiceUIState?) {
        // Null state or a button state that is not selected leaves the button untouched. Otherwise
        // the add button is clicked through performSilentClick so the view reflects the stored
        // selection.
        loungeState?.buttonUIState?.let {
            if (it.isSelected) {
                binding.buttonAdd.performSilentClick()
            }
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.title = null
        }
    }

    private fun applyInsets() {
        // The toolbar takes left, top and right insets as margins. The parent takes only
        // horizontal insets as padding and keeps its own top and bottom padding.
        binding.toolbar.applyWindowInsets { insets ->
            binding.toolbar.updateMargin(
                insets.left,
                insets.top,
                insets.right
            )
        }

        binding.parentView.applyWindowInsets { insets ->
            binding.parentView.setPadding(
                insets.left,
                binding.parentView.paddingTop,
                insets.right,
                binding.parentView.paddingBottom
            )
        }
        // Only the bottom container also takes the bottom inset, which keeps the action buttons
        // clear of the bottom system area.
        binding.bottomContainer.applyWindowInsets { insets ->
            binding.bottomContainer.setPadding(
                insets.left,
                binding.bottomContainer.paddingTop,
                insets.right,
                insets.bottom
            )
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
