package com.peltatia.android.screen.payment

import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickPrivacyPolicy
import com.peltatia.android.common.analyticsClickTermsConditions

/**
 * Titles other than these two send no event.
 */
fun sendLegalDocAnalytics(titleId: Int) {
    when (titleId) {
        R.string.privacy_policy_title -> analyticsClickPrivacyPolicy()
        R.string.terms_and_conditions_title -> analyticsClickTermsConditions()
    }
}
