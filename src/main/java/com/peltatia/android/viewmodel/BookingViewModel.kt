/*
 * Holds the activity's booking state and runs its requests against BookingRepository. Each action
 * launches a coroutine in viewModelScope and posts a Result or a value into a LiveData, most of
 * them read once through singleEvent(). Requests started through launch() share one Job field, so
 * cancelRequest() reaches only the latest of them, and each passes its own running flag to
 * launchRequest. Search, refresh, offer, cancellation and fare-rule calls also record orderNumber
 * and email for screens that route a failure. The stored booking list is observed for the whole
 * life of the instance so that its latest value can be read synchronously, and onCleared() drops
 * that observer.
 */
package com.peltatia.android.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.peltatia.android.common.EmailAuthStoreImpl
import com.peltatia.android.common.FileUtilityManager
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory
import com.peltatia.android.common.launchRequest
import com.peltatia.android.common.logE
import com.peltatia.android.common.singleEvent
import com.peltatia.android.db.getBookingDatabase
import com.peltatia.android.demo.fetchAvailableExtraProducts
import com.peltatia.android.demo.isDemoOrder
import com.peltatia.android.graphql.ContactUsDetailsQuery
import com.peltatia.android.graphql.OrderStatus
import com.peltatia.android.graphql.allAvailableProducts
import com.peltatia.android.model.BoardingPassAuthParams
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CancellationOption
import com.peltatia.android.model.ChatInfo
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.model.FareRulesModel
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.PendingOrderInfo
import com.peltatia.android.model.RefundStatus
import com.peltatia.android.net.ExtraProductsNotAvailableException
import com.peltatia.android.net.Instruction
import com.peltatia.android.net.OrderNotFoundError
import com.peltatia.android.net.UnverifiedEmailError
import com.peltatia.android.net.getAirobotService
import com.peltatia.android.net.getMtpService
import com.peltatia.android.net.getOrderPageTextsService
import com.peltatia.android.net.getPnFService
import com.peltatia.android.net.getTripStackService
import com.peltatia.android.screen.contactUs.ChatNavigationHolder
import com.peltatia.android.screen.home.AdditionalDataSyncer
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The bookings of the activity: adding a trip by order number and email, refreshing it, its
 * passes, cancellation, contact and email verification. Screens share one instance through
 * activityBookingViewModel().
 */
