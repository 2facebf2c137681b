/*
 * Shows a booking whose confirmation failed, with its route, dates and passenger count struck
 * through. When the screen-scoped view model says to animate, the card slides up, the header
 * fields show skeleton placeholders, and the screen observes the locally stored booking for the
 * order number in its arguments. Each non-null emission is kept in the view model, its local data
 * is deleted and the header is filled. Otherwise the header is refilled from the booking the view
 * model already holds. Book again, the back action and the close menu item each leave the screen
 * by a different route.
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

import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.graphics.component3
import androidx.core.graphics.component4
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickClose
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.clearAddToCalendar
import com.peltatia.android.common.findNavControllerById
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setMarkedArchive
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.strikeThrough
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.databinding.BookingConfirmationFailedScreenBinding
import com.peltatia.android.graphql.OrderStatus
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activitySettingsViewModel

import koleton.api.hideSkeleton
import koleton.api.loadSkeleton

/**
 * Acts as its own menu provider, registered in inflateMenu, so the close button is handled by
 * onMenuItemSelected below.
 */
class BookingConfirmationFailedScreen : Screen<BookingConfirmationFailedScreenBinding>(), BookingViewModelUser, SettingsViewModelUser, MenuProvider {

    val screenName by trackScreenName("Booking failed")

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()

    /**
     * Fragment-scoped, unlike the two activity-scoped view models above; loadData reads its
     * booking when shouldAnimate returns false.
     */
    val viewModel: BookingConfirmationFailedViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BookingConfirmationFailedScreenBinding = BookingConfirmationFailedScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()
        inflateMenu()
        initToolbar()
        loadData()
        // Clears the trip-details arguments held in the activity-scoped booking view model, so
        // they do not carry over to later screens.
        resetValues()

        // Announce status to accessibility services
        ViewCompat.setAccessibilityPaneTitle(binding.root, binding.headerView.bookingTitle.text.toString())

