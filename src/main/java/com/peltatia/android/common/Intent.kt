/*
 * Routes an incoming activity intent to IntentHandler callbacks. An intent carrying a recognised
 * notification type takes the push path, which always reports handled; any other intent is treated
 * as an app link, and its path picks the callback. Push handling calls one case method, then
 * proceed, then may record an analytics visit. App links return false when no known path matches.
 */
package com.peltatia.android.common

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.notifications.NotificationType
import com.peltatia.android.notifications.getBoundIndex
import com.peltatia.android.notifications.getNotificationType
import com.peltatia.android.notifications.getOrderNumber
import com.peltatia.android.notifications.getSegmentIndex
import com.peltatia.android.notifications.getSkipNotificationTracking

fun Activity?.handleIntent(intentHandler: IntentHandler, trackNotification: Boolean = false): Boolean {
    if (this == null) return false
    // A null activity or intent means nothing was handled.
    val intent = intent ?: return false
    if (getNotificationType(intent) != NotificationType.INVALID) {
        pushNotificationParsing(intent, trackNotification, intentHandler)
        return true
    } else {
        return appLinksParsing(intent, intentHandler, referrer.toString())
    }
}

private fun pushNotificationParsing(intent: Intent, deepLinkTracking: Boolean, intentHandler: IntentHandler) {
    val orderNumber = getOrderNumber(intent)
    val notificationType = getNotificationType(intent)
    when (notificationType) {
        NotificationType.BOARDING_PASS -> intentHandler.boardingPassCase(orderNumber)
        NotificationType.PROMOTE_CHECKIN -> intentHandler.checkinCase(orderNumber)
        else -> {
            val boundIndex = getBoundIndex(intent)
            // A missing bound index falls back to position 0.
            val position = boundIndex?.toInt() ?: 0

            // All three overloads are called in turn, so a handler can override whichever form it
            // needs; the interface defaults make the rest no-ops.
            intentHandler.mtpCase()
            intentHandler.mtpCase(position)
            intentHandler.mtpCase(orderNumber)
        }
    }
    intentHandler.proceed()
    // Tracking happens only when the caller asks for it and the intent does not carry the skip
    // flag.
    if (deepLinkTracking && !getSkipNotificationTracking(intent)) trackPushNotificationVisiting(intent)
}

private fun appLinksParsing(intent: Intent, intentHandler: IntentHandler, referrerUrl: String): Boolean {
    // A wrapped link takes precedence over the intent's own URI; getQueryParameter decodes it
    // before it is parsed again.
    val linkEncodedUrl = intent.data?.getQueryParameter(KEY_LINK)
    return if (linkEncodedUrl != null) {
        val uri = Uri.parse(linkEncodedUrl)
        parseData(uri, intentHandler, referrerUrl)
    } else {
        val uri = intent.data
        if (uri != null) parseData(uri, intentHandler, referrerUrl) else false
    }
}

private fun parseData(uri: Uri, intentHandler: IntentHandler, referrerUrl: String): Boolean {
    return when {
        // Paths are compared exactly, so a trailing slash or any other suffix falls through to the
        // later cases.
        uri.path == MY_TRIPS -> {
            intentHandler.proceed()
            true
        }

        uri.path == TRIP_DETAILS -> {
            val orderNumber = uri.getQueryParameter(KEY_ORDER)?.let { OrderNumber(it) }
            val email = uri.getQueryParameter(KEY_EMAIL)?.let { Email(it) }
            // The trip case needs both order and email; proceed runs even when either is missing.
            if (orderNumber != null && email != null) intentHandler.mtpCase(orderNumber, email)
            intentHandler.proceed()
            true
        }

        // A null path counts as no match for either prefix.
        uri.path?.startsWith(SKYSCANNER) ?: false || uri.path?.startsWith(KAYAK) ?: false -> {
            intentHandler.proceedSearch(uri.toString(), referrerUrl)
            true
        }

        else -> false
    }
}

private fun trackPushNotificationVisiting(intent: Intent) {
    analyticsNotificationVisiting(
        orderNumber = getOrderNumber(intent),
        touchpoint = getNotificationType(intent).name,
        boundIndex = getBoundIndex(intent),
        segmentIndex = getSegmentIndex(intent)
    )
}

const val KEY_ORDER = "order"
const val KEY_EMAIL = "email"
const val KEY_LINK = "link"
const val MY_TRIPS = "/mytrips"
const val TRIP_DETAILS = "/tripdetails"
const val SKYSCANNER = "/from/skyscanner/air/"
const val KAYAK = "/from/kayak/air/"
