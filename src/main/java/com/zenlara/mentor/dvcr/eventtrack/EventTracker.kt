/*
 * Sends analytics events and crash diagnostics to Firebase, tagging them with the session user id.
 * Each public call wraps its Firebase work in a try/catch and logs any exception through log4j, so
 * tracking failures do not reach callers.
 */
package com.zenlara.mentor.dvcr.eventtrack

import android.content.Context
import android.os.Bundle
import com.zenlara.mentor.dvcr.EdMentorApp
import com.zenlara.mentor.dvcr.network.SessionManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.apache.log4j.Logger

object EventTracker {
    private val logger = Logger.getLogger(EventTracker::class.java.name)
    fun trackFirebaseEvent(events: FirebaseEvents) {
        val context = EdMentorApp.context
        // Without an application context, the event is dropped silently.
        if (context != null) {
            try {
                FirebaseAnalytics
                        .getInstance(EdMentorApp.context!!)
                        .setUserId(SessionManager.getInstance().userId)
                // The enum constant's name serves as both the event name and its item name, with
                // an empty item id.
                logEvent(context, events.name, "")
            } catch (e: Exception) {
                logger.error("Firebase Exception", e)
            }
        }
    }

    fun nonFatalCrashlyticsLog(exception: Exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (e: Exception) {
            logger.error("Non Fatal Crashlytics Log Exception", e)
        }
    }

    fun setUserId(userId: String) {
        try {
            // Sets only the Crashlytics user id; analytics keep the id set in trackFirebaseEvent.
            FirebaseCrashlytics.getInstance().setUserId(userId)
        } catch (e: Exception) {
            logger.error("Set UserId Crashlytics Log Exception", e)
        }
    }

    fun crashlyticsLog(message: String) {
        try {
            // The user id is re-read from the session before every message, so log lines follow a
            // user change.
            FirebaseCrashlytics.getInstance().setUserId(SessionManager.getInstance().userId)
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: Exception) {
            logger.error("Crashlytics Log Exception", e)
        }
    }

    private fun logEvent(context: Context, event: String, itemId: String?) {
        val params = Bundle()
        // putString accepts a null item id, which is stored as null in the bundle.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, event)
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }

    private fun trackEvent(context: Context, name: String, type: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "")
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
}
