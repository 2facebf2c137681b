/*
 * Converts the Apollo OrderDetailsQuery response into the app's order model, and converts that
 * response data to and from JSON text. The entry point, toOrderDetails on Data, takes the first
 * trip. toTrip then walks each bound and its trip segments. For each bound it attaches baggage,
 * second-bag and post-booking products, and it adds extra products per segment and per trip. Extra
 * products from the trip, the add-on orders and the ancillary bundles are gathered once by
 * getAllProducts, and that one list is passed to every bound, segment and trip expansion. Small
 * helpers find bound and segment positions from ids and read the first trip, bound or segment by
 * position.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.response.OperationResponseParser
import com.peltatia.android.graphql.type.BaggageStatus
import com.peltatia.android.graphql.type.CabinBaggageStatus
import com.peltatia.android.graphql.type.PartOfExternalFlights
import com.peltatia.android.graphql.type.PersonalItemStatus
import com.peltatia.android.model.AirlineInformation
import com.peltatia.android.model.AvailableProductPerPassenger
import com.peltatia.android.model.BaggageSize
import com.peltatia.android.model.Bound
import com.peltatia.android.model.CarrierBookingInfo
import com.peltatia.android.model.EventSegment
import com.peltatia.android.model.ExternalFlightVerificationInfo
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
import okio.Buffer

/**
 * Checked-baggage statuses kept by filterAvailableCheckedBaggage. A summary with any other
 * BaggageStatus, or a null one, gives no checked-baggage product.
 */
private val availableCheckedBaggageStatuses = listOf(
    BaggageStatus.ADDED_CHECKED_BAGGAGE, BaggageStatus.INCLUDED_CHECKED_BAGGAGE
)
/**
 * Cabin-baggage statuses kept by filterAvailableCabinBaggage. A traveler detail with any other
 * status, or a null status, gives no hand-baggage product.
 */
private val availableCabinBaggageStatuses = listOf(
    CabinBaggageStatus.ADDED_CABIN_BAGGAGE,
    CabinBaggageStatus.INCLUDED_CABIN_BAGGAGE,
    CabinBaggageStatus.INCLUDED_AND_ADDED_CABIN_BAGGAGE,
)

/**
 * A null receiver gives null. Otherwise the data is written as JSON, indented by two spaces.
 */
fun OrderDetailsQuery.Data?.fromOrderDetails() =
    this?.let { it.toJson(indent = "  ") }

/**
 * Parses JSON text into query data with Apollo's response parser, using this query's field mapper
 * and the default scalar adapters. Null input returns null before any parser is built. Nothing
 * here catches errors, so parser exceptions from malformed text reach the caller.
 */
fun String?.toOrderDetails(): OrderDetailsQuery.Data? {
    if (this == null) return null
    // A new query instance supplies the field mapper that tells the parser which generated types
    // to build.
    val query = OrderDetailsQuery()
    val response = OperationResponseParser(query, query.responseFieldMapper(), ScalarTypeAdapters.DEFAULT)
        .parse(Buffer().writeUtf8(this))
    // Only the data part of the parsed response is returned, so response errors are not passed on.
    // A response without data gives null.
    return response.data
}

/**
 * A pre-booking extra product copies its product fragment fields into ExtraProductInfo. It has no
 * content list.
 */
private fun OrderDetailsQuery.ExtraProduct.toExtraProductInfo() = ExtraProductInfo(
    code = fragments.productFragment.code,
    name = fragments.productFragment.name,
    tripId = fragments.productFragment.tripId,
    buySpecification = fragments.productFragment.buySpecification,
    listOfContents = null,
)

/**
 * Same mapping for add-on order extra products. Their generated type is ExtraProduct1, but they
 * share the product fragment.
 */
private fun OrderDetailsQuery.ExtraProduct1.toExtraProductInfo() = ExtraProductInfo(
    code = fragments.productFragment.code,
    name = fragments.productFragment.name,
    tripId = fragments.productFragment.tripId,
    buySpecification = fragments.productFragment.buySpecification,
    listOfContents = null,
)

/**
 * Turns an ancillary bundle into one ExtraProductInfo with a fixed code. The name and contents
 * come from the option whose id equals selectedOption. If no option matches, the bundle's own name
 * is used and the contents stay null. Trip id and buy specification are always null.
 */
