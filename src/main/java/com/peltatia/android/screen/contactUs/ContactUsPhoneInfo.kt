package com.peltatia.android.screen.contactUs

/**
 * The call centre's number and the operator's clarification shown under it.
 */
data class ContactUsPhoneInfo(
    val phoneNumber: String,
    val operatorClarification: String?
) {
    val clarification: String? get() = operatorClarification
}
