/*
 * Shows a booking that is still being processed. The header holds the order number, contact
 * details and a trip summary, and an expandable next-steps panel is picked from the order status
 * argument. When the view model asks for animation, the card slides up, skeleton placeholders
 * show, and views fill as observed data arrive. Otherwise the views fill at once from the booking
 * and header state the screen-scoped view model already holds. The activity-scoped booking view
 * model supplies the stored booking for the order number in the arguments, and a close menu item
 * and two navigation actions lead away.
 */
package com.peltatia.android.screen.myTrips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button

import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickClose
import com.peltatia.android.common.announceOrderNumber
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.archiveSelected
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.dp
import com.peltatia.android.common.email
import com.peltatia.android.common.fromHome
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.fromPurchase
import com.peltatia.android.common.fromPush
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.orderStatus
import com.peltatia.android.common.paymentSuccessful
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.rotate
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.updateRole
import com.peltatia.android.databinding.BookingPendingScreenBinding
import com.peltatia.android.databinding.NextStepsProcessingBookingBinding
import com.peltatia.android.databinding.NextStepsProcessingPaymentBinding
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.screen.Screen
import com.peltatia.android.screen.booking.BookingConfirmationHeaderState
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel

import koleton.api.hideSkeleton
import koleton.api.loadSkeleton

