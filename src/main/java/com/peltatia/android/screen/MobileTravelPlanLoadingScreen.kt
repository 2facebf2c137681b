/*
 * Waits for the booking view model's flight-data fetch and routes to the next screen from its
 * result. `onViewCreated` supplies default arguments if none exist, then observes the result and
 * the running flag, and dismisses once the fetch stops. On success, pending order info takes
 * precedence and leads to the failed or pending screen. Otherwise `navigateNext` first offers the
 * activity's intent to an `IntentHandler` and, if that returns false, uses the deep-link flag to
 * choose between the trip container and the itinerary. Failures go to the matching destination by
 * exception type: outdated booking, cancellation, unverified email, or the error screen.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.getDeepLinkFromStartPage
import com.peltatia.android.common.getBoundIndex
import com.peltatia.android.common.getPassengerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.findNavControllerById
import com.peltatia.android.common.handleIntent
import com.peltatia.android.common.IntentHandler
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isFromPurchase
import com.peltatia.android.common.isMarkedArchive
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.setArchiveSelected
import com.peltatia.android.common.setBoundIndex
import com.peltatia.android.common.setEmail
import com.peltatia.android.common.setEmailVerificationFlow
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setFromPurchase
import com.peltatia.android.common.setFromPush
import com.peltatia.android.common.setMarkedArchive
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setOrderStatus
import com.peltatia.android.common.setPassengerId
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.UnverifiedEmailError
import com.peltatia.android.viewmodel.OutdatedBooking
import java.util.concurrent.CancellationException

class MobileTravelPlanLoadingScreen : LoadingScreen() {

    /**
     * Defaults apply only when no arguments exist: the user came from home, bound index 0, and
     * passengerId "-1", the same marker `goToTripItineraryScreen` uses when the key is absent.
     */
    private fun initArguments() {
        if (arguments == null) {
            arguments = Bundle().apply {
                setArchiveSelected(false)
                setPaymentSuccessful(false)
                setFromPurchase(false)
                setFromHome(true)
                setBoundIndex(0)
                setMarkedArchive(false)
                setPassengerId("-1")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to come before the observers, because their handlers read the required arguments.
        initArguments()
        if (activity != null) {
            observeNonNull(bookingViewModel.getFlightDataResult, ::onGetFlightDataResult)
            // Dismisses as soon as the running flag emits false, whatever the result was.
            observe(bookingViewModel.isGetFlightDataRunning) { if (!it) dismiss() }
        }
    }

    private fun onGetFlightDataResult(result: Result<OrderNumber>) {
        result.onSuccess { orderNumber ->
            if (bookingViewModel.pendingOrderInfo != null) {
                navigateToPendingErrorScreen(orderNumber)
            } else {
                navigateNext(orderNumber)
            }
        }.onFailure { throwable ->
            when (throwable) {

                is OutdatedBooking -> {
                    // An outdated booking that still carries an order number is shown anyway; with
                    // no order number the screen just goes back.
                    throwable.orderNumber?.let { navigateNext(it) } ?: goBack()
                }

                is CancellationException ->
                    goToMyBookings()


                is UnverifiedEmailError -> goToEmailVerificationScreen()
                else -> {
                    configViewModel.updateErrorMessage(throwable)
                    navigate(R.id.action_MobileTravelPlanLoadingScreen_to_errorScreen)
                }

            }
        }
    }

    private fun navigateToPendingErrorScreen(orderNumber: OrderNumber) {
        // "FAILED" leads to the failed screen with only the order number. "PROCESSING" or
        // "PROCESSING_PAYMENT" lead to the pending screen with email and status. Any other status
        // navigates nowhere and leaves `pendingOrderInfo` set. Clearing it before navigating keeps
        // a later successful result from being routed here again.
        if (bookingViewModel.pendingOrderInfo?.orderStatus == "FAILED") {
            val bundle = Bundle().apply {
                setOrderNumber(orderNumber)
            }
            bookingViewModel.pendingOrderInfo = null
            navigate(R.id.action_MobileTravelPlanLoadingScreen_to_bookingFailedScreen, bundle)
        } else if (bookingViewModel.pendingOrderInfo?.orderStatus == "PROCESSING" ||
            bookingViewModel.pendingOrderInfo?.orderStatus == "PROCESSING_PAYMENT"
        ) {
            val bundle = Bundle().apply {
                setOrderNumber(orderNumber)
                setEmail(Email(bookingViewModel.pendingOrderInfo?.email ?: ""))
                setOrderStatus(bookingViewModel.pendingOrderInfo?.orderStatus ?: "")
            }
            bookingViewModel.pendingOrderInfo = null
            navigate(R.id.action_MobileTravelPlanLoadingScreen_to_bookingPendingScreen, bundle)
        }
    }

    private fun navigateNext(orderNumber: OrderNumber) {
        // When `handleIntent` returns false, the deep-link fallback below chooses the destination.
        if (!activity.handleIntent(object : IntentHandler {

                override fun mtpCase() {
                    // The no-argument case opens the trip container with `fromPush` true.
                    goToTripInfoContainerScreen(true, orderNumber)
                }

                override fun mtpCase(orderNumber: OrderNumber, email: Email) {
                    // This `orderNumber` is the handler's parameter, which shadows the fetched
                    // one. Both the activity intent and `newIntent` are then set to null so the
                    // same intent is not handled on a later pass.
                    goToTripItineraryScreen(orderNumber)
                    activity?.apply { intent = null }
                    (requireActivity() as? NavigationActivity)?.apply { newIntent = null }
                }
            })
        ) {
            // The comparison with true treats both null and false as "not from the start page", so
            // the screen goes to the itinerary.
            if (getRequiredArgs().getDeepLinkFromStartPage() == true) {
                goToTripInfoContainerScreen(false, orderNumber)
            } else {
                goToTripItineraryScreen(orderNumber)
            }
        }
    }

    /**
     * Carries this screen's flags forward. passengerId falls back to "-1" when the key is absent,
     * because default arguments only set it when the screen started with no arguments.
     */
    internal fun goToTripItineraryScreen(orderNumber: OrderNumber) {
        val bundle = Bundle().apply {
            setOrderNumber(orderNumber)
            setArchiveSelected(getRequiredArgs().isArchiveSelected())
            setPaymentSuccessful(getRequiredArgs().isPaymentSuccessful())
            setFromPurchase(getRequiredArgs().isFromPurchase())
            setFromHome(getRequiredArgs().isFromHome())
            setBoundIndex(getRequiredArgs().getBoundIndex())
            setPassengerId(if (getRequiredArgs().containsKey("passengerId")) getRequiredArgs().getPassengerId() else "-1")
        }
        navigate(R.id.action_MobileTravelPlanLoadingScreen_to_tripItineraryScreen, bundle)
    }

    /**
     * Uses the same flags as the itinerary bundle, plus `fromPush` and without passengerId.
     */
    private fun goToTripInfoContainerScreen(isFromPush: Boolean, orderNumber: OrderNumber) {
        val bundle = Bundle().apply {
            setOrderNumber(orderNumber)
            setArchiveSelected(getRequiredArgs().isArchiveSelected())
            setPaymentSuccessful(getRequiredArgs().isPaymentSuccessful())
            setFromPurchase(getRequiredArgs().isFromPurchase())
            setFromHome(getRequiredArgs().isFromHome())
            setFromPush(isFromPush)
            setBoundIndex(getRequiredArgs().getBoundIndex())
        }
        navigate(R.id.action_MobileTravelPlanLoadingScreen_to_tripInfoContainerScreen, bundle)
    }

    override fun onCancelClicked() {
        // The resulting failure result is handled in `onGetFlightDataResult`.
        bookingViewModel.cancelRequest()
    }

    private fun goToMyBookings() {
        // Navigates through the controller found for `nav_host_fragment`. If none is found,
        // nothing happens.
        findNavControllerById(R.id.nav_host_fragment)?.navigate(R.id.action_back_to_MainContainerScreen, Bundle().apply {
            setFromHome(getRequiredArgs().isFromHome())
            setArchiveSelected(getRequiredArgs().isArchiveSelected())
            setMarkedArchive(getRequiredArgs().isMarkedArchive())
        })
    }

    private fun goToEmailVerificationScreen() {
        // Navigation needs both the email and the order number kept by the view model; if either
        // is null, nothing is opened.
        if (bookingViewModel.email != null && bookingViewModel.orderNumber != null) {
            val bundle = Bundle().apply {
                setEmail(bookingViewModel.email!!)
                setOrderNumber(bookingViewModel.orderNumber!!)
                setFromHome(getRequiredArgs().isFromHome())
                // Marks this entry as "ExistingTrip", where `ManageTripScreen` sends "Overview".
                setEmailVerificationFlow("ExistingTrip")
            }
            navigate(R.id.action_MobileTravelPlanLoadingScreen_to_EmailVerificationScreen, bundle)
        }
    }
}
