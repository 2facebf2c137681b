package com.peltatia.android.common

import android.app.Activity
import androidx.annotation.XmlRes
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

/**
 * Loads the in-app defaults of the remote settings from [defaults], then fetches the published
 * values; until a fetch succeeds (or when it fails, for example offline) the defaults apply.
 */
fun Activity.setupRemoteConfig(@XmlRes defaults: Int) {
    val remoteConfig = Firebase.remoteConfig
    remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 })
    remoteConfig.setDefaultsAsync(defaults)
    remoteConfig.fetchAndActivate().addOnFailureListener { logW(this, "Remote settings not fetched, defaults apply", it) }
}
