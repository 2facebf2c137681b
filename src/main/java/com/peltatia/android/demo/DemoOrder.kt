/*
 * Each function here is an extension on a Boolean flag that picks between a demo response and the
 * real call. When the receiver is true, it skips the supplied action and returns data from
 * EtgApplication.demoOrderHelper or a fixed value. When it is false, it runs the action and
 * returns its result. Callers pass the demo flag, for example from isDemoOrder, and wrap the
 * network work in the lambda. Most demo branches first suspend for 300 ms, or 0 under JUnit.
 */
package com.peltatia.android.demo

import com.peltatia.android.EtgApplication
import com.peltatia.android.common.isJUnit
import com.peltatia.android.graphql.AncillaryInformationPassesQuery
import com.peltatia.android.graphql.AncillaryInformationQuery
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.CancellationOptionsMutation
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.graphql.fragment.WalletPaymentResponseFragment
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.FlightData
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.MtpService
import com.peltatia.android.net.WalletService
import kotlinx.coroutines.delay

/**
 * True only for an exact, case-sensitive match of the order number's value against this one fixed
 * code; any other value takes the real path.
 */
fun OrderNumber.isDemoOrder() = value == "DORDA1V"

suspend fun Boolean.subscribeOrder(
    action: suspend () -> MtpService.SubscribeResponse
): MtpService.SubscribeResponse {
    // When the receiver is true, the action lambda is never invoked.
    if (this) {
        // Waits 300 ms in normal runs but 0 under JUnit, so tests that use the demo path do not
        // wait.
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.subscribeToOrder()
    }
    // With a false flag, the action's result or thrown exception passes through unchanged.
    return action()
}

suspend fun Boolean.fetchOrderDetails(action: suspend () -> OrderDetails): OrderDetails {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        // The helper result is force-unwrapped, so a null from the helper throws
        // NullPointerException instead of falling back to the action.
        return EtgApplication.demoOrderHelper.fetchOrderDetails()!!
    }
    return action()
}

suspend fun Boolean.getMTPFlightData(
    action: suspend () -> FlightData
): FlightData {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.getMTPFlightData()
    }
    return action()
}

suspend fun Boolean.fetchAvailableExtraProducts(
    action: suspend () -> AvailableExtraProductsQuery.Data
): AvailableExtraProductsQuery.Data {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.fetchAvailableExtraProducts()!!
    }
    return action()
}

suspend fun Boolean.getBookingConfirmationInfo(
    action: suspend () -> BookingConfirmationQuery.Data
): BookingConfirmationQuery.Data {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.getBookingConfirmationInfoFor()!!
    }
    return action()
}

suspend fun Boolean.getBoardingPassMetadata(
    action: suspend () -> BoardingPassMetadata
): BoardingPassMetadata {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.getBoardingPassMetadata()
    }
    return action()
}

suspend fun Boolean.areBoardingPassesDownloaded(
    action: suspend () -> Boolean
): Boolean {
    if (this) {
        // Demo boarding passes count as already downloaded, with no delay and no helper call.
        return true
    }
    return action()
}

suspend fun Boolean.createAddonCart(
    action: suspend () -> Boolean
): Boolean {
    if (this) {
        // Demo cart creation reports success at once, without the delay that the data-returning
        // branches use.
        return true
    }
    return action()
}

suspend fun Boolean.getPaymentData(
    action: suspend () -> PaymentDataQuery.Data
): PaymentDataQuery.Data {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.getPaymentData()
    }
    return action()
}

suspend fun Boolean.getCartId(action: suspend () -> String): String {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        // Every demo request gets the same fixed cart identifier.
        return "DEMO"
    }
    return action()
}

suspend fun Boolean.getWalletToken(
    action: suspend () -> WalletService.WalletToken
): WalletService.WalletToken {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.getWalletToken()
    }
    return action()
}

suspend fun Boolean.getCardToken(action: suspend () -> String): String {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return "DEMO"
    }
    return action()
}

suspend fun Boolean.makeAddonOrder(
    action: suspend () -> Pair<AddonPaymentResponseFragment, String>
): Pair<AddonPaymentResponseFragment, String> {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        // The helper's payment response is paired with a fixed transaction ID string, so every
        // demo addon order reports the same ID.
        return EtgApplication.demoOrderHelper.makeAddonOrder() to "dummyTransactionID"
    }
    return action()
}

suspend fun Boolean.emptyAddonCart(action: suspend () -> Boolean): Boolean {
    if (this) {
        // Emptying the cart likewise succeeds at once in demo mode.
        return true
    }
    return action()
}

suspend fun Boolean.makeAddonOrderWithWallet(
    action: suspend () -> Pair<WalletPaymentResponseFragment, String>
): Pair<WalletPaymentResponseFragment, String> {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        // Same pairing as makeAddonOrder, but with the helper's wallet payment response.
        return EtgApplication.demoOrderHelper.makeAddonOrderWithWallet() to "dummyTransactionID"
    }
    return action()
}

suspend fun Boolean.fetchAncillaryInformation(
    action: suspend () -> AncillaryInformationQuery.Data
): AncillaryInformationQuery.Data {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        // As in fetchOrderDetails, this unwrap throws if the helper returns null.
        return EtgApplication.demoOrderHelper.fetchAncillaryInformation()!!
    }
    return action()
}

suspend fun Boolean.fetchAncillaryInformationPasses(
    action: suspend () -> AncillaryInformationPassesQuery.Data
): AncillaryInformationPassesQuery.Data {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.fetchAncillaryInformationPasses()!!
    }
    return action()
}

suspend fun Boolean.getCancellationOptions(
    action: suspend () -> CancellationOptionsMutation.CancellationOptions
): CancellationOptionsMutation.CancellationOptions {
    if (this) {
        delay(if (isJUnit()) 0 else 300L)
        return EtgApplication.demoOrderHelper.getCancellationOptions()!!
    }
    return action()
}

suspend fun Boolean.cancelOrderWithRefundOffer(
    action: suspend () -> Result<Boolean>
): Result<Boolean> {
    if (this) {
        // Demo cancellation always succeeds immediately as a successful Result, with no delay and
        // without calling the action.
        return Result.success(true)
    }
    return action()
}