private fun OrderDetailsQuery.AncillaryBundle.toExtraProductInfo(): ExtraProductInfo {
    val selectedOption = selectedOption
    val option = options.firstOrNull { it?.id == selectedOption }
    return ExtraProductInfo(
        code = "ANCILLARY_BUNDLE",
        name = (option?.name ?: name),
        tripId = null,
        buySpecification = null,
        listOfContents = option?.content,
    )
}

/**
 * Builds the app order model from the query data. Each text field of the order, customer and site
 * context becomes an empty string when any link in its chain is null, so missing fields do not
 * stop the build. Only the country code stays nullable.
 */
fun OrderDetailsQuery.Data.toOrderDetails(): OrderDetails {
    val orderNumber = this.orderNew?.orderNumber.orEmpty()
    val oldOrderNumber = this.orderNew?.oldOrderNumber.orEmpty()
    val purchaseDate = this.orderNew?.purchaseDate.orEmpty()
    val postBookingLink = this.orderNew?.postBookingLink.orEmpty()
    val brandName = this.siteContext?.brand?.name.orEmpty()
    val siteName = this.siteContext?.siteName.orEmpty()
    // Only the first trip is mapped. A null order or a null or empty trips list falls back to a
    // blank Trip.
    val trip = this.orderNew?.trips?.firstOrNull()?.toTrip(
        allExtraProductInfo = getAllProducts(),
        addOnOrder = this.orderNew?.addOnOrders,
    ) ?: Trip("", emptyList(), emptyList(), emptyList(), emptyList())
    // Stays null when the order, the customer details or the nationality is missing.
    val countryCode = this.orderNew?.customerDetails?.nationality?.code

    // Parse BookingStatus safely, default to UNKNOWN
    val bookingStatus = try {
        // A null state uses the name UNKNOWN directly. A state whose name is not a BookingStatus
        // constant makes valueOf throw IllegalArgumentException, and the catch turns that into
        // UNKNOWN.
        BookingStatus.valueOf(this.orderNew?.orderState?.name ?: "UNKNOWN")
    } catch (e: Exception) {
        BookingStatus.UNKNOWN
    }

    // Every order gets CONFIRMED here, whatever its booking status.
    val orderStatus = OrderStatus.CONFIRMED

    // Gives one AirlineInformation per flightInformation entry, in the same order. A missing list
    // gives an empty list.
    val airlineInformation = this.orderNew?.flightInformation?.map { it.toAirlineInformation() }
        ?: emptyList()
    // A missing value maps to UNKNOWN__, the constant Apollo generates for enum values it does not
    // recognise.
    val partOfExternalFlights = this.orderNew?.partOfExternalFlights
        ?: PartOfExternalFlights.UNKNOWN__
    val customerPhone = this.orderNew?.customerDetails?.phone.orEmpty()
    val customerName = this.orderNew?.customerDetails?.name.orEmpty()

    // The arguments are positional, so their order must match the OrderDetails constructor.
    return OrderDetails(
        orderNumber,
        oldOrderNumber,
        purchaseDate,
        postBookingLink,
        brandName,
        siteName,
        trip,
        countryCode,
        bookingStatus,
        orderStatus,
        airlineInformation,
        partOfExternalFlights,
        customerPhone,
        customerName,
    )
}

/**
 * Maps one trip. For each bound it works out three things: the bound's position, the products
 * still sellable for it, and the products already held for it. Held products are the trip's
 * personal item, cabin, checked and pre-booked second-bag baggage, then post-booking second bags
 * for that bound, then post-booking GDS baggage. The GDS part has no bound filter, so the same
 * entries are added to every bound. Trip-level products come from expanding allExtraProductInfo
 * per trip.
 */
fun OrderDetailsQuery.Trip.toTrip(
    allExtraProductInfo: List<ExtraProductInfo>,
    addOnOrder: List<OrderDetailsQuery.AddOnOrder>?
) = Trip(
    id = id,
    bounds = bounds.map {
        // boundIndexFromId searches this same trip's bound list, so the index is the bound's
        // zero-based position here.
        it.toBound(
            boundIndex = boundIndexFromId(it.id),
            availableProduct = getAllAvailableProductsForBound(it.id),
            boundProducts = getAllBoundProducts(it.id) +
                    addOnOrder.toProductsPerPassengerPostBookingSecondBag(it.id) +
                    addOnOrder.toProductsPerPassengerPostBookingGDSBag(),
            allExtraProductInfo = allExtraProductInfo,
        )
    },
    passengers = travelers.map { it.toPassenger() },
    availableProduct = getAllAvailableProductsForTrip(),
    otherProducts = allExtraProductInfo.flatMap { it.generateProductsPerTrip() },
)

