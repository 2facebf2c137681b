/*
 * Shows a loading state while the booking's available extra products are fetched, then navigates
 * by the outcome. A success reads the stored booking for the returned order number and continues
 * to the check-in container only when check-in is AVAILABLE; purchased, unavailable and unknown
 * statuses go to the error screen with a matching message. Failures go to the error screen, to
 * email verification, or back, depending on the exception.
 */
package com.peltatia.android.screen.checkin

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.email
import com.peltatia.android.common.emailVerificationFlow
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.ExtraProductsNotAvailableException
import com.peltatia.android.net.UnverifiedEmailError
import com.peltatia.android.screen.LoadingScreen
import java.util.concurrent.CancellationException

class CheckinFlowLoadingScreen : LoadingScreen() {

    /**
     * Defaults are used only when no bundle was passed; an existing bundle is kept as is. No order
     * number is set here.
     */
    private fun initArguments() {
        if (arguments == null) {
            arguments = Bundle().apply {
                isArchiveSelected = false
                passengerId = "-1"
                isFromHome = false
                boundIndex = -1
                emailVerificationFlow = "Other"
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observer is registered, so the requiredArgs reads in the result handlers
        // find a bundle.
        initArguments()
        if (activity != null) {
            // A null emission makes the !! throw NullPointerException.
            observe(bookingViewModel.getAvailableExtraProductsResult) { onGetAvailableExtraProductsResult(it!!) }
        }
    }

    private fun onGetAvailableExtraProductsResult(result: Result<OrderNumber>) {
        // isSuccess and isFailure exclude each other, so only one of the two blocks runs per
        // result.
        if (result.isSuccess) {
            observeOnce(bookingViewModel.localBooking(result.getOrThrow())) { booking ->
                handleResultAccordingToCheckinFlow(booking)
            }
        }
        if (result.isFailure) {
            val exception = result.exceptionOrNull()
            // The specific errors are matched first; !is CancellationException then takes every
            // other failure, so only a cancellation reaches else and returns without an error
            // screen.
            when (exception) {
                is ExtraProductsNotAvailableException -> {
                    configViewModel.updateErrorMessage(exception, errorText = R.string.error_product_not_available)
                    navigate(R.id.action_CheckinFlowLoadingScreen_to_errorScreen)
                }
                is UnverifiedEmailError -> {
                    val bundle = Bundle().apply {
                        // Both casts require the view model to hold an email and an order number
                        // by the time this error arrives; otherwise they throw.
                        email = bookingViewModel.email as Email
                        orderNumber = bookingViewModel.orderNumber as OrderNumber
                        isFromHome = requiredArgs.isFromHome
                        emailVerificationFlow = requiredArgs.emailVerificationFlow
                    }
                    navigate(R.id.action_CheckinFlowLoadingScreen_to_EmailVerificationScreen, bundle)
                }
                !is CancellationException -> {
                    configViewModel.updateErrorMessage(exception, R.string.service_error)
                    navigate(R.id.action_CheckinFlowLoadingScreen_to_errorScreen)
                }
                else -> goBack()
            }
        }
    }

    private fun handleResultAccordingToCheckinFlow(booking: Booking) {
        // Statuses not named here navigate nowhere in this when; AVAILABLE is handled by the
        // second when below.
        when (booking.checkinAvailabilityStatus) {
            CheckinStatus.PURCHASED -> {
                configViewModel.updateErrorMessage(null, errorText = R.string.check_in_has_been_already_purchased)
                navigate(R.id.action_CheckinFlowLoadingScreen_to_errorScreen)
            }
            CheckinStatus.UNAVAILABLE, CheckinStatus.UNKNOWN -> {
                configViewModel.updateErrorMessage(null, errorText = R.string.checkin_no_longer_available)
                navigate(R.id.action_CheckinFlowLoadingScreen_to_errorScreen)
            }
            else -> Unit
        }
        // The other statuses were sent to the error screen above, which stays until the user
        // closes it.
        when (booking.checkinAvailabilityStatus) {
            // Any status other than AVAILABLE leads to no navigation from this method.
            CheckinStatus.AVAILABLE -> goToCheckinOverviewScreen(booking.orderNumber)
            else -> Unit
        }
    }

    fun goToCheckinOverviewScreen(orderNumber: OrderNumber) {
        val bundle = Bundle().apply {
            this.orderNumber = orderNumber
            isArchiveSelected = requiredArgs.isArchiveSelected
            passengerId = requiredArgs.passengerId
            isFromHome = requiredArgs.isFromHome
            // The bound index is reset to 0 instead of passed through from the arguments; the
            // container forwards it to the nested graph.
            boundIndex = 0
        }
        navigate(R.id.action_CheckinFlowLoadingScreen_to_checkinFlowContainerScreen, bundle)
    }

    override fun onCancelClicked() {
        // Only the request is cancelled here; any navigation afterwards comes from the result
        // observer.
        bookingViewModel.cancelRequest()
    }
}
