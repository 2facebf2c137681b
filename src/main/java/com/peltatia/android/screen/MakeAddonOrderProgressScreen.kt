/*
 * Starts the add-on order once the local booking of the order number argument is loaded, then
 * reacts to the single result the cart view model reports. A cancellation goes back; a successful
 * redirect reply leads to the 3-D Secure screen with a completion URL built from the booking's
 * site; any other success empties the cart and opens the trip-plan loading screen; everything else
 * reports a failed outcome and opens the error screen. The same booking lookup is repeated for
 * each step that needs it.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isFromPurchase
import com.peltatia.android.common.isMarkedArchive
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.parentNavController
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.postArgs
import com.peltatia.android.common.redirectCompletionUrl
import com.peltatia.android.common.redirectUrl
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.graphql.type.PaymentResponseType
import com.peltatia.android.net.siteUrl
import java.util.concurrent.CancellationException

/**
 * Makes the add-on order in the way the payment screen chose. When the bank asks for 3-D Secure it
 * opens its page, which comes back here to make the order again; a paid order opens the trip plan.
 */
class MakeAddonOrderProgressScreen : AddonCartLoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on every view creation so a recreated view still gets the result.
        observe(addonCartViewModel.makeAddonOrderResult, ::onMakeAddonOrderResult)
        // The order is placed only on first creation, so a configuration change does not place it
        // a second time.
        if (savedInstanceState == null) {
            observeOnce(bookingViewModel.localBooking(requiredArgs.orderNumber)) { addonCartViewModel.makeAddonOrder(it, partnerId) }
        }
    }

    private fun onMakeAddonOrderResult(result: Result<AddonPaymentResponseFragment>) {
        val answer = result.getOrNull()
        when {
            // onCancelClicked leads here: a cancelled request closes the screen without showing an
            // error.
            result.exceptionOrNull() is CancellationException -> goBack()
            // A missing pay-page URL is passed as an empty string.
            answer?.success == true && answer.type == PaymentResponseType.PAYMENT_REDIRECT -> goTo3DSecure(answer.payPageUrl.orEmpty())
            answer?.success == true -> goToTripPlan()
            else -> {
                // Reached both when the call failed and when the site answered with success false.
                addonCartViewModel.notifyAddonOrderProcessOutcome(false)
                // A refusal from the site reads as declined; a failed call shows its own error.
                configViewModel.updateErrorMessage(result.exceptionOrNull(), errorText = R.string.payment_declined.takeIf { answer != null })
                // Runs after the error message is set, so the error screen can show it.
                navigate(R.id.action_MakeAddonOrderProgressScreen_to_errorScreen)
            }
        }
    }

    private fun goTo3DSecure(payPageUrl: String) {
        observeOnce(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            navigate(R.id.action_MakeAddonOrderProgressScreen_to_Payment3DSecureScreen, Bundle(requiredArgs).apply {
                redirectUrl = payPageUrl
                redirectCompletionUrl = booking.orderDetails.siteUrl.removeSuffix("/") + "/payment/complete"
                // The arguments are a copy of this screen's own, so a post body carried in them is
                // cleared for the 3-D Secure page.
                postArgs = null
            })
        }
    }

    /** The order is paid: the cart is emptied and the trip plan, fetched again, shows what was bought. */
    private fun goToTripPlan() {
        // The cart is emptied before the success is reported, so listeners see it already empty.
        addonCartViewModel.clearCart()
        addonCartViewModel.notifyAddonOrderProcessOutcome(true)
        // Without a parent nav controller nothing opens, though the cart is already cleared.
        val navController = parentNavController ?: return
        observeOnce(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            val args = Bundle().apply {
                orderNumber = booking.orderNumber
                isArchiveSelected = booking.isFinished
                isPaymentSuccessful = true
                isFromPurchase = true
                isFromHome = false
                // The trip plan opens on the first bound.
                boundIndex = 0
                isMarkedArchive = booking.isMarkedArchive
            }
            // Started before navigating, so the loading screen can wait for the fresh flight data.
            bookingViewModel.getFlightData(booking, partnerId)
            navController.navigate(R.id.action_MakeAddonOrderProgressScreen_to_MobileTravelPlanLoadingScreen, args)
        }
    }

    override fun onCancelClicked() {
        // Cancels the running order request; its result then arrives through makeAddonOrderResult.
        addonCartViewModel.cancelRequest()
    }
}