/**
 * Maps one bound. Only trip segments become Segment objects. Event segments are not mapped on
 * their own; instead one is looked up for each trip segment. Per-segment extra products are
 * generated from the bound index and the segment's position among the non-event segments.
 */
fun OrderDetailsQuery.Bound.toBound(
    boundIndex: Int,
    availableProduct: List<AvailableProductPerPassenger>,
    boundProducts: List<ProductPerPassenger>,
    allExtraProductInfo: List<ExtraProductInfo>,
) = Bound(
    id = id,
    segments = segments.filter { segment -> segment.asTripSegment != null }.mapNotNull { segment ->
        val segmentProducts = allExtraProductInfo.flatMap {
            // The position skips event segments. In a bound laid out as trip, event, trip, the
            // second trip segment gets index 1.
            it.generateProductsPerSegment(
                boundIndex,
                segmentIndexFromId(segment.asTripSegment?.id.orEmpty()),
            )
        }
        // The let unwraps the trip-segment view, which is non-null for every entry left by the
        // filter above. The events are the bound's event segments in their own list, indexed by
        // the number parsed from the trip segment id. An id "X2" gives position 2. A tail that is
        // not a number makes toInt throw, and a position past the end of the list gives the empty
        // default.
        segment.asTripSegment?.let { tripSegment ->
            tripSegment.toSegment(
                getEventSegments(
                    events = segments.filter { it.asEventSegment != null },
                    // The segment number follows the one-character prefix of the id
                    segmentPos = tripSegment.id.substring(1).toInt(),
                ),
                segmentProducts,
            )
        }
    },
    availableProduct = availableProduct,
    boundProducts = boundProducts,
)

/**
 * Maps a trip segment through the positional Segment constructor, so argument order matters.
 * Duration is converted through its string form, so it must print as a whole number; a null
 * duration gives 0. A missing event becomes an empty EventSegment with zero duration. The literal
 * 0 and the three empty strings are fixed values, not read from the segment. Technical stop
 * durations use the same string-to-Long conversion.
 */
fun OrderDetailsQuery.AsTripSegment.toSegment(
    eventSegment: EventSegment?,
    segmentProducts: List<ProductPerPassenger>,
) = Segment(
    id,
    origin.fragments.toOriginSegmentPoint(departuredAt),
    destination.fragments.toDestSegmentPoint(arrivedAt),
    flightNumber,
    pnr,
    marketingCarrier.code,
    marketingCarrier.name,
    operatingCarrier.code,
    operatingCarrier.name,
    duration?.toString()?.toLong() ?: 0L,
    equipmentCode,
    eventSegment ?: EventSegment(emptyList(), 0),
    0,
    "",
    "",
    "",
    segmentProducts,
    cabinClassName,
    lccSupplier ?: "",
    virtualCard?.toVirtualCard(),
    carrierBookingNumber?.toCarrierBookingInfo(),
    technicalStops = technicalStops.map { stop ->
        TechnicalStop(
            stopLocationName = stop.location.cityName,
            stopLocationIata = stop.location.code,
            stopDuration = stop.duration.toString().toLong(),
        )
    },
)

/**
 * Builds a segment point from the region fragment. The region name fills both regionName and
 * airportName, and the one time string fills both dateTime and ticketedDateTime.
 */
fun OrderDetailsQuery.Origin.Fragments.toOriginSegmentPoint(dateTime: String) = SegmentPoint(
    regionCode = regionFragment.code,
    regionIata = regionFragment.cityCode,
    regionCity = regionFragment.cityName,
    regionName = regionFragment.name,
    dateTime = dateTime,
    ticketedDateTime = dateTime,
    zoneId = regionFragment.timezoneId,
    countryName = regionFragment.countryName,
    airportName = regionFragment.name,
    isAirport = regionFragment.isAirport,
)

/**
 * Same as toOriginSegmentPoint, but for the destination. Its generated Fragments type is separate
 * even though the fields are the same.
 */
fun OrderDetailsQuery.Destination.Fragments.toDestSegmentPoint(dateTime: String) = SegmentPoint(
    regionCode = regionFragment.code,
    regionIata = regionFragment.cityCode,
    regionCity = regionFragment.cityName,
    regionName = regionFragment.name,
    dateTime = dateTime,
    ticketedDateTime = dateTime,
    zoneId = regionFragment.timezoneId,
    countryName = regionFragment.countryName,
    airportName = regionFragment.name,
    isAirport = regionFragment.isAirport,
)

