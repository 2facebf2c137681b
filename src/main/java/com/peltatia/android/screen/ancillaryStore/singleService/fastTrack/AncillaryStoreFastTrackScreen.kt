/*
 * Shows one add-on product, a fast track pass, inside the ancillary store, and lets the user add
 * it to or remove it from the cart. Three LiveData streams drive the view: the local booking
 * (looked up by order number), the view model's single-service state, and its per-bound pass
 * availability state. The booking observer stores the booking on the view model, and the other
 * renderers read it back for links and for the add button. Tapping the add button runs updateCart,
 * which moves the pass in or out of the cart and shows or hides the "passes added" section.
 * Read-more and added-passes toggles animate their sections and keep analytics and accessibility
 * labels in step.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.fastTrack

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCollapseFastTrack
import com.peltatia.android.common.analyticsClickExpandFastTrack
import com.peltatia.android.common.analyticsClickFastTrackCollapseAddedPasses
import com.peltatia.android.common.analyticsClickFastTrackExpandAddedPasses
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.buttonClickListener
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.handleUrlClicks
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isUrlRelative
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.performSilentClick
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.rotate
import com.peltatia.android.common.scaleCompounds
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
import com.peltatia.android.model.FastTrackAddonCartItem
import com.peltatia.android.net.siteUrl
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductScreen
import com.peltatia.android.screen.ancillaryStore.common.BaseBottomUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState
import com.peltatia.android.screen.ancillaryStore.singleService.PassProductExtraDetailsUIState

class AncillaryStoreFastTrackScreen : BaseAncillaryStoreProductScreen<AncillaryStorePassesScreenBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStorePassesScreenBinding
        get() = AncillaryStorePassesScreenBinding::inflate

    /**
     * Screen-scoped view model; its booking field is written only by the booking observer in
     * subscribeObservers.
     */
    override val viewModel: AncillaryStoreFastTrackViewModel by viewModels()

    val screenName by trackScreenName("Fast track")

    /**
     * Writes the Exit product type into the previous back stack entry's saved state before
     * navigating back, so the screen underneath can read it once it is shown again.
     */
    override fun onBackPressed() {
        val backStackEntry = findNavController().previousBackStackEntry
        backStackEntry?.savedStateHandle?.set("productType", AncillaryStoreProductType.Exit.item)
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.passesAddedTitle.text = getString(R.string.fast_track_passes_added)
        applyInsets()

        binding.readMoreAction.setSafeOnClickListener {
            onReadMoreButtonClicked(it)
        }
        // The content starts collapsed, so the first accessibility click label is "expand";
        // onReadMoreButtonClicked swaps it on each toggle.
        binding.readMoreAction.renameClickAction(binding.readMoreAction.context.getString(R.string.expand))
        // Reports the read-more view to accessibility services as a Button, whatever its real
        // widget class.
        binding.readMoreAction.updateRole { _, info ->
            info.className = Button::class.java.name
        }

        initToolbar()
        subscribeObservers()
    }


    /**
     * The toolbar takes the top, left and right insets as margins, the scroll parent takes only
     * the side insets as padding, and the bottom container also pads for the bottom inset so its
     * buttons clear the navigation bar.
     */
    private fun applyInsets() {
        binding.toolbar.applyWindowInsets { insetsCompat ->
            binding.toolbar.updateMargin(
                top = insetsCompat.top,
                left = insetsCompat.left,
                right = insetsCompat.right
            )
        }
        binding.parentView.applyWindowInsets { insetsCompat ->
            binding.parentView.updatePadding(left = insetsCompat.left, right = insetsCompat.right)
        }

        binding.bottomContainer.applyWindowInsets { insetsCompat ->
            binding.bottomContainer.updatePadding(
                left = insetsCompat.left,
                right = insetsCompat.right,
                bottom = insetsCompat.bottom
            )
        }

    }

    /**
     * Called with the shared bottom bar state; each button is hidden when its state says it is not
     * visible, and both get the same "select" accessibility label.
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
        // Each booking emission refreshes the extra details and then reapplies a saved selection,
        // so the add button can reflect an earlier choice once the booking, and with it the fast
        // track product, is known.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            viewModel.booking = booking
            viewModel.updatePassExtraDetails(booking)
            restoreSingleServiceSelection(viewModel.singleServiceUIState.value)
        }

        viewLifecycleOwner.observe(viewModel.singleServiceUIState) { fastTrackState ->
            inflateSingleServiceInfo(fastTrackState)
        }

        viewLifecycleOwner.observe(viewModel.passProductExtraDetailsUIState) { availability ->
            inflateProductAvailability(availability)
            inflateProductAddedToCart(availability)

        }


    }

    /**
     * Runs on every single-service state emission and rebuilds the header, description, read-more
     * area and add button from that state.
     */
    private fun inflateSingleServiceInfo(fastTrackState: BaseAncillaryStoreSingleServiceUIState) {
        binding.passProductIcon.setImageResource(fastTrackState.basicInfo.icon)
        binding.passProductTitle.text = fastTrackState.basicInfo.name.asString(binding.root.context)
        // Renders the description as an image list, putting the success drawable at 25dp beside
        // each entry.
        binding.passProductSalesText.text =
            fastTrackState.productInfo.description.asString(binding.root.context)
                .toImageList(binding.root.context, R.drawable.ic_payment_success_field, getDp(25))
        // When the read-more button is shown, the expanded layout starts hidden behind it; when it
        // is not, the button and read-more text are gone and the expanded layout is shown
        // directly.
        binding.readMoreAction.visibleElseGone { fastTrackState.productInfo.readMoreInfo.buttonVisibility }
        binding.passProductInfoExpandedLayout.visibleElseGone { !fastTrackState.productInfo.readMoreInfo.buttonVisibility }
        binding.passProductReadMoreText.visibleElseGone { fastTrackState.productInfo.readMoreInfo.buttonVisibility }
        binding.passProductReadMoreText.text = fastTrackState.productInfo.readMoreInfo.description
        // A relative link is resolved against the booking's site URL. A site URL "base/" becomes
        // "base/from/<partnerId>", and a link "/x" then opens "base/from/<partnerId>/x". If the
        // booking or its site URL is null, a relative link does nothing.
        binding.passProductReadMoreText.handleUrlClicks { link ->
            if (link.isUrlRelative()) {
                // Relative links are resolved against the booking's site URL and the partner path
                viewModel.booking?.orderDetails?.siteUrl?.let { bookingSiteUrl ->
                    val siteUrl =
                        bookingSiteUrl.removeSuffix("/") + "/from/" + partnerId

                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl + link)))
                }
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
        binding.buttonAdd.apply {
            text = getString(
                R.string.price_prefix,
                fastTrackState.buttonUIState.text.asString(binding.root.context)
            )
            // The click handler and "add" label are attached only when the booking has a fast
            // track product; before the booking arrives, the button shows its price text but gets
            // no handler here.
            viewModel.booking?.availableFastTrackProduct?.let {
                // updateCart reads buttonAdd.isSelected, so the selection state must already be
                // current when this callback fires.
                buttonClickListener(it, "-1", viewModel.booking?.orderNumber, null) { updateCart() }
                renameClickAction(context.getString(R.string.add_action))
            }
        }
    }

    /**
     * Rebuilds the availability list from scratch, one child per bound and one row per segment in
     * that bound.
     */
    private fun inflateProductAvailability(passAvailability: PassProductExtraDetailsUIState) {

        binding.productAvailabilityBadge.text =
            passAvailability.availabilityBadge.asString(binding.productAvailabilityBadge.context)
        // Clearing first stops repeated emissions from stacking duplicate rows.
        binding.passProductBoundsList.removeAllViews()
        passAvailability.passDetailsBounds.forEach { bound ->
            binding.passProductBoundsList.inflateChild(PassProductAvailabilityViewBinding::inflate) { availabilityViewBinding ->
                availabilityViewBinding.boundTitle.visibility = View.VISIBLE
                availabilityViewBinding.boundTitle.text = bound.boundTitle.asString(binding.passProductBoundsList.context)
                bound.passDetailsSegments.forEach { segment ->
                    availabilityViewBinding.passesSegmentsList.inflateChild(PassesSegmentsListViewBinding::inflate) { segmentsViewBinding ->
                        segmentsViewBinding.segmentTitle.text =
                            segment.segmentName.asString(binding.passProductBoundsList.context)
                        segmentsViewBinding.loungeName.visibility = View.GONE
                        segmentsViewBinding.loungeAvailability.visibility = View.VISIBLE
                        segmentsViewBinding.loungeAvailability.text =
                            segment.availabilityText.asString(segmentsViewBinding.root.context)
                        segmentsViewBinding.loungeDetails.visibility = View.GONE
                        // Joins the segment title and availability text, for example "Outbound,
                        // Available", so a screen reader announces each row as one item.
                        segmentsViewBinding.passesSegmentDetails.contentDescription =
                            segmentsViewBinding.segmentTitle.text.toString() + ", " + segmentsViewBinding.loungeAvailability.text.toString()
                    }
                }
            }
        }

    }

    /**
     * Builds the "passes added" list from the same bounds as the availability list, but keeps only
     * segments whose pass is available, each marked "added" with a check icon.
     */
    private fun inflateProductAddedToCart(passAvailability: PassProductExtraDetailsUIState) {
        // The toggle listener is set again on every emission of the availability state.
        binding.passedAddedToggleLayout.setSafeOnClickListener {
            onPassedAddedToggleClicked()
        }

        binding.passAddedDetails.removeAllViews()
        passAvailability.passDetailsBounds.forEach { bound ->
            binding.passAddedDetails.inflateChild(PassProductAvailabilityViewBinding::inflate) { availabilityViewBinding ->
                bound.passDetailsSegments.filter { it.isPassAvailable }.forEach { segment ->
                    availabilityViewBinding.boundTitle.visibility = View.VISIBLE
                    availabilityViewBinding.boundTitle.text = bound.boundTitle.asString(binding.passProductBoundsList.context)

                    availabilityViewBinding.passesSegmentsList.inflateChild(PassesSegmentsListViewBinding::inflate) { segmentsViewBinding ->
                        segmentsViewBinding.segmentTitle.text =
                            segment.segmentName.asString(binding.passAddedDetails.context)
                        segmentsViewBinding.loungeName.visibility = View.GONE
                        val loungeAvailability = segmentsViewBinding.loungeAvailability
                        loungeAvailability.text = getString(R.string.added)
                        loungeAvailability.setDrawableStart(
                            loungeAvailability.context.getDrawableCompat(
                                R.drawable.ic_check_circle
                            )
                        )
                        loungeAvailability.compoundDrawablePadding = getDp(4)
                        // The text is hidden from accessibility on its own because the row's
                        // content description already includes it.
                        loungeAvailability.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        loungeAvailability.scaleCompounds()
                        segmentsViewBinding.loungeDetails.visibility = View.GONE

                        segmentsViewBinding.passesSegmentDetails.contentDescription =
                            segmentsViewBinding.segmentTitle.text.toString() + ", " + loungeAvailability.text.toString()
                    }
                }
            }
        }
    }

    /**
     * changeVisibility takes two branches: the first runs on collapse and the second on expand, as
     * their analytics calls and labels show. Each branch swaps the button text and the click label
     * to match.
     */
    private fun onReadMoreButtonClicked(button: View) {
        binding.parentView.animateViews {
            binding.passProductInfoExpandedLayout.changeVisibility({
                binding.readMoreAction.switchText(
                    R.string.btn_read_more,
                    R.string.read_less,
                    false
                )
                analyticsClickCollapseFastTrack()
                button.renameClickAction(button.context.getString(R.string.expand))
            }, {
                binding.readMoreAction.switchText(
                    R.string.btn_read_more,
                    R.string.read_less,
                    true
                )
                analyticsClickExpandFastTrack()
                button.renameClickAction(button.context.getString(R.string.collapse))
            })
        }
    }

    /**
     * Collapsing rotates the toggle icon to 180° over 250ms, and expanding rotates it back to 0°
     * with rotate's default duration. The click label and analytics event follow the direction.
     */
    private fun onPassedAddedToggleClicked() {
        binding.parentView.animateViews {
            binding.passAddedDetails.changeVisibility({
                binding.toggleIcon.rotate(invisibleToRotate = 180f, visibleToRotate = 0f, duration = 250)
                analyticsClickFastTrackCollapseAddedPasses()
                binding.passedAddedToggleLayout.renameClickAction(getString(R.string.expand))
            }, {
                binding.toggleIcon.rotate(invisibleToRotate = 0f, visibleToRotate = 180f)
                binding.passedAddedToggleLayout.renameClickAction(getString(R.string.collapse))
                analyticsClickFastTrackExpandAddedPasses()
            })
        }
    }

    /**
     * Does nothing when the booking has no fast track product. Otherwise the button's selected
     * state decides: when selected, the pass goes into the cart and the added section is labelled
     * for collapse; when not, the pass is removed. In both cases the added section is then shown
     * only while selected.
     */
    private fun updateCart() {
        viewModel.booking?.availableFastTrackProduct?.let { fastTrackPass ->
            val addonItem = FastTrackAddonCartItem(fastTrackPass)
            if (binding.buttonAdd.isSelected) {
                putToCart(true, addonItem)
                binding.toggleIcon.rotate(invisibleToRotate = 0f, visibleToRotate = 180f)
                binding.passedAddedToggleLayout.renameClickAction(getString(R.string.collapse))
            } else {
                removeFromCart(
                    true,
                    addonItem
                )
                binding.passedAddedToggleLayout.renameClickAction(getString(R.string.expand))
            }
            binding.passedAddedExpandedLayout.visibleElseGone { binding.buttonAdd.isSelected }
        }
    }

    /**
     * Only a state whose button is marked selected triggers a click, so a null or unselected state
     * leaves the button as it is.
     */
    private fun restoreSingleServiceSelection(fastTrackState: BaseAncillaryStoreSingleServiceUIState?) {
        if (fastTrackState?.buttonUIState?.isSelected == true) {
            // Going through the button click, rather than calling updateCart directly, keeps the
            // button's own selection handling and the cart update on the same path as a user tap.
            binding.buttonAdd.performSilentClick()
        }
    }

    /**
     * Uses the binding's toolbar as the action bar only when hosted by NavigationActivity, and
     * clears its title so the toolbar shows none.
     */
    private fun initToolbar() {
        (activity as? NavigationActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.title = null
        }
    }

    /**
     * Reapplies the dark status bar colors on every resume, not only when the view is first
     * created.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

}
