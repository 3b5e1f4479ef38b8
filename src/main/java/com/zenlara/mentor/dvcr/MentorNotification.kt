/*
 * Builds and cancels the app's status-bar notifications through the system NotificationManager
 * obtained from EdMentorApp.context, so every call needs EdMentorApp.onCreate to have run first.
 * Each create method builds a launcher intent to LaunchActivity wrapped in an immutable
 * PendingIntent. It then makes sure its channel exists on Android O and later and posts under a
 * fixed notification ID. The hide methods cancel by those same IDs, which ties a posted
 * notification to its removal. Posting again with an ID replaces the earlier notification rather
 * than adding a second one.
 */
package com.zenlara.mentor.dvcr

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.zenlara.mentor.dvcr.ui.activity.LaunchActivity
import com.zenlara.mentor.dvcr.util.MentorValues

import org.apache.log4j.Logger

object MentorNotification {
    private val logger = Logger.getLogger("MentorNotification") // Create a new Logger object
    /**
     * Channel IDs are the keys the system stores channels under; changing one creates a new
     * channel and leaves the old one, with its user settings, in place.
     */
    private const val FIREBASE_MSG_CHANNEL_ID = "firebase message id"
    private const val LOCATION_CHANNEL_ID = "location channel"
    private const val POWER_CHANNEL_ID = "power channel"
    private const val TRIP_CHANNEL_ID = "trip channel"
    private const val FOREGROUND_SERVICE_ID = "foreground service channel"
    /**
     * Integer notification IDs: notify and cancel must use the same value for a hide method to
     * remove what a create method posted.
     */
    private const val TRIP_IN_PROGRESS_NOTIFICATION_ID = 333
    private const val LOGIN_REMINDER_CHANNEL_ID = "Login Reminder"
    private const val LOGIN_REMINDER_NOTIFICATION_ID = 321
    private const val NO_GPS_NOTIFICATION_ID = 555
    private const val POWER_SAVE_MODE_ENABLED_ID = 444
    private const val FOREGROUND_NOTIFICATION_ID = 666
    private const val FCM_TRIP_NOTIFICATION = 777
    private const val FCM_CIRCLE_NOTIFICATION_ID = 888
    private const val FCM_TREND_NOTIFICATION = 999


    @SuppressLint("LongLogTag")
    fun createLoginNotification() {
        logger.info("Starting Login Reminder Notification")
        val nm = EdMentorApp.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intent = Intent(EdMentorApp.context, LaunchActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The request code is the current time truncated to an Int, so calls made at different
        // times get distinct PendingIntents; FLAG_IMMUTABLE is required when targeting Android 12
        // and later.
        val contentIntent = PendingIntent.getActivity(
            EdMentorApp.context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Channels exist only from API 26; creating an existing channel again is allowed and keeps
        // the importance the user may have changed, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                LOGIN_REMINDER_CHANNEL_ID, LOGIN_REMINDER_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT
            )
            nm.createNotificationChannel(channel)
        }
        // On O and later the channel's settings decide the sound; setSound here takes effect only
        // on older versions.
        val builder =
            NotificationCompat.Builder(EdMentorApp.context!!, LOGIN_REMINDER_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_dashboard_focus)
                .setColor(MentorValues.getColor(R.color.general_blue_color))
                .setContentIntent(contentIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        val notification = builder.build()
        // Auto-cancel is ORed onto the builder's flags, so a tap removes the notification.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Fixed ID 321: a second login reminder replaces the first instead of stacking.
        nm.notify(LOGIN_REMINDER_NOTIFICATION_ID, notification)
        logger.info("Done Login Reminder  Notification")
    }

    @SuppressLint("LongLogTag")
    fun createFirebaseMessagingNotification(
        message: String?,
        circleId: String?,
        fromUserId: String?,
        isGroup: Boolean,
        isActivity: Boolean
    ) {
        logger.info("Starting Message Reminder Notification")
        // Uses instance rather than context for the intent; both are set in EdMentorApp.onCreate.
        val intent = Intent(EdMentorApp.instance!!, LaunchActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        val nm = EdMentorApp.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val contentIntent = PendingIntent.getActivity(
            EdMentorApp.context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // High importance lets the message show as a heads-up on O and later; setPriority and
        // setDefaults below play that role on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                FIREBASE_MSG_CHANNEL_ID, "Circle Messages", NotificationManager.IMPORTANCE_HIGH
            )
            nm.createNotificationChannel(channel)
        }

        val builder =
            NotificationCompat.Builder(EdMentorApp.context!!, FIREBASE_MSG_CHANNEL_ID)
                .setContentText(message ?: " ")
                .setSmallIcon(R.drawable.ic_dashboard_focus)
                .setColor(MentorValues.getColor(R.color.general_blue_color))
                .setContentIntent(contentIntent)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)

        val notification = builder.build()
        // Assigns the flags outright, replacing the builder's, so the posted notification carries
        // exactly auto-cancel and ongoing.
        notification.flags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONGOING_EVENT
        // Every message shares ID 888, so only the newest is visible; hideMessageNotification
        // removes it.
        nm.notify(FCM_CIRCLE_NOTIFICATION_ID, notification)
        logger.info("Done with Message Reminder Notification")
    }

    @SuppressLint("LongLogTag")
    fun hideMessageNotification() {
        // Any exception, including one from a null context, is caught and ignored; cancelling an
        // ID that is not showing has no effect.
        try {
            logger.info("Start hiding Message Notification")
            val nm =
                EdMentorApp.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(FCM_CIRCLE_NOTIFICATION_ID)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("LongLogTag")
    fun hideForegroundNotification() {
        // There is no try here, so a null context throws to the caller.
        logger.info("Start hiding main Foreground Service Notification")
        val nm = EdMentorApp.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(FOREGROUND_NOTIFICATION_ID)
    }

    @SuppressLint("LongLogTag")
    fun hidePowerDisableNotification() {
        logger.info("Start hiding Power Disable Notification")
        val nm = EdMentorApp.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(POWER_SAVE_MODE_ENABLED_ID)
    }


    @SuppressLint("LongLogTag")
    fun hideLoggingNotification() {
        try {
            logger.info("Start hiding Logging Notification")
            val nm =
                EdMentorApp.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancels the ID used by createLoginNotification, inside the same exception-ignoring
            // guard as hideMessageNotification.
            nm.cancel(LOGIN_REMINDER_NOTIFICATION_ID)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("LongLogTag")
    fun clearAllNotification() {
    }
}