/**
 * A null id or name becomes an empty string. Age type, gender and birth date pass through
 * unchanged, and a missing frequent flyer card stays null.
 */
fun OrderDetailsQuery.Traveler.toPassenger() = Passenger(
    id = id.orEmpty(), firstName = firstName.orEmpty(), lastName = lastName.orEmpty(),
    ageType = ageType,
    gender = gender,
    birthDate = birthDate,
    frequentFlyerCard = frequentFlyerCard?.toFrequentFlyerCard(),
)

/**
 * Each null card field becomes an empty string, so a card object exists whenever the query
 * returned a card.
 */
fun OrderDetailsQuery.FrequentFlyerCard.toFrequentFlyerCard() = FrequentFlyerCard(
    cardType = cardType.orEmpty(),
    cardTypeName = cardTypeName.orEmpty(),
    number = number.orEmpty(),
)

/**
 * The login email falls back to empty and the PNR passes through unchanged. The verification info
 * is read without a null check.
 */
fun OrderDetailsQuery.FlightInformation.toAirlineInformation() = AirlineInformation(
    loginEmail = loginEmail.orEmpty(),
    pnr = pnr,
    externalFlightVerificationInfo = externalFlightVerificationInfo.toExternalFlightVerificationInfo(),
)

/**
 * Copies only the verified flag.
 */
fun OrderDetailsQuery.ExternalFlightVerificationInfo.toExternalFlightVerificationInfo() =
    ExternalFlightVerificationInfo(
        isExternalFlightVerified = this.isExternalFlightVerified,
    )

/**
 * Returns the event at segmentPos in the given list. It gives an empty EventSegment with zero
 * duration when the position is out of range, including negative, or when that entry is not an
 * event.
 */
fun getEventSegments(events: List<OrderDetailsQuery.Segment?>, segmentPos: Int) =
    events.getOrNull(segmentPos)?.asEventSegment?.toEventSegment() ?: EventSegment(emptyList(), 0)

/**
 * Null event types become an empty list. The duration is converted through its string form, so it
 * must print as a whole number or toLong throws NumberFormatException.
 */
fun OrderDetailsQuery.AsEventSegment.toEventSegment() = EventSegment(
    types = types ?: emptyList(),
    duration = duration.toString().toLong(),
)

/**
 * Collects hand-baggage products for one bound. Bound summaries with another boundId are skipped,
 * and within a match only traveler details with an available cabin status are kept. Each kept
 * detail gives one product. Pieces default to 1 when the details are missing. A null summary gives
 * an empty list.
 */
fun OrderDetailsQuery.CabinBaggageTripSummary?.toProductsPerPassenger(boundId: String): MutableList<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    this?.cabinBaggageBoundSummaries
        ?.filter { it?.boundId == boundId }
        ?.forEach { boundSummary ->
            boundSummary
                ?.cabinBaggageTravelerDetails
                ?.filterAvailableCabinBaggage()
                ?.forEach { travelerDetail ->
                    products += ProductPerPassenger(
                        travelerId = travelerDetail?.travelerId,
                        product = Product.Baggage(
                            productCode = "CABIN_BAGGAGE_PER_TRAVELER",
                            productName = "Hand baggage",
                            status = travelerDetail?.cabinBaggageStatus?.rawValue.orEmpty(),
                            pieces = travelerDetail?.cabinBaggageDetails?.pieces ?: 1,
                            maxWeight = travelerDetail?.cabinBaggageDetails?.weight,
                            weightUnit = travelerDetail?.cabinBaggageDetails?.weightUnit,
                            size = travelerDetail?.cabinBaggageDetails?.size3d.run {
                                // run keeps size3d as this even when it is null, so the result is
                                // a BaggageSize of three nulls rather than no size. The values are
                                // passed by position in the order height, length, width.
                                BaggageSize(
                                    this?.height,
                                    this?.length,
                                    this?.width
                                )
                            }
                        )
                    )
                }
        }
    return products
}

/**
 * Checked-baggage counterpart. It gives one product for each traveler summary on the matching
 * bound whose status is in availableCheckedBaggageStatuses. Pieces default to 1, and no size is
 * set.
 */
