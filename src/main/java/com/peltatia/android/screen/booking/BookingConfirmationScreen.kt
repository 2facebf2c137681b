/*
 * Fills the booking confirmation from the stored booking with the order number in the arguments,
 * and gives each update to the view model. The first update also asks for the fare rules and
 * observes the confirmation info; each info sets the header state and redraws the extra products
 * still on offer. Until a header state arrives, the header shows the stored order's number, phone
 * and email. Buttons lead to the fare rules, the trip plan, the add-on store, a mistake report and
 * the system calendar, and back goes to the flight search.
 */
package com.peltatia.android.screen.booking

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.accessibility.component.LinkCardComponent
import com.peltatia.android.accessibility.loadAccessibleComponent
import com.peltatia.android.common.announceOrderNumber
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.email
import com.peltatia.android.common.findNavControllerById
import com.peltatia.android.common.fromPurchase
import com.peltatia.android.common.isAddedToCalendar
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.markAddedToCalendar
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.BookingConfirmationScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.screen.Screen

/**
 * The confirmed booking, reached from BookingConfirmationPendingScreen once the order is
 * confirmed: the trip and the order (header with fare rules, view trip and add to calendar), the
 * extra products that can still be added, the trip's own extra services and the contact card.
 */
class BookingConfirmationScreen : Screen<BookingConfirmationScreenBinding>() {

    val screenName by trackScreenName("Booking confirmation")

    val viewModel: BookingConfirmationViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BookingConfirmationScreenBinding =
        BookingConfirmationScreenBinding::inflate

