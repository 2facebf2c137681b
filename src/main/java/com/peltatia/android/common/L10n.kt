/*
 * Builds a language tag from the default locale and appends its script when one is set; for
 * example, Chinese with script Hant yields zh-Hant.
 */
package com.peltatia.android.common

import java.util.Locale

fun getLanguageAndScript(): String {
    return if (Locale.getDefault().script.isNullOrBlank()) {
        getBackendLanguage()
    } else {
        getBackendLanguage() + "-" + Locale.getDefault().script
    }
}

private fun getBackendLanguage(): String {
    var languageTag = Locale.getDefault().language
    // Java's Locale reports Indonesian with the older code in, which is replaced here by id.
    if (languageTag == "in") languageTag = "id"
    return languageTag
}
