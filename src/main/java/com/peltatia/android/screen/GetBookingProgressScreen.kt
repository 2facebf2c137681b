/*
 * A loading screen that waits for the booking lookup result from the booking view model and sends
 * the user on from there. A success plays a two-step animation, sets tripAdded to true and returns
 * to the main container. A failure goes first to activity.handleIntent. If that returns false, the
 * error type picks the add-trip sheet or email verification. Both view models come through
 * activity-level delegates, so the email and order number read here come from the screens that
 * started the lookup.
 */
package com.peltatia.android.screen

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.handleIntent
import com.peltatia.android.common.isConnectivityError
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isOrderNotFoundError
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.isUnverifiedEmailError
import com.peltatia.android.common.navigate
import com.peltatia.android.common.findNavControllerById
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.setEmail
import com.peltatia.android.common.setEmailVerificationFlow
import com.peltatia.android.common.setErrorMsg
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setMarkedArchive
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.IntentHandler
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.addTrip.AddTripLoadingScreen
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import kotlin.Result
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GetBookingProgressScreen : AddTripLoadingScreen(), BookingViewModelUser, ConfigViewModelUser {

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Results are observed only if an activity exists at creation, so without one this
            // screen handles no result.
            observeNonNull(bookingViewModel.getSearchBookingResult) { result ->
                onGetBookingResult(result)
            }
        }
    }

    /**
     * onSuccess and onFailure are exclusive, so exactly one branch runs for each result.
     */
    private fun onGetBookingResult(result: Result<OrderNumber>) {
        result.onSuccess {
            launchSuccessAnimation()
            // This is set as soon as the animation coroutine is launched, not after it finishes,
            // because launch returns at once.
            bookingViewModel.tripAdded = true
        }
        result.onFailure { error ->
            if (!activity.handleIntent(object : IntentHandler {
                    override fun mtpCase(orderNumber: OrderNumber, email: Email) {
                        dismiss()
                        showErrorMessage(error)
                        // Both the activity intent and NavigationActivity.newIntent are cleared
                        // after the error screen is shown.
                        activity?.intent = null
                        (requireActivity() as? NavigationActivity)?.newIntent = null
                    }
                })) {
                // The first matching check wins, so an error that is both a connectivity error and
                // a not-found error shows the network message.
                when {
                    error.isConnectivityError() -> {
                        goToAddTripSheet(getString(R.string.network_error))
                    }
                    error.isOrderNotFoundError() -> {
                        goToAddTripSheet(getString(R.string.no_matching_order))
                    }
                    error.isUnverifiedEmailError() -> {
                        goToEmailVerificationScreen()
                    }
                    else -> {
                        goToAddTripSheet(getString(R.string.service_error))
                    }
                }
            }
            // This runs for every failure, including errors taken by the intent handler.
            bookingViewModel.tripAdded = false
        }
    }

    private fun launchSuccessAnimation() {
        lifecycleScope.launch {
            showAddingTripAnim()
            // On a device the wait totals 3000 ms before navigating, while under Robolectric both
            // delays are 0.
            delay(if (isRobolectric())  0 else 2000) //wait for 2000ms, no wait in automated tests
            showAddedTripAnim()
            delay(if (isRobolectric())  0 else 1000) //wait for 1000ms, no wait in automated tests
            goToMyBookingsScreen()
        }
    }

    private fun goToAddTripSheet(errorMsg: String) {
        navigate(R.id.action_MobileTravelPlanLoadingScreen_to_AddTripScreen, Bundle().apply {
            setErrorMsg(errorMsg)
            // The email, order number and home flag are attached only when both values are
            // non-null, and otherwise the sheet gets just the error message.
            if (bookingViewModel.email != null && bookingViewModel.orderNumber != null) {
                setEmail(bookingViewModel.email as Email)
                setOrderNumber(bookingViewModel.orderNumber as OrderNumber)
                setFromHome(isFromHome(requiredArgs))
            }
        })
    }

    private fun goToEmailVerificationScreen() {
        // If either value is null, nothing is navigated and this screen stays shown.
        if (bookingViewModel.email != null && bookingViewModel.orderNumber != null) {
            navigate(R.id.action_MobileTravelPlanLoadingScreen_to_EmailVerificationScreen, Bundle().apply {
                setEmail(bookingViewModel.email as Email)
                setOrderNumber(bookingViewModel.orderNumber as OrderNumber)
                setFromHome(isFromHome(requiredArgs))
                setEmailVerificationFlow("NewTrip")
            })
        }
    }

    private fun showErrorMessage(error: Throwable) {
        configViewModel.updateErrorMessage(error)
        // The error is stored before navigating and cleared right after navigate returns.
        navigate(R.id.action_getBookingProgressScreen_to_errorScreen)
        configViewModel.clearErrorLiveData()
    }

    internal fun goToMyBookingsScreen() {
        // A null controller makes the navigate call below a no-op.
        val controller: NavController? = findNavControllerById(R.id.nav_host_fragment)
        val bundle = Bundle().apply {
            // Returning here always passes payment-successful and marked-archive as false, and
            // only the home flag comes from the arguments.
            setPaymentSuccessful(false)
            setFromHome(isFromHome(requiredArgs))
            setMarkedArchive(false)
        }
        controller?.navigate(R.id.action_back_to_MainContainerScreen, bundle)
    }

}