fun OrderDetailsQuery.CheckedBaggageSummary?.toProductsPerPassenger(boundId: String): MutableList<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    this?.boundSummaries
        ?.filter { it?.boundId == boundId }
        ?.forEach { boundSummary ->
            boundSummary
                ?.summaries
                ?.filterAvailableCheckedBaggage()
                ?.forEach { summary ->
                    products += ProductPerPassenger(
                        travelerId = summary?.travelerId,
                        product = Product.Baggage(
                            productCode = "BAGGAGE",
                            productName = "Checked baggage",
                            status = summary?.baggageStatus?.rawValue.orEmpty(),
                            pieces = summary?.baggageDetails?.pieces ?: 1,
                            maxWeight = summary?.baggageDetails?.weight,
                            weightUnit = summary?.baggageDetails?.weightUnit,
                            size = null,
                        )
                    )
                }
        }
    return products
}

/**
 * Collects personal items per traveler on the matching bound, kept only with
 * INCLUDED_PERSONAL_ITEM status. These products carry the code CABIN_BAGGAGE, a fixed single piece
 * and no weight.
 */
fun OrderDetailsQuery.PersonalItemTripSummary?.toProductsPerPassenger(boundId: String): MutableList<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    this?.personalItemBoundSummaries
        ?.filter { it?.boundId == boundId }
        ?.forEach { boundSummary ->
            boundSummary
                ?.personalItemTravelerDetails
                ?.filterAvailablePersonalItems()
                ?.forEach { travelerDetail ->
                    products += ProductPerPassenger(
                        travelerId = travelerDetail?.travelerId,
                        product = Product.Baggage(
                            productCode = "CABIN_BAGGAGE",
                            productName = "Personal item",
                            status = travelerDetail?.personalItemStatus?.rawValue.orEmpty(),
                            pieces = 1,
                            maxWeight = null,
                            weightUnit = null,
                            size = travelerDetail?.personalItemDetails?.size3d.run {
                                // As with cabin baggage, a missing size3d still gives a
                                // BaggageSize whose dimensions are null.
                                BaggageSize(
                                    this?.height,
                                    this?.length,
                                    this?.width
                                )
                            }
                        )
                    )
                }
        }
    return products
}

/**
 * Collects pre-booked second bags for one bound from the trip's SECOND_BAG extra products whose
 * buy specification is the traveler-baggage variant. Each price's boundIndex is compared with
 * boundId parsed as an integer, so boundId must be numeric or toInt throws. For example, "1"
 * matches prices with boundIndex 1. Each matching price gives one product, with pieces defaulting
 * to 1.
 */
fun List<OrderDetailsQuery.ExtraProduct?>?.toProductsPerPassenger(boundId: String): MutableList<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    this?.filterSecondBaggage()?.forEach { extraProduct ->
        extraProduct?.fragments?.productFragment?.buySpecification
            ?.asBuySpecificationCartTravelerBaggage
            ?.travelerBaggagePrices
            ?.filter { it != null && it.boundIndex == boundId.toInt() }
            ?.forEach { price ->
                products += ProductPerPassenger(
                    travelerId = price?.travelerId,
                    product = Product.Baggage(
                        productCode = "SECOND_BAG",
                        productName = "Second bag",
                        status = "",
                        pieces = price?.pieces ?: 1,
                        maxWeight = price?.maxWeight,
                        weightUnit = price?.weightUnit,
                        size = null,
                    )

                )
            }
    }
    return products
}

/**
 * Same second-bag mapping, applied across every add-on order, so bags bought after booking join
 * the pre-booked ones for the bound. A null or empty add-on list gives an empty result.
 */
fun List<OrderDetailsQuery.AddOnOrder?>?.toProductsPerPassengerPostBookingSecondBag(boundId: String): MutableList<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    this?.forEach { result ->
        result?.extraProducts
            ?.filterSecondBaggagePostBooking()
            ?.forEach { extraProduct ->
                extraProduct?.fragments?.productFragment?.buySpecification
                    ?.asBuySpecificationCartTravelerBaggage
                    ?.travelerBaggagePrices
                    ?.filter { it != null && it.boundIndex == boundId.toInt() }
                    ?.forEach { price ->
                        products += ProductPerPassenger(
                            travelerId = price?.travelerId,
                            product = Product.Baggage(
                                productCode = "SECOND_BAG",
                                productName = "Second bag",
                                status = "",
                                pieces = price?.pieces ?: 1,
                                maxWeight = price?.maxWeight,
                                weightUnit = price?.weightUnit,
                                size = null,
                            )
                        )
                    }
            }
    }
    return products
}

/**
 * Post-booking GDS baggage. Each SERVICE_BAGGAGE_GDS extra product in any add-on order gives one
 * product per traveler price, with only the code and traveler id filled. No bound is checked.
 */
