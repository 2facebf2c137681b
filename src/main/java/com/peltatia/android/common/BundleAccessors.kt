/*
 * Each getter, setter, is-function and extension property here reads or writes exactly one Bundle
 * property, so keys, types and defaults stay defined only in Bundle.kt. The extra names exist
 * because on the JVM every top-level function in this file compiles to a static method taking the
 * Bundle first. Forms that would get identical signatures must therefore be renamed with @JvmName.
 */
package com.peltatia.android.common

import android.os.Bundle
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.TripDetails

// The getter, setter and short forms under which screens use the Bundle properties of Bundle.kt.
// Kotlin calls a property only by its own name, so each form is a one-line alias of that property.

fun Bundle.getOrderNumber(): OrderNumber = orderNumber
fun Bundle.getEmail(): Email = email
fun Bundle.getBoundIndex(): Int = boundIndex
/**
 * The leg id is read as an Int, while analyticsClickAddToWallet takes its leg id as a String, so
 * passing one to the other needs a conversion.
 */
fun Bundle.getLegId(): Int = legId
fun Bundle.getPassengerId(): String = passengerId
fun Bundle.getContactTypeUrl(): Int = contactTypeUrl
fun Bundle.getPaymentDisclaimerUrl(): String = paymentDisclaimerUrl
fun Bundle.getRefundOfferId(): Long = refundOfferId
fun Bundle.getCancellationProductId(): String = cancellationProductId
fun Bundle.getEmailVerificationFlow(): String = emailVerificationFlow
fun Bundle.getTouchPoint(): String = touchPoint
fun Bundle.getTouchPointType(): String = touchPointType
/**
 * Returns Boolean? as the underlying property does, so callers must handle null as well as true
 * and false.
 */
fun Bundle.getDeepLinkFromStartPage(): Boolean? = deepLinkFromStartPage
fun Bundle.getAncillaryStore(): Boolean? = ancillaryStore

/**
 * Setters return Unit, so they cannot be chained; to set several values at once, call them inside
 * bundle.apply { }.
 */
fun Bundle.setOrderNumber(value: OrderNumber) { orderNumber = value }
fun Bundle.setEmail(value: Email) { email = value }
fun Bundle.setBoundIndex(value: Int) { boundIndex = value }
fun Bundle.setPassengerId(value: String) { passengerId = value }
fun Bundle.setContactTypeUrl(value: Int) { contactTypeUrl = value }
fun Bundle.setRefundOfferId(value: Long) { refundOfferId = value }
fun Bundle.setCancellationProductId(value: String) { cancellationProductId = value }
fun Bundle.setEmailVerificationFlow(value: String) { emailVerificationFlow = value }
fun Bundle.setTouchPoint(value: String) { touchPoint = value }
fun Bundle.setTouchPointType(value: String) { touchPointType = value }
fun Bundle.setErrorMsg(value: String) { errorMsg = value }
fun Bundle.setRedirectUrl(value: String) { redirectUrl = value }
fun Bundle.setOrderStatus(value: String) { orderStatus = value }
fun Bundle.setFromField(value: Int) { isFromField = value }
fun Bundle.setAdults(value: Int) { adults = value }
fun Bundle.setCabinClass(value: String) { cabinClass = value }
fun Bundle.setDirectFlights(value: Boolean) { directFlights = value }
fun Bundle.setTripDetails(value: List<TripDetails>) { tripDetails = value }
fun Bundle.setFromHome(value: Boolean) { isFromHome = value }
/**
 * Accepts null, matching the nullable fromPush property below.
 */
fun Bundle.setFromPush(value: Boolean?) { isFromPush = value }
fun Bundle.setFromPurchase(value: Boolean) { isFromPurchase = value }
fun Bundle.setMarkedArchive(value: Boolean) { isMarkedArchive = value }
fun Bundle.setArchiveSelected(value: Boolean) { isArchiveSelected = value }
fun Bundle.setPaymentSuccessful(value: Boolean) { isPaymentSuccessful = value }

/**
 * On the JVM this compiles to setOrderNumber(Bundle, OrderNumber), the same signature as the
 * extension above, so it needs another name; Kotlin callers still tell the two apart by receiver
 * versus argument.
 */
@JvmName("setOrderNumberOf")
fun setOrderNumber(bundle: Bundle, value: OrderNumber) = bundle.setOrderNumber(value)
@JvmName("setEmailOf")
fun setEmail(bundle: Bundle, value: Email) = bundle.setEmail(value)
@JvmName("setRedirectUrlOf")
fun setRedirectUrl(bundle: Bundle, value: String) = bundle.setRedirectUrl(value)

fun Bundle.isFromHome(): Boolean = isFromHome
fun Bundle.isFromPurchase(): Boolean = isFromPurchase
fun Bundle.isMarkedArchive(): Boolean = isMarkedArchive
fun Bundle.isArchiveSelected(): Boolean = isArchiveSelected
fun Bundle.isPaymentSuccessful(): Boolean = isPaymentSuccessful
/**
 * The name isFromHomeOf avoids a JVM clash with the isFromHome extension above, since both would
 * compile to a static isFromHome(Bundle).
 */
@JvmName("isFromHomeOf")
fun isFromHome(bundle: Bundle): Boolean = bundle.isFromHome

/**
 * Only the setter is renamed, because setFromHome(Bundle, boolean) already exists as a function
 * above; the getter, getFromHome, clashes with nothing and keeps its name.
 */
@set:JvmName("fromHomeSet")
var Bundle.fromHome: Boolean
    get() = isFromHome
    set(value) { isFromHome = value }
@set:JvmName("fromPushSet")
var Bundle.fromPush: Boolean?
    get() = isFromPush
    set(value) { isFromPush = value }
@set:JvmName("fromPurchaseSet")
var Bundle.fromPurchase: Boolean
    get() = isFromPurchase
    set(value) { isFromPurchase = value }
@set:JvmName("markedArchiveSet")
var Bundle.markedArchive: Boolean
    get() = isMarkedArchive
    set(value) { isMarkedArchive = value }
@set:JvmName("archiveSelectedSet")
var Bundle.archiveSelected: Boolean
    get() = isArchiveSelected
    set(value) { isArchiveSelected = value }
@set:JvmName("paymentSuccessfulSet")
var Bundle.paymentSuccessful: Boolean
    get() = isPaymentSuccessful
    set(value) { isPaymentSuccessful = value }
