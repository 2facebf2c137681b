/*
 * Shows a booking's trip plan, driven by a single observer of the stored booking. Each emission
 * stores the refund status and booking in the view model, then refills every section in a fixed
 * order. It may also start a one-off refund-status or extra-products request, whose answer is
 * stored with the booking and comes back through the same observer. The booking-details card,
 * airline card, cancellation card and refund view are loaded on demand and kept in fields that
 * onViewCreated clears. A new view therefore loads each of them once, and later emissions only
 * rebind them. Rows created at run time are plain TextViews from textView, and toEventItem turns
 * an event type into the icon and text of its BoundEventView.
 */
package com.peltatia.android.screen.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.peltatia.android.R
import com.peltatia.android.accessibility.component.AirlineBookingDetailsCardBindingObject
import com.peltatia.android.accessibility.component.AirlineBookingDetailsCardComponent
import com.peltatia.android.accessibility.component.BookingDetailsInfoBindingObject
import com.peltatia.android.accessibility.component.BookingDetailsInfoComponent
import com.peltatia.android.accessibility.component.LinkCardBindingObject
import com.peltatia.android.accessibility.component.LinkCardComponent
import com.peltatia.android.accessibility.loadAccessibleComponent
import com.peltatia.android.common.ancillaryStoreUrl
import com.peltatia.android.common.archiveSelected
import com.peltatia.android.common.boardingPassProvider
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.email
import com.peltatia.android.common.formatDateEnglishWithYear
import com.peltatia.android.common.fromHome
import com.peltatia.android.common.fullReadableTime
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isFromPurchase
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.legId
import com.peltatia.android.common.loadAirline
import com.peltatia.android.common.markedArchive
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.BoardingPassSegmentItemBinding
import com.peltatia.android.databinding.RefundStatusBannerViewBinding
import com.peltatia.android.databinding.RefundStatusBookingInfoViewBinding
import com.peltatia.android.databinding.RefundStatusStepsViewBinding
import com.peltatia.android.databinding.RefundStatusTotalRefundViewBinding
import com.peltatia.android.databinding.TripOverviewScreenBinding
import com.peltatia.android.graphql.type.EventSegmentType
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Bound
import com.peltatia.android.model.ProviderCheckinStatus
import com.peltatia.android.model.RefundCase
import com.peltatia.android.model.RefundStatus
import com.peltatia.android.model.Segment
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.Screen
import com.peltatia.android.screen.ancillaryStore.openAncillaryStoreProduct
import com.peltatia.android.screen.home.ExtraProductsAdapter
import com.peltatia.android.view.BoundEventView
import java.time.ZonedDateTime

/**
 * The trip plan (destination tripItineraryScreen): the bounds with their segments and the events
 * between them, the passengers, the booking details with the manage-trip page, the airline card,
 * the order state and, for a canceled or changed booking, its refund status.
 */
open class TripOverviewScreen : Screen<TripOverviewScreenBinding>(), ConfigViewModelUser {
    override val configViewModel by activityConfigViewModel()
    /**
     * Only the property is declared here; its value is not read in this class.
     */
    val screenName: String by trackScreenName("Trip overview")
    val viewModel: TripOverviewViewModel by viewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TripOverviewScreenBinding
        get() = TripOverviewScreenBinding::inflate