fun List<OrderDetailsQuery.AddOnOrder?>?.toProductsPerPassengerPostBookingGDSBag(): MutableList<ProductPerPassenger> {
    val products = mutableListOf<ProductPerPassenger>()
    this?.forEach { result ->
        result?.extraProducts
            ?.filterBaggageGDSPostBooking()
            ?.forEach { extraProduct ->
                extraProduct?.fragments?.productFragment?.buySpecification
                    ?.asBuySpecificationCartTraveler
                    ?.travelerPrices
                    ?.forEach { traveler ->
                        products += ProductPerPassenger(
                            travelerId = traveler?.travelerId,
                            product = Product.Baggage(
                                productCode = "SERVICE_BAGGAGE_GDS",
                                productName = "",
                                status = "",
                                pieces = 0,
                                maxWeight = null,
                                weightUnit = null,
                                size = null,
                            )
                        )
                    }
            }
    }
    return products
}

/**
 * Copies the three card fields into VirtualCard by position.
 */
fun OrderDetailsQuery.VirtualCard.toVirtualCard() = VirtualCard(
    cvc,
    expMonthYear,
    lastFourDigits
)

/**
 * A null receiver still gives a CarrierBookingInfo, with all three fields null, rather than null
 * itself.
 */
fun OrderDetailsQuery.CarrierBookingNumber?.toCarrierBookingInfo() = CarrierBookingInfo(
    this?.bookingNumber,
    this?.carrierCode,
    this?.carrierName
)

/**
 * A null list stays null. A null entry is also dropped, because its status reads as null and null
 * is not in the status list.
 */
private fun List<OrderDetailsQuery.Summary?>?.filterAvailableCheckedBaggage() =
    this?.filter { it?.baggageStatus in availableCheckedBaggageStatuses }

/**
 * Same filter for cabin-baggage traveler details, using availableCabinBaggageStatuses.
 */
private fun List<OrderDetailsQuery.CabinBaggageTravelerDetail?>?.filterAvailableCabinBaggage() =
    this?.filter { it?.cabinBaggageStatus in availableCabinBaggageStatuses }

/**
 * Keeps only included personal items. Null entries and entries with other statuses are dropped.
 */
private fun List<OrderDetailsQuery.PersonalItemTravelerDetail?>?.filterAvailablePersonalItems() =
    this?.filter { it?.personalItemStatus == PersonalItemStatus.INCLUDED_PERSONAL_ITEM }

/**
 * Gathers the non-baggage extra products of every add-on order, in order. Baggage codes are
 * skipped here; baggage reaches the bounds through the baggage mappers instead.
 */
private fun OrderDetailsQuery.Data?.postBookingProducts(): List<OrderDetailsQuery.ExtraProduct1> {
    val products = mutableListOf<OrderDetailsQuery.ExtraProduct1>()
    this?.orderNew?.addOnOrders?.forEach { addOnOrder ->
        products += (addOnOrder?.extraProducts ?: emptyList())
            .filterNotNull()
            .filter { !isBaggage(it.fragments.productFragment.code) }
    }
    return products
}

/**
 * Gets the non-baggage extra products of the first trip. listOfNotNull drops a null entry before
 * its code is checked.
 */
private fun OrderDetailsQuery.Data?.preBookingProducts(): List<OrderDetailsQuery.ExtraProduct> {
    val products = mutableListOf<OrderDetailsQuery.ExtraProduct>()
    val trip = this.trip
    trip?.extraProducts?.forEach { extraProduct ->
        products += listOfNotNull(extraProduct)
            .filter { !isBaggage(it.fragments.productFragment.code) }
    }
    return products
}

/**
 * Maps the first trip's ancillary bundles to ExtraProductInfo. No trip or no bundle list gives an
 * empty list.
 */
private fun OrderDetailsQuery.Data?.ancillaryBundleProducts(): List<ExtraProductInfo> {
    val trip = this.trip
    val extraProducts = trip?.ancillaryBundles?.map { it.toExtraProductInfo() }
        ?: return emptyList()
    return extraProducts
}

/**
 * Lists the codes treated as baggage. These are the codes the baggage mappers in this file produce
 * or filter on, so getAllProducts never counts those products twice.
 */
private fun isBaggage(code: String) = when (code) {
    "CABIN_BAGGAGE_PER_TRAVELER",
    "BAGGAGE",
    "SECOND_BAG",
    "CABIN_BAGGAGE",
    "SERVICE_BAGGAGE_GDS" -> true
    else -> false
}

