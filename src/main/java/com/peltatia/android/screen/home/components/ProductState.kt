package com.peltatia.android.screen.home.components

import com.peltatia.android.screen.home.common.ComponentState

/**
 * A start-page product card, known by the product code it was chosen for.
 */
interface ProductState : ComponentState {
    val code: String
}
