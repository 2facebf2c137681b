/*
 * Sorts throwables from socket, GraphQL and Retrofit calls into error kinds that callers can
 * branch on. Each check looks only at the throwable itself, by type or errno, and never inspects
 * its causes.
 */
package com.peltatia.android.common

import android.system.ErrnoException
import android.system.OsConstants
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.net.CancelOrderWithRefundOfferError
import com.peltatia.android.net.OrderNotFoundError
import com.peltatia.android.net.UnverifiedEmailError
import java.net.HttpRetryException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import retrofit2.HttpException

/**
 * SocketTimeoutException is not a SocketException subclass, so timeouts are included through
 * isNetworkTimeoutError.
 */
val Throwable.isConnectivityError get() =
    this is SocketException ||
    this is ApolloNetworkException ||
    this is HttpRetryException ||
    this is SSLException ||
    this is UnknownHostException ||
    this is UnknownServiceException ||
    this.isHostUnreachable ||
    this.isNetworkTimeoutError

val Throwable.isNetworkTimeoutError get() =
    this is SocketTimeoutException ||
    this.hasTimedOut

/**
 * Yields -1 for anything that is not a Retrofit HttpException, so a non-HTTP error never falls
 * inside a status range.
 */
val Throwable.httpCode get() =
    (this as? HttpException)?.code() ?: -1

val Throwable.isOrderNotFoundError
    get() = this is OrderNotFoundError

/**
 * The range is inclusive: 400 and 499 both count, but 500 does not.
 */
val Throwable.isHttpClientError get() =
    httpCode in 400..499

val Throwable.isHostUnreachable get() =
    hasErrno(OsConstants.EHOSTUNREACH)

val Throwable.hasTimedOut get() =
    hasErrno(OsConstants.ETIMEDOUT)

/**
 * Only an ErrnoException carries an errno, so any other type gives false even for the same OS
 * error.
 */
fun Throwable.hasErrno(errno: Int) =
    this is ErrnoException && this.errno == errno

val Throwable.isUnverifiedEmailError
    get() = this is UnverifiedEmailError

val Throwable.isCancelOrderWithRefundOfferError
    get() = this is CancelOrderWithRefundOfferError

// Function forms of the properties above, as ErrorCase and the booking screens call them.
@JvmName("httpCodeOf")
fun Throwable.getHttpCode(): Int = httpCode
/**
 * Each JvmName avoids a JVM signature clash with the matching property getter, which compiles to
 * the same method name, such as isConnectivityError().
 */
@JvmName("isConnectivityErrorOf")
fun Throwable.isConnectivityError(): Boolean = isConnectivityError
@JvmName("isOrderNotFoundErrorOf")
fun Throwable.isOrderNotFoundError(): Boolean = isOrderNotFoundError
@JvmName("isUnverifiedEmailErrorOf")
fun Throwable.isUnverifiedEmailError(): Boolean = isUnverifiedEmailError
@JvmName("isCancelOrderWithRefundOfferErrorOf")
fun Throwable.isCancelOrderWithRefundOfferError(): Boolean = isCancelOrderWithRefundOfferError
