/*
 * Shows a failed booking's summary (cities, dates with trip type, and passenger count) struck
 * through, and lets the user start a new search based on it. When `viewModel.shouldAnimate()` is
 * true, the card slides in with skeleton placeholders while the locally stored booking for the
 * argument's order number is observed. Each delivered booking is kept in the fragment view model,
 * has its local data removed, and is then rendered. Otherwise the booking already held by the view
 * model is rendered without animation. Both the book-again button and the close menu item leave
 * the screen by going back.
 */
package com.peltatia.android.screen.myTrips

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.os.Bundle
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickClose
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.clearAddToCalendar
import com.peltatia.android.common.dp
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.strikeThrough
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.databinding.BookingConfirmationFailedScreenBinding
import com.peltatia.android.graphql.OrderStatus
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.screen.Screen
import com.peltatia.android.screen.booking.BookingConfirmationFailedViewModel
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySettingsViewModel
import koleton.api.hideSkeleton
import koleton.api.loadSkeleton

class BookingFailedScreen : Screen<BookingConfirmationFailedScreenBinding>(), BookingViewModelUser, SettingsViewModelUser, ConfigViewModelUser, MenuProvider {

    val screenName by trackScreenName("Booking failed")

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BookingConfirmationFailedScreenBinding
        get() = BookingConfirmationFailedScreenBinding::inflate

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()

    /**
     * Scoped to this fragment through `viewModels()`, so `booking` outlives configuration changes
     * and decides on recreation whether the animated load runs again.
     */
    val viewModel: BookingConfirmationFailedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        inflateMenu()
        initToolbar()
        loadData()
        resetValues()
        // The pane title is read from whatever text `bookingTitle` holds at this point, because
        // nothing in this screen sets that view's text.
        ViewCompat.setAccessibilityPaneTitle(binding.root, binding.headerView.bookingTitle.text.toString())

        binding.headerView.bookAgainButton.setSafeOnClickListener {
            // Does nothing while `booking` is null. In the animated path the button stays disabled
            // until `fillFLightInfoUI` runs, and by then the observer has already set `booking`.
            viewModel.booking?.let { booking ->
                val bookAgainBooking = booking.copy(
                    orderDetails = booking.orderDetails.copy(orderStatus = OrderStatus.FAILED)
                )
                // The booking copy, marked FAILED, and its order number are stored in the shared
                // booking view model before this screen is popped and flight search is opened.
                bookingViewModel.storeBooking(bookAgainBooking)
                bookingViewModel.storeBookAgainOrderNumber(bookAgainBooking.orderNumber)
                onBackPressed()
                configViewModel.gotoSearchFlightScreen()
            }
        }
        binding.headerView.bookAgainButton.renameClickAction(getString(R.string.select))
    }

    private fun loadData() {
        // To avoid content jumping, load the booking again
        // and shimmer the info until we actually have the result
        if (viewModel.shouldAnimate()) {
            initialAnimation()
            subscribeObservers()
        } else {
            // The booking is already available, no need to load data
            viewModel.booking?.orderDetails?.let { fillFLightInfoUI(animate = false, it) }
        }
    }

    /**
     * Each of the three header texts drops its skeleton, gets its text and is struck through
     * inside `animateViews`. The button is enabled outside that block, so it is enabled whether or
     * not `animate` is set.
     */
    private fun fillFLightInfoUI(animate: Boolean, orderDetails: OrderDetails) {
        binding.rootView.animateViews(animate) {
            binding.headerView.bookingSubtitle.also {
                it.hideSkeleton()
                it.text = orderDetails.summaryCities(it.isRtl())
                it.strikeThrough(true)
            }
            binding.headerView.bookingDates.also {
                val tripType = viewModel.getTripTypeResource()?.let { tripTypeStringRes ->
                    it.context.getString(tripTypeStringRes) ?: ""
                } ?: ""
                it.hideSkeleton()
                it.text = getString(R.string.two_info_separated_by_bullets, orderDetails.summaryDates, tripType)
                // When no trip-type resource exists, `tripType` is an empty string, so the
                // description becomes the accessible dates followed by " · " and nothing after it.
                it.contentDescription = "${orderDetails.trip.accessibilitySummaryDates} \u00B7 $tripType"
                it.strikeThrough(true)
            }
            binding.headerView.bookingPassengers.also {
                it.hideSkeleton()
                // The passenger count both picks the plural form and fills the number. For
                // example, 3 passengers selects the form for 3 and shows 3.
                it.text = it.resources.getQuantityString(R.plurals.passengers_plural, orderDetails.trip.passengers.size, orderDetails.trip.passengers.size)
                it.strikeThrough(true)
            }
        }
        binding.headerView.bookAgainButton.also { it.isEnabled = true }
    }

    private fun subscribeObservers() {
        // Runs for every booking the observed source delivers. Each delivery deletes that
        // booking's local data before rendering, so afterwards only the copy in
        // `viewModel.booking` is left for book-again.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) {
            viewModel.booking = it
            deleteBooking(it)
            fillFLightInfoUI(animate = true, it.orderDetails)
        }
    }

    private fun initialAnimation() {
        binding.cardInfo.also {
            // Animate from bottom
            it.translationY = 200.dp.toFloat()
            it.animate().apply {
                translationY(0f)
                duration = 1500
                interpolator = AccelerateInterpolator()
            }
        }
        // Kept disabled so book-again cannot run before a booking is loaded. `fillFLightInfoUI`
        // enables it again.
        binding.headerView.bookAgainButton.also { it.isEnabled = false }
        binding.headerView.bookingSubtitle.also { it.loadSkeleton(20) }
        binding.headerView.bookingDates.also { it.loadSkeleton(15) }
        binding.headerView.bookingPassengers.also { it.loadSkeleton(10) }
    }

    private fun resetValues() {
        // Cleared on every view creation of this screen.
        bookingViewModel.tripDetailsArguments = null
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            // The toolbar becomes the action bar only when the host is a `NavigationActivity`. The
            // title is nulled so no text shows in it.
            setSupportActionBar(this@BookingFailedScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    private fun applyInsets() {
        binding.scrollView.applyWindowInsets {
            // The existing top padding is kept. The top inset goes to the toolbar's margin
            // instead, and the side and bottom insets become scroll padding.
            binding.scrollView.setPadding(it.left, binding.scrollView.paddingTop, it.right, it.bottom)
            binding.toolbar.updateMargin(top = it.top, right = it.right)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

    private fun inflateMenu() {
        // Tied to the view lifecycle with RESUMED, so the close item shows only while this screen
        // is resumed and is removed with its view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)
        menu.findItem(R.id.close_menu_button).apply {
            setActionView(R.layout.close_menu_action_layout)
            // A custom action view handles its own clicks, so the click is forwarded to the menu
            // item. That makes it reach `onMenuItemSelected` like a normal item selection.
            actionView?.setOnClickListener {
                menu.performIdentifierAction(R.id.close_menu_button, 0)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.close_menu_button -> {
                analyticsClickClose()
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Removes the data kept for this booking: stored auth for its email, the database entry, extra
     * files, the calendar entry and the prefill order number. It also resets the summed check-in
     * status.
     */
    private fun deleteBooking(booking: Booking) {
        bookingViewModel.removeAuthForEmail(booking.email)
        bookingViewModel.removeBookingFromDb(booking)
        bookingViewModel.removeAdditionalFiles(booking)
        requireContext().clearAddToCalendar(booking.orderNumber)
        bookingViewModel.resetSumCheckinStatus()
        settingsViewModel.removeOrderNumberForPrefill(booking.orderNumber.value)
    }
}