/**
 * The result lists pre-booking products first, then post-booking products, then bundles.
 * toOrderDetails passes this one list down to the trip, every bound and every segment, and each
 * expands it with its own generate method.
 */
fun OrderDetailsQuery.Data?.getAllProducts(): List<ExtraProductInfo> {
    return preBookingProducts().map { it.toExtraProductInfo() } +
            postBookingProducts().map { it.toExtraProductInfo() } +
            ancillaryBundleProducts()
}

/**
 * Lists trip-wide available products. Only the none and traveler sell-specification variants are
 * kept here, each with an empty eligible-traveler list. Variants handled by
 * getAllAvailableProductsForBound are left to it, and any other variant appears in neither list.
 */
fun OrderDetailsQuery.Trip?.getAllAvailableProductsForTrip(): List<AvailableProductPerPassenger> {
    val availableExtraProducts = this?.availableExtraProducts ?: return emptyList()
    return availableExtraProducts.mapNotNull {
        it.sellSpecification.run {
            when {
                asSellSpecificationNoneNew != null -> {
                    toAvailableProductPerPassenger(code = it.code, name = it.name)
                }
                asSellSpecificationTravelerNew != null -> {
                    toAvailableProductPerPassenger(code = it.code, name = it.name)
                }
                else -> null
            }
        }
    }
}

/**
 * Lists available products for one bound. The seat-map variant is narrowed to the matching bound.
 * The baggage, cabin-baggage and traveler-choice variants list their travelers without looking at
 * the bound, so they repeat on every bound. The checks run in order, so a specification with more
 * than one view set is mapped by the first match.
 */
fun OrderDetailsQuery.Trip?.getAllAvailableProductsForBound(boundId: String): List<AvailableProductPerPassenger> {
    val availableExtraProducts = this?.availableExtraProducts ?: return emptyList()
    return availableExtraProducts.mapNotNull {
        it.sellSpecification.run {
            when {
                asSellSpecificationSeatingSeatMapNew != null -> {
                    asSellSpecificationSeatingSeatMapNew.toAvailableProductPerPassenger(
                        it.code,
                        it.name,
                        boundId
                    )
                }
                asSellSpecificationBaggageNew != null -> {
                    asSellSpecificationBaggageNew.toAvailableProductPerPassenger(it.code, it.name)
                }
                asSellCabinBaggageNew != null -> {
                    asSellCabinBaggageNew.toAvailableProductPerPassenger(it.code, it.name)
                }
                asSellSpecificationTravelerChoiceNew != null -> {
                    asSellSpecificationTravelerChoiceNew.toAvailableProductPerPassenger(it.code, it.name)
                }
                else -> null
            }
        }
    }
}

/**
 * Used for the trip-wide variants, which have no traveler list to read.
 */
fun toAvailableProductPerPassenger(code: String, name: String) =
    AvailableProductPerPassenger(
        eligibleTravelerIds = emptyList(),
        code = code,
        name = name,
    )

/**
 * Collects the travelers eligible for seats on one bound. A missing receiver, bound or segment
 * list gives an empty eligible list. Seat-map segments add their traveler ids, while beside and
 * preference segments each add one empty string. The result is flattened, nulls are dropped and
 * duplicates are removed. So segments listing [a, b] and [b, c] give [a, b, c], and several beside
 * segments leave a single empty entry.
 */
fun OrderDetailsQuery.AsSellSpecificationSeatingSeatMapNew?.toAvailableProductPerPassenger(
    code: String,
    name: String,
    boundId: String,
): AvailableProductPerPassenger {
    val bound = this?.sellSeatMapBounds?.find { it?.id == boundId }
        ?: return AvailableProductPerPassenger(emptyList(), code, name)
    val sellSeatMapSegments = bound.sellSeatMapSegments
        ?: return AvailableProductPerPassenger(emptyList(), code, name)
    val eligibleTravelerIds = sellSeatMapSegments
        .mapNotNull { segment ->
            when {
                segment?.asSellSeatMapSegmentNew != null -> {
                    segment.asSellSeatMapSegmentNew.travelerIds
                }
                segment?.asSellSeatingBeside != null || segment?.asSellSeatingPreference != null -> {
                    listOf("")
                }
                else -> null
            }
        }
        .flatten()
        .filterNotNull()
        .distinct()
    return AvailableProductPerPassenger(eligibleTravelerIds, code, name)
}

