package com.peltatia.android.net

import com.peltatia.android.model.OrderDetails

/** The booking's site: its domain over https, or the domain itself when it names its scheme. */
val OrderDetails.siteUrl: String
    @JvmName("siteUrlOf") get() = if ("://" in domain) domain else "https://$domain"

fun OrderDetails.getSiteUrl(): String = siteUrl

@JvmName("getSiteUrlOf")
fun getSiteUrl(orderDetails: OrderDetails): String = orderDetails.siteUrl
