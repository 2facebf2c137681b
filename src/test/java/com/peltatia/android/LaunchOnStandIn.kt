package com.peltatia.android

import android.app.Activity
import android.os.Looper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.peltatia.android.standin.StandInBackEnd
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Launches the activity that the launcher intent names, as the launcher does, with the app's
 * base-URL settings pointing at [backEnd].
 */
fun launchOnStandIn(backEnd: StandInBackEnd): Activity {
    val app = RuntimeEnvironment.getApplication()
    val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
        "the manifest names no launcher activity"
    }
    val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
    val controller = Robolectric.buildActivity(activityClass, launch).create()
    // onCreate has loaded the Remote Config defaults; before the screens start (and read them),
    // the base URLs among them are set again, to the stand-in's path for each service.
    val remoteConfig = Firebase.remoteConfig
    remoteConfig.getString("MappConfigServiceBaseUrl") // waits for the defaults that onCreate set
    val paths = mapOf(
        "MappConfigServiceBaseUrl" to "config/",
        "SiteBaseUrl" to "",
        "MtpServiceBaseUrl" to "mtp/",
        "PnfServiceBaseUrl" to "pnf/",
        "AirobotServiceBaseUrl" to "",
        "WalletServiceBaseUrl" to "wallet/",
        "OrderPageTextsServiceBaseUrl" to "texts/",
    )
    val defaults = DefaultsXmlParser.getDefaultsFromXml(app, R.xml.remote_config_defaults)
    val set = remoteConfig.setDefaultsAsync(defaults + paths.mapValues { backEnd.url(it.value) })
    while (!set.isComplete) shadowOf(Looper.getMainLooper()).idle()
    val activity = controller.start().postCreate(null).resume().visible().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}
