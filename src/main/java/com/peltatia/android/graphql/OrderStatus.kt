/*
 * Maps the detailed order-status query result into the OrderDetails model. toOrderDetails takes
 * the first trip of a processing order and builds a Trip from it, passing in ExtraProductInfo
 * built from non-baggage extra products and from ancillary bundles. For each bound, baggage and
 * personal-item summaries become purchased products and sell specifications become lists of
 * eligible travelers. Segment products come from seat-map prices matched by bound and segment
 * index. Those indices are positions computed from ids, so the order of bounds and of non-event
 * segments in the result decides where products land. Several fields are filled with constant
 * defaults such as empty strings, zero or UNKNOWN.
 */
package com.peltatia.android.graphql

import com.peltatia.android.graphql.type.BaggageStatus
import com.peltatia.android.graphql.type.CabinBaggageStatus
import com.peltatia.android.graphql.type.PartOfExternalFlights
import com.peltatia.android.graphql.type.PersonalItemStatus
import com.peltatia.android.model.AvailableProductPerPassenger
import com.peltatia.android.model.BaggageSize
import com.peltatia.android.model.Bound
import com.peltatia.android.model.CarrierBookingInfo
import com.peltatia.android.model.EventSegment
import com.peltatia.android.model.FrequentFlyerCard
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.Passenger
import com.peltatia.android.model.Product
import com.peltatia.android.model.ProductPerPassenger
import com.peltatia.android.model.Segment
import com.peltatia.android.model.SegmentPoint
import com.peltatia.android.model.TechnicalStop
import com.peltatia.android.model.Trip
import com.peltatia.android.model.VirtualCard

/**
 * Constant names must match the query state's enum names, because toOrderDetails converts with
 * valueOf on the name; any other name maps to UNKNOWN.
 */
enum class OrderStatus {
    CONFIRMED,
    FAILED,
    PROCESSING,
    PROCESSING_PAYMENT,
    UNKNOWN
}

/**
 * Cabin baggage statuses that count as the traveler having cabin baggage, whether included, added
 * or both; filterAvailableCabinBaggage drops every other status.
 */
private val availableCabinBaggageStatuses = listOf(
    CabinBaggageStatus.ADDED_CABIN_BAGGAGE,
    CabinBaggageStatus.INCLUDED_CABIN_BAGGAGE,
    CabinBaggageStatus.INCLUDED_AND_ADDED_CABIN_BAGGAGE
)

/**
 * Only added or included checked baggage produces products; filterAvailableCheckedBaggage skips
 * any other status.
 */
private val availableCheckedBaggageStatuses = listOf(
    BaggageStatus.ADDED_CHECKED_BAGGAGE,
    BaggageStatus.INCLUDED_CHECKED_BAGGAGE,
)

/**
 * Copies the product fragment's fields and leaves listOfContents null, so generateProductsPerTrip
 * goes on to the buy specification.
 */
private fun OrderStatusDetailedQuery.ExtraProduct.toExtraProductInfo() =
    ExtraProductInfo(
        fragments.productFragment.code,
        fragments.productFragment.name,
        fragments.productFragment.tripId,
        fragments.productFragment.buySpecification,
        listOfContents = null
    )

/**
 * Uses the option whose id equals selectedOption, taking its name and contents. With no match, the
 * bundle's own name is used and both listOfContents and buySpecification are null, so the trip
 * gets a plain enabled SimpleProduct coded ANCILLARY_BUNDLE.
 */
private fun OrderStatusDetailedQuery.AncillaryBundle.toExtraProductInfo(): ExtraProductInfo {
    val selectedBundle = options.firstOrNull { it?.id == selectedOption }
    val bundleName = selectedBundle?.name ?: name
    return ExtraProductInfo(
        "ANCILLARY_BUNDLE",
        bundleName,
        null,
        null,
        listOfContents = selectedBundle?.content?.map {
            // Null content entries stay null in the list; generateProductsPerTrip drops them later
            // with filterNotNull.
            it?.let {
                OrderDetailsQuery.Content(
                    name = it.name,
                    weight = it.weight,
                    weightUnit = it.weightUnit,
                    pieces = it.pieces,
                    productTypeId = it.productTypeId
                )
            }
        }
    )
}

/**
 * Flattens the trip's extra products and drops nulls and every product whose code isBaggage
 * matches; bound-level baggage rows come from getAllBoundProducts instead.
 */
