/*
 * Runs a one-time survey prompt that is driven by alarms and keeps all of its state in the app's
 * private SharedPreferences, so the state outlives the process. App launches, upcoming trips and
 * reboots come in through the public methods. A trip arms a travel trigger alarm, and launches arm
 * a usage trigger alarm fourteen days out. When either alarm fires, or the app reaches three
 * launches, scheduleSurvey arms one survey alarm for 11:04 the next day. That alarm comes back
 * through onAlarmReceived, which posts the notification and marks the survey shown. Every public
 * entry point does nothing unless SURVEY_ENABLED is true.
 */
package com.peltatia.android.common

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.peltatia.android.R
import com.peltatia.android.notifications.appendImmutableFlag
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class SurveyManager(
    private val context: Context,
) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Whether the survey notification has been posted. The getter reads the preferences on every
     * access, so separate SurveyManager instances see each other's writes, and once this is true
     * onAlarmReceived ignores every alarm.
     */
    var isShown: Boolean = context.getSharedPreferences(
        "com.peltatia.android",
        Context.MODE_PRIVATE
    ).getBoolean(Preferences.SurveyShown.name, false)
        get() = context.getSharedPreferences(
            "com.peltatia.android",
            Context.MODE_PRIVATE
        ).getBoolean(Preferences.SurveyShown.name, false)
        set(value) {
            field = value
            context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
                .edit().putBoolean(Preferences.SurveyShown.name, value).apply()
        }

    /**
     * Launch count, raised only by onAppLaunch. Three or more lets a launch schedule the survey.
     */
    var launches: Int = context.getSharedPreferences(
        "com.peltatia.android",
        Context.MODE_PRIVATE
    ).getInt(Preferences.AppLaunches.name, 0)
        get() = context.getSharedPreferences(
            "com.peltatia.android",
            Context.MODE_PRIVATE
        ).getInt(Preferences.AppLaunches.name, 0)
        set(value) {
            field = value
            context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
                .edit().putInt(Preferences.AppLaunches.name, value).apply()
        }

    /**
     * Wall-clock time in epoch millis of the travel trigger alarm, or 0 when none is armed.
     * scheduleSurvey resets it so a reboot does not re-arm it.
     */
    var firstTriggerTimestamp: Long = context.getSharedPreferences(
        "com.peltatia.android",
        Context.MODE_PRIVATE
    ).getLong(Preferences.SurveyFirstTriggerTimestamp.name, 0)
        get() = context.getSharedPreferences(
            "com.peltatia.android",
            Context.MODE_PRIVATE
        ).getLong(Preferences.SurveyFirstTriggerTimestamp.name, 0)
        set(value) {
            field = value
            context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
                .edit().putLong(Preferences.SurveyFirstTriggerTimestamp.name, value).apply()
        }

    /**
     * Time of the usage trigger alarm, or 0 before the first one is scheduled. checkSecondTrigger
     * treats 0 as already due.
     */
    var secondTriggerTimestamp: Long = context.getSharedPreferences(
        "com.peltatia.android",
        Context.MODE_PRIVATE
    ).getLong(Preferences.SurveySecondTriggerTimestamp.name, 0)
        get() = context.getSharedPreferences(
            "com.peltatia.android",
            Context.MODE_PRIVATE
        ).getLong(Preferences.SurveySecondTriggerTimestamp.name, 0)
        set(value) {
            field = value
            context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
                .edit().putLong(Preferences.SurveySecondTriggerTimestamp.name, value).apply()
        }

    /**
     * Time of the survey alarm. A nonzero value means the survey is already scheduled, so
     * scheduleSurvey does nothing further and onBootReceived re-arms only this alarm.
     */
    var surveyTriggerTimestamp: Long = context.getSharedPreferences(
        "com.peltatia.android",
        Context.MODE_PRIVATE
    ).getLong(Preferences.SurveyTriggerTimestamp.name, 0)
        get() = context.getSharedPreferences(
            "com.peltatia.android",
            Context.MODE_PRIVATE
        ).getLong(Preferences.SurveyTriggerTimestamp.name, 0)
        set(value) {
            field = value
            context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
                .edit().putLong(Preferences.SurveyTriggerTimestamp.name, value).apply()
        }

    /**
     * Trigger kind that led to the survey. sendNotification forwards it to the activity and then
     * clears it to an empty string.
     */
    private var surveyTriggerType: String = context.getSharedPreferences(
        "com.peltatia.android",
        Context.MODE_PRIVATE
    ).getString(Preferences.SurveyTriggerType.name, "") as String
        get() = context.getSharedPreferences(
            "com.peltatia.android",
            Context.MODE_PRIVATE
        ).getString(Preferences.SurveyTriggerType.name, "") as String
        set(value) {
            field = value
            context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
                .edit().putString(Preferences.SurveyTriggerType.name, value).apply()
        }

    fun onAppLaunch() {
        if (SURVEY_ENABLED) {
            // The count is raised before the checks, so the third launch itself is enough to
            // schedule the survey.
            launches += 1
            checkSecondTrigger()
            shouldScheduleSurveyFromLaunches()
        }
    }

    /**
     * The survey alarm posts the notification; a usage or travel trigger schedules the survey
     * itself, for the next day.
     */
    fun onAlarmReceived(intent: Intent) {
        if (SURVEY_ENABLED && !isShown) {
            // Other alarm types, or a missing extra, fall through the when without effect.
            when (val alarmType = intent.getStringExtra(ALARM_TYPE_KEY)) {
                TriggerType.SurveyTrigger.value -> sendNotification()
                TriggerType.UsageTrigger.value, TriggerType.TravelTrigger.value -> scheduleSurvey(alarmType)
            }
        }
    }

    fun onBootReceived() {
        if (SURVEY_ENABLED) {
            // Alarms do not survive a reboot, so each stored timestamp is turned back into an
            // alarm. A pending survey takes precedence, and the two triggers are re-armed only
            // when no survey is waiting.
            val isOverdue = checkSurveyAfterBoot()
            if (!isOverdue) {
                checkFirstTriggerAfterBoot()
                checkSecondTriggerAfterBoot()
            }
        }
    }

    fun onUpcomingTrip(endTripTimestamp: Long) {
        if (SURVEY_ENABLED) {
            // Called per trip; only an earlier or first trigger time replaces the stored one.
            checkFirstTrigger(endTripTimestamp)
        }
    }

    fun clearUpcomingTrigger() {
        if (SURVEY_ENABLED) {
            cancelFirstTriggerAlarm()
        }
    }

    private fun sendNotification() {
        createNotificationChannels()

        // The activity receives the trigger type before surveyTriggerType is cleared below, so
        // this read must stay ahead of the notify block.
        val intent = Intent(context, SurveyLandActivity::class.java)
        intent.putExtra(SURVEY_TYPE_KEY, surveyTriggerType)
        intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        // FLAG_ONE_SHOT lets the notification tap open the survey activity only once.
        val paIntent = PendingIntent.getActivity(
            context, SURVEY_NOTIFICATION_CODE,
            intent, PendingIntent.FLAG_ONE_SHOT.appendImmutableFlag()
        )

        val builder =
            NotificationCompat.Builder(context, CHANNEL_SURVEY)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentText(context.getString(R.string.survey_notification_title))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(context.getString(R.string.survey_notification_title))
                )
                .setAutoCancel(true)
                .setShowWhen(false)
                .setColor(context.getColorFromAttr(R.attr.mainIconColor))
                .setContentIntent(paIntent)

        // Below API 26 the app name is set as the title explicitly; from API 26 on the
        // notification has only the content text.
        if (!isAtLeastAPI(Build.VERSION_CODES.O)) {
            builder.setContentTitle(context.getString(R.string.app_name))
        }

        // State changes only after a successful post. Without permission, isShown stays false and
        // a later survey alarm can try again.
        if (context.checkNotificationPermission()) {
            with(NotificationManagerCompat.from(context)) {
                notify(SURVEY_NOTIFICATION_CODE, builder.build())
                isShown = true
                surveyTriggerType = ""
            }
        }
    }

    private fun createNotificationChannels() {
        // The channel is created only if it does not exist yet, so repeated notifications do not
        // recreate it.
        if (notificationManager.getNotificationChannel(CHANNEL_SURVEY) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_SURVEY,
                    context.getString(R.string.survey), NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    /**
     * This runs on every launch. Once the survey is scheduled, scheduleSurvey returns early, so
     * extra launches change nothing.
     */
    private fun shouldScheduleSurveyFromLaunches() {
        if (!isShown) {
            if (launches >= 3) {
                scheduleSurvey(TriggerType.UsageTrigger.value)
            }
        }
    }

    private fun scheduleSurvey(triggerType: String) {
        // Runs at most once while surveyTriggerTimestamp stays nonzero. Clearing both trigger
        // timestamps keeps onBootReceived from re-arming travel or usage alarms after the survey
        // is set.
        if (surveyTriggerTimestamp == 0L) {
            secondTriggerTimestamp = 0L
            firstTriggerTimestamp = 0L
            surveyTriggerType = triggerType

            val intent = Intent(context, SurveyReceiver::class.java)
            intent.putExtra(ALARM_TYPE_KEY, TriggerType.SurveyTrigger.value)
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context, SURVEY_REQUEST_CODE, intent,
                    0.appendImmutableFlag()
                )
            // PendingIntents match on request code and intent, ignoring extras, so this cancels
            // any earlier survey alarm before the new one is set.
            alarmManager.cancel(pendingIntent)
            // Tomorrow at 11:04:00 local time, whatever time of day this is called.
            val surveyTimestamp = LocalDateTime.now().plusDays(1)
                .withHour(11)
                .withMinute(4)
                .withSecond(0)
                .withNano(0)
            surveyTriggerTimestamp = surveyTimestamp.getEpochMillis()
            // The current system time plus the remaining gap to the stored timestamp. If the
            // stored time has already passed, the result lies in the past and the alarm fires
            // right away.
            val time = System.currentTimeMillis() + calculateTimeDifference(surveyTriggerTimestamp)
            createAlarm(time, pendingIntent)
        }
    }

    private fun checkSurveyAfterBoot(): Boolean {
        if (!isShown) {
            if (surveyTriggerTimestamp != 0L) {
                val intent = Intent(context, SurveyReceiver::class.java)
                intent.putExtra(ALARM_TYPE_KEY, TriggerType.SurveyTrigger.value)
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context, SURVEY_REQUEST_CODE, intent,
                        0.appendImmutableFlag()
                    )
                val time = System.currentTimeMillis() + calculateTimeDifference(
                    surveyTriggerTimestamp
                )
                createAlarm(time, pendingIntent)
                // True tells onBootReceived that a survey is pending, so the trigger alarms are
                // not re-armed.
                return true
            }
        }
        return false
    }

    private fun checkFirstTrigger(endTripTimestamp: Long) {
        // Two days after the trip ends. For example, a trip ending at T arms the trigger at T +
        // 172,800,000 ms.
        val newFirstTriggerTimestamp = endTripTimestamp + TimeUnit.DAYS.toMillis(2)
        // An existing trigger is kept when the new time is the same or later, so the earliest
        // pending trip wins. With no stored trigger (0), the new time is always used.
        if (newFirstTriggerTimestamp >= firstTriggerTimestamp && firstTriggerTimestamp != 0L)
            return
        scheduleSurveyFirstTrigger(newFirstTriggerTimestamp)
    }

    private fun scheduleSurveyFirstTrigger(newFirstTriggerTimestamp: Long) {
        firstTriggerTimestamp = newFirstTriggerTimestamp
        val time = System.currentTimeMillis() + calculateTimeDifference(firstTriggerTimestamp)
        val intent = Intent(context, SurveyReceiver::class.java)
        intent.putExtra(ALARM_TYPE_KEY, TriggerType.TravelTrigger.value)
        val pendingIntent =
            PendingIntent.getBroadcast(
                context, FIRST_TRIGGER_REQUEST_CODE, intent,
                0.appendImmutableFlag()
            )
        // Cancelling first guarantees only one travel alarm exists under
        // FIRST_TRIGGER_REQUEST_CODE before the new time is set.
        alarmManager.cancel(pendingIntent)
        analyticsCancellingTravelTrigger()
        createAlarm(time, pendingIntent)
        analyticsSchedulingTravelTrigger()
    }

    private fun checkFirstTriggerAfterBoot() {
        if (!isShown) {
            if (firstTriggerTimestamp != 0L) {
                val time = System.currentTimeMillis() + calculateTimeDifference(
                    firstTriggerTimestamp
                )
                val intent = Intent(context, SurveyReceiver::class.java)
                intent.putExtra(ALARM_TYPE_KEY, TriggerType.TravelTrigger.value)
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context, FIRST_TRIGGER_REQUEST_CODE, intent,
                        0.appendImmutableFlag()
                    )
                createAlarm(time, pendingIntent)
                analyticsSchedulingTravelTrigger()
            }
        }
    }

    private fun checkSecondTrigger() {
        // An unset timestamp of 0 also counts as due, so a third launch schedules the survey even
        // before any usage alarm exists.
        if (secondTriggerTimestamp <= LocalDateTime.now().getEpochMillis()) {
            if (launches >= 3) {
                scheduleSurvey(TriggerType.UsageTrigger.value)
                return
            }
        }
        // With fewer than three launches on the first run, 0 is due but the launch test fails.
        // Control reaches here and arms the usage alarm fourteen days ahead. After that the
        // timestamp is nonzero and is never rescheduled here.
        if (secondTriggerTimestamp == 0L) {
            scheduleSurveySecondTrigger()
        }
    }

    private fun scheduleSurveySecondTrigger() {
        val newSecondTimeStamp = LocalDateTime.now().plusDays(14)
        secondTriggerTimestamp = newSecondTimeStamp.getEpochMillis()
        val time = System.currentTimeMillis() + calculateTimeDifference(secondTriggerTimestamp)
        val intent = Intent(context, SurveyReceiver::class.java)
        intent.putExtra(ALARM_TYPE_KEY, TriggerType.UsageTrigger.value)
        val pendingIntent =
            PendingIntent.getBroadcast(
                context, SECOND_TRIGGER_REQUEST_CODE, intent,
                0.appendImmutableFlag()
            )
        analyticsCancellingUsageTrigger()
        // Cancelling before creating keeps a single usage alarm under SECOND_TRIGGER_REQUEST_CODE.
        alarmManager.cancel(pendingIntent)
        createAlarm(time, pendingIntent)
        analyticsSchedulingUsageTrigger()
    }

    /**
     * Mirrors checkFirstTriggerAfterBoot for the usage alarm, reusing the stored time rather than
     * starting a new fourteen-day window.
     */
    private fun checkSecondTriggerAfterBoot() {
        if (!isShown) {
            if (secondTriggerTimestamp != 0L) {
                val time = System.currentTimeMillis() + calculateTimeDifference(
                    secondTriggerTimestamp
                )
                val intent = Intent(context, SurveyReceiver::class.java)
                intent.putExtra(ALARM_TYPE_KEY, TriggerType.UsageTrigger.value)
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context, SECOND_TRIGGER_REQUEST_CODE, intent,
                        0.appendImmutableFlag()
                    )
                createAlarm(time, pendingIntent)
                analyticsSchedulingUsageTrigger()
            }
        }
    }

    private fun createAlarm(timestamp: Long, pendingIntent: PendingIntent) {
        // RTC_WAKEUP uses wall-clock time and wakes the device, and setAndAllowWhileIdle lets the
        // alarm fire during Doze, though its exact timing is not guaranteed.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            timestamp,
            pendingIntent
        )
    }

    private fun cancelFirstTriggerAlarm() {
        // The intent and request code must match those used in scheduleSurveyFirstTrigger for
        // cancel to find the alarm.
        val intent = Intent(context, SurveyReceiver::class.java)
        intent.putExtra(ALARM_TYPE_KEY, TriggerType.TravelTrigger.value)
        val pendingIntent =
            PendingIntent.getBroadcast(
                context, FIRST_TRIGGER_REQUEST_CODE, intent,
                0.appendImmutableFlag()
            )
        alarmManager.cancel(pendingIntent)
        analyticsCancellingTravelTrigger()
    }

    /**
     * Returns milliseconds from now until time, which is negative when time is already past.
     */
    private fun calculateTimeDifference(time: Long): Long {
        val currentTimestamp: LocalDateTime = LocalDateTime.now()
        return time - currentTimestamp.getEpochMillis()
    }

    companion object {
        private const val SURVEY_ENABLED = false
        private const val ALARM_TYPE_KEY = "alarm_type"
        private const val SURVEY_TYPE_KEY = "survey_type"
        private const val CHANNEL_SURVEY = "NOTIFICATION_CHANNEL_SURVEY"
        /**
         * The notification id, also reused as the PendingIntent request code for the notification
         * tap.
         */
        private const val SURVEY_NOTIFICATION_CODE = 99
        /**
         * Each alarm kind has its own request code, so the survey, travel and usage PendingIntents
         * never replace or cancel one another.
         */
        private const val SURVEY_REQUEST_CODE = 10
        private const val FIRST_TRIGGER_REQUEST_CODE = 100
        private const val SECOND_TRIGGER_REQUEST_CODE = 1000
    }
}
