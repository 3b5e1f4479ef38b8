/*
 * Acts as the application object. On startup it turns on Crashlytics collection, publishes itself
 * and its application context through companion fields, configures logging and registers two
 * activity lifecycle listeners. The companion's permission helpers and the path getters all read
 * that stored context, so they may only be called after onCreate has run. Both listeners count
 * started activities. The inner tracker drives SessionManager's background state and a Firebase
 * event, while the outer callbacks only log the transitions. The path getters build folder names
 * under app-private internal storage or the external files directory without creating the folder.
 */
package com.zenlara.mentor.dvcr

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.multidex.MultiDexApplication

import com.zenlara.mentor.dvcr.eventtrack.EventTracker
import com.zenlara.mentor.dvcr.eventtrack.FirebaseEvents
import com.zenlara.mentor.dvcr.network.SessionManager
import com.zenlara.mentor.dvcr.network.api.EnvironmentManager
import com.zenlara.mentor.dvcr.util.DataCollectorLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.apache.log4j.Logger

class EdMentorApp : MultiDexApplication(), Application.ActivityLifecycleCallbacks {


    private val logger = Logger.getLogger("EdMentorApp")

    var currentActivity: Activity? = null

    companion object {
        var instance: EdMentorApp? = null
            protected set
        var context: Context? = null
            protected set

        var mEnv: Int = 2
            protected set

        /**
         * Base set used for every product; listOfMissingPermissionForDataCollector checks only
         * this set.
         */
        private var fleetAppPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        /**
         * Evaluated once, when the companion is first initialized, so a later change to
         * isDvcrEnableForThisProduct does not alter it; with the flag on, the array is
         * WRITE_EXTERNAL_STORAGE followed by CAMERA.
         */
        var permissions = if(EnvironmentManager.isDvcrEnableForThisProduct){
            fleetAppPermissions.plus(Manifest.permission.CAMERA)
        } else {
            fleetAppPermissions
        }

        /**
         * True only when every entry of permissions is granted; throws if context has not yet been
         * set by onCreate.
         */
        fun hasAllPermissions(): Boolean {
            return permissions.all { permission -> hasPermission(permission) }
        }

        /**
         * Returns the not-granted entries of fleetAppPermissions in order, so CAMERA is never
         * reported here even when permissions includes it; an empty list means the base set is
         * fully granted.
         */
        fun listOfMissingPermissionForDataCollector(): List<String> {
            val missingPermissions = arrayListOf<String>()
            fleetAppPermissions.forEach { permission ->
                if (!hasPermission(permission)) {
                    missingPermissions.add(permission)
                }
            }
            return missingPermissions
        }

        fun hasImagePermissions(): Boolean {
            return ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        fun hasCameraPermission(): Boolean {
            return ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Anything other than PERMISSION_GRANTED, including an unknown permission name, gives
         * false.
         */
        fun hasPermission(permissionName: String): Boolean {
            return ContextCompat.checkSelfPermission(
                    context!!,
                    permissionName
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * activityReferences counts started but not yet stopped activities; the move from 0 to 1 is
     * logged as foreground unless the last stop was a configuration change.
     */
    override fun onActivityStarted(activity: Activity) {
        this.activityReferences++
        if (this.activityReferences == 1 && !this.isActivityChangingConfigurations) {
            logger.info("Mentor app is foreground")
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // The flag is recorded before the decrement, so on a rotation the old instance stops with
        // isChangingConfigurations true: the count drops to 0 without logging background, and the
        // replacement's start back to 1 is not logged as foreground either.
        this.isActivityChangingConfigurations = activity.isChangingConfigurations
        this.activityReferences--
        if (this.activityReferences == 0 && !this.isActivityChangingConfigurations) {
            logger.debug("Mentor app is background")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private var activityReferences = 0
    private var isActivityChangingConfigurations = false

    /**
     * Reads this app's own package info; prints the stack trace and returns null if the package
     * manager cannot find it.
     */
    val versionName: String? get() {
        return try {
            val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    override fun onCreate() {
        super.onCreate()

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)

        // Registered before this class registers itself, so for each activity event the tracker's
        // callback runs ahead of this class's.
        this.registerActivityLifecycleCallbacks(AppLifecycleTracker())
        // From here on the companion helpers, the path getters and MentorNotification can
        // dereference instance and context.
        instance = this
        context = this.applicationContext
        mEnv = 2

        DataCollectorLogger.configLog()

        registerActivityLifecycleCallbacks(this)
    }

    /**
     * Tries the market: scheme first and falls back to the web store URL when no installed app
     * handles it; FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the
     * application, not on an activity.
     */
    fun gotoPlayStore() {
        val appPackageName = EnvironmentManager.defaultPackageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (anfe: android.content.ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Feedback, logger and user-feedback paths are internal and private to the app; report and
     * sharing live under the external files directory.
     */
    val feedbackPath: String
        get(){
            return getInternalFolderName("feedback-data")
        }
    val reportPath: String
        get(){
            return getExternalFolderName("report")
        }

    val extremalSharingPath: String
        get(){
            return getExternalFolderName("sharing")
        }

    val loggerPath: String
        get(){
            return getInternalFolderName("mentor-logs")
        }

    val userFeedbackPath: String
        get(){
            return getInternalFolderName("user-feedback")
        }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable, in which case the
     * result starts with the text null, e.g. null/report.
     */
    private fun getExternalFolderName(key: String): String {
        return "${context!!.getExternalFilesDir(null)}/$key"
    }

    private fun getInternalFolderName(key: String): String {
        // getDir creates the directory if needed and adds an app_ prefix, so the result looks like
        // <data dir>/app_<package>/mentor-logs; the key subfolder itself is not created.
        return "${context!!.getDir(context!!.packageName,  Context.MODE_PRIVATE).absolutePath}/$key"
    }

    /**
     * Drives SessionManager's background flag from its own count of started activities. It ignores
     * configuration changes, so a rotation that stops the only activity before its replacement
     * starts sets background and then foreground again.
     */
    inner class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
        private var numStarted = 0
        override fun onActivityStarted(activity: Activity) {
            // Checked before the increment, so only the first start from zero fires the FOREGROUND
            // event.
            if (numStarted == 0) {
                EventTracker.trackFirebaseEvent(FirebaseEvents.FOREGROUND)
                // app went to foreground
                SessionManager.setBackground(false)
                logger.debug("App to foreground refresh all cache")
            }
            numStarted++
        }

        override fun onActivityStopped(activity: Activity) {
            numStarted--
            if (numStarted == 0) {
                // app went to background
                SessionManager.setBackground(true)
                // On each move to background, the session's launchTime is stored as the last
                // launch time.
                SessionManager.getInstance().setLastLaunchTime(SessionManager.getInstance().launchTime)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