internal fun OrderStatusDetailedQuery.Data?.preBookingProducts() =
    trip?.extraProducts?.flatMap {
        listOfNotNull(it).filterNot {
            isBaggage(it.fragments.productFragment.code)
        }
    } ?: emptyList()

/**
 * Exact, case-sensitive match against five codes.
 */
private fun isBaggage(code: String) =
    when (code) {
        "CABIN_BAGGAGE_PER_TRAVELER",
        "BAGGAGE",
        "SECOND_BAG",
        "CABIN_BAGGAGE",
        "SERVICE_BAGGAGE_GDS" -> true
        else -> false
    }

/**
 * Pre-booking products come first, then ancillary bundles; with null data both parts are empty.
 */
fun OrderStatusDetailedQuery.Data?.getAllProducts() =
    (preBookingProducts().map {
        it.toExtraProductInfo()
    } + ancillaryBundleProducts())

/**
 * Only the processing variant of orderStatus is read. For any other variant the string fields
 * become empty and the trip becomes an empty Trip with a blank id.
 */
fun OrderStatusDetailedQuery.Data.toOrderDetails(postBookingUrl: String) = OrderDetails(
    orderNumber = orderStatus?.asOrderStatusProcessing?.orderNumber.orEmpty(),
    oldOrderNumber = orderStatus?.asOrderStatusProcessing?.orderNumber.orEmpty(),
    purchaseDate = "",
    postBookingLink = postBookingUrl,
    brandName = siteContext?.brand?.name.orEmpty(),
    domain = siteContext?.siteName.orEmpty(),
    trip = orderStatus?.asOrderStatusProcessing?.trips?.firstOrNull()?.toTrip(getAllProducts())
        ?: Trip("", emptyList(), emptyList(), emptyList(), emptyList()),
    nationality = orderStatus?.asOrderStatusProcessing?.customerDetails?.nationality?.code,
    bookingStatus = BookingStatus.UNKNOWN,
    orderStatus = try {
        // valueOf throws for a name with no matching constant, and the catch turns that into
        // UNKNOWN; a null state gives UNKNOWN directly.
        OrderStatus.valueOf(orderStatus?.asOrderStatusProcessing?.state?.name ?: "UNKNOWN")
    } catch (e: Exception) {
        OrderStatus.UNKNOWN
    },
    airlineInformation = emptyList(),
    partOfExternalFlights = PartOfExternalFlights.UNKNOWN__,
    phone = orderStatus?.asOrderStatusProcessing?.customerDetails?.phone.orEmpty(),
    customerName = orderStatus?.asOrderStatusProcessing?.customerDetails?.name.orEmpty(),
)

/**
 * Gives one ExtraProductInfo per ancillary bundle, in query order, and an empty list when data or
 * trip is null.
 */
private fun OrderStatusDetailedQuery.Data?.ancillaryBundleProducts() =
    trip?.ancillaryBundles?.map { it.toExtraProductInfo() } ?: emptyList()

/**
 * The same ExtraProductInfo list is used twice: here for trip-level rows, and inside each bound
 * for per-segment rows.
 */
fun OrderStatusDetailedQuery.Trip.toTrip(allExtraProductInfo: List<ExtraProductInfo>) = Trip(
    id,
    bounds.map {
        // boundIndexFromId gives the bound's position, which generateProductsPerSegment compares
        // with the seat-map boundIndex. Bound-level products are matched by the id string instead.
        it.toBound(
            boundIndexFromId(it.id),
            getAllAvailableProductsForBound(it.id),
            getAllBoundProducts(it.id),
            allExtraProductInfo
        )
    },
    travelers.map { it.toPassenger() },
    getAllAvailableProductsForTrip(),
    allExtraProductInfo.flatMap { it.generateProductsPerTrip() })


/**
 * Only products sold with no specification or per traveler appear at trip level; every other sell
 * specification is dropped here.
 */
fun OrderStatusDetailedQuery.Trip?.getAllAvailableProductsForTrip() =
    this?.availableExtraProducts?.mapNotNull {
        when {
            it.sellSpecification.asSellSpecificationNoneNew != null -> toAvailableProductPerPassenger(it.code, it.name)
            it.sellSpecification.asSellSpecificationTravelerNew != null -> toAvailableProductPerPassenger(it.code, it.name)
            else -> null
        }
    } ?: emptyList()