    /**
     * Set in the loadAccessibleComponent callback and null until then. Later fills rebind this
     * object instead of loading the component again.
     */
    private var bookingDetails: BookingDetailsInfoBindingObject? = null
    private var airlineCard: AirlineBookingDetailsCardBindingObject? = null
    private var refundStatusView: LinearLayout? = null
    private var cancellationCard: LinkCardBindingObject? = null
    /**
     * Both flags stop a second request while the same view is shown; onViewCreated sets them back
     * to false.
     */
    private var refundStatusRequested = false
    private var extraProductsRequested = false
    /**
     * Made once per fragment instance and reused by each new view. A tapped product opens its
     * store page for the order number in the arguments.
     */
    private val extraServicesAdapter = ExtraProductsAdapter { openAncillaryStoreProduct(it, requiredArgs.orderNumber) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cached components belong to the previous view; after the view is recreated, they
        // would point at views that are no longer shown.
        bookingDetails = null
        airlineCard = null
        refundStatusView = null
        cancellationCard = null
        with(binding) {
            // These sections stay hidden until a booking arrives; the fill methods show the ones
            // that apply.
            listOf(
                orderStateBannerView.root, verificationProcessBannerView.root, ryanairInfoBox.root,
                vivaaerobusInfoBox.root, itineraryEntireTripProductsView.root, allProductsLayout,
                extraServicesTitle, extraServicesList, changeOfPlansTitle, archiveButton
            ).forEach { it.visibility = View.GONE }
            itineraryPassengersView.passengersTitle.setText(R.string.plan_passengers_title)
            bookingDetailsTitle.setText(R.string.plan_booking_details_title)
            itineraryEntireTripExtraServicesView.entireExtraServicesTitle.setText(R.string.plan_extra_services_title)
            extraServicesTitle.setText(R.string.store_add_extra_services)
            allProductsTitle.setText(R.string.store_all_products)
            allProductsLayout.setSafeOnClickListener {
                // This opens the store for the order in the arguments, not for an observed
                // booking.
                navigate(R.id.AncillaryStoreScreen, Bundle().apply { orderNumber = requiredArgs.orderNumber })
            }
            // The extra products are laid out two per row.
            extraServicesList.layoutManager = GridLayoutManager(requireContext(), 2)
            extraServicesList.adapter = extraServicesAdapter
        }
        // Reset so that a recreated view asks for extra products and the refund status again.
        extraProductsRequested = false
        refundStatusRequested = false
        // A cancellation the server turned down comes back to the plan with its reason to show
        // (CancelOrderWithRefundOfferProgressScreen).
        viewLifecycleOwner.observe(configViewModel.shouldShowErrorMessage) { shouldShow -> if (shouldShow) navigate(R.id.errorScreen) }
        // Each booking emission runs the whole fill sequence, so every fill method must rebuild
        // its section instead of adding to it.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            if (!safeUiOperation) return@observe
            // The status stored with the booking wins; otherwise the booking view model's last
            // fetched status is used.
            viewModel.bookingRefundStatus = booking.refundStatus ?: bookingViewModel.getBookingRefundStatus()
            // This must run before the fill calls, because passengers, products, the airline state
            // and the refund check are read back from the view model.
            viewModel.setBooking(booking, requiredArgs.boundIndex)
            fillHeader(booking)
            fillPassengers()
            fillEntireTripProducts()
            fillExtraServices(booking)
            fillOrderState(booking)
            fillBookingDetails(booking)
            fillAirlineCard()
            fillRefundStatus()
            fillArchiveButton(booking)
            fillCancellationOptions(booking)
            // The refund status is asked for once a view; its answer is stored with the booking,
            // which this observer then receives again.
            if ((booking.isCanceled || booking.isChanged) && !refundStatusRequested) {
                // The flag is set before the fetch, so a re-emission during the request does not
                // ask again.
                refundStatusRequested = true
                bookingViewModel.fetchBookingRefundStatus(booking, getPartnerId())
            }
        }
    }

    /** A departed or canceled trip can be archived; My trips then lists it with the archived ones. */
    private fun fillArchiveButton(booking: Booking) = with(binding.archiveButton) {
        // The button shows only when the view model says the booking is no longer active and the
        // booking is not already archived.
        visibleElseGone { viewModel.isBookingNotActive() && !booking.isMarkedArchive }
        setText(R.string.plan_archive_trip)
        setSafeOnClickListener {
            bookingViewModel.archiveBooking(booking)
            // After archiving, the app returns to the main container with markedArchive set.
            navigate(R.id.action_back_to_MainContainerScreen, Bundle().apply { markedArchive = true })
        }
    }

    private fun fillHeader(booking: Booking) = with(binding.itineraryHeaderView) {
        val orderDetails = booking.orderDetails
        // The city summary is given the view's right-to-left flag.
        tripTitle.text = orderDetails.summaryCities(root.isRtl())
        tripDates.text = orderDetails.summaryDates
        // Cleared so that a re-emission does not add the bounds a second time.
        boundsContainer.removeAllViews()
        orderDetails.bounds.forEach { bound ->
            boundsContainer.addView(textView(boundTitle(bound), bold = true))
            bound.segments.forEachIndexed { index, segment ->
                boundsContainer.addView(textView(segmentLine(segment)))
                addBoardingPasses(boundsContainer, booking, segment)
                // Events are shown after the segment they follow, the last one's only if any.
                if (index < bound.segments.lastIndex || segment.eventSegment.types.isNotEmpty()) {
                    segment.eventSegment.types.filterNotNull().forEach { type ->
                        boundsContainer.addView(eventView(booking, type))
                    }
                }
            }
        }
    }

    /**
     * The segment's flights in the boarding-pass metadata, each with its passengers' check-in
     * status, the boarding-pass action (download, then the provider's passes) and the wallet action.
     */
    private fun addBoardingPasses(container: LinearLayout, booking: Booking, segment: Segment) {
        // A booking without boarding-pass metadata gets no flight rows under its segments.
        val metadata = booking.boardingPassMetadata ?: return
        metadata.legs.filter { segment.matches(it) }.forEach { leg ->
            container.inflateChild(BoardingPassSegmentItemBinding::inflate) { item ->
                item.segmentTitle.text = "${leg.departureAirport} - ${leg.arrivalAirport}"
                item.segmentDate.text = segment.originInfo.zoneDateTime.formatDateEnglishWithYear
                item.flightNumber.text = "${leg.carrierId}${leg.flightNumber}"
                item.airlineLogo.loadAirline(leg.carrierId)
                leg.passengerLegs.forEach { passengerLeg ->
                    val status = passengerLeg.status.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
                    item.passengersStatuses.addView(textView("${booking.getPassengerDetails(passengerLeg.passengerId)?.fullName}: $status"))
                }
                // The boarding-pass action shows when at least one passenger's status is not
                // PENDING.
                item.boardingPassAction.visibleElseGone { leg.passengerLegs.any { ProviderCheckinStatus.from(it.status) != ProviderCheckinStatus.PENDING } }
                item.boardingPassAction.setSafeOnClickListener {
                    // The passes are requested before the downloading screen opens, with fromHome
                    // false because the request comes from the plan.
                    bookingViewModel.getBoardingPassesForSegment(booking, leg.passengerLegs)
                    navigate(R.id.boardingPassDownloadingScreen, Bundle().apply {
                        orderNumber = booking.orderNumber
                        boardingPassProvider = metadata.provider.name
                        passengerLegs = leg.passengerLegs
                        archiveSelected = booking.isMarkedArchive
                        fromHome = false
                    })
                }
                // The wallet action shows only for a leg with an id and a wallet URL. A tap can
                // happen only while it is visible, which is what the legId!! below depends on.
                item.walletPassAction.visibleElseGone { leg.legId != null && metadata.hasWalletUrlForLeg(leg) }
                item.walletPassAction.setSafeOnClickListener {
                    navigate(R.id.AddToWalletScreen, Bundle().apply {
                        orderNumber = booking.orderNumber
                        legId = leg.legId!!
                    })
                }
            }
        }
    }

    /**
     * Bound heading, with the localized origin and destination cities and the departure date
     * including the year.
     */
    private fun boundTitle(bound: Bound): String = getString(
        R.string.plan_bound_title,
        bound.origin.localizedCityName,
        bound.destination.localizedCityName,
        bound.departureDateFormattedWithYear
    )

    /**
     * Segment line: the flight number, then the departure time and airport, then the arrival time
     * and airport.
     */
    private fun segmentLine(segment: Segment): String = getString(
        R.string.plan_segment_line,
        segment.flightNumber,
        segment.originInfo.localDateTime.fullReadableTime,
        segment.originInfo.airportCode,
        segment.destinationInfo.localDateTime.fullReadableTime,
        segment.destinationInfo.airportCode
    )

    private fun eventView(booking: Booking, type: EventSegmentType): BoundEventView =
        BoundEventView(requireContext()).apply {
            // Each call makes a new EventItem, so every event view gets its own generated id.
            updateView(type.toEventItem())
            // A self transfer links to the site's page that explains it.
            if (type == EventSegmentType.SELF_TRANSFER) {
                setSafeOnClickListener {
                    navigate(R.id.action_TripOverviewScreen_to_SelfTransferExplanationScreen, Bundle().apply {
                        // The explanation screen gets the site URL of the order details.
                        ancillaryStoreUrl = booking.orderDetails.getSiteUrl()
                    })
                }
            }
        }

    private fun fillPassengers() = with(binding.itineraryPassengersView) {
        passengersContainer.removeAllViews()
        // An unset passengers value shows no rows.
        viewModel.passengers.value.orEmpty().forEach { passengersContainer.addView(textView(it.fullName)) }
    }

    private fun fillEntireTripProducts() = with(binding.itineraryEntireTripExtraServicesView) {
        // The entire-trip section is hidden when the list is empty and refilled from scratch on
        // every emission.
        val products = viewModel.bookingProductsWithoutId.value.orEmpty()
        root.visibleElseGone { products.isNotEmpty() }
        entireExtraServicesContainer.removeAllViews()
        products.forEach { entireExtraServicesContainer.addView(textView(it.product.productName)) }
    }

    /** The extra products the booking can still buy, each opening its page of the add-on store. */
    private fun fillExtraServices(booking: Booking) {
        // The title, the grid and the all-products link show or hide together, based on the same
        // non-empty check.
        val products = viewModel.getExtraServicesProducts()
        binding.extraServicesTitle.visibleElseGone { products.isNotEmpty() }
        binding.extraServicesList.visibleElseGone { products.isNotEmpty() }
        binding.allProductsLayout.visibleElseGone { products.isNotEmpty() }
        extraServicesAdapter.submitList(products)
        // A booking without a stored offer, or just paid for more products, asks for it once; the
        // answer is stored with the booking.
        if ((booking.availableExtraProductsData == null || requiredArgs.isFromPurchase) && !extraProductsRequested && !booking.isCanceled && !booking.hasDeparted) {
            // A canceled or departed booking never asks for an offer.
            extraProductsRequested = true
            bookingViewModel.getAvailableExtraProducts(booking, getPartnerId())
        }
    }

    private fun fillOrderState(booking: Booking) = with(binding.orderStateBannerView) {
        // The banner shows for a canceled or changed booking; when both are true, the canceled
        // title is the one shown.
        root.visibleElseGone { booking.isCanceled || booking.isChanged }
        notificationTitle.setText(if (booking.isCanceled) R.string.booking_canceled else R.string.booking_changed)
    }

    private fun fillBookingDetails(booking: Booking) {
        // The first call loads the component and caches its binding object. Later emissions rebind
        // the cached object with the new booking.
        bookingDetails?.let { showBookingDetails(it, booking) } ?: binding.bookingDetailsInfo.loadAccessibleComponent(
            BookingDetailsInfoComponent(resources.configuration.fontScale)
        ) {
            bookingDetails = it
            showBookingDetails(it, booking)
        }
    }

    private fun showBookingDetails(details: BookingDetailsInfoBindingObject, booking: Booking) = with(details) {
        orderNumberTitle.setText(R.string.order_number_title)
        orderNumberValue.text = booking.orderNumber.value
        emailTitle.setText(R.string.email_colon)
        emailValue.text = booking.email.value
        priceDetailsAction.setText(R.string.plan_manage_trip)
        priceDetailsAction.setSafeOnClickListener {
            navigate(R.id.action_TripOverviewScreen_to_manageTripWeb, Bundle().apply {
                orderNumber = booking.orderNumber
                email = booking.email
            })
        }
    }

    private fun fillAirlineCard() {
        // Without an airline state, the card is left unchanged.
        val state = viewModel.airlineInfoState.value ?: return
        airlineCard?.let { showAirlineCard(it, state) } ?: binding.airlineInformationCard.loadAccessibleComponent(
            AirlineBookingDetailsCardComponent(resources.configuration.fontScale)
        ) {
            airlineCard = it
            showAirlineCard(it, state)
        }
    }

    private fun showAirlineCard(card: AirlineBookingDetailsCardBindingObject, state: AirlineInfoCardState) {
        // Example: with two other carriers, plan_other_carriers is shown with the primary name and
        // 2; with 0, only the primary name is shown.
        card.remainingCarriersText.text = if (state.otherCarriersSize > 0) {
            getString(R.string.plan_other_carriers, state.primaryCarrierName, state.otherCarriersSize)
        } else {
            state.primaryCarrierName
        }
    }

    /** A booking that has neither departed nor been canceled opens its cancellation options. */
    private fun fillCancellationOptions(booking: Booking) {
        val cancellable = !booking.isCanceled && !booking.hasDeparted
        binding.changeOfPlansTitle.setText(R.string.plan_change_of_plans_title)
        binding.changeOfPlansTitle.visibleElseGone { cancellable }
        // The card is loaded only once, and only while the booking is cancellable. If an existing
        // card's booking stops being cancellable, it is hidden instead of removed.
        if (cancellationCard == null && cancellable) {
            binding.cancellationOptionsContainer.loadAccessibleComponent(LinkCardComponent(resources.configuration.fontScale)) {
                cancellationCard = it
            }
        }
        // The handler is set again on every emission, so a tap always uses the newest booking.
        cancellationCard?.run {
            card.visibleElseGone { cancellable }
            icon.setImageResource(R.drawable.ic_x_circle)
            title.setText(R.string.plan_cancellation_options)
            subtitle.setText(R.string.plan_cancellation_options_subtitle)
            card.setSafeOnClickListener {
                // The cancellation options are requested before their loading screen opens.
                bookingViewModel.getCancellationOptions(booking, getPartnerId())
                navigate(R.id.action_TripOverviewScreen_to_CancellationOptionsLoadingScreen, Bundle().apply {
                    orderNumber = booking.orderNumber
                    email = booking.email
                    boundIndex = requiredArgs.boundIndex
                    isPaymentSuccessful = false
                    isArchiveSelected = false
                    isFromHome = false
                })
            }
        }
    }

    private fun fillRefundStatus() {
        val refundStatus = viewModel.bookingRefundStatus
        // Returns when the view model reports no refund status or none is stored.
        if (!viewModel.hasRefundStatus() || refundStatus == null) return
        // A ViewStub can be inflated only once, so the inflated layout is kept and reused on later
        // emissions.
        val container = refundStatusView ?: (binding.refundStatusContainer.apply {
            layoutResource = R.layout.refund_status_view
        }.inflate() as LinearLayout).also { refundStatusView = it }
        // The old rows are removed first, so the status is drawn only once.
        container.removeAllViews()
        showRefundStatus(container, refundStatus)
    }

    private fun showRefundStatus(container: LinearLayout, refundStatus: RefundStatus) {
        val inflater = layoutInflater
        RefundStatusBannerViewBinding.inflate(inflater, container, true).apply {
            infoTitle.setText(R.string.plan_refund_status_title)
            title.text = refundStatus.title.orEmpty()
            subtitle.text = refundStatus.description.orEmpty()
            toggleLayout.visibility = View.GONE
        }
        // Only normal cases get a booking-info block and a steps block; cases of other kinds are
        // skipped.
        refundStatus.cases.filterIsInstance<RefundCase.Normal>().forEach { case ->
            RefundStatusBookingInfoViewBinding.inflate(inflater, container, true).apply {
                bookingReference.text = case.reference
                // Each bound title becomes "origin – destination", and several bounds are joined
                // with ", ".
                boundsOnd.text = case.boundsTitle.joinToString(", ") { "${it.origin} – ${it.destination}" }
                status.text = case.title.orEmpty()
                // The update time is parsed as an ISO zoned date-time; when it is null, no date is
                // set.
                statusDate.text = case.lastUpdatedUTC?.let { ZonedDateTime.parse(it).formatDateEnglishWithYear }
            }
            RefundStatusStepsViewBinding.inflate(inflater, container, true).apply {
                toggleTitle.setText(R.string.plan_refund_steps)
                // Only visible steps are listed, and a completed step's title is shown in bold.
                case.steps.filter { it.isVisible }.forEach { step ->
                    refundStatusStepContainer.addView(textView(step.title, bold = step.completed))
                    refundStatusStepContainer.addView(textView(step.description))
                }
            }
        }
        RefundStatusTotalRefundViewBinding.inflate(inflater, container, true).apply {
            totalRefundLabel.setText(R.string.plan_total_refund)
            totalRefundAmount.text = refundStatus.refundedCasesTotalAmount.orEmpty()
            viewPriceBreakdown.setText(R.string.plan_view_price_breakdown)
            // The breakdown link shows only when a normal case has at least one payout.
            viewPriceBreakdownLayout.visibleElseGone { refundStatus.cases.any { it is RefundCase.Normal && it.refundPayouts.isNotEmpty() } }
            viewPriceBreakdown.setSafeOnClickListener {
                navigate(R.id.action_TripOverviewScreen_to_PayoutBreakdownScreen)
            }
        }
    }

    private fun textView(text: CharSequence, bold: Boolean = false): TextView =
        TextView(requireContext()).apply {
            this.text = text
            // The current typeface is kept and made bold.
            if (bold) setTypeface(typeface, android.graphics.Typeface.BOLD)
        }
}

