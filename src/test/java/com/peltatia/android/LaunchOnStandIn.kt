package com.peltatia.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.fragment.app.FragmentActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.peltatia.android.standin.StandInBackEnd
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Launches the activity that the launcher intent names, as the launcher does, with the app's
 * base-URL settings pointing at [backEnd].
 */
fun launchOnStandIn(backEnd: StandInBackEnd): Activity {
    val activity = createOnStandIn(backEnd).start().postCreate(null).resume().visible().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/**
 * Creates the activity that the launcher intent names (with [data] as a link opens it), with no
 * stored trips and, when [backEnd] is given, the app's base-URL settings pointing at it before its
 * screens start and make their services, which read the base URLs once.
 */
fun createOnStandIn(backEnd: StandInBackEnd?, data: Uri? = null): ActivityController<FragmentActivity> {
    // The activity of the launch before is closed, as the app is between two runs, so that its
    // screens and view models stop what they still do instead of running on beside this one.
    lastLaunch?.close()
    // Each test starts with no stored trips: the database instance of an earlier test is dropped.
    Class.forName("com.peltatia.android.db.BookingDatabaseKt").getDeclaredField("bookingDatabase")
        .apply { isAccessible = true }.set(null, null)
    ArchTaskExecutor.getInstance().setDelegate(DatabaseWork)
    val app = RuntimeEnvironment.getApplication()
    val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
        "the manifest names no launcher activity"
    }
    data?.let { launch.setAction(Intent.ACTION_VIEW).setData(it) }
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(launch.component!!.className) as Class<FragmentActivity>
    // Remote Config lives as long as the JVM. The settings an earlier test left are cleared, so
    // that the app's own defaults, which onCreate sets in the background, are seen to arrive before
    // the stand-in's are set over them; else they could land last and undo the stand-in's.
    val cleared = Firebase.remoteConfig.setDefaultsAsync(emptyMap<String, Any>())
    waitFor("cleared settings") { cleared.isComplete }
    val controller = Robolectric.buildActivity(activityClass, launch).create()
    waitFor("the app's own settings") { Firebase.remoteConfig.getString("SiteBaseUrl").isNotEmpty() }
    backEnd?.pointRemoteConfigHere()
    return controller.also { lastLaunch = it }
}

private var lastLaunch: ActivityController<*>? = null

/** Runs the app's database work on Room's own threads, counting the tasks that have not ended. */
private object DatabaseWork : DefaultTaskExecutor() {
    private val running = AtomicInteger()
    val isIdle get() = running.get() == 0

    override fun executeOnDiskIO(runnable: Runnable) {
        running.incrementAndGet()
        super.executeOnDiskIO { try { runnable.run() } finally { running.decrementAndGet() } }
    }
}

/**
 * Runs the main looper, letting the clock pass, until [condition] holds on a settled app, as a
 * person waits for a screen to show what it has loaded: no database work running and no message
 * due on the main looper. Fails after 15 s with [what] and the [state] at that time.
 */
fun waitFor(what: String, state: () -> Any? = { null }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!(DatabaseWork.isIdle && shadowOf(Looper.getMainLooper()).isIdle && condition())) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what" + (state()?.let { " ($it)" } ?: ""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