/**
 * Null id and name parts become empty strings, and a missing frequent flyer card stays null.
 */
fun OrderStatusDetailedQuery.Traveler.toPassenger() = Passenger(
    id.orEmpty(),
    firstName.orEmpty(),
    lastName.orEmpty(),
    ageType,
    gender,
    birthDate,
    frequentFlyerCard?.toFrequentFlyerCard()
)

fun OrderStatusDetailedQuery.FrequentFlyerCard.toFrequentFlyerCard() = FrequentFlyerCard(
    cardType.orEmpty(),
    cardTypeName.orEmpty(),
    number.orEmpty()
)

/**
 * Keeps only trip segments. Each one gets the per-segment products of every ExtraProductInfo for
 * this bound index and for its own index among the non-event segments.
 */
fun OrderStatusDetailedQuery.Bound.toBound(
    boundIndex: Int,
    availableProduct: List<AvailableProductPerPassenger>,
    boundProducts: List<ProductPerPassenger>,
    allExtraProductInfo: List<ExtraProductInfo>
) = Bound(
    id = id,
    segments = segments.filter { it.asTripSegment != null }.mapNotNull { segment ->
        val producByTrip = mutableListOf<ProductPerPassenger>()
        // map is used only for its side effect of appending to producByTrip; the list it returns
        // is discarded.
        allExtraProductInfo.map {
            // A segment whose id is not found gets index -1, which matches no seat-map price, so
            // it gets no products.
            it.generateProductsPerSegment(
                boundIndex,
                segmentIndexFromId(segment.asTripSegment?.id ?: "")
            ).let {
                producByTrip += it
            }
        }

        // The event segment is chosen by the number parsed from the trip segment id after its
        // first character is dropped, used as a position in the bound's list of event segments.
        // The id must have that shape or toInt throws.
        segment.asTripSegment?.toSegment(
            getEventSegments(
                this@toBound.segments.filter { s ->
                    s.asEventSegment != null
                },
                segment.asTripSegment.id.substring(1).toInt()
            ), producByTrip
        )
    },
    availableProduct = availableProduct,
    boundProducts = boundProducts
)

/**
 * An out-of-range position or a non-event entry falls back to an EventSegment with no types and
 * zero duration.
 */
fun getEventSegments(events: List<OrderStatusDetailedQuery.Segment>, segmentPos: Int) =
    events.getOrNull(segmentPos)?.asEventSegment?.toEventSegment() ?: EventSegment(
        emptyList(),
        0
    )

/**
 * The duration goes through its string form, so it must print as a plain integer for toLong to
 * succeed.
 */
fun OrderStatusDetailedQuery.AsEventSegment.toEventSegment() = EventSegment(
    types.orEmpty(),
    duration.toString().toLong(),
)

/**
 * Concatenates personal items, cabin baggage, checked baggage and second bags for one bound, in
 * that order; each part is empty when its source is null.
 */
fun OrderStatusDetailedQuery.Trip?.getAllBoundProducts(boundId: String) = this?.personalItemTripSummary.toProductsPerPassenger(boundId) +
        this?.cabinBaggageTripSummary.toProductsPerPassenger(boundId) +
        this?.checkedBaggageSummary.toProductsPerPassenger(boundId) +
        this?.extraProducts.toProductsPerPassenger(boundId)

/**
 * Specification kinds are checked in a fixed order: seat map, then baggage, then cabin, then
 * choice. A product carrying several kinds takes the first, and any other kind is dropped. Only
 * seat maps use boundId.
 */
fun OrderStatusDetailedQuery.Trip?.getAllAvailableProductsForBound(boundId: String) =
    this?.availableExtraProducts?.mapNotNull {
        val seat = it.sellSpecification.asSellSpecificationSeatingSeatMapNew
        val cabin = it.sellSpecification.asSellCabinBaggageNew
        val baggage = it.sellSpecification.asSellSpecificationBaggageNew
        val choice = it.sellSpecification.asSellSpecificationTravelerChoiceNew
        when {
            seat != null -> seat.toAvailableProductPerPassenger(it.code, it.name, boundId)
            baggage != null -> baggage.toAvailableProductPerPassenger(it.code, it.name)
            cabin != null -> cabin.toAvailableProductPerPassenger(it.code, it.name)
            choice != null -> choice.toAvailableProductPerPassenger(it.code, it.name)
            else -> null
        }
    } ?: emptyList()

