/*
 * Every callback has an empty default body, so an implementation overrides only the cases it
 * handles and ignores the rest.
 */
package com.peltatia.android.common

import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber

interface IntentHandler {
    fun boardingPassCase(orderNumber: OrderNumber?) {}
    fun checkinCase(orderNumber: OrderNumber?) {}
    fun mtpCase() {}
    fun mtpCase(boundIndex: Int) {}
    fun mtpCase(orderNumber: OrderNumber?) {}
    fun mtpCase(orderNumber: OrderNumber, email: Email) {}
    fun proceedSearch(url: String, referrerUrl: String) {}
    fun proceed() {}
}
