/*
 * Shows a booking whose payment is still being processed and waits for its order status to settle,
 * then moves on to the confirmed or failed screen. onViewCreated sets up insets, menu, toolbar and
 * static layout, then loadData picks one of two paths. When viewModel.shouldAnimate() is true, the
 * card slides in with skeleton placeholders and observers fill them as the local booking and
 * header state arrive. Otherwise the screen is redrawn without animation from the booking and
 * header state already held in the fragment-scoped viewModel, and no status observers are
 * registered. Status results come from bookingViewModel.getOrderStatus on each refresh, and the
 * orderStatusHandled flag lets only the first CONFIRMED or FAILED act.
 */
package com.peltatia.android.screen.booking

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
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickClose
import com.peltatia.android.common.analyticsPendingOrderStatusChange
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.announceOrderNumber
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.email
import com.peltatia.android.common.findNavControllerById
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.fromPurchase
import com.peltatia.android.common.fromHome
import com.peltatia.android.common.getDp
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.markedArchive
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.paymentSuccessful
import com.peltatia.android.common.pendingOrder
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.updateRole
import com.peltatia.android.databinding.BookingConfirmationPendingScreenBinding
import com.peltatia.android.graphql.OrderStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.createSearchBookingWorkRequest
import koleton.api.hideSkeleton
import koleton.api.loadSkeleton

