/*
 * Holds UI text as either a literal string or a reference to a string or plural resource. The text
 * is turned into a String only when asString receives a Context. Combined fills a single format
 * pattern with several such texts, and it allows only one level of nesting.
 */
package com.peltatia.android.common

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

sealed class UiText {
    data class DynamicString(val text: String) : UiText()
    data class StringResource(@StringRes val resId: Int) : UiText()
    class ParameterisedStringResource(
        @StringRes val resId: Int,
        vararg val parameters: Any
    ) : UiText()
    /**
     * The quantity picks the plural form and is also the only format argument, so a quantity of 3
     * picks the form for 3 and fills its %d with 3.
     */
    class ParameterisedQuantityStringResource(
        @PluralsRes val resId: Int, val quantity: Int
    ) : UiText()
    /**
     * equals and hashCode are overridden because the generated versions would compare arrays by
     * reference; these compare uiTexts element by element.
     */
    data class Combined(val format: String, val uiTexts: Array<UiText>): UiText() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Combined

            if (format != other.format) return false
            if (!uiTexts.contentEquals(other.uiTexts)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = format.hashCode()
            result = 31 * result + uiTexts.contentHashCode()
            return result
        }
    }

    fun asString(context: Context): String = when (this) {
        is DynamicString -> text
        is StringResource -> context.getString(resId)
        is ParameterisedStringResource -> context.getString(resId, *parameters)
        is ParameterisedQuantityStringResource -> context.resources.getQuantityString(resId, quantity, quantity)
        is Combined -> {
            // Resolves each part in order and then fills format, so "%s, %s" with DynamicString
            // "A" and DynamicString "B" gives "A, B".
            format.format(*uiTexts.map {
                when (it) {
                    is Combined -> throw IllegalArgumentException("Can't nest combined UiTexts")
                    is DynamicString -> it.text
                    is StringResource -> context.getString(it.resId)
                    is ParameterisedStringResource -> context.getString(it.resId, *it.parameters)
                    is ParameterisedQuantityStringResource -> context.resources.getQuantityString(it.resId, it.quantity, it.quantity)
                }
            }.toTypedArray())
        }
    }
}
