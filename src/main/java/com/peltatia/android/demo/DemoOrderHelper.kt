/*
 * Serves demo data by reading JSON files bundled in the app's assets and turning the text into
 * model or GraphQL query objects. Each asset-backed method passes one of the paths in the
 * companion object to readJsonFromAssets, then either hands the text to a graphql conversion
 * extension or decodes it with the shared moshi adapter. The order, wallet-order and subscription
 * methods build their results in code instead of reading an asset. Apart from the context, no
 * state is kept, so methods can be called in any order and every call rereads its file.
 */
package com.peltatia.android.demo

import android.content.Context
import com.peltatia.android.common.moshi
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.graphql.fragment.WalletPaymentResponseFragment
import com.peltatia.android.graphql.toAncillaryInformation
import com.peltatia.android.graphql.toAncillaryInformationPasses
import com.peltatia.android.graphql.toAvailableExtraProducts
import com.peltatia.android.graphql.toBookingConfirmationInfo
import com.peltatia.android.graphql.toCancellationOptions
import com.peltatia.android.graphql.toOrderDetails
import com.peltatia.android.graphql.toPaymentData
import com.peltatia.android.graphql.type.PaymentResponseType
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.FlightData
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.MtpService
import com.peltatia.android.net.WalletService

class DemoOrderHelper(private val appContext: Context) {

    /**
     * Two conversions are chained: the asset text is first parsed into query data, then that
     * nullable result is mapped to the OrderDetails model, so a null from the first step makes
     * this return null.
     */
    fun fetchOrderDetails(): OrderDetails? =
        readJsonFromAssets(ORDER_DETAILS_FILENAME).toOrderDetails()?.toOrderDetails()

    fun subscribeToOrder(): MtpService.SubscribeResponse {
        // Built in code with a fixed token and DEMO_ORDER_NUMBER; no asset is read.
        return MtpService.SubscribeResponse(
            accessToken = AccessToken("demoAccessToken"),
            orderNumber = OrderNumber(DEMO_ORDER_NUMBER)
        )
    }

    fun getMTPFlightData(): FlightData {
        // The cast makes a null result from fromJson, such as for a JSON literal null, throw
        // instead of returning null; the same holds for the other moshi-based getters.
        return moshi.adapter(FlightData::class.java).fromJson(readJsonFromAssets(FLIGHT_DATA_FILENAME)) as FlightData
    }

    fun fetchAvailableExtraProducts() = readJsonFromAssets(AVAILABLE_EXTRA_PRODUCTS_FILENAME).toAvailableExtraProducts()

    fun getBookingConfirmationInfoFor() = readJsonFromAssets(BOOKING_CONFIRMATION_INFO_FILENAME).toBookingConfirmationInfo()

    fun getBoardingPassMetadata(): BoardingPassMetadata {
        return moshi.adapter(BoardingPassMetadata::class.java).fromJson(readJsonFromAssets(BOARDING_PASS_META_DATA_FILENAME)) as BoardingPassMetadata
    }

    fun getPaymentData() = readJsonFromAssets(PAYMENT_DATA_FILENAME).toPaymentData()

    fun getWalletToken(): WalletService.WalletToken {
        return moshi.adapter(WalletService.WalletToken::class.java).fromJson(readJsonFromAssets(WALLET_TOKEN_FILENAME)) as WalletService.WalletToken
    }

    /**
     * Only the cancellationOptions field of the parsed result is returned, and null if parsing
     * yields null.
     */
    fun getCancellationOptions() = readJsonFromAssets(CANCELLATION_OPTIONS_FILENAME).toCancellationOptions()?.cancellationOptions

    /**
     * A receipt-type response is built in code with fixed values, not read from assets.
     */
    fun makeAddonOrder() = AddonPaymentResponseFragment("AddonPaymentResponse", true, PaymentResponseType.RECEIPT, null, null, "DEMO", null)

    fun makeAddonOrderWithWallet() = WalletPaymentResponseFragment("PaymentResponse", true, PaymentResponseType.RECEIPT, null, null, "DEMO", null, null)

    fun fetchAncillaryInformation() = readJsonFromAssets(ANCILLARY_INFORMATION_FILENAME).toAncillaryInformation()

    fun fetchAncillaryInformationPasses() = readJsonFromAssets(ANCILLARY_INFORMATION_PASSES_FILENAME).toAncillaryInformationPasses()

    private fun readJsonFromAssets(fileName: String): String {
        // Reads the whole file as one string; use closes the reader even if reading throws, and a
        // missing asset makes open throw.
        return appContext.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    companion object {
        /**
         * Paths are relative to the assets root.
         */
        private const val ORDER_DETAILS_FILENAME = "demo/order_details.json"
        private const val FLIGHT_DATA_FILENAME = "demo/flight_data.json"
        private const val AVAILABLE_EXTRA_PRODUCTS_FILENAME = "demo/available_extra_products.json"
        private const val BOOKING_CONFIRMATION_INFO_FILENAME = "demo/booking_confirmation_info.json"
        private const val BOARDING_PASS_META_DATA_FILENAME = "demo/boarding_pass_meta_data.json"
        private const val PAYMENT_DATA_FILENAME = "demo/payment_data.json"
        private const val WALLET_TOKEN_FILENAME = "demo/wallet_token.json"
        private const val CANCELLATION_OPTIONS_FILENAME = "demo/cancellation_options.json"
        private const val ANCILLARY_INFORMATION_FILENAME = "demo/ancillary_information.json"
        private const val ANCILLARY_INFORMATION_PASSES_FILENAME = "demo/ancillary_information_passes.json"

        /**
         * Also used as the order number returned by subscribeToOrder.
         */
        const val DEMO_ORDER_NUMBER = "DORDA1V"
    }
}
