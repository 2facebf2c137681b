package com.peltatia.android.net

import java.io.IOException

/**
 * The server knows no order with the given number and email. An IOException, so that it can be
 * thrown from an OkHttp interceptor and reach the caller of a Retrofit suspend call unchanged.
 */
class OrderNotFoundError : IOException("Order not found")
