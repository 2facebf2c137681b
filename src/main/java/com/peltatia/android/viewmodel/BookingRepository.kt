package com.peltatia.android.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.peltatia.android.BuildConfig
import com.peltatia.android.common.EmailAuthStoreImpl
import com.peltatia.android.common.FileUtilityManager
import com.peltatia.android.common.getLanguageAndScript
import com.peltatia.android.db.dao.BookingDao
import com.peltatia.android.demo.cancelOrderWithRefundOffer
import com.peltatia.android.demo.createAddonCart
import com.peltatia.android.demo.fetchAncillaryInformation
import com.peltatia.android.demo.getCartId
import com.peltatia.android.demo.fetchAncillaryInformationPasses
import com.peltatia.android.demo.fetchOrderDetails
import com.peltatia.android.demo.getBookingConfirmationInfo
import com.peltatia.android.demo.getCancellationOptions
import com.peltatia.android.demo.getCardToken
import com.peltatia.android.demo.getPaymentData
import com.peltatia.android.demo.makeAddonOrder
import com.peltatia.android.demo.makeAddonOrderWithWallet
import com.peltatia.android.demo.isDemoOrder
import com.peltatia.android.demo.subscribeOrder
import com.peltatia.android.graphql.AncillaryInformationPassesQuery
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.CancellationOptionsMutation
import com.peltatia.android.graphql.ContactUsDetailsQuery
import com.peltatia.android.graphql.OrderStatus
import com.peltatia.android.graphql.toCancellationProductModel
import com.peltatia.android.graphql.toChatInfo
import com.peltatia.android.graphql.toOrderDetails
import com.peltatia.android.graphql.toRefundOfferModel
import com.peltatia.android.graphql.toRefundStatus
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.model.AccessToken
import com.peltatia.android.screen.payment.CardDetails
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.model.toSelectionInput
import com.peltatia.android.model.BoardingPassAuthParams
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CancellationOption
import com.peltatia.android.model.ChatInfo
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RefundStatus
import com.peltatia.android.model.toBooking
import com.peltatia.android.model.toBookingInDB
import com.peltatia.android.net.AirobotService
import com.peltatia.android.net.ExtraProductsNotAvailableException
import com.peltatia.android.net.GraphQLClient
import com.peltatia.android.net.Instruction
import com.peltatia.android.net.MtpService
import com.peltatia.android.net.OrderPageTextsService
import com.peltatia.android.net.PnfClient
import com.peltatia.android.net.TripStackService
import com.peltatia.android.net.baseUrlSetting
import com.peltatia.android.net.getGraphQLClient
import com.peltatia.android.net.siteUrl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Reads and writes bookings: the trip service gives an access token for an order number and
 * email, the order's site (GraphQL) gives its details and extras, and the database keeps them.
 * The demo order DORDA1V takes its answers from DemoOrderHelper instead of the network.
 */
