/*
 * Shows a hotel offer screen. It asks the config view model for a hotels URL built from a flight
 * booking, and its toolbar has a cancel action that navigates back. If the arguments carry an
 * order number, the booking is loaded by that number and the bound index from the arguments picks
 * the legs. Otherwise the earliest-departing hotel-eligible booking from the given list is used.
 * updateData gathers trip, date, passenger and locale values and sends them to getHotelsUrl;
 * getUrlResult and analyticsGetUrl then expose and log the outcome.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import com.peltatia.android.EtgApplication
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsGetHotelsUrlFailure
import com.peltatia.android.common.analyticsGetHotelsUrlSubmit
import com.peltatia.android.common.analyticsGetHotelsUrlSuccess
import com.peltatia.android.common.getBoundIndex
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.getTouchPoint
import com.peltatia.android.common.getTouchPointType
import com.peltatia.android.common.getLanguageAndScript
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Bound
import java.time.LocalDate

class HotelsScreen : WhiteLabelScreen<IframeScreenBinding>(), MenuProvider {

    val screenName by trackScreenName("Hotels")

    override val getUrlResult: LiveData<Result<String>>
        get() = configViewModel.getHotelsUrlResult

    override val defaultUrl = "https://hotels.travel.example/?pos=TRAVEL_UK&locale=en_GB&wapb3=%7Cc.000000%7Cl.en_GB%7Ct.site%7Cs.android"

    /**
     * The menu and toolbar are set up before the base class's own view setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inflateMenu()
        initToolbar()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            setSupportActionBar(this@HotelsScreen.binding.toolbar)
            // The title is cleared so the toolbar shows no text.
            supportActionBar?.title = null
        }
    }

    private fun inflateMenu() {
        // Tying the provider to the view lifecycle owner at RESUMED shows the cancel item only
        // while the view is resumed and removes it when the view is destroyed.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.cancel_menu, menu)
        menu.findItem(R.id.cancel_menu_button).apply {
            // A custom action view takes the item's normal clicks, so its listener calls
            // performIdentifierAction to route the tap back into onMenuItemSelected.
            setActionView(R.layout.cancel_menu_action_layout)
            actionView?.setOnClickListener {
                menu.performIdentifierAction(R.id.cancel_menu_button, 0)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.cancel_menu_button -> {
                navigateBack()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun getUrlFor(bookingList: List<Booking>) {
        // An order number in the arguments wins and the list is ignored. If no booking in the list
        // is eligible, a URL is still requested with every booking-derived value null.
        if (getRequiredArgs().getOrderNumber().value.isNotEmpty()) getBooking()
        else updateData(bookingList.filter { it.orderDetails.isEligibleForHotel }
            .minByOrNull { it.orderDetails.departureTime })
    }

    // A bound index of -1 picks the bounds pair the booking marks as eligible for a hotel
    private fun Booking?.getBoundsPair(boundIndex: Int): Pair<Bound?, Bound?>? {
        val bounds = this?.orderDetails?.trip?.bounds ?: listOf()
        return when (boundIndex) {
            -1 -> this?.orderDetails?.eligibleForHotelBoundsPair
            // With bounds [A, B, C], index 2 gives (C, null), a leg with no return. Index 0 slices
            // to [A, B, C] and zipWithNext gives (A, B). With empty bounds, lastIndex is -1, so
            // the -1 branch matches first.
            bounds.lastIndex -> bounds.lastOrNull() to null
            else -> bounds.slice(boundIndex..bounds.lastIndex).zipWithNext().firstOrNull()
        }
    }

    private fun updateData(booking: Booking?, boundIndex: Int = -1) {
        val boundsPair = booking.getBoundsPair(boundIndex)
        val airline = booking?.orderDetails?.domain
        val brandName = booking?.orderDetails?.brandName
        val country = EtgApplication.COUNTRY_CODE
        val language = getLanguageAndScript()
        val orderNumber = booking?.orderNumber
        val destination = boundsPair?.first?.destination?.localizedCityName
        val ibe = boundsPair?.first?.destination?.airportCode
        val originAirport = boundsPair?.first?.origin?.airportCode
        val outboundDepartureDate = boundsPair?.first?.departureTime?.toLocalDateTime()
        val outboundArrivalDate = boundsPair?.first?.arrivalTime?.toLocalDateTime()
        val inboundDepartureDate = boundsPair?.second?.departureTime?.toLocalDateTime()
        val inboundArrivalDate = boundsPair?.second?.arrivalTime?.toLocalDateTime()
        // Plain let, not ?.let, so null and empty both give null here. Any other value is parsed
        // as an ISO date, and LocalDate.parse throws if the text is malformed.
        val purchaseDate = booking?.orderDetails?.purchaseDate.let {
            if (it.isNullOrEmpty()) null else LocalDate.parse(it)
        }
        val passengers =
            booking?.orderDetails?.trip?.passengers?.map { it.typicalAge }
        // The arguments are positional, so their order must match the getHotelsUrl parameter list.
        // Note that ibe sits between the two outbound dates.
        configViewModel.getHotelsUrl(
            airline,
            brandName,
            country,
            language,
            originAirport,
            outboundDepartureDate,
            ibe,
            outboundArrivalDate,
            inboundDepartureDate,
            inboundArrivalDate,
            purchaseDate,
            destination,
            passengers,
            orderNumber,
            getRequiredArgs().getTouchPoint(),
            getRequiredArgs().getTouchPointType(),
            getPartnerId()
        )
        // The submit event is logged once the request call returns and reuses the values that were
        // sent.
        analyticsGetHotelsUrlSubmit(orderNumber, language, airline, brandName, country, destination, ibe)
    }

    private fun getBooking() {
        // updateData runs inside the observe callback with the bound index from the arguments, so
        // each value the local booking delivers issues a fresh URL request.
        observe(bookingViewModel.localBooking(getRequiredArgs().getOrderNumber())) {
            updateData(it, getRequiredArgs().getBoundIndex())
        }
    }

    override fun analyticsGetUrl(result: Result<String>) {
        // A Result holds either a value or an exception, so only one of the two analytics events
        // fires per result.
        result.onSuccess {
            analyticsGetHotelsUrlSuccess()
        }
        result.onFailure {
            analyticsGetHotelsUrlFailure(it)
        }
    }
}
