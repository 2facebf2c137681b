package com.peltatia.android.screen.ancillaryStore.common

import com.peltatia.android.common.UiText

/** The two buttons under a product page. */
data class BaseBottomUIState(
    val primaryActionState: ActionState,
    val secondaryActionState: ActionState,
) {
    data class ActionState(val visible: Boolean, val title: UiText)
}