/**
 * Emits one Second bag row per baggage price whose boundIndex equals boundId parsed as an Int, so
 * boundId must be numeric whenever prices exist or toInt throws. Missing pieces default to 1.
 */
fun List<OrderStatusDetailedQuery.ExtraProduct>?.toProductsPerPassenger(boundId: String): List<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    // The map calls only add rows to products; their own results are discarded.
    filterSecondBaggage()?.map {
        it?.fragments?.productFragment?.buySpecification?.asBuySpecificationCartTravelerBaggage?.travelerBaggagePrices?.filter { it?.boundIndex == boundId.toInt() }
            ?.map {
                val travelerId = it?.travelerId
                val quantity = it?.pieces ?: 1
                products.add(
                    ProductPerPassenger(
                        travelerId = travelerId,
                        product = Product.Baggage(
                            "SECOND_BAG",
                            "Second bag",
                            "",
                            pieces = quantity,
                            maxWeight = it?.maxWeight,
                            weightUnit = it?.weightUnit,
                            size = null
                        ),
                        disabled = false
                    )
                )
            } ?: emptyList()
    }
    return products
}

/**
 * Matches the code exactly; a null list gives null, which the caller skips.
 */
private fun List<OrderStatusDetailedQuery.ExtraProduct>?.filterSecondBaggage() =
    this?.filter { it?.fragments?.productFragment?.code == "SECOND_BAG" }

/**
 * A null entry has a null status, which the status list never contains, so it is dropped.
 */
private fun List<OrderStatusDetailedQuery.CabinBaggageTravelerDetail?>?.filterAvailableCabinBaggage() =
    this?.filter {
        availableCabinBaggageStatuses.contains(it?.cabinBaggageStatus)
    }

/**
 * For each cabin summary of the bound, emits one Hand baggage row per traveler detail with an
 * available status. Each row carries the status raw value, pieces defaulting to 1, and the 3D
 * size. Several matching summaries for the same bound each add their own rows.
 */
fun OrderStatusDetailedQuery.CabinBaggageTripSummary?.toProductsPerPassenger(boundId: String): List<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    this?.cabinBaggageBoundSummaries?.filter { it?.boundId == boundId }?.forEach { summary ->

        val filteredSummaries = summary?.cabinBaggageTravelerDetails.filterAvailableCabinBaggage()
        if (summary != null && filteredSummaries != null) {
            products.addAll(
                filteredSummaries.map {
                    val travelerId = it?.travelerId
                    val quantity = it?.cabinBaggageDetails?.pieces ?: 1
                    ProductPerPassenger(
                        travelerId,
                        Product.Baggage(
                            "CABIN_BAGGAGE_PER_TRAVELER",
                            "Hand baggage",
                            it?.cabinBaggageStatus?.rawValue ?: "",
                            pieces = quantity,
                            maxWeight = it?.cabinBaggageDetails?.weight,
                            weightUnit = it?.cabinBaggageDetails?.weightUnit,
                            size = BaggageSize(
                                it?.cabinBaggageDetails?.size3d?.height,
                                it?.cabinBaggageDetails?.size3d?.length,
                                it?.cabinBaggageDetails?.size3d?.width,
                            )
                        ),
                        disabled = false
                    )
                }
            )
        }
    }
    return products
}

/**
 * Same shape as the cabin conversion but for checked baggage: weight and unit are carried, size is
 * null, and pieces default to 1.
 */
fun OrderStatusDetailedQuery.CheckedBaggageSummary?.toProductsPerPassenger(boundId: String): List<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    val boundSummaries = this?.boundSummaries?.filter { it?.boundId == boundId }
    boundSummaries?.forEach { boundSummary ->

        val filteredSummaries = boundSummary?.summaries.filterAvailableCheckedBaggage()
        if (boundSummary != null && filteredSummaries != null) {
            products.addAll(
                filteredSummaries.map {
                    val travelerId = it?.travelerId
                    val quantity = it?.baggageDetails?.pieces ?: 1
                    ProductPerPassenger(
                        travelerId = travelerId,
                        product = Product.Baggage(
                            productCode = "BAGGAGE",
                            productName = "Checked baggage",
                            status = it?.baggageStatus?.rawValue ?: "",
                            pieces = quantity,
                            maxWeight = it?.baggageDetails?.weight,
                            weightUnit = it?.baggageDetails?.weightUnit,
                            size = null
                        ),
                        disabled = false
                    )
                }
            )
        }
    }
    return products
}

