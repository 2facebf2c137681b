package com.peltatia.android.common

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.time.LocalDateTime

// The survey's receivers: the alarm (and boot) receiver that SurveyManager schedules, and the
// activity that its notification opens.

/** Receives SurveyManager's alarms, and the boot broadcast after which the alarms are set again. */
class SurveyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val surveyManager = SurveyManager(context)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            surveyManager.onBootReceived()
        } else {
            surveyManager.onAlarmReceived(intent)
        }
    }
}

/** Opened from the survey notification: reports which trigger led to it and opens the app. */
class SurveyLandActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val surveyType = intent.getStringExtra("survey_type").orEmpty()
        logD("Analytics", "survey_opened: survey_type=$surveyType")
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        finish()
    }
}

/** Whether the app may post notifications: the runtime permission from API 33, the app setting before. */
fun Context.checkNotificationPermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    } else {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

/** The function form of Time.kt's epochMillis. */
fun LocalDateTime.getEpochMillis(): Long = epochMillis
