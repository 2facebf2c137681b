package com.peltatia.android.viewmodel

import android.content.Context
import com.peltatia.android.model.OrderNumber

/**
 * Hands the search form the order that "book again" picked, once: the number is removed when read.
 */
class SearchRepository(context: Context) {

    private val preferences = context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)

    fun hasBookAgainOrderSelected(): OrderNumber? {
        val orderNumber = preferences.getString(BOOK_AGAIN_ORDER_NUMBER, null) ?: return null
        preferences.edit().remove(BOOK_AGAIN_ORDER_NUMBER).apply()
        return OrderNumber(orderNumber)
    }

    companion object {
        const val BOOK_AGAIN_ORDER_NUMBER = "BookAgainOrderNumber"
    }
}