class BookingViewModel(
    private val repository: BookingRepository,
    private val preferences: android.content.SharedPreferences,
) : ViewModel() {

    /** The order and email of the last search or refresh, read by screens that route its failure. */
    var orderNumber: OrderNumber? = null
    var email: Email? = null

    /** Set when a refreshed order is still processing or has failed. */
    var pendingOrderInfo: PendingOrderInfo? = null
    var tripAdded = false
    var markedArchive = false
    /**
     * Set only by a successful searchBooking. When not sending for all bookings,
     * sendDeviceConfigurationOnTripStack sends for this one alone.
     */
    var bookingAdded: Booking? = null
    var tripDetailsArguments: Bundle? = null
    var sumCheckinStatus: CheckinStatus? = null
    /**
     * The last status fetchBookingRefundStatus got, or the stored one when the fetch failed. It is
     * null until that coroutine completes.
     */
    private var bookingRefundStatus: RefundStatus? = null
    /**
     * Replaced only by a successful getCancellationOptions. The two find methods search it and
     * give null while it is still null.
     */
    var cancellationOptions: List<CancellationOption>? = null

    /** The running request that cancelRequest() stops. */
    private var request: Job? = null

    /**
     * A LiveData mapped from the database only computes while it has an active observer, which is
     * why init observes it forever.
     */
    val bookingList: LiveData<List<Booking>> = repository.observeBookings()
    private var currentList: List<Booking> = emptyList()
    /**
     * Mirrors each emitted list so getCurrentList() and sendDeviceConfigurationOnTripStack can
     * read it without observing.
     */
    private val currentListObserver = androidx.lifecycle.Observer<List<Booking>> { currentList = it }

    init {
        // A ViewModel has no lifecycle owner, so observeForever is used. Without it, currentList
        // would stay empty.
        bookingList.observeForever(currentListObserver)
    }

    override fun onCleared() {
        // Removes the forever observer, which would otherwise keep this instance referenced after
        // it is cleared.
        bookingList.removeObserver(currentListObserver)
    }

    /**
     * Read on each access, so it follows the site of the order the repository fetched last, or the
     * configured default before any fetch.
     */
    val bookingBaseUrl: String get() = repository.currentBaseUrl

    private val _isSearchBookingRunning = MutableLiveData<Boolean>()
    val isSearchBookingRunning: LiveData<Boolean> = _isSearchBookingRunning
    private val _getSearchBookingResult = MutableLiveData<Result<OrderNumber>?>()
    val getSearchBookingResult: LiveData<Result<OrderNumber>?> = _getSearchBookingResult.singleEvent()

    private val _isGetFlightDataRunning = MutableLiveData<Boolean>()
    val isGetFlightDataRunning: LiveData<Boolean> = _isGetFlightDataRunning
    private val _getFlightDataResult = MutableLiveData<Result<OrderNumber>>()
    val getFlightDataResult: LiveData<Result<OrderNumber>> = _getFlightDataResult.singleEvent()

    /**
     * Starts false and turns true only after a successful verifyEmail. It is not a single event,
     * so it stays true for new observers until resetVerifyEmailChallengeResult().
     */
    private val _getVerifyEmailChallengeResult = MutableLiveData(false)
    val getVerifyEmailChallengeResult: LiveData<Boolean> = _getVerifyEmailChallengeResult

    private val _isGetAvailableExtraProductsRunning = MutableLiveData<Boolean>()
    /** The answer to the latest offer request alone, once: each request has its own, so the check-in screen opened after its request never hears an earlier one (another order's, or an old answer). */
    var getAvailableExtraProductsResult: LiveData<Result<OrderNumber>> = MutableLiveData()
        private set

    private val _isGetBoardingPassesRunning = MutableLiveData<Boolean>()
    private val _getBoardingPassesForSegmentResult = MutableLiveData<Result<List<BoardingPassMetadata.PassengerLeg>>>()
    val getBoardingPassesForSegmentResult: LiveData<Result<List<BoardingPassMetadata.PassengerLeg>>> =
        _getBoardingPassesForSegmentResult.singleEvent()

    private val _isGetLoungePassesRunning = MutableLiveData<Boolean>()
    private val _getLoungePassesInformationResult = MutableLiveData<Result<Unit>>()
    val getLoungePassesInformationResult: LiveData<Result<Unit>> = _getLoungePassesInformationResult.singleEvent()

    private val _isGetCancellationOptionsRunning = MutableLiveData<Boolean>()
    val isGetCancellationOptionsRunning: LiveData<Boolean> = _isGetCancellationOptionsRunning
    private val _getCancellationOptionsResult = MutableLiveData<Result<Booking>>()
    val getCancellationOptionsResult: LiveData<Result<Booking>> = _getCancellationOptionsResult.singleEvent()

    /**
     * Starts false so that an observer sees "not running" before any cancellation is requested.
     */
    private val _isCancelOrderWithRefundOfferRunning = MutableLiveData(false)
    private val _cancelOrderWithRefundOfferResult = MutableLiveData<Result<Boolean>>()
    val cancelOrderWithRefundOfferResult: LiveData<Result<Boolean>> = _cancelOrderWithRefundOfferResult.singleEvent()

    /**
     * Not a single event: the last fare rules stay for any later observer.
     */
    private val _fareRules = MutableLiveData<FareRulesModel>()
    val fareRules: LiveData<FareRulesModel> = _fareRules

    private val _bookAgainOrder = MutableLiveData<BookAgainOrder>()
    val bookAgainOrder: LiveData<BookAgainOrder> = _bookAgainOrder.singleEvent()

    /**
     * Keeps its last value, null included, for every observer. Only updateBookingCompleted writes
     * it.
     */
    private val _bookingCompleted = MutableLiveData<OrderNumber?>()
    val bookingCompleted: LiveData<OrderNumber?> = _bookingCompleted

    fun isCancelOrderWithRefundOfferRunning(): LiveData<Boolean> = _isCancelOrderWithRefundOfferRunning

    /** The stored booking, delivered again on every change; a removed booking is not delivered. */
    fun localBooking(orderNumber: OrderNumber): LiveData<Booking> = MediatorLiveData<Booking>().apply {
        // A null from the source is skipped, so observers keep the last booking they had after it
        // is removed. The source is only observed while this mediator has active observers.
        addSource(repository.observeBooking(orderNumber)) { booking -> booking?.let { value = it } }
    }

    /**
     * Unlike localBooking, this passes on null once the booking is removed.
     */
    fun observeLocalBooking(orderNumber: OrderNumber): LiveData<Booking?> = repository.observeBooking(orderNumber)

    /**
     * A snapshot of the last emitted list. It stays empty until the database first delivers one.
     */
    fun getCurrentList(): List<Booking> = currentList

    private fun launch(runningFlag: MutableLiveData<Boolean>, block: suspend () -> Unit) {
        // Each call overwrites request, so an earlier job keeps running but cancelRequest() can no
        // longer reach it.
        request = viewModelScope.launchRequest(runningFlag) { block() }
    }

    fun cancelRequest() {
        // Coroutines started with viewModelScope.launch directly are not affected. They end only
        // when viewModelScope is cancelled on clear.
        request?.cancel()
    }

    /**
     * Adds the trip: fetches the order with number and email, stores it and reports its number.
     * A wrong email or number fails with OrderNotFoundError, an unverified email with
     * UnverifiedEmailError.
     */
    fun searchBooking(orderNumber: OrderNumber, email: Email, partnerId: String, isMarkedArchive: Boolean) {
        // Recorded before the launch so that screens can read them even when the search fails or
        // is cancelled.
        this.orderNumber = orderNumber
        this.email = email
        launch(_isSearchBookingRunning) {
            _getSearchBookingResult.value = try {
                // fetchBooking merges what the database already holds for this number, such as
                // passes, payment data and archive state, into the fresh booking.
                val booking = repository.fetchBooking(orderNumber, email, partnerId, isMarkedArchive)
                repository.storeBooking(booking)
                // Set only after the booking is stored, so a failed store leaves the previous
                // bookingAdded in place.
                bookingAdded = booking
                Result.success(orderNumber)
            } catch (throwable: Throwable) {
                // The catch takes every Throwable, cancellation included, so a cancelled search
                // still posts a failure rather than nothing.
                logE(this, "Cannot add booking: ${throwable.message}", throwable)
                Result.failure(throwable)
            }
        }
    }

    /**
     * Refreshes the stored booking from its site. When the refresh fails for another reason than a
     * missing order, an unverified email or a cancel, the stored booking is still shown: the result
     * is OutdatedBooking with its number.
     */
    fun getFlightData(booking: Booking, partnerId: String) {
        orderNumber = booking.orderNumber
        email = booking.email
        launch(_isGetFlightDataRunning) {
            _getFlightDataResult.value = try {
                // The stored archive flag wins inside fetchBooking, so the isMarkedArchive passed
                // here counts only when no booking is stored.
                val fresh = repository.fetchBooking(booking.orderNumber, booking.email, partnerId, booking.isMarkedArchive)
                repository.storeBooking(fresh)
                // Demo orders take their status from the fetched details, while others ask the
                // site in a second call. If that call throws, the fresh booking is already stored
                // but the result becomes OutdatedBooking.
                val status = if (fresh.orderNumber.isDemoOrder()) fresh.orderDetails.orderStatus else repository.fetchOrderStatus(fresh, partnerId)
                // Only these three statuses set pendingOrderInfo. For any other status an earlier
                // value is left as it is.
                if (status == OrderStatus.FAILED || status == OrderStatus.PROCESSING || status == OrderStatus.PROCESSING_PAYMENT) {
                    pendingOrderInfo = PendingOrderInfo(fresh.email.value, fresh.orderDetails.phone, status.name)
                }
                Result.success(fresh.orderNumber)
            } catch (throwable: Throwable) {
                logE(this, "Cannot refresh booking: ${throwable.message}", throwable)
                // For example, a network timeout gives OutdatedBooking(orderNumber, timeout) so
                // the stored booking is still shown. OrderNotFoundError, UnverifiedEmailError and
                // a cancellation pass through unchanged.
                when (throwable) {
                    is CancellationException, is UnverifiedEmailError, is OrderNotFoundError -> Result.failure(throwable)
                    else -> Result.failure(OutdatedBooking(booking.orderNumber, throwable))
                }
            }
        }
    }

    /**
     * Each call makes its own LiveData. On failure the error is only logged and no value is ever
     * set, so observers receive nothing.
     */
    fun getOrderStatus(partnerId: String, booking: Booking): LiveData<OrderStatus> = MutableLiveData<OrderStatus>().also { status ->
        viewModelScope.launch {
            try {
                status.value = repository.fetchOrderStatus(booking, partnerId)
            } catch (throwable: Throwable) {
                logE(this, "Cannot get order status: ${throwable.message}", throwable)
            }
        }
    }

    fun getBookingConfirmationInfo(partnerId: String, booking: Booking): LiveData<BookingConfirmationQuery.Data?> =
        MutableLiveData<BookingConfirmationQuery.Data?>().also { info ->
            viewModelScope.launch {
                // A failure sets null, so an observer gets exactly one value whichever way the
                // fetch ends.
                info.value = try {
                    repository.fetchBookingConfirmationInfo(booking, partnerId)
                } catch (throwable: Throwable) {
                    logE(this, "Cannot get booking confirmation: ${throwable.message}", throwable)
                    null
                }
            }
        }

    fun storeBooking(booking: Booking) {
        // Fire and forget. The repository keeps boarding pass metadata already stored under the
        // same order number.
        viewModelScope.launch { repository.storeBooking(booking) }
    }

    fun storeBookAgainOrderNumber(orderNumber: OrderNumber) {
        // apply() writes asynchronously, under the key that SearchRepository defines.
        preferences.edit().putString(SearchRepository.BOOK_AGAIN_ORDER_NUMBER, orderNumber.value).apply()
    }

    fun fetchBookAgainBooking(orderNumber: OrderNumber) {
        viewModelScope.launch {
            // Nothing is posted when no booking is stored under the number. The conversion needs
            // at least one bound.
            repository.getBooking(orderNumber)?.let { _bookAgainOrder.value = it.toBookAgainOrder() }
        }
    }

    fun updateBookingCompleted(orderNumber: OrderNumber?) {
        _bookingCompleted.value = orderNumber
    }

    fun removeBookingFromDb(booking: Booking) {
        // The row's removal reaches screens through bookingList, not through a result of its own.
        viewModelScope.launch { repository.removeBooking(booking.orderNumber) }
    }

    fun archiveBooking(booking: Booking) {
        viewModelScope.launch { repository.archiveBooking(booking.orderNumber) }
    }

    fun removeAdditionalFiles(booking: Booking) {
        // Runs synchronously on the caller's thread, unlike the database calls above it.
        repository.removeAdditionalFiles(booking.orderNumber)
    }

    /**
     * Verification cookies are kept per email address, so removing one affects every booking with
     * that email.
     */
    fun removeAuthForEmail(email: Email) = repository.removeAuthForEmail(email)

    fun retrieveAuthForEmail(email: Email): String? = repository.retrieveAuthForEmail(email)

    fun resetSumCheckinStatus() {
        sumCheckinStatus = null
    }

    /**
     * The same value as bookingBaseUrl, offered as a function.
     */
    fun retrieveCurrentBaseUrl(): String = repository.currentBaseUrl

    /**
     * Subscribes again to the order before its site is opened; success hands on the site's URL.
     * Without an order (the pre-booking pages) there is nothing to authenticate. The stored booking
     * is not rewritten: the pages that call this observe it and would authenticate again.
     */
    fun authenticateUser(
        baseUrl: String,
        orderNumber: OrderNumber,
        email: Email,
        partnerId: String,
        successCallback: (String) -> Unit,
        errorCallback: (Throwable) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                // An empty order value skips the subscription. The booking fetched here is
                // discarded, so only the subscription's side effect and its success matter.
                if (orderNumber.value.isNotEmpty()) repository.fetchBooking(orderNumber, email, partnerId)
                successCallback(baseUrl)
            } catch (throwable: Throwable) {
                // Any failure, cancellation included, goes to errorCallback, and successCallback
                // is not called.
                errorCallback(throwable)
            }
        }
    }

    /**
     * Any failure becomes Instruction.FAILED, so the callback gets one instruction whichever way
     * the request ends.
     */
    fun authenticateUserForVerification(
        baseUrl: String,
        orderNumber: OrderNumber,
        email: Email,
        partnerId: String,
        callback: (Instruction) -> Unit,
    ) {
        viewModelScope.launch {
            callback(
                try {
                    repository.requestEmailVerification(baseUrl, orderNumber, email, partnerId)
                } catch (throwable: Throwable) {
                    logE(this, "Cannot request email verification: ${throwable.message}", throwable)
                    Instruction.FAILED
                }
            )
        }
    }

    fun verifyEmail(code: String, email: Email, partnerId: String, callback: (Instruction) -> Unit) {
        viewModelScope.launch {
            // An exception counts as not verified, just like the repository's false for a missing
            // cookie.
            val verified = try {
                repository.verifyEmail(code, email, partnerId)
            } catch (throwable: Throwable) {
                logE(this, "Cannot verify email: ${throwable.message}", throwable)
                false
            }
            // The callback runs before the challenge flag is raised, so its observers are told
            // after the caller.
            callback(if (verified) Instruction.AUTHENTICATED else Instruction.FAILED)
            if (verified) _getVerifyEmailChallengeResult.value = true
        }
    }

    fun resetVerifyEmailChallengeResult() {
        _getVerifyEmailChallengeResult.value = false
    }

    /** The callback gets the booking's email and whether it is verified. */
    fun isEmailVerified(booking: Booking, partnerId: String, callback: (Pair<String, Boolean>) -> Unit) {
        viewModelScope.launch {
            // Failures are neither logged nor passed on: the callback simply gets false with the
            // booking's email.
            val verified = try {
                repository.isEmailVerified(booking, partnerId)
            } catch (throwable: Throwable) {
                false
            }
            callback(booking.email.value to verified)
        }
    }

    fun getAvailableExtraProducts(booking: Booking, partnerId: String) {
        orderNumber = booking.orderNumber
        email = booking.email
        // The answer LiveData is replaced before the launch. A screen must read
        // getAvailableExtraProductsResult after calling this, or it observes an earlier request's
        // answer.
        val answer = MutableLiveData<Result<OrderNumber>>()
        getAvailableExtraProductsResult = answer.singleEvent()
        launch(_isGetAvailableExtraProductsRunning) {
            answer.value = try {
                // The demo wrapper picks the demo data for the demo order. Otherwise the
                // repository fetches, failing with OutdatedBooking when the booking is not stored.
                val data = booking.orderNumber.isDemoOrder().fetchAvailableExtraProducts {
                    repository.fetchAvailableExtraProducts(booking.orderNumber, booking.orderDetails, partnerId)
                }
                // Both stores run before the emptiness check, so an empty offer is still written
                // to file and booking while the result fails with
                // ExtraProductsNotAvailableException.
                repository.storeAvailableExtraProducts(booking.orderNumber.value, data)
                repository.storeExtraProductsWithBooking(booking, partnerId, data)
                if (data.allAvailableProducts.isEmpty()) throw ExtraProductsNotAvailableException()
                Result.success(booking.orderNumber)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    /** Syncs the booking's boarding-pass data and extra products as Home's sync does, then gives the stored booking. */
    fun syncAdditionalData(booking: Booking, partnerId: String, authParams: suspend (brand: String) -> BoardingPassAuthParams?): LiveData<Booking> =
        MutableLiveData<Booking>().also { synced ->
            viewModelScope.launch {
                // When authParams gives null for the brand, nothing is synced and only the stored
                // booking is read back.
                authParams(booking.orderDetails.brandName)?.let { AdditionalDataSyncer(repository).syncData(booking, it, partnerId) }
                // Falls back to the passed booking when the row is gone, so the LiveData always
                // receives one value once the sync returns.
                synced.value = repository.getBooking(booking.orderNumber) ?: booking
            }
        }

    fun getBoardingPassesForSegment(booking: Booking, passengerLegs: List<BoardingPassMetadata.PassengerLeg>) {
        launch(_isGetBoardingPassesRunning) {
            _getBoardingPassesForSegmentResult.value = try {
                repository.getBoardingPassesForSegment(booking, passengerLegs)
                // The success carries the legs that were asked for, not anything the repository
                // returns.
                Result.success(passengerLegs)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    fun getBoardingPassFile(booking: Booking, passengerLegId: String): File = repository.getBoardingPassFile(booking, passengerLegId)

    fun getLoungePassesInformation(booking: Booking, partnerId: String) {
        launch(_isGetLoungePassesRunning) {
            _getLoungePassesInformationResult.value = try {
                // The repository returns Unit, so success only tells that the passes were fetched
                // and stored.
                Result.success(repository.fetchLoungePasses(booking, partnerId))
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    fun getLoungePassFile(orderNumber: OrderNumber, passengerId: String, boundIndex: Int, segmentIndex: Int): File =
        repository.getLoungePassFile(orderNumber, passengerId, boundIndex, segmentIndex)

    fun getCancellationOptions(booking: Booking, partnerId: String) {
        orderNumber = booking.orderNumber
        email = booking.email
        launch(_isGetCancellationOptionsRunning) {
            _getCancellationOptionsResult.value = try {
                // Assigned only on success, so a failed fetch keeps the options of the previous
                // call.
                cancellationOptions = repository.fetchCancellationOptions(booking, partnerId)
                Result.success(booking)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    /**
     * Matches only refund offers. A cancellation product with the same id is never returned here.
     */
    fun findCancellationOfferById(id: Long): CancellationOption.RefundOffer? =
        cancellationOptions?.filterIsInstance<CancellationOption.RefundOffer>()?.firstOrNull { it.id == id }

    fun findCancellationProductById(id: String): CancellationOption.CancellationProduct? =
        cancellationOptions?.filterIsInstance<CancellationOption.CancellationProduct>()?.firstOrNull { it.id == id }

    fun cancelOrderWithRefundOffer(partnerId: String, booking: Booking, refundOfferId: Long) {
        launch(_isCancelOrderWithRefundOfferRunning) {
            _cancelOrderWithRefundOfferResult.value = try {
                // The repository already wraps the site call in a Result. This catch covers what
                // is thrown outside it, such as a cancellation.
                repository.cancelOrderWithRefundOffer(booking, partnerId, refundOfferId)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    fun getBookingRefundStatus(): RefundStatus? = bookingRefundStatus

    fun fetchBookingRefundStatus(booking: Booking, partnerId: String) {
        viewModelScope.launch {
            bookingRefundStatus = try {
                // A successful fetch also writes the status to the database, which is what the
                // fallback below reads.
                repository.fetchRefundStatus(booking, partnerId)
            } catch (throwable: Throwable) {
                repository.getRefundStatus(booking.orderNumber)
            }
        }
    }

    fun getFareRulesDescription(booking: Booking, orderNumber: OrderNumber, email: Email, partnerId: String) {
        // Only recorded: the fetch uses the booking, and partnerId appears only in the log.
        this.orderNumber = orderNumber
        this.email = email
        viewModelScope.launch {
            try {
                // FareRulesModel wraps the description, which may be null when the texts carry no
                // legal information.
                _fareRules.value = FareRulesModel(repository.fetchFareRulesDescription(booking))
            } catch (throwable: Throwable) {
                logE(this, "Cannot get fare rules of $partnerId: ${throwable.message}", throwable)
            }
        }
    }

    fun chatInfo(partnerId: String, booking: Booking): LiveData<ChatInfo> = MutableLiveData<ChatInfo>().also { info ->
        viewModelScope.launch {
            try {
                // On failure nothing is set, so observers receive no value.
                info.value = repository.fetchChatInfo(booking, partnerId)
            } catch (throwable: Throwable) {
                logE(this, "Cannot get chat info: ${throwable.message}", throwable)
            }
        }
    }

    fun getContactUsDetails(partnerId: String, booking: Booking): LiveData<ContactUsDetailsQuery.ContactUsDetails?> =
        MutableLiveData<ContactUsDetailsQuery.ContactUsDetails?>().also { details ->
            viewModelScope.launch {
                details.value = try {
                    // Null both when the site gives no details and when the call fails.
                    repository.fetchContactUsDetails(booking, partnerId)
                } catch (throwable: Throwable) {
                    null
                }
            }
        }

    /**
     * Read from Remote Config at each call.
     */
    fun fetchChannelId(): String = Firebase.remoteConfig.getString(ZENDESK_CHANNEL_ID)

    /** Ends the chat: no pending link or reopening is kept for it. */
    fun destructChat(onCompletion: () -> Unit) {
        // Clears the shared holder's state before onCompletion runs synchronously on the caller's
        // thread.
        ChatNavigationHolder.pendingUrl = null
        ChatNavigationHolder.shouldReopenChat = false
        ChatNavigationHolder.isChatVisible = false
        onCompletion()
    }

    /** Sends the device configuration for the added booking, or for every stored one. */
    fun sendDeviceConfigurationOnTripStack(configuration: Any, forAllBookings: Boolean) {
        // The list is taken before the launch. With forAllBookings false and no booking added,
        // nothing is sent.
        val bookings = if (forAllBookings) currentList else listOfNotNull(bookingAdded)
        viewModelScope.launch {
            bookings.forEach {
                // Each booking is tried on its own: a failure is logged and the loop goes on with
                // the next.
                try {
                    repository.sendDeviceConfiguration(it, configuration)
                } catch (throwable: Throwable) {
                    logE(this, "Cannot send device configuration: ${throwable.message}", throwable)
                }
            }
        }
    }

    companion object {
        const val ZENDESK_CHANNEL_ID = "ZendeskChannelId"
    }
}

fun defaultBookingViewModelFactory(context: Context): ViewModelFactory<BookingViewModel> = factory {
    // The preferences file holds the book-again order number that storeBookAgainOrderNumber
    // writes.
    BookingViewModel(createBookingRepository(context), context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE))
}

/** The repository over the real services and database, as the view models and the worker use it. */
fun createBookingRepository(context: Context) = BookingRepository(
    context,
    getMtpService(),
    getPnFService(),
    getAirobotService(),
    getOrderPageTextsService(),
    getBookingDatabase(context).bookingDao,
    FileUtilityManager(context),
    getTripStackService(),
    EmailAuthStoreImpl(context.getSharedPreferences("com.peltatia.android.verification_cookies", Context.MODE_PRIVATE))
)