class BookingConfirmationPendingScreen :
    Screen<BookingConfirmationPendingScreenBinding>(), BookingViewModelUser, MenuProvider {

    val screenName by trackScreenName("Booking pending")

    /**
     * viewModels() scopes this to the fragment rather than its view, so booking and headerState
     * outlive a view recreation and feed loadData's non-animated branch.
     */
    val viewModel: BookingConfirmationPendingViewModel by viewModels()
    /**
     * Cleared in subscribeObservers and set once a CONFIRMED or FAILED status has been acted on,
     * so a second observer reporting a settled status cannot trigger another navigation or
     * analytics event.
     */
    private var orderStatusHandled = false
    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BookingConfirmationPendingScreenBinding =
        BookingConfirmationPendingScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()
        inflateMenu()
        initToolbar()
        initLayout()
        loadData()
        // Runs after loadData, so tripDetailsArguments on the shared bookingViewModel is cleared
        // every time this view is created.
        resetValues()
    }

    private fun loadData() {
        if (viewModel.shouldAnimate()) {
            initialAnimation()
            subscribeObservers()
        } else {
            // Each fill runs only if its data is already cached; a missing booking leaves those
            // views as laid out, with no skeletons because initialAnimation is skipped on this
            // path.
            viewModel.booking?.let { fillHeaderView(false) }
            viewModel.headerState.value?.let { headerState ->
                fillHeaderInfoUI(false, headerState)
            }
            viewModel.booking?.orderDetails?.let { fillFLightInfoUI(false, it) }
        }
    }

    /**
     * Replaces the skeletons that initialAnimation put on the subtitle, dates and passengers. For
     * two passengers the plural resource is given 2 as both count and format argument. When
     * getTripTypeResource returns null the trip type becomes an empty string, so the
     * bullet-separated text has an empty second part.
     */
    private fun fillFLightInfoUI(animate: Boolean, orderDetails: OrderDetails) {
        binding.rootView.animateViews(animate = animate) {
            binding.headerView.bookingSubtitle.run {
                hideSkeleton()
                text = orderDetails.summaryCities(isRtl)
            }

            binding.headerView.bookingDates.run {
                hideSkeleton()
                val tripType =
                    viewModel.getTripTypeResource()?.let { context.getString(it) }.orEmpty()
                text = getString(
                    R.string.two_info_separated_by_bullets,
                    orderDetails.summaryDates,
                    tripType
                )
                // Screen readers get accessibilitySummaryDates instead of the visible summaryDates
                // text.
                contentDescription =
                    "${orderDetails.trip.accessibilitySummaryDates} · $tripType"
            }

            binding.headerView.bookingPassengers.run {
                hideSkeleton()
                text = resources.getQuantityString(
                    R.plurals.passengers_plural,
                    orderDetails.trip.passengers.size,
                    orderDetails.trip.passengers.size
                )
            }
        }
        // Set outside animateViews, so the button appears at once; initialAnimation hides it until
        // trip info is available.
        binding.viewTripsButton.visibility = View.VISIBLE
    }

    private fun subscribeObservers() {
        orderStatusHandled = false
        observe(viewModel.headerState) { headerState ->
            fillHeaderInfoUI(true, headerState)
        }
        // Null emissions are ignored; each non-null booking overwrites the view model's data and
        // refills both header and trip info with animation.
        observe(bookingViewModel.observeLocalBooking(requiredArgs.orderNumber)) { booking ->
            booking?.run {
                viewModel.setData(this, requiredArgs.email.value)
                fillHeaderView(true)
                fillFLightInfoUI(true, orderDetails)
            }
        }
        // Every refresh emission registers a new getOrderStatus observer tied to
        // viewLifecycleOwner, and earlier ones stay active until the view is destroyed. This is
        // why orderStatusHandled guards the when below. A refresh that arrives before setData has
        // stored a booking is skipped.
        observe(viewModel.refresh) {
            val booking = viewModel.booking ?: return@observe
            viewLifecycleOwner.observe(bookingViewModel.getOrderStatus(partnerId, booking)) { orderStatusState ->
                // Only the first settled status is acted on; later ones from other requests are ignored.
                when (orderStatusState.takeUnless { orderStatusHandled }) {
                    OrderStatus.CONFIRMED -> {
                        orderStatusHandled = true
                        analyticsPendingOrderStatusChange(
                            booking.orderNumber,
                            "PROCESSING",
                            "CONFIRMED"
                        )
                        // Enqueued before navigating, while this fragment still has a context; if
                        // context is already null no work is scheduled.
                        scheduleSearchBooking(
                            booking.email,
                            booking.orderNumber
                        )
                        // pendingOrder = false tells the confirmation screen it is showing a
                        // settled order.
                        navigate(
                            R.id.action_bookingConfirmationPendingScreen_to_bookingConfirmationScreen,
                            Bundle().apply {
                                orderNumber = booking.orderNumber
                                email = booking.email
                                pendingOrder = false
                            }
                        )
                    }

                    OrderStatus.FAILED -> {
                        orderStatusHandled = true
                        analyticsPendingOrderStatusChange(
                            booking.orderNumber,
                            "PROCESSING",
                            "FAILED"
                        )
                        // Unlike the confirmed path, only the order number is passed on and no
                        // search job is scheduled.
                        navigate(
                            R.id.action_bookingConfirmationScreen_to_bookingConfirmationFailedScreen,
                            Bundle().apply {
                                orderNumber = booking.orderNumber
                            }
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    private fun scheduleSearchBooking(email: Email, orderNumber: OrderNumber) {
        context?.let {
            val workRequest = createSearchBookingWorkRequest(email, orderNumber, partnerId)
            WorkManager.getInstance(it).enqueue(workRequest)
        }
    }

    /**
     * The status description always says processing, since this screen is only shown for pending
     * orders. The phone number goes through announceOrderNumber just like the order number, and
     * the typo link builds its bundle from requiredArgs rather than from headerState.
     */
    private fun fillHeaderInfoUI(animate: Boolean, headerState: BookingConfirmationHeaderState) {
        binding.rootView.animateViews(animate) {
            binding.headerView.orderStatusContainer.contentDescription =
                "${getString(R.string.order_status)}, ${getString(R.string.order_status_processing)}"
            binding.headerView.orderNumberContainer.contentDescription =
                "${getString(R.string.order_number_title)}, ${announceOrderNumber(headerState.orderNumber)}"
            binding.headerView.orderNumber.text = headerState.orderNumber
            binding.headerView.orderNumberLabel.text =
                getString(R.string.one_input_colon, getString(R.string.order_number_title))
            binding.headerView.phoneNumberLabel.text =
                getString(R.string.one_input_colon, getString(R.string.phone_number))
            binding.headerView.phoneNumberContainer.contentDescription =
                "${getString(R.string.phone_number)}, ${announceOrderNumber(headerState.phoneNumber)}"
            binding.headerView.phoneNumber.text =
                getString(R.string.country_code_prefix, headerState.phoneNumber)
            binding.headerView.email.text = headerState.email
            binding.headerView.emailContainer.run {
                contentDescription =
                    "${getString(R.string.email_colon)}, ${headerState.email}. ${getString(R.string.found_a_typo)}"
                setSafeOnClickListener {
                    navigate(
                        R.id.action_bookingConfirmationScreen_to_spottedAMistake,
                        Bundle().apply {
                            orderNumber = requiredArgs.orderNumber
                            email = requiredArgs.email
                            fromPurchase = true
                        }
                    )
                }
                renameClickAction(context.getString(R.string.select))
                // Reporting the class as Button makes accessibility services announce the email
                // row as a button.
                updateRole { _, info ->
                    info.className = Button::class.java.name
                }
            }
            binding.headerView.pendingOrderInfoContainer.visibility = View.VISIBLE
        }
    }

    private fun fillHeaderView(animate: Boolean) {
        // Uses whatever bookingTitle holds at call time as the pane title for accessibility
        // announcements.
        ViewCompat.setAccessibilityPaneTitle(
            binding.root,
            binding.headerView.bookingTitle.text.toString()
        )

        binding.rootView.animateViews(animate = animate) {
            binding.headerView.bookingDisclaimer.visibility = View.VISIBLE
        }
    }

    private fun resetValues() {
        bookingViewModel.tripDetailsArguments = null
    }

    private fun initialAnimation() {
        // The card starts 200 dp below its place and slides up over 1500 ms, speeding up as it
        // goes.
        binding.cardInfo.translationY = getDp(200).toFloat()
        binding.cardInfo.animate().apply {
            translationY(0f)
            duration = 1500
            interpolator = AccelerateInterpolator()
        }

        binding.viewTripsButton.visibility = View.GONE

        // The skeleton arguments differ per field (20, 15, 10) and stay until fillFLightInfoUI
        // calls hideSkeleton.
        binding.headerView.bookingSubtitle.loadSkeleton(20)
        binding.headerView.bookingDates.loadSkeleton(15)
        binding.headerView.bookingPassengers.loadSkeleton(10)
    }

    private fun applyInsets() {
        // Side and bottom insets become scroll padding; the top inset moves the toolbar down
        // instead, with the right inset as its end margin.
        binding.scrollView.applyWindowInsets {
            binding.scrollView.updatePadding(
                left = it.left,
                right = it.right,
                bottom = it.bottom
            )
            binding.toolbar.updateMargin(top = it.top, end = it.right)
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.run {
            setSupportActionBar(this@BookingConfirmationPendingScreen.binding.toolbar)
            // The title is cleared so only the toolbar's menu action is shown.
            supportActionBar?.title = null
        }
    }

    private fun initLayout() {
        binding.viewTripsButton.run {
            setSafeOnClickListener {
                goToMyBookingsScreen()
            }
            renameClickAction(getString(R.string.select))
        }

        val disclaimerText = getString(R.string.booking_confirmation_pending_disclaimer).fromHtml()
        binding.headerView.bookingDisclaimer.text = disclaimerText
    }

    override fun onBackPressed() {
        // Back always goes to the flight search screen instead of popping to the previous
        // destination.
        navigate(R.id.action_bookingConfirmationScreen_to_searchFlightScreen)
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

    private fun inflateMenu() {
        // Bound to viewLifecycleOwner and RESUMED, so the close item exists only while this view
        // is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)

        menu.findItem(R.id.close_menu_button).run {
            // A custom action view consumes its own clicks, so this listener forwards them through
            // performIdentifierAction to reach onMenuItemSelected.
            setActionView(R.layout.close_menu_action_layout)
            actionView?.setOnClickListener {
                menu.performIdentifierAction(R.id.close_menu_button, 0)
            }
        }
    }

    /**
     * Returns true only for the close item, so other menu items stay available to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.close_menu_button -> {
            analyticsClickClose()
            goToMyBookingsScreen()

            true
        }
        else -> false
    }

    /**
     * Used by both the view-trips button and the close menu item. If no NavController is found for
     * nav_host_fragment, nothing happens. All three flags are passed as false, and the order
     * number comes from this screen's arguments.
     */
    private fun goToMyBookingsScreen() {
        val navController = findNavControllerById(R.id.nav_host_fragment)
        val bundle = Bundle().apply {
            orderNumber = requiredArgs.orderNumber
            paymentSuccessful = false
            fromHome = false
            markedArchive = false
        }
        navController?.navigate(
            R.id.action_back_to_MainContainerScreen,
            bundle
        )
    }
}