class BookingPendingScreen : Screen<BookingPendingScreenBinding>(),
    BookingViewModelUser, MenuProvider {
    val screenName: String by trackScreenName("Booking pending")
    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    val viewModel: BookingPendingViewModel by viewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BookingPendingScreenBinding
        get() = BookingPendingScreenBinding::inflate

    /**
     * The order matters: initLayout adds the next-steps content and click handlers before loadData
     * reveals the toggle, and resetValues clears the shared trip details arguments only after
     * loading has begun.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        inflateMenu()
        initToolbar()
        initLayout()
        loadData()
        resetValues()
    }

    /**
     * There are two paths. The animated path starts skeletons and waits for observers. The direct
     * path fills the views from the view model synchronously, with no animation.
     */
    private fun loadData() {
        if (viewModel.shouldAnimate()) {
            initialAnimation()
            subscribeObservers()
        } else {
            // Each fill runs only when its value is present, so data that is missing leaves those
            // views as the layout defines them.
            viewModel.booking?.let { fillHeaderView(false) }
            viewModel.headerState.value?.let { fillHeaderInfoUI(false, it) }
            viewModel.booking?.orderDetails?.let { fillFLightInfoUI(false, it) }
        }
    }

    /**
     * Replaces the skeletons started in initialAnimation with real text. The dates line joins the
     * summary dates and the trip type with a bullet, and the trip type falls back to an empty
     * string when the view model gives no resource.
     */
    private fun fillFLightInfoUI(animate: Boolean, orderDetails: OrderDetails) {
        binding.rootView.animateViews(animate) {
            binding.headerView.bookingSubtitle.apply {
                hideSkeleton()
                text = orderDetails.summaryCities(isRtl())
            }
            binding.headerView.bookingDates.apply {
                hideSkeleton()
                val tripType = viewModel.getTripTypeResource()?.let {
                    context.getString(it)
                } ?: ""

                text = getString(R.string.two_info_separated_by_bullets, orderDetails.summaryDates, tripType)
                // Screen readers get the accessibility form of the dates, joined to the trip type
                // with a middle dot, in place of the visible text.
                contentDescription = orderDetails.trip.accessibilitySummaryDates + " \u00b7 " + tripType
            }
            binding.headerView.bookingPassengers.apply {
                hideSkeleton()
                val paxCount = orderDetails.trip.passengers.size
                // The count is both the plural selector and the format argument, so with 3
                // passengers the "other" form is chosen and shows 3.
                text = resources.getQuantityString(R.plurals.passengers_plural, paxCount, paxCount)
            }
        }
    }

    /**
     * Both observers fill with animation. The booking observer hands each booking to
     * viewModel.setData before filling, because the non-animated path in loadData reads it from
     * the view model.
     */
    private fun subscribeObservers() {
        observe(viewModel.headerState) { fillHeaderInfoUI(true, it) }
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) {
            viewModel.setData(it, requiredArgs.email.value)
            fillHeaderView(true)
            fillFLightInfoUI(true, it.orderDetails)
        }
    }

    /**
     * Each container's content description is "label, value", so it is read as one unit. The order
     * number and the phone number go through announceOrderNumber for speech, while the visible
     * text shows them unchanged.
     */
    private fun fillHeaderInfoUI(animate: Boolean, headerState: BookingConfirmationHeaderState) {
        binding.rootView.animateViews(animate) {
            binding.headerView.orderStatusContainer.contentDescription = getString(R.string.order_status) +
                ", " +
                getString(R.string.order_status_processing)
            binding.headerView.orderNumberContainer.contentDescription =
                getString(R.string.order_number_title) + ", " + headerState.orderNumber.announceOrderNumber()
            binding.headerView.orderNumber.text = headerState.orderNumber
            binding.headerView.orderNumberLabel.text = getString(
                R.string.one_input_colon,
                getString(R.string.order_number_title)
            )
            binding.headerView.phoneNumberLabel.text = getString(
                R.string.one_input_colon,
                getString(R.string.phone_number)
            )
            binding.headerView.phoneNumberContainer.contentDescription =
                getString(R.string.phone_number) + ", " + headerState.phoneNumber.announceOrderNumber()
            binding.headerView.phoneNumber.text = getString(
                R.string.country_code_prefix,
                headerState.phoneNumber
            )
            binding.headerView.email.text = headerState.email
            binding.headerView.emailContainer.apply {
                contentDescription = getString(R.string.email_colon) +
                    ", " +
                    headerState.email +
                    ". " +
                    getString(R.string.found_a_typo)
                // Tapping the email opens the mistake-report screen with this order's number and
                // email, and marks it as coming from a purchase.
                setSafeOnClickListener {
                    navigate(
                        R.id.action_bookingPendingScreen_to_spottedAMistake,
                        Bundle().apply {
                            orderNumber = requiredArgs.orderNumber
                            email = requiredArgs.email
                            fromPurchase = true
                        }
                    )
                }
                context.getString(R.string.select).let {
                    renameClickAction(it)
                }
                // Reports the container to accessibility services as a Button, so it is announced
                // as something that can be activated.
                updateRole { _, info ->
                    info.className = Button::class.java.name
                }
            }
            // The pending-order info becomes visible only here, after a header state has arrived.
            binding.headerView.pendingOrderInfoContainer.visibility = View.VISIBLE
        }
    }

    private fun fillHeaderView(animate: Boolean) {
        // The pane title comes from the title text already in the layout, not from loaded data.
        ViewCompat.setAccessibilityPaneTitle(binding.root, binding.headerView.bookingTitle.text.toString())
        binding.rootView.animateViews(animate) {
            binding.headerView.bookingDisclaimer.visibility = View.VISIBLE
            binding.whatHappensToggleLayout.visibility = View.VISIBLE
        }
    }

    private fun resetValues() {
        bookingViewModel.tripDetailsArguments = null
    }

    private fun initialAnimation() {
        // The card starts 200 dp below its resting place and moves up to it over 1500 ms, speeding
        // up as it goes.
        binding.cardInfo.translationY = 200.dp.toFloat()
        binding.cardInfo.animate()?.apply {
            translationY(0.toFloat())
            duration = 1500
            interpolator = AccelerateInterpolator()
        }

        // These skeletons stay until fillFLightInfoUI calls hideSkeleton on each view.
        binding.headerView.bookingSubtitle.loadSkeleton(20)

        binding.headerView.bookingDates.loadSkeleton(15)

        binding.headerView.bookingPassengers.loadSkeleton(10)
    }

    private fun applyInsets() {
        binding.scrollView.applyWindowInsets {
            // The scroll view keeps its own top padding and takes the side and bottom insets. The
            // top inset goes to the toolbar as a margin instead.
            binding.scrollView.setPadding(it.left, binding.scrollView.paddingTop, it.right, it.bottom)
            binding.toolbar.updateMargin(top = it.top, right = it.right)
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            setSupportActionBar(this@BookingPendingScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    private fun initLayout() {
        binding.headerView.viewTripDetailsLayout.apply {
            setSafeOnClickListener {
                goToTripItineraryScreen()
            }
            getString(R.string.select).let {
                this.renameClickAction(it)
            }
        }

        binding.whatHappensToggleLayout.apply {
            setSafeOnClickListener {
                // changeVisibility flips the details panel and rotates the icon to match. The open
                // rotation runs in 250 ms, and the close rotation uses the helper's default
                // duration.
                binding.rootView.animateViews {
                    binding.nextStepsDetails.changeVisibility(
                        onVisible = { binding.toggleIcon.rotate(invisibleToRotate = 180f, visibleToRotate = 0f, duration = 250) },
                        onHide = { binding.toggleIcon.rotate(invisibleToRotate = 0f, visibleToRotate = 180f) }
                    )
                }
                // Visibility is checked after the toggle, so the label names what the next tap
                // will do: visible gives "collapse", hidden gives "expand".
                if (binding.nextStepsDetails.visibility == View.VISIBLE) {
                    it.renameClickAction(getString(R.string.collapse))
                } else {
                    it.renameClickAction(getString(R.string.expand))
                }
            }
            renameClickAction(getString(R.string.expand))
        }

        binding.headerView.bookingDisclaimer.text = getString(R.string.booking_confirmation_pending_disclaimer).fromHtml()

        // Only these two exact status strings add a panel. Any other status leaves
        // nextStepsDetails without added content. The view is inflated without attaching and then
        // added, so it takes the container's layout params.
        if (requiredArgs.orderStatus == "PROCESSING") {
            val nextStepsBinding = NextStepsProcessingBookingBinding
                .inflate(LayoutInflater.from(context), binding.nextStepsDetails, false)
            nextStepsBinding.title.text = getString(R.string.next_title).fromHtml()
            binding.nextStepsDetails.addView(nextStepsBinding.root)
        }

        if (requiredArgs.orderStatus == "PROCESSING_PAYMENT") {
            val nextStepsBinding = NextStepsProcessingPaymentBinding
                .inflate(LayoutInflater.from(context), binding.nextStepsDetails, false)
            nextStepsBinding.title.text = getString(R.string.next_title).fromHtml()
            binding.nextStepsDetails.addView(nextStepsBinding.root)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.apply {
            updateSystemBarsColors(R.attr.mainDarkStatusBar)
        }
    }

    private fun inflateMenu() {
        // The menu provider is tied to the view lifecycle, so its items are shown only while the
        // screen is at least RESUMED and are removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)

        val buttonMenu = menu.findItem(R.id.close_menu_button)
        // Clicks on a custom action view do not reach onMenuItemSelected by themselves. The
        // listener forwards them through performIdentifierAction so the close logic runs.
        buttonMenu.setActionView(R.layout.close_menu_action_layout)
        buttonMenu.actionView?.setOnClickListener {
            menu.performIdentifierAction(R.id.close_menu_button, 0)
        }
    }

    /**
     * Returns true only for the close item, which logs the close click and goes back. Every other
     * item is left to other providers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.close_menu_button) {
            analyticsClickClose()
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Opens the itinerary for this order with every origin flag set to false and the first bound
     * selected.
     */
    fun goToTripItineraryScreen() {
        navigate(
            R.id.action_BookingPendingScreen_to_tripInfoContainerScreen,
            Bundle().apply {
                orderNumber = requiredArgs.orderNumber
                archiveSelected = false
                paymentSuccessful = false
                fromPurchase = false
                fromHome = false
                boundIndex = 0
                fromPush = false
            }
        )
    }
}
