/*
 * Holds an icon resource id with a title and a price as text.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.common.UiText

data class BaggageComponent(
    val icon: Int,
    val title: UiText,
    val price: UiText
)