        binding.headerView.bookAgainButton.run {
            setSafeOnClickListener {
                // Before the observer has delivered a booking this is null and the click does
                // nothing.
                viewModel.booking?.let { booking ->
                    // Store a copy of the booking marked as failed before searching again
                    booking.copy(
                        orderDetails = booking.orderDetails.copy(orderStatus = OrderStatus.FAILED)
                    ).also { bookingWithThisId ->
                        bookingViewModel.apply {
                            storeBooking(bookingWithThisId)
                            // The order number is stored separately so the search flow can link
                            // the new booking to this failed one.
                            storeBookAgainOrderNumber(bookingWithThisId.orderNumber)
                        }
                        this@run.navigate(R.id.action_bookingConfirmationScreen_to_searchFlightScreen)
                    }
                }
            }
            renameClickAction(getString(R.string.select))
        }
    }

    private fun loadData() {
        // Only the animated path subscribes to the local booking. The other path depends on
        // viewModel.booking already being set; if it is null, the header stays unfilled.
        if (viewModel.shouldAnimate()) {
            initialAnimation()
            subscribeObservers()
        } else {
            viewModel.booking?.orderDetails?.let {
                fillFLightInfoUI(false, it)
            }
        }
    }

    private fun fillFLightInfoUI(animate: Boolean, orderDetails: OrderDetails) {

        binding.rootView.animateViews(animate) {
            binding.headerView.bookingSubtitle.apply {
                hideSkeleton()
                text = orderDetails.summaryCities(this.isRtl())
                strikeThrough(true)
            }
            binding.headerView.bookingDates.apply {
                hideSkeleton()
                // A null trip-type resource becomes an empty string, so the dates line then ends
                // with the bullet separator and nothing after it.
                val tripType = viewModel.getTripTypeResource()?.run {
                    this@apply.context.getString(this)
                }.orEmpty()
                text = getString(com.peltatia.android.R.string.two_info_separated_by_bullets, orderDetails.summaryDates, tripType)
                // The spoken text uses the accessibility form of the dates and a middle dot
                // instead of the bullet-format string.
                contentDescription = "${orderDetails.trip.accessibilitySummaryDates} \u00B7 $tripType"
                strikeThrough(true)
            }
            binding.headerView.bookingPassengers.apply {
                hideSkeleton()
                // The passenger count both picks the plural form and fills the number, so 2
                // passengers selects the plural form showing 2.
                text = resources.getQuantityString(R.plurals.passengers_plural, orderDetails.trip.passengers.size, orderDetails.trip.passengers.size)
                strikeThrough(true)
            }
        }
        // Re-enables the button that initialAnimation disabled, so book again only works once a
        // booking is shown.
        binding.headerView.bookAgainButton.isEnabled = true
    }

    private fun subscribeObservers() {
        // The order number comes from the required arguments, and null emissions are ignored.
        observe(bookingViewModel.observeLocalBooking(getRequiredArgs().getOrderNumber())) {
            it?.let { booking ->
                viewModel.booking = booking
                deleteBooking(booking)
                fillFLightInfoUI(true, booking.orderDetails)
            }
        }
    }

    private fun initialAnimation() {
        binding.cardInfo.apply {
            // Starts the card 200dp lower and slides it to its resting place over 1.5 seconds,
            // speeding up as it goes.
            translationY = 200.getDp().toFloat()
            animate().apply {
                translationY(0f)
                duration = 1500
                interpolator = AccelerateInterpolator()
            }
        }

        // Disabled until fillFLightInfoUI runs, because viewModel.booking is still null here.
        binding.headerView.bookAgainButton.isEnabled = false
        binding.headerView.bookingSubtitle.loadSkeleton(20)
        binding.headerView.bookingDates.loadSkeleton(15)
        binding.headerView.bookingPassengers.loadSkeleton(10)
    }

    private fun resetValues() {
        bookingViewModel.tripDetailsArguments = null
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.run {
            setSupportActionBar(this@BookingConfirmationFailedScreen.binding.toolbar)
            // Clears the title so the toolbar shows only the close menu.
            supportActionBar?.setTitle(null)
        }
    }

    private fun applyInsets() {
        binding.scrollView.applyWindowInsets { insets ->
            binding.scrollView.apply {
                // Keeps the existing top padding; the top inset goes on the toolbar margin
                // instead, along with the right inset.
                setPadding(insets.left, paddingTop, insets.right, insets.bottom)
            }
            binding.toolbar.updateMargin(top = insets.top, right = insets.right)
        }
    }

    override fun onBackPressed() {
        // Goes to the same search screen as book again, but without storing the failed booking or
        // its order number.
        navigate(R.id.action_bookingConfirmationScreen_to_searchFlightScreen)
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

    private fun inflateMenu() {
        // Tied to the view lifecycle, so the menu is shown only while RESUMED and is removed when
        // the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)
        menu.findItem(R.id.close_menu_button).run {
            // The custom action view takes the clicks itself, so its listener passes them back
            // through performIdentifierAction to reach onMenuItemSelected.
            setActionView(R.layout.close_menu_action_layout)
            actionView?.setOnClickListener {
                menu.performIdentifierAction(R.id.close_menu_button, 0)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.close_menu_button -> {
                analyticsClickClose()
                goToMyBookingsScreen()
                true
            }
            else -> {
                // Returning false leaves other menu items to other handlers.
                false
            }
        }
    }

    private fun goToMyBookingsScreen() {
        val navController = findNavControllerById(R.id.nav_host_fragment)
        // All three flags are false, and the order number is passed on, for the main container
        // screen.
        val bundle = Bundle().apply {
            setOrderNumber(getRequiredArgs().getOrderNumber())
            setPaymentSuccessful(false)
            setFromHome(false)
            setMarkedArchive(false)
        }
        // If no nav controller is found, the close action does nothing.
        navController?.navigate(R.id.action_back_to_MainContainerScreen, bundle)
    }

    /**
     * Removes everything stored locally for this booking: the auth for its email, the database
     * entry, extra files, the calendar entry, the summed check-in status and the order number kept
     * for prefill.
     */
    private fun deleteBooking(booking: Booking) {
        bookingViewModel.apply {
            removeAuthForEmail(email = booking.email)
            removeBookingFromDb(booking)
            removeAdditionalFiles(booking)
            requireContext().clearAddToCalendar(booking.orderNumber)
            resetSumCheckinStatus()
        }
        settingsViewModel.removeOrderNumberForPrefill(booking.orderNumber.value)
    }
}
