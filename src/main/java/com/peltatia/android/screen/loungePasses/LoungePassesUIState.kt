/*
 * Groups an email string with a list of lounge sections as one state.
 */
package com.peltatia.android.screen.loungePasses

data class LoungePassesUIState(val email: String, val loungeSections: List<LoungeSection>)
