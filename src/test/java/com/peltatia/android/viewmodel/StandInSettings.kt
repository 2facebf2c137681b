package com.peltatia.android.viewmodel

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModelTest.Companion.awaitCondition

/** Points the base-URL settings of the services a booking uses at the stand-in back end. */
fun pointSettingsAt(backEnd: StandInBackEnd) {
    // An empty path maps to the server's base URL itself, since url("") is baseUrl.
    val paths = mapOf(
        BookingRepository.SITE_BASE_URL_KEY to "",
        "MtpServiceBaseUrl" to "mtp/",
        "PnfServiceBaseUrl" to "pnf/",
        "AirobotServiceBaseUrl" to "",
        "TripStackServiceBaseUrl" to "tripstack/",
        "OrderPageTextsServiceBaseUrl" to "texts/",
    )
    val set = Firebase.remoteConfig.setDefaultsAsync(paths.mapValues { backEnd.url(it.value) })
    // Blocks until the defaults are set, so services built afterwards read these URLs.
    awaitCondition { set.isComplete }
}