private fun List<OrderStatusDetailedQuery.Summary?>?.filterAvailableCheckedBaggage() =
    this?.filter { availableCheckedBaggageStatuses.contains(it?.baggageStatus) }

/**
 * Personal items are always one piece with no weight. Only details with status
 * INCLUDED_PERSONAL_ITEM yield a row, and that row is coded CABIN_BAGGAGE.
 */
fun OrderStatusDetailedQuery.PersonalItemTripSummary?.toProductsPerPassenger(boundId: String): List<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    this?.personalItemBoundSummaries?.filter { it?.boundId == boundId }?.forEach { boundSummary ->

        val filteredSummaries = boundSummary?.personalItemTravelerDetails.filterAvailablePersonalItems()

        if (boundSummary != null && filteredSummaries != null) {
            products.addAll(
                filteredSummaries.map {
                    val travelerId = it?.travelerId
                    ProductPerPassenger(
                        travelerId,
                        Product.Baggage(
                            productCode = "CABIN_BAGGAGE",
                            productName = "Personal item",
                            status = it?.personalItemStatus?.rawValue ?: "",
                            pieces = 1,
                            maxWeight = null,
                            weightUnit = null,
                            size = BaggageSize(
                                it?.personalItemDetails?.size3d?.height,
                                it?.personalItemDetails?.size3d?.length,
                                it?.personalItemDetails?.size3d?.width,
                            )
                        ),
                        disabled = false
                    )
                }
            )
        }
    }
    return products
}

private fun List<OrderStatusDetailedQuery.PersonalItemTravelerDetail?>?.filterAvailablePersonalItems() =
    this?.filter {
        it?.personalItemStatus == PersonalItemStatus.INCLUDED_PERSONAL_ITEM
    }

/**
 * Collects traveler ids from the seat-map segments of the bound whose id equals boundId. distinct
 * removes repeats, so a traveler eligible on two segments appears once.
 */
fun OrderStatusDetailedQuery.AsSellSpecificationSeatingSeatMapNew?.toAvailableProductPerPassenger(
    code: String,
    name: String,
    boundId: String
) = AvailableProductPerPassenger(
    eligibleTravelerIds = this?.sellSeatMapBounds?.firstOrNull { it?.id == boundId }?.sellSeatMapSegments?.flatMap {
        when {
            it?.asSellSeatMapSegmentNew != null -> {
                it.asSellSeatMapSegmentNew.travelerIds
            }
            it?.asSellSeatingBeside != null -> {
                listOf("")
            }
            it?.asSellSeatingPreference != null -> {
                listOf("")
            }
            else -> null
        }.orEmpty()
    }?.filterNotNull()?.distinct() ?: emptyList(),
    code = code,
    name = name
)

/**
 * Eligible travelers are those with a price entry; null entries and null ids are skipped, as in
 * the two conversions below.
 */
fun OrderStatusDetailedQuery.AsSellCabinBaggageNew?.toAvailableProductPerPassenger(
    code: String,
    name: String
) = AvailableProductPerPassenger(
    eligibleTravelerIds = this?.sellPriceTravelers?.mapNotNull { it?.travelerId } ?: emptyList(),
    code = code,
    name = name
)

fun OrderStatusDetailedQuery.AsSellSpecificationTravelerChoiceNew?.toAvailableProductPerPassenger(
    code: String,
    name: String
) = AvailableProductPerPassenger(
    eligibleTravelerIds = this?.pricePerTravelers?.mapNotNull { it?.travelerId } ?: emptyList(),
    code = code,
    name = name
)

fun OrderStatusDetailedQuery.AsSellSpecificationBaggageNew?.toAvailableProductPerPassenger(
    code: String,
    name: String
) = AvailableProductPerPassenger(
    eligibleTravelerIds = this?.sellPriceBaggage?.mapNotNull { it?.travelerId } ?: emptyList(),
    code = code,
    name = name
)

/**
 * Returns the position of the bound with the given id, or -1 when it is absent or the trip is
 * null. For example, bounds with ids a and b and boundId b give 1.
 */
