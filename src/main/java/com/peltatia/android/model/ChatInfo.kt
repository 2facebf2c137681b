/*
 * Holds a support chat customer's details and turns them into a map of custom attributes whose
 * keys are read from Firebase Remote Config. exportToCustomAttributes looks up one Remote Config
 * value per attribute to use as the key. It pairs each key with a field or a fixed value,
 * prefixing the site, language and source values.
 */
package com.peltatia.android.model

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig

data class ChatInfo(
    val customerFullName: String,
    val customerFirstName: String,
    val customerLastName: String,
    val siteName: String,
    val email: String,
    val orderNumber: String,
    val siteLanguageCode: String
) {

    companion object {
        private const val MOBILE_APP = "MobileApp"
        private const val ANDROID = "Android"

        /**
         * These strings are Remote Config parameter names; the attribute keys are the values those
         * parameters hold when the map is built.
         */
        private const val ATTRIBUTE_CUSTOMER_NAME = "ZendeskAttrName"
        private const val ATTRIBUTE_EMAIL = "ZendeskAttrEmail"
        private const val ATTRIBUTE_CLIENT = "ZendeskAttrClient"
        private const val ATTRIBUTE_SITE_NAME = "ZendeskAttrSite"
        private const val ATTRIBUTE_LANGUAGE = "ZendeskAttrLanguage"
        private const val ATTRIBUTE_OS = "ZendeskAttrOs"
        private const val ATTRIBUTE_SOURCE = "ZendeskAttrSource"
        private const val ATTRIBUTE_FIRST_NAME = "ZendeskAttrFirstName"
        private const val ATTRIBUTE_LAST_NAME = "ZendeskAttrLastName"
        private const val ATTRIBUTE_ORDER_NUMBER = "ZendeskAttrOrderNumber"

        /**
         * Prepended to values, so a siteName of "Main" is sent as "zdm_site__Main".
         */
        private const val ATTRIBUTE_SOURCE_PREFIX = "zdm_source__"
        private const val ATTRIBUTE_SITE_NAME_PREFIX = "zdm_site__"
        private const val ATTRIBUTE_LANGUAGE_PREFIX = "zdm_language__"
    }

    /**
     * If two parameters hold the same string, mapOf keeps only the later pair for that key, so an
     * entry is lost.
     */
    fun exportToCustomAttributes(): Map<String, String> {
        return mapOf(
            Firebase.remoteConfig[ATTRIBUTE_CUSTOMER_NAME].asString() to customerFullName,
            Firebase.remoteConfig[ATTRIBUTE_FIRST_NAME].asString() to customerFirstName,
            Firebase.remoteConfig[ATTRIBUTE_LAST_NAME].asString() to customerLastName,
            Firebase.remoteConfig[ATTRIBUTE_EMAIL].asString() to email,

            Firebase.remoteConfig[ATTRIBUTE_ORDER_NUMBER].asString() to orderNumber,

            Firebase.remoteConfig[ATTRIBUTE_CLIENT].asString() to MOBILE_APP,
            Firebase.remoteConfig[ATTRIBUTE_SITE_NAME].asString() to "$ATTRIBUTE_SITE_NAME_PREFIX$siteName",
            Firebase.remoteConfig[ATTRIBUTE_LANGUAGE].asString() to "$ATTRIBUTE_LANGUAGE_PREFIX$siteLanguageCode",
            Firebase.remoteConfig[ATTRIBUTE_OS].asString() to ANDROID,
            Firebase.remoteConfig[ATTRIBUTE_SOURCE].asString() to "$ATTRIBUTE_SOURCE_PREFIX$MOBILE_APP"
        )
    }
}
