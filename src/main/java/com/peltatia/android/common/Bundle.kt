package com.peltatia.android.common

import kotlin.properties.ReadWriteProperty

// Private delegate holders for the bundle-backed properties.

private lateinit var ancillaryStoreUrlDelegate: ReadWriteProperty<Any?, Any?>
/**
 * Every holder is lateinit and private to this file, so it can only be assigned here, and reading
 * one before that throws UninitializedPropertyAccessException.
 */
private lateinit var lccCodeDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var lccNameDelegate: ReadWriteProperty<Any?, Any?>
/**
 * These are top-level, so each holder is a single object for the whole process. Every property
 * that delegates to it shares that one object, whatever receiver it is read through, since the
 * receiver type is Any?.
 */
private lateinit var paymentTypeDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var contactTypeUrlDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var orderNumberDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var oldOrderNumberDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var accessTokenDelegate: ReadWriteProperty<Any?, Any?>
/**
 * The value type is Any? for every holder, so the holder checks no type for numbers, flags or URLs
 * alike. A mismatched value surfaces only where it is cast after reading.
 */
private lateinit var boundIndexDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var startingSegmentPositionDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var redirectUrlDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var parentNameDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var redirectCompletionUrlDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var postArgsDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var paymentDisclaimerUrlDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var isPaymentSuccessfulDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var passengerPositionDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var segmentPositionDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var deckPositionDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var passengerLegsDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var legIdDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var cardSchemasDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var errorMsgDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var emailDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var orderStatusDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var isFromFieldDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var productTypeDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var passengerIdDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var isFavSelectionDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var isFromHomeDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var isFromPushDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var isFromPurchaseDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var isArchiveSelectedDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var tripDetailsDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var cabinClassDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var directFlightsDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var adultsDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var paymentDescriptionDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var isMarkedArchiveDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var ancillaryStoreDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var hasRefundStatusDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var deepLinkFromStartPageDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var ryanairPriceTypeDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var preferenceIdDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var emailVerificationFlowDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var forwardUrlDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var referrerUrlDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var refundOfferIdDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var cancellationProductIdDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var touchPointDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var touchPointTypeDelegate: ReadWriteProperty<Any?, Any?>
private lateinit var boardingPassProviderDelegate: ReadWriteProperty<Any?, Any?>
/**
 * Adding a property means declaring its holder here with the same Any? signature, and assigning it
 * before its first use.
 */
private lateinit var pendingOrderDelegate: ReadWriteProperty<Any?, Any?>