/**
 * Eligible travelers are the travelerId of each baggage price entry, skipping null entries and
 * null ids. Duplicates are kept.
 */
fun OrderDetailsQuery.AsSellSpecificationBaggageNew?.toAvailableProductPerPassenger(
    code: String,
    name: String
) = AvailableProductPerPassenger(
    eligibleTravelerIds = this?.sellPriceBaggage?.mapNotNull { it?.travelerId } ?: emptyList(),
    code = code,
    name = name
)

/**
 * Same rule for cabin-baggage price entries.
 */
fun OrderDetailsQuery.AsSellCabinBaggageNew?.toAvailableProductPerPassenger(
    code: String,
    name: String
) = AvailableProductPerPassenger(
    eligibleTravelerIds = this?.sellPriceTravelers?.mapNotNull { it?.travelerId } ?: emptyList(),
    code = code,
    name = name
)

/**
 * Same rule for traveler-choice price entries.
 */
fun OrderDetailsQuery.AsSellSpecificationTravelerChoiceNew?.toAvailableProductPerPassenger(
    code: String,
    name: String
) = AvailableProductPerPassenger(
    eligibleTravelerIds = this?.pricePerTravelers?.mapNotNull { it?.travelerId } ?: emptyList(),
    code = code,
    name = name
)

/**
 * Keeps only pre-booking extra products with the SECOND_BAG code. A null list stays null.
 */
private fun List<OrderDetailsQuery.ExtraProduct?>?.filterSecondBaggage() =
    this?.filter { it?.fragments?.productFragment?.code == "SECOND_BAG" }

/**
 * Keeps only add-on order products with the SECOND_BAG code.
 */
private fun List<OrderDetailsQuery.ExtraProduct1?>?.filterSecondBaggagePostBooking() =
    this?.filter { it?.fragments?.productFragment?.code == "SECOND_BAG" }

/**
 * Keeps only add-on order products with the SERVICE_BAGGAGE_GDS code.
 */
private fun List<OrderDetailsQuery.ExtraProduct1?>?.filterBaggageGDSPostBooking() =
    this?.filter { it?.fragments?.productFragment?.code == "SERVICE_BAGGAGE_GDS" }

/**
 * Joins the trip's baggage for one bound in the order personal item, cabin, checked, then second
 * bag. Every mapper accepts a null receiver, so a null trip gives an empty list.
 */
fun OrderDetailsQuery.Trip?.getAllBoundProducts(boundId: String): List<ProductPerPassenger> {
    return this?.personalItemTripSummary.toProductsPerPassenger(boundId) +
            this?.cabinBaggageTripSummary.toProductsPerPassenger(boundId) +
            this?.checkedBaggageSummary.toProductsPerPassenger(boundId) +
            this?.extraProducts.toProductsPerPassenger(boundId)
}

/**
 * Gives the zero-based position of the bound in the trip. It returns -1 when there is no trip or
 * the id is not found.
 */
fun OrderDetailsQuery.Trip?.boundIndexFromId(boundId: String): Int {
    val bounds = this?.bounds ?: return -1
    return bounds.indexOfFirst { it.id == boundId }
}

/**
 * Gives the segment's position among the bound's non-event segments, or -1 when there is no bound
 * or no match.
 */
fun OrderDetailsQuery.Bound?.segmentIndexFromId(segmentId: String): Int {
    val segments = this?.segments ?: return -1
    return segments.filter { it.asEventSegment == null }
        .indexOfFirst { it.asTripSegment?.id == segmentId }
}

/**
 * The first trip of the order, the same one toOrderDetails maps. It is null when the order or its
 * trips are missing or empty.
 */
val OrderDetailsQuery.Data?.trip: OrderDetailsQuery.Trip?
    get() = this?.orderNew?.trips?.firstOrNull()

/**
 * Gets the bound at boundPos of the first trip, or null when the position is out of range.
 */
fun OrderDetailsQuery.Data?.bound(boundPos: Int): OrderDetailsQuery.Bound? {
    val trip = this.trip
    return trip?.bounds?.getOrNull(boundPos)
}

/**
 * segmentPos counts only trip segments, the same way toBound builds its Segment list. Index 0 is
 * the first trip segment even when an event comes before it.
 */
fun OrderDetailsQuery.Data?.segment(boundPos: Int, segmentPos: Int): OrderDetailsQuery.Segment? {
    return bound(boundPos)?.segments?.filter { it.asTripSegment != null }?.getOrNull(segmentPos)
}