/** The icon and text of an event between segments; the type's position keeps each view's id apart. */
fun EventSegmentType.toEventItem(): EventItem = EventItem(
    icon = when (this) {
        // Types not named in either when, STOP among them for the icon, get the hour-glass icon
        // and the stopover text.
        EventSegmentType.SELF_TRANSFER, EventSegmentType.CHANGE_OF_AIRPORT -> R.drawable.ic_warning_circle_thin
        EventSegmentType.TRANSFER_TO_TRAIN -> R.drawable.ic_train_fill
        EventSegmentType.TRANSFER_TO_BUS -> R.drawable.ic_bus_fill
        else -> R.drawable.ic_hour_glass
    },
    text = when (this) {
        EventSegmentType.STOP -> R.string.plan_event_stop
        EventSegmentType.CHANGE_OF_AIRPORT -> R.string.plan_event_change_of_airport
        EventSegmentType.TRANSFER_TO_AIRPORT, EventSegmentType.TRANSFER_TO_TRAIN,
        EventSegmentType.TRANSFER_TO_BUS -> R.string.plan_event_transfer
        EventSegmentType.OVERNIGHT_STAY -> R.string.plan_event_overnight
        EventSegmentType.SELF_TRANSFER -> R.string.plan_event_self_transfer
        else -> R.string.plan_event_stopover
    },
    id = View.generateViewId()
)
