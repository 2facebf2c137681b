/*
 * Shows a car-hire web page and builds its URL from the details of a booking's trip. After the
 * view is created, the screen installs a cancel menu and a toolbar with no title. getUrlFor then
 * picks the booking. If there is an order-number argument, it observes that one stored booking.
 * Otherwise it takes the earliest eligible booking from the list. updateData turns the booking's
 * bounds, its first adult's age and its brand into a configViewModel.getCarsUrl request. The
 * result comes back through getUrlResult and is reported through analyticsGetUrl.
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
import com.peltatia.android.common.analyticsGetCarsUrlFailure
import com.peltatia.android.common.analyticsGetCarsUrlSubmit
import com.peltatia.android.common.analyticsGetCarsUrlSuccess
import com.peltatia.android.common.getBoundIndex
import com.peltatia.android.common.getLanguageAndScript
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.getTouchPoint
import com.peltatia.android.common.getTouchPointType
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Bound

class CarsScreen : WhiteLabelScreen<IframeScreenBinding>(), MenuProvider {

    val screenName by trackScreenName("Cars")

    /**
     * The URL result comes from the shared configViewModel's cars-URL LiveData, which is filled by
     * the getCarsUrl call in updateData.
     */
    override val getUrlResult: LiveData<Result<String>>
        get() = configViewModel.getCarsUrlResult

    override val defaultUrl: String
        get() = "https://www.rentalcars.com/?affiliateCode=YOUR_AFFILIATE_CODE&adplat=app&adcamp=android&preflang=en"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The menu and toolbar are set up before the base class's onViewCreated runs.
        inflateMenu()
        initToolbar()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            setSupportActionBar(this@CarsScreen.binding.toolbar)
            supportActionBar?.setTitle(null)
        }
    }

    private fun inflateMenu() {
        // Passing viewLifecycleOwner and RESUMED means the menu is shown only while the view is
        // resumed, and it is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            this, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.cancel_menu, menu)

        menu.findItem(R.id.cancel_menu_button)
            .apply {
                setActionView(R.layout.cancel_menu_action_layout)
                // Tapping an item that has a custom action view does not select the item by
                // itself, so the click is sent back through the menu to reach onMenuItemSelected.
                actionView?.setOnClickListener {
                    menu.performIdentifierAction(R.id.cancel_menu_button, 0)
                }
            }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.cancel_menu_button -> {
                navigateBack()
                return true
            }

            else -> false
        }
    }

    override fun getUrlFor(bookingList: List<Booking>) {
        // With an order number in the arguments, the screen follows that one stored booking.
        // Otherwise it uses the car-eligible booking that departs earliest. If no booking
        // qualifies, updateData gets null and every trip field it sends is null.
        if (getRequiredArgs().getOrderNumber().value.isNotEmpty()) getBooking()
        else updateData(bookingList.filter { it.orderDetails.isEligibleForCar }.minByOrNull { it.orderDetails.departureTime })
    }

    // A bound index of -1 means no specific bound was requested
    private fun getBoundsPair(booking: Booking?, boundIndex: Int): Pair<Bound?, Bound?>? {
        val bounds = booking?.orderDetails?.trip?.bounds ?: listOf()
        // Returns the bound to pick up at and the next bound to drop off at. With bounds [A, B,
        // C], index 0 gives (A, B) and index 2, the last, gives (C, null). An index past the end
        // slices an empty list, so the result is null. With no bounds, lastIndex is -1, and the
        // first branch matches before the second.
        return when (boundIndex) {
            -1 -> booking?.orderDetails?.eligibleForCarBoundsPair
            (bounds.lastIndex) -> Pair(bounds.lastOrNull(), null)
            else -> bounds.slice(boundIndex..bounds.lastIndex).zipWithNext().firstOrNull()
        }
    }

    private fun updateData(booking: Booking?, boundIndex: Int = -1) {
        val boundsPair = getBoundsPair(booking, boundIndex)
        // The driver's age is the typical age of the first adult passenger.
        val age = booking?.orderDetails?.trip?.passengers?.firstOrNull { it.isAdult }?.typicalAge
        val brand = booking?.orderDetails?.brandName
        val destAirport = boundsPair?.first?.destination?.airportCode
        // Pick-up is set at the first bound's arrival and drop-off at the second bound's
        // departure. Drop-off stays null when the pair has no second bound.
        val pickUpDateTime = boundsPair?.first?.arrivalTime?.toLocalDateTime()
        val dropOffDateTime = boundsPair?.second?.departureTime?.toLocalDateTime()
        configViewModel.getCarsUrl(
            language = getLanguageAndScript(),
            country = EtgApplication.COUNTRY_CODE,
            brand = brand,
            pickupDate = pickUpDateTime,
            dropoffDate = dropOffDateTime,
            destinationAirport = destAirport,
            driversAge = age,
            touchPoint = getRequiredArgs().getTouchPoint(),
            touchPointType = getRequiredArgs().getTouchPointType(),
            partnerId = getPartnerId(),
        )
        // The submit event is logged once for each request, with the order number, language, brand
        // and destination airport.
        analyticsGetCarsUrlSubmit(booking?.orderNumber, getLanguageAndScript(), brand, destAirport)
    }

    private fun getBooking() {
        // The bound index from the arguments chooses which pair of bounds updateData uses for the
        // observed booking.
        observe(bookingViewModel.localBooking(getRequiredArgs().getOrderNumber())) { booking ->
            updateData(booking, getRequiredArgs().getBoundIndex())
        }
    }

    override fun analyticsGetUrl(result: Result<String>) {
        // Success and failure are tracked as separate events, and the failure event receives the
        // throwable.
        result.onSuccess { analyticsGetCarsUrlSuccess() }
        result.onFailure(::analyticsGetCarsUrlFailure)
    }
}
