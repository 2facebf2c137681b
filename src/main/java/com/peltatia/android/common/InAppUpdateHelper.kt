/*
 * Decides once, by comparing remote config thresholds with the installed version code, whether to
 * request an immediate Play in-app update, a flexible one or none. It then fetches the update info
 * and starts the Play flow through a starter that hands the intent to the caller's result
 * launcher. Flexible mode registers an install listener that must be released with onDestroy. A
 * downloaded update is announced through completeCallback, both from that listener and from
 * onResume.
 */
package com.peltatia.android.common

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig

class InAppUpdateHelper(
    private val appUpdateManager: AppUpdateManager,
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest>
) {
    /**
     * Computed once from Firebase remote config when the helper is built, so later config fetches
     * do not change it; -1 means no update is wanted.
     */
    private val appUpdateType = checkUpdateVersion()
    /**
     * Written only inside the asynchronous success callback of initUpdate, so it stays false until
     * that callback has run.
     */
    private var isUpdateAvailable = false

    var immediateDialogCallback: InAppUpdateDialogCallback? = null
    var completeCallback: InAppUpdateCompleteCallback? = null

    fun triggerUpdate() {
        if (appUpdateType == -1) {
            return
        } else if (appUpdateType == AppUpdateType.FLEXIBLE) {
            // Registered before the flow starts so that a download finishing during the flow is
            // still seen; onDestroy removes it under the same condition.
            appUpdateManager.registerListener(installStateUpdatedListener)
        }
        initUpdate()
    }

    fun checkForFlexibleUpdate(): Boolean {
        return isUpdateAvailable && appUpdateType == AppUpdateType.FLEXIBLE
    }

    fun checkForMandatoryUpdate(): Boolean {
        // Depends only on the remote config thresholds, not on whether Play reports an update.
        return appUpdateType == AppUpdateType.IMMEDIATE
    }

    fun userCancelled() {
        if (appUpdateType == AppUpdateType.IMMEDIATE) {
            immediateDialogCallback?.showImmediateDialog()
        }
    }

    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    fun onDestroy() {
        if (appUpdateType == AppUpdateType.FLEXIBLE) {
            appUpdateManager.unregisterListener(installStateUpdatedListener)
        }
    }

    fun onResume() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                val isUpdateDownloaded = info.installStatus() == InstallStatus.DOWNLOADED
                if (isUpdateDownloaded) {
                    completeCallback?.showPopupForComplete()
                }

                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // Resumes a developer-triggered update flow that Play reports as still in
                    // progress, for example after the user comes back to the app.
                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        updateResultStarter,
                        AppUpdateOptions.newBuilder(appUpdateType).build(),
                        123
                    )
                }
            }
    }

    /**
     * Adapts Play's start request to the activity result API; the request code, extra flags and
     * options are ignored, so results arrive only through updateLauncher's callback.
     */
    private val updateResultStarter =
        IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
            val request = IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build()
            updateLauncher.launch(request)
        }

    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            completeCallback?.showPopupForComplete()
        }
    }

    private fun initUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
            isUpdateAvailable = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            // Only the type chosen at construction is checked; with -1 nothing is allowed and the
            // flow is skipped.
            val isUpdateAllowed = when (appUpdateType) {
                AppUpdateType.FLEXIBLE -> updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                AppUpdateType.IMMEDIATE -> updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                else -> false
            }

            if (isUpdateAvailable && isUpdateAllowed) {
                appUpdateManager.startUpdateFlowForResult(
                    updateInfo,
                    updateResultStarter,
                    AppUpdateOptions.newBuilder(appUpdateType).build(),
                    123
                )
            }
        }
    }

    // 305 is the installed version code
    private fun checkUpdateVersion(): Int {
        // Example: a minimum of 310 gives IMMEDIATE; a minimum of 300 with a recommended 306 gives
        // FLEXIBLE; both at or below 305 give -1. The minimum is checked first, so it wins when
        // both exceed 305.
        val reqAndroidVersionCodeFromRemote = Firebase.remoteConfig["VersionMinimumAndroid"].asLong()
        return when {
            305L < reqAndroidVersionCodeFromRemote -> AppUpdateType.IMMEDIATE
            305L < Firebase.remoteConfig["VersionRecommendedAndroid"].asLong() -> AppUpdateType.FLEXIBLE
            else -> -1
        }
    }
}
