/*
 * Maps a failure to one of a closed set of error cases, each holding string and drawable resource
 * IDs for a title, subtitle, icon and action button. The companion's fromException looks at a
 * Throwable and optional caller-supplied title and text, picks the case, and screens then read the
 * IDs from it. None means there is no error.
 */
package com.peltatia.android.model

import androidx.annotation.DrawableRes
import com.peltatia.android.R
import com.peltatia.android.common.EmptyResults
import com.peltatia.android.common.getHttpCode
import com.peltatia.android.common.isCancelOrderWithRefundOfferError
import com.peltatia.android.common.isConnectivityError
import com.peltatia.android.common.isOrderNotFoundError

sealed class ErrorCase {

    /**
     * Resource ID of a short info message. It is null by default, so None has no text, while the
     * other three cases override it.
     */
    open val infoText: Int? = null

    /** the request failed for a reason other than connectivity or the server */
    data class BadRequest(
        val title: Int? = null,
        val subtitle: Int = R.string.service_error,
        @DrawableRes val drawableRes: Int = R.drawable.ic_warning_circle_thin,
        val action: Int = R.string.ok
    ) : ErrorCase() {
        override val infoText: Int
            get() = R.string.service_error
    }

    /** the error was triggered by no network support */
    data class Network(
        val title: Int = R.string.no_connectivity_title,
        val subtitle: Int = R.string.error_dialog_network_subtitle,
        @DrawableRes val drawableRes: Int = R.drawable.ic_no_internet,
        val action: Int = R.string.ok
    ) : ErrorCase() {
        override val infoText: Int
            get() = R.string.network_error
    }

    /** the error was triggered by an issue on the server side */
    data class Server(
        val title: Int? = null,
        val subtitle: Int = R.string.service_error,
        @DrawableRes val drawableRes: Int = R.drawable.ic_warning_circle_thin,
        val action: Int = R.string.ok
    ) : ErrorCase() {
        override val infoText: Int
            get() = R.string.service_error
    }

    /** no error */
    object None : ErrorCase()

    companion object {
        /**
         * Branches are checked in order, so caller-supplied text overrides every test on the
         * throwable except the first two. For example, a 503 failure with errorText set yields
         * BadRequest, not Server.
         */
        fun fromException(
            throwable: Throwable?,
            errorTitle: Int? = null,
            errorText: Int? = null
        ) = when {
            throwable?.isConnectivityError() == true && errorText != null -> Network(
                subtitle = errorText
            )
            throwable?.isCancelOrderWithRefundOfferError() == true &&
                errorTitle != null && errorText != null ->
                Server(title = errorTitle, subtitle = errorText)
            errorText != null -> BadRequest(subtitle = errorText)
            // This branch is reached only when errorText is null; a null throwable then means no
            // error.
            throwable == null -> None
            throwable is EmptyResults -> BadRequest(subtitle = R.string.search_form_zero_results_error)
            throwable.isConnectivityError() -> Network()
            // Any HTTP status from 500 through 599 counts as a server fault; for example, 503
            // gives Server() with its default texts.
            throwable.getHttpCode() in 500 until 600 -> Server()
            throwable.isOrderNotFoundError() -> BadRequest(subtitle = R.string.no_matching_order)
            else -> BadRequest()
        }
    }
}