class BookingRepository(
    private val context: Context,
    private val mtpService: MtpService,
    private val pnfClient: PnfClient,
    private val airobotService: AirobotService,
    private val orderPageTextsService: OrderPageTextsService,
    private val bookingDao: BookingDao,
    private val fileUtilityManager: FileUtilityManager,
    private val tripStackService: TripStackService,
    private val emailAuthStore: EmailAuthStoreImpl,
) {

    private var baseUrl: String? = null

    /** The site of the order last fetched; until then, the default site that new orders are looked up on. */
    var currentBaseUrl: String
        get() = baseUrl ?: baseUrlSetting(SITE_BASE_URL_KEY)
        set(value) {
            baseUrl = value
        }

    private fun client(baseUrl: String, partnerId: String, operation: String, token: AccessToken? = null, email: Email? = null): GraphQLClient {
        val headers = mutableMapOf<String, String>()
        token?.let { headers["Authorization"] = "Bearer ${it.value}" }
        email?.let { emailAuthStore.getCookie(it.value) }?.let { headers["Cookie"] = it }
        return getGraphQLClient(baseUrl, partnerId, BuildConfig.APPLICATION_ID, operation, headers)
    }

    private fun Booking.client(partnerId: String, operation: String) =
        client(orderDetails.siteUrl, partnerId, operation, accessToken, email)

    /**
     * Subscribes to the order and fetches its details. Fails with OrderNotFoundError when number
     * and email match no order, and with UnverifiedEmailError when the email must be verified first.
     */
    suspend fun fetchBooking(orderNumber: OrderNumber, email: Email, partnerId: String, isMarkedArchive: Boolean = false): Booking {
        val isDemo = orderNumber.isDemoOrder()
        val subscription = isDemo.subscribeOrder {
            mtpService.subscribe(MtpService.SubscribeBody(orderNumber.value, email.value, partnerId))
        }
        val details = isDemo.fetchOrderDetails {
            client(currentBaseUrl, partnerId, "orderDetails", subscription.accessToken, email).fetchOrderDetails().toOrderDetails()
        }
        if (!isDemo) currentBaseUrl = details.siteUrl
        val stored = getBooking(orderNumber)
        // The order's lounge and check-in products; the stored ones stay when the site gives none.
        val ancillaryInformation = runCatching {
            isDemo.fetchAncillaryInformation {
                client(details.siteUrl, partnerId, "ancillaryInformation", subscription.accessToken, email).fetchAncillaryInformation()
            }
        }.getOrNull() ?: stored?.ancillaryInformation
        return Booking(
            orderNumber,
            email,
            subscription.accessToken,
            stored?.availableExtraProductsData,
            stored?.paymentData,
            stored?.boardingPassMetadata,
            stored?.checkinAvailabilityStatus ?: CheckinStatus.UNKNOWN,
            details,
            stored?.isMarkedArchive ?: isMarkedArchive,
            ancillaryInformation
        )
    }

    suspend fun fetchOrderStatus(booking: Booking, partnerId: String): OrderStatus =
        fetchOrderStatus(booking.orderNumber, booking.email, partnerId, booking.orderDetails.siteUrl)

    /** The order's payment state, asked by number and email, so it also works before a subscription. */
    suspend fun fetchOrderStatus(orderNumber: OrderNumber, email: Email, partnerId: String, baseUrl: String = currentBaseUrl): OrderStatus {
        val state = client(baseUrl, partnerId, "orderStatus").fetchOrderStatus(orderNumber.value, email.value)?.state
        return OrderStatus.values().firstOrNull { it.name == state?.rawValue } ?: OrderStatus.UNKNOWN
    }

    /** A booking read before the boarding passes were synced keeps the metadata stored since. */
    suspend fun storeBooking(booking: Booking) = rowLock.withRow {
        bookingDao.insertBooking(
            booking.copy(boardingPassMetadata = bookingDao.getBoardingPassMetadata(booking.orderNumber) ?: booking.boardingPassMetadata).toBookingInDB()
        )
    }

    suspend fun getBooking(orderNumber: OrderNumber): Booking? = bookingDao.getBookingBy(orderNumber)?.toBooking()

    suspend fun getBookings(): List<Booking> = bookingDao.getBookings().mapNotNull { it.toBooking() }

    fun observeBooking(orderNumber: OrderNumber): LiveData<Booking?> =
        bookingDao.getLiveDataOfBookingBy(orderNumber).map { it?.toBooking() }

    fun observeBookings(): LiveData<List<Booking>> = bookingDao.getBookingList().map { list -> list.mapNotNull { it.toBooking() } }

    suspend fun removeBooking(orderNumber: OrderNumber) = bookingDao.removeBooking(orderNumber)

    suspend fun archiveBooking(orderNumber: OrderNumber) = bookingDao.archiveBooking(orderNumber)

    fun removeAdditionalFiles(orderNumber: OrderNumber) = fileUtilityManager.removeAdditionalPasses(orderNumber)

    suspend fun fetchAvailableExtraProducts(orderNumber: OrderNumber, details: OrderDetails, partnerId: String): AvailableExtraProductsQuery.Data {
        val booking = getBooking(orderNumber) ?: throw OutdatedBooking(orderNumber)
        return client(details.siteUrl, partnerId, "availableExtraProducts", booking.accessToken, booking.email).fetchAvailableExtraProducts()
    }

    fun storeAvailableExtraProducts(orderNumber: String, data: AvailableExtraProductsQuery.Data) =
        fileUtilityManager.storeAvailableExtraProducts(orderNumber, data)

    /**
     * Keeps the extra products with the stored booking, together with where its lounges and fast
     * tracks can be had (left out when the site does not tell).
     */
    suspend fun storeExtraProductsWithBooking(booking: Booking, partnerId: String, data: AvailableExtraProductsQuery.Data) {
        val information = runCatching {
            booking.orderNumber.isDemoOrder().fetchAncillaryInformation { booking.client(partnerId, "ancillaryInformation").fetchAncillaryInformation() }
        }.getOrNull()
        getBooking(booking.orderNumber)?.let { storeBooking(it.copy(availableExtraProductsData = data, ancillaryInformation = information ?: it.ancillaryInformation).apply { generateCheckinStatus() }) }
    }

    fun readAvailableExtraProducts(orderNumber: String): AvailableExtraProductsQuery.Data? =
        fileUtilityManager.readAvailableExtraProducts(orderNumber)

    /** The boarding pass metadata of the booking from PnF, authorised with the params of the config API. */
    suspend fun getBoardingPassMetadata(booking: Booking, partnerId: String, params: BoardingPassAuthParams): BoardingPassMetadata =
        pnfClient.getBoardingPassMetadata(booking.orderNumber.value, params.authName.value, params.authToken.value)

    suspend fun storeBoardingPassMetadata(orderNumber: OrderNumber, metadata: BoardingPassMetadata) =
        rowLock.withRow { bookingDao.updateBoardingPassMetadata(orderNumber, metadata) }

    suspend fun getBoardingPassesForSegment(booking: Booking, passengerLegs: List<BoardingPassMetadata.PassengerLeg>) =
        fileUtilityManager.getBoardingPassesForSegment(pnfClient, booking, passengerLegs)

    fun getBoardingPassFile(booking: Booking, passengerLegId: String): File = fileUtilityManager.getBoardingPassFile(booking, passengerLegId)

    fun getLoungePassFile(orderNumber: OrderNumber, travelerReference: String, boundIndex: Int, segmentIndex: Int): File =
        fileUtilityManager.getLoungePassFile(orderNumber, travelerReference, boundIndex, segmentIndex)

    suspend fun fetchLoungePasses(booking: Booking, partnerId: String) {
        val passes: AncillaryInformationPassesQuery.Data = booking.orderNumber.isDemoOrder().fetchAncillaryInformationPasses {
            booking.client(partnerId, "ancillaryInformationPasses").fetchAncillaryInformationPasses()
        }
        withContext(Dispatchers.IO) { fileUtilityManager.storeAncillaryPasses(booking.orderNumber, passes) }
    }

    /** Refund offers first, then the included cancellation products, as the options screen lists them. */
    suspend fun fetchCancellationOptions(booking: Booking, partnerId: String): List<CancellationOption> {
        val options: CancellationOptionsMutation.CancellationOptions = booking.orderNumber.isDemoOrder().getCancellationOptions {
            booking.client(partnerId, "cancellationOptions").fetchCancellationOptions().cancellationOptions
        }
        val confirmation = fetchBookingConfirmationInfo(booking, partnerId)
        return options.refundOffers.orEmpty().map { it.toRefundOfferModel(confirmation.siteContext, confirmation, EXPIRATION_PATTERN) } +
            options.includedCancellationProducts.map { it.toCancellationProductModel() }
    }

    /** The order as the confirmation page shows it: its customer, its trips and their available extra products. */
    suspend fun fetchBookingConfirmationInfo(booking: Booking, partnerId: String): BookingConfirmationQuery.Data =
        booking.orderNumber.isDemoOrder().getBookingConfirmationInfo {
            booking.client(partnerId, "bookingConfirmation").fetchBookingConfirmation()
        }

    suspend fun cancelOrderWithRefundOffer(booking: Booking, partnerId: String, refundOfferId: Long): Result<Boolean> =
        booking.orderNumber.isDemoOrder().cancelOrderWithRefundOffer {
            runCatching { booking.client(partnerId, "cancelOrderWithRefundOffer").cancelOrderWithRefundOffer(refundOfferId) }
        }

    suspend fun fetchRefundStatus(booking: Booking, partnerId: String): RefundStatus =
        booking.client(partnerId, "cancellationAndRefundStatus").fetchCancellationAndRefundStatus().toRefundStatus()
            .also { bookingDao.updateRefundStatus(booking.orderNumber, it) }

    suspend fun getRefundStatus(orderNumber: OrderNumber): RefundStatus? = bookingDao.getRefundStatus(orderNumber)

    suspend fun fetchChatInfo(booking: Booking, partnerId: String): ChatInfo =
        booking.client(partnerId, "chatAttributes").fetchChatAttributes().toChatInfo(booking)

    suspend fun fetchContactUsDetails(booking: Booking, partnerId: String): ContactUsDetailsQuery.ContactUsDetails? =
        booking.client(partnerId, "contactUsDetails").fetchContactUsDetails().contactUsDetails

    suspend fun fetchFareRulesDescription(booking: Booking): String? =
        orderPageTextsService.getExtraProductTexts("Bearer ${booking.accessToken?.value}", FARE_RULES, getLanguageAndScript()).legalInformation

    /** Asks the site to send a verification code to the email; the answer says what comes next. */
    suspend fun requestEmailVerification(baseUrl: String, orderNumber: OrderNumber, email: Email, partnerId: String): Instruction =
        client(baseUrl, partnerId, "requestEmailVerification").requestEmailVerification(orderNumber.value, email.value)

    /** Checks the code; the cookie the site answers with is kept for the email. */
    suspend fun verifyEmail(code: String, email: Email, partnerId: String): Boolean {
        val cookie = client(currentBaseUrl, partnerId, "verifyEmail").verifyEmail(code, email.value) ?: return false
        emailAuthStore.saveCookie(email.value, cookie)
        return true
    }

    /** Whether the stored cookie for the booking's email is still accepted by its site. */
    suspend fun isEmailVerified(booking: Booking, partnerId: String): Boolean =
        emailAuthStore.getCookie(booking.email.value) != null &&
            booking.client(partnerId, "isEmailVerified").isEmailVerified(booking.orderNumber.value, booking.email.value)

    suspend fun fetchPaymentData(booking: Booking, partnerId: String) {
        val data = booking.orderNumber.isDemoOrder().getPaymentData { booking.client(partnerId, "paymentData").fetchPaymentData() }
        bookingDao.updatePaymentData(booking.orderNumber, data)
    }

    /** Puts the items in the booking's cart at its shop and reads the cart's id; fails when the shop refuses them. */
    suspend fun createAddonCart(booking: Booking, partnerId: String, items: List<AddonCartItem>): AddonCart {
        val isDemo = booking.orderNumber.isDemoOrder()
        val client = booking.client(partnerId, "createAddonCart")
        if (!isDemo.createAddonCart { client.createAddonCart(items.map { it.toSelectionInput() }) }) {
            throw ExtraProductsNotAvailableException()
        }
        return AddonCart(isDemo.getCartId { client.fetchAddonCartId() }, items)
    }

    fun retrieveAuthForEmail(email: Email): String? = emailAuthStore.getCookie(email.value)

    fun removeAuthForEmail(email: Email) = emailAuthStore.removeCookie(email.value)

    suspend fun sendDeviceConfiguration(booking: Booking, configuration: Any) =
        tripStackService.sendDeviceConfiguration("Bearer ${booking.accessToken?.value}", configuration)

    /** Hands the card to the booking's site and gets the token the cart is paid with. */
    suspend fun getCardToken(booking: Booking, partnerId: String, card: CardDetails): String =
        booking.orderNumber.isDemoOrder().getCardToken { booking.client(partnerId, "cardToken").getCardToken(card.number, card.expiry, card.cvc) }

    /** Pays the booking's cart with a card token. */
    suspend fun makeAddonOrder(booking: Booking, partnerId: String, cardToken: String): AddonPaymentResponseFragment =
        booking.orderNumber.isDemoOrder().makeAddonOrder { booking.client(partnerId, "makeAddonOrder").makeAddonOrder(cardToken) }.first

    /** Pays the booking's cart with a wallet's token; the answer in the form of a card payment's. */
    suspend fun makeAddonOrderWithWallet(booking: Booking, partnerId: String, walletCode: String, walletToken: String): AddonPaymentResponseFragment =
        booking.orderNumber.isDemoOrder().makeAddonOrderWithWallet {
            booking.client(partnerId, "makeAddonOrderWithWallet").makeAddonOrderWithWallet(walletCode, walletToken)
        }.first.run { AddonPaymentResponseFragment(success = success, type = type, message = message, secondsToBlock = secondsToBlock, orderNumber = orderNumber, payPageUrl = payPageUrl) }

    companion object {
        /** Remote Config key of the site that new orders are looked up on. */
        const val SITE_BASE_URL_KEY = "SiteBaseUrl"
        private const val FARE_RULES = "FARE_RULES"
        private const val EXPIRATION_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        /** One per process: a booking row is stored whole only between the metadata's own updates. */
        private val rowLock = Mutex()

        /** Held and let go off the main thread, so that no caller's thread has to run for the lock to be free again. */
        private suspend fun <T> Mutex.withRow(write: suspend () -> T): T = withContext(Dispatchers.IO) { withLock { write() } }
    }
}
