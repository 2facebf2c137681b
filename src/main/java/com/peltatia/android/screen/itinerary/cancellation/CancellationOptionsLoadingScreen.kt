/*
 * Shows a loading screen while the shared booking view model fetches cancellation options, then
 * routes on the outcome. On success it forwards the booking's order number and email, plus this
 * screen's own arguments, to the options screen. On failure it either goes back or opens the error
 * screen. The screen closes as soon as the running flag reports false.
 */
package com.peltatia.android.screen.itinerary.cancellation

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.email
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerId
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.model.Booking
import com.peltatia.android.screen.LoadingScreen
import java.util.concurrent.CancellationException

class CancellationOptionsLoadingScreen : LoadingScreen() {

    override fun onCancelClicked() {
        bookingViewModel.cancelRequest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops here when the fragment has no host activity, so no observers are registered.
        activity ?: return
        with(bookingViewModel) {
            observeNonNull(getCancellationOptionsResult) { result ->
                onGetCancellationOptionsResult(result)
            }

            observe(isGetCancellationOptionsRunning) { isRunning ->
                if (!isRunning) {
                    // Closes this screen whenever the running flag reads false, whichever result
                    // arrived.
                    dismiss()
                }
            }
        }
    }

    private fun onGetCancellationOptionsResult(result: Result<Booking>) {
        result.onSuccess { booking ->
            navigate(R.id.action_CancellationOptionsLoadingScreen_to_cancellationOptionsScreen,
                Bundle().apply {
                    orderNumber = booking.orderNumber
                    email = booking.email
                    boundIndex = requiredArgs.boundIndex
                    isPaymentSuccessful = requiredArgs.isPaymentSuccessful
                    isArchiveSelected = requiredArgs.isArchiveSelected
                    isFromHome = requiredArgs.isFromHome
                    // Passes "-1" when the caller supplied no passenger id, so the next screen
                    // always receives a value.
                    passengerId = if (requiredArgs.containsKey("passengerId")) {
                        requiredArgs.passengerId
                    } else {
                        "-1"
                    }
                })
        }

        result.onFailure { exception ->
            when (exception) {
                is CancellationException -> {
                    // A cancelled fetch, such as one stopped through onCancelClicked, goes back
                    // without showing an error.
                    goBack()
                }

                else -> {
                    // Stores the exception in the config view model before navigating to the error
                    // screen.
                    configViewModel.updateErrorMessage(exception)
                    navigate(R.id.action_CancellationOptionsLoadingScreen_to_errorScreen)
                }
            }
        }
    }
}