fun OrderStatusDetailedQuery.Trip?.boundIndexFromId(boundId: String): Int {
    this?.bounds?.forEachIndexed { index, b ->
        if (b.id == boundId) {
            return index
        }
    }
    return -1
}

/**
 * Counts only non-event segments, so with segments trip, event, trip the second trip segment gets
 * index 1, not 2; -1 when not found.
 */
fun OrderStatusDetailedQuery.Bound?.segmentIndexFromId(segmentId: String): Int {
    this?.segments?.filter {
        it.asEventSegment == null
    }?.forEachIndexed { index, b ->
        if (b.asTripSegment?.id == segmentId) {
            return index
        }
    }
    return -1
}

/**
 * Origin and destination reuse their dateTime as the ticketed time. Delay, status, terminal and
 * gate are constant defaults, and each technical stop duration is converted to Long through its
 * string form.
 */
fun OrderStatusDetailedQuery.AsTripSegment.toSegment(
    eventSegment: EventSegment?,
    segmentProducts: List<ProductPerPassenger>
) = Segment(
    id = id,
    originInfo = origin.fragments.toOriginSegmentPoint(departuredAt),
    destinationInfo = destination.fragments.toDestSegmentPoint(arrivedAt),
    flightNumber = flightNumber,
    pnr = pnr,
    marketingCarrierCode = marketingCarrier.code,
    marketingCarrierName = marketingCarrier.name,
    operatingCarrierCode = operatingCarrier.code,
    operatingCarrierName = operatingCarrier.name,
    duration = duration?.toString()?.toLong() ?: 0L,
    equipmentCode = equipmentCode,
    eventSegment = eventSegment ?: EventSegment(emptyList(), 0L),
    delayMin = 0L,
    flightStatus = "",
    departureTerminal = "",
    departureGate = "",
    extraProducts = segmentProducts,
    cabinClassName = cabinClassName,
    provider = lccSupplier ?: "",
    virtualCard = virtualCard?.toVirtualCard(),
    carrierBookingInfo = carrierBookingNumber?.toCarrierBookingInfo(),
    technicalStops = technicalStops.map {
        TechnicalStop(it.location.cityName, it.location.code, it.duration.toString().toLong())
    }
)

fun OrderStatusDetailedQuery.VirtualCard.toVirtualCard() =
    VirtualCard(
        cardCode = cvc,
        expMonthYear = expMonthYear,
        lastFourDigits = lastFourDigits
    )

/**
 * Accepts a null receiver and then gives all-null fields; toSegment calls it with ?., so a missing
 * booking number gives null instead.
 */
fun OrderStatusDetailedQuery.CarrierBookingNumber?.toCarrierBookingInfo() =
    CarrierBookingInfo(
        bookingNumber = this?.bookingNumber,
        carrierCode = this?.carrierCode,
        carrierName = this?.carrierName
    )


/**
 * Both airportName and regionName take the region fragment's name.
 */
fun OrderStatusDetailedQuery.Origin.Fragments.toOriginSegmentPoint(dateTime: String) =
    SegmentPoint(
        regionCode = regionFragment.code,
        regionIata = regionFragment.cityCode,
        regionCity = regionFragment.cityName,
        regionName = regionFragment.name,
        dateTime = dateTime,
        ticketedDateTime = dateTime,
        zoneId = regionFragment.timezoneId,
        countryName = regionFragment.countryName,
        airportName = regionFragment.name,
        isAirport = regionFragment.isAirport
    )

/**
 * Mirrors toOriginSegmentPoint for the destination fragment type.
 */
fun OrderStatusDetailedQuery.Destination.Fragments.toDestSegmentPoint(dateTime: String) =
    SegmentPoint(
        regionCode = regionFragment.code,
        regionIata = regionFragment.cityCode,
        regionCity = regionFragment.cityName,
        regionName = regionFragment.name,
        dateTime = dateTime,
        ticketedDateTime = dateTime,
        zoneId = regionFragment.timezoneId,
        countryName = regionFragment.countryName,
        airportName = regionFragment.name,
        isAirport = regionFragment.isAirport
    )

/**
 * preBookingProducts and ancillaryBundleProducts read this same first trip, which toOrderDetails
 * also converts.
 */
val OrderStatusDetailedQuery.Data?.trip: OrderStatusDetailedQuery.Trip?
    get() = this?.orderStatus?.asOrderStatusProcessing?.trips?.firstOrNull()