    /**
     * A tapped product opens the trip, not a page of its own.
     */
    private val extraProductsAdapter = ExtraProductsAdapter { viewTrip() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll view is padded by the side and bottom insets, and the toolbar gets a top
        // margin that moves it below the status bar.
        binding.scrollView.applyWindowInsets {
            binding.scrollView.updatePadding(left = it.left, right = it.right, bottom = it.bottom)
            binding.toolbar.updateMargin(top = it.top, end = it.right)
        }
        (activity as? NavigationActivity)?.run {
            // The toolbar becomes the activity's action bar with no title, so the header carries
            // the trip.
            setSupportActionBar(this@BookingConfirmationScreen.binding.toolbar)
            supportActionBar?.title = null
        }
        binding.extraProductsList.adapter = extraProductsAdapter
        binding.bookingConfirmationExtraServicesView.entireExtraServicesTitle.setText(R.string.plan_extra_services_title)
        initHeaderActions()
        initContactCard()

        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            if (!safeUiOperation) return@observe
            // Read before the assignment below, so it is true only while the view model has no
            // booking yet.
            val first = viewModel.booking == null
            viewModel.booking = booking
            fillHeader(booking)
            fillExtraServices(booking)
            if (first) {
                // The order's confirmation data (available extra products, customer) and its fare
                // rules are asked for once, when the booking first arrives.
                bookingViewModel.getFareRulesDescription(booking, booking.orderNumber, booking.email, partnerId)
                // Each info that arrives replaces the header state and redraws the extra products.
                viewLifecycleOwner.observe(bookingViewModel.getBookingConfirmationInfo(partnerId, booking)) { info ->
                    viewModel.setBookingInfo(info)
                    fillExtraProducts()
                }
            }
        }
        viewLifecycleOwner.observe(viewModel.headerState) { fillOrderInfo(it) }
        // The pane title is read once, from the title text as it is at this point.
        ViewCompat.setAccessibilityPaneTitle(binding.root, binding.headerView.bookingTitle.text.toString())
    }

    private fun fillHeader(booking: Booking) = with(binding.headerView) {
        val orderDetails = booking.orderDetails
        bookingSubtitle.text = orderDetails.summaryCities(root.isRtl())
        // A null trip type resource becomes an empty string, so the dates line then ends with an
        // empty part after the bullet.
        val tripType = viewModel.getTripTypeResource()?.let { getString(it) }.orEmpty()
        bookingDates.text = getString(R.string.two_info_separated_by_bullets, orderDetails.summaryDates, tripType)
        // Screen readers get the trip's accessibility dates in place of the visible summary dates.
        bookingDates.contentDescription = "${orderDetails.trip.accessibilitySummaryDates} · $tripType"
        bookingPassengers.text = resources.getQuantityString(
            R.plurals.passengers_plural, orderDetails.trip.passengers.size, orderDetails.trip.passengers.size
        )
        // Until the confirmation data arrives, the header shows the stored order.
        if (viewModel.headerState.value == null) {
            fillOrderInfo(BookingConfirmationHeaderState(orderDetails.orderNumber, orderDetails.phone, booking.email.value))
        }
        // The calendar action hides once this order is marked as added, which addToCalendar does
        // after the calendar app has started.
        addCalendarAction.visibleElseGone { !requireContext().isAddedToCalendar(booking.orderNumber) }
    }

    private fun fillOrderInfo(state: BookingConfirmationHeaderState) = with(binding.headerView) {
        orderNumberLabel.text = getString(R.string.one_input_colon, getString(R.string.order_number_title))
        orderNumber.text = state.orderNumber
        // The container gets a single description made of the label and the number as shaped by
        // announceOrderNumber.
        orderNumberContainer.contentDescription =
            "${getString(R.string.order_number_title)}, ${announceOrderNumber(state.orderNumber)}"
        phoneNumberLabel.text = getString(R.string.one_input_colon, getString(R.string.phone_number))
        phoneNumber.text = getString(R.string.country_code_prefix, state.phoneNumber)
        // The phone row hides when the number is empty; the country code prefix is added only to
        // the shown text.
        phoneNumberContainer.visibleElseGone { state.phoneNumber.isNotEmpty() }
        email.text = state.email
        emailContainer.contentDescription = "${getString(R.string.email_colon)}, ${state.email}"
    }

    private fun fillExtraProducts() {
        val products = viewModel.getAvailableExtraProducts()
        extraProductsAdapter.submitList(products)
        binding.extraProductsTitle.visibleElseGone { products.isNotEmpty() }
        binding.extraProductsList.visibleElseGone { products.isNotEmpty() }
        // The link to all products shows when the order offers more kinds than the list holds.
        binding.allProductsLayout.visibleElseGone { viewModel.totalCategoriesOfAvailableProducts() > products.size }
    }

    private fun fillExtraServices(booking: Booking) = with(binding.bookingConfirmationExtraServicesView) {
        // Only the per-trip products are listed here, one plain TextView each, rebuilt on every
        // booking update.
        val products = booking.productsPerTrip
        root.visibleElseGone { products.isNotEmpty() }
        entireExtraServicesContainer.removeAllViews()
        products.forEach { entireExtraServicesContainer.addView(TextView(requireContext()).apply { text = it.product.productName }) }
    }

    private fun initHeaderActions() = with(binding.headerView) {
        fareRulesAction.setSafeOnClickListener {
            // parent_name carries this screen's tracked name to the fare rules screen, and the
            // order number and email come from the arguments.
            navigate(R.id.action_bookingConfirmationScreen_to_FareRulesScreen, Bundle().apply {
                putString("parent_name", screenName)
                orderNumber = requiredArgs.orderNumber
                email = requiredArgs.email
            })
        }
        viewTripButton.setSafeOnClickListener { viewTrip() }
        // All the kinds the order offers are in the add-on store.
        binding.allProductsLayout.setSafeOnClickListener {
            navigate(R.id.AncillaryStoreScreen, Bundle().apply { orderNumber = requiredArgs.orderNumber })
        }
        spottedAMistakeLayout.setSafeOnClickListener { openSpottedAMistake() }
        addCalendarAction.setSafeOnClickListener { addToCalendar() }
    }

    private fun initContactCard() {
        binding.contactCard.loadAccessibleComponent(LinkCardComponent(resources.configuration.fontScale)) { card ->
            card.icon.setImageResource(R.drawable.ic_more_contact)
            card.title.text = getString(R.string.contact_us_title)
            card.subtitle.visibility = View.GONE
            card.card.setSafeOnClickListener { openSpottedAMistake() }
        }
    }

    private fun openSpottedAMistake() {
        // The order number and email come from the arguments, not from the loaded booking, so the
        // report opens even before the booking arrives.
        navigate(R.id.action_bookingConfirmationScreen_to_spottedAMistake, Bundle().apply {
            orderNumber = requiredArgs.orderNumber
            email = requiredArgs.email
            fromPurchase = true
        })
    }

    /** Opens the trip as the app opens a trip that was just added: the main container takes it to its plan. */
    private fun viewTrip() {
        // Does nothing until the first booking has been set.
        val booking = viewModel.booking ?: return
        bookingViewModel.bookingAdded = booking
        bookingViewModel.tripAdded = true
        // Uses the controller of the activity's main nav host, found by its id, not this
        // fragment's own controller; if that host is not found, nothing happens.
        findNavControllerById(R.id.nav_host_fragment)?.navigate(R.id.action_back_to_MainContainerScreen)
    }

    private fun addToCalendar() {
        val booking = viewModel.booking ?: return
        val bounds = booking.orderDetails.bounds
        // The event's title is the trip's cities and its description the order number; begin and
        // end times are added only when there are bounds.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, booking.orderDetails.summaryCities(binding.root.isRtl()))
            .putExtra(CalendarContract.Events.DESCRIPTION, booking.orderNumber.value)
        // The event runs from the first bound's departure to the last bound's arrival, in epoch
        // milliseconds; with a single bound, both times come from that bound.
        bounds.firstOrNull()?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.departureTime.toInstant().toEpochMilli()) }
        bounds.lastOrNull()?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.arrivalTime.toInstant().toEpochMilli()) }
        // Without a calendar app the tap has no effect.
        runCatching { startActivity(intent) }.onSuccess {
            // The order is marked only when the calendar starts, so a failed start leaves the
            // action visible for another try.
            requireContext().markAddedToCalendar(booking.orderNumber)
            binding.headerView.addCalendarAction.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Back always goes to the flight search through this navigation action.
        navigate(R.id.action_bookingConfirmationScreen_to_searchFlightScreen)
    }
}
