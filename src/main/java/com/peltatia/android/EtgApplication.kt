package com.peltatia.android

import android.app.Application
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.peltatia.android.demo.DemoOrderHelper

/**
 * The application class: reads the device country, initialises Firebase from the options in the
 * values resources (google_app_id, google_api_key, project_id) with no network access at start,
 * and gives WorkManager its configuration when it is first used.
 */
class EtgApplication : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        COUNTRY_CODE = resources.configuration.locales[0].country
        FirebaseApp.initializeApp(this)
        demoOrderHelper = DemoOrderHelper(this)
    }

    companion object {
        /**
         * The device's country (ISO 3166 alpha-2), sent to the partner URL services.
         */
        var COUNTRY_CODE: String = ""

        /** Answers for the demo order DORDA1V, read from assets/demo. */
        lateinit var demoOrderHelper: DemoOrderHelper
    }
}
