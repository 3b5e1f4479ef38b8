/*
 * Runs the app's network operations as AsyncTasks: sending feedback, invalidating a token,
 * checking for a forced upgrade, logging in, updating the locale profile, and uploading or
 * deleting the device push token. Each task makes a blocking SessionManager call in doInBackground
 * and reports back on the main thread. Tasks tied to the UI hold their Activity through a
 * WeakReference and show or dismiss a ProgressDialog only while that activity exists and is not
 * finishing. Results reach callers through optional listeners, and several tasks record state in
 * default SharedPreferences under SessionManager keys.
 */
package com.zenlara.mentor.dvcr.network.tasks

import android.app.Activity
import android.app.ProgressDialog
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.preference.PreferenceManager
import com.zenlara.mentor.dvcr.EdMentorApp
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.network.EntitlementManager
import com.zenlara.mentor.dvcr.network.SessionManager
import com.zenlara.mentor.dvcr.network.model.AuthResponse
import com.zenlara.mentor.dvcr.network.model.FeedbackBody
import com.zenlara.mentor.dvcr.network.model.LocaleSetting
import com.zenlara.mentor.dvcr.network.model.NetworkResponseStatus
import com.zenlara.mentor.dvcr.network.utils.NetworkUtil
import com.zenlara.mentor.dvcr.ui.BackgroundTaskListener
import com.zenlara.mentor.dvcr.ui.BackgroundTaskListenerWithContent
import com.zenlara.mentor.dvcr.ui.callback.BackgroundTaskListenerWithStatus
import com.zenlara.mentor.dvcr.util.Constants
import com.zenlara.mentor.dvcr.util.MentorValues
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil
import org.apache.log4j.Logger
import retrofit2.Response
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

class NetworkTask {

    companion object {
        /**
         * Shared by all the nested task classes, which have no logger of their own.
         */
        val log: Logger = Logger.getLogger("NetworkTask")
    }

    // async task to write feedback to server
    class WriteFeedbackTask : AsyncTask<Void, Void, Boolean> {
        /**
         * Created in onPreExecute and read in onPostExecute; both run on the main thread, so no
         * synchronization is needed.
         */
        private var progressDialog: ProgressDialog? = null

        private val mBody: FeedbackBody
        private val mTaskListener: BackgroundTaskListenerWithStatus?

        private val weakActivity: WeakReference<Activity>


        /**
         * Only a weak reference to the activity is kept, so the running request does not hold a
         * closed screen in memory.
         */
        constructor(activity: Activity, mBody: FeedbackBody, mTaskListener: BackgroundTaskListenerWithStatus?) {
            weakActivity = WeakReference(activity)
            this.mBody = mBody
            this.mTaskListener = mTaskListener
        }


        override fun onPreExecute() {
            super.onPreExecute()

            // The dialog is built even when the activity is gone, but it is shown only if the
            // activity still exists and is not finishing, because showing a dialog on a finishing
            // activity can fail with a window error.
            progressDialog = DialogUtil.createProgressDialog(weakActivity, MentorValues.getString(R.string.sending_feedback))
            progressDialog!!.setCancelable(false)
            if (weakActivity.get() != null) {
                val activity = weakActivity.get()
                if (!activity!!.isFinishing) {
                    progressDialog!!.show()
                }
            }
        }

        /**
         * Runs on a worker thread; any exception from sendFeedback is logged and reported as
         * false, so onPostExecute always receives a definite result.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            log.info("Starting to send a feedback ")
            try {
                return SessionManager.getInstance().sendFeedback(mBody)
            } catch (e: Exception) {
                log.info("Send feedback error: " + e.message)
            }
            return false
        }

        /**
         * The listener is called only when the dialog is showing and the activity is alive and not
         * finishing; otherwise the result is dropped with no callback and no log line.
         */
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            if (progressDialog != null && progressDialog!!.isShowing) {
                if (weakActivity.get() != null) {
                    val activity = weakActivity.get()
                    if (!activity!!.isFinishing) {
                        progressDialog?.dismiss()
                        mTaskListener?.onTaskComplete(result)
                        log.info("Send normal feedback:" + mBody.trip_id + " - status: " + result)
                    }
                }
            }
        }
    }

    /**
     * The Boolean from invalidateAccessToken is not used here, and with no catch an exception from
     * it propagates out of doInBackground.
     */
    class RemoveAccessTokenFromBackend(val token: String) : AsyncTask<Void, Void, Boolean>() {
        override fun doInBackground(vararg voids: Void?): Boolean? {
            return SessionManager.getInstance().invalidateAccessToken(token)
        }
    }

    class CheckForceUpgradeTask(activity: Activity) : AsyncTask<Void, Void, Boolean>() {

        private val weakActivity: WeakReference<Activity> = WeakReference(activity)

        /**
         * The flag is cached for one day in SharedPreferences; the server is asked again once that
         * day has passed or the app has been updated since the last check.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            var needForceUpgrade = false
            val currentTimestamp = Date().time
            try{
                val packageManager: PackageManager = EdMentorApp.instance!!.packageManager
                val packageInfo: PackageInfo = packageManager.getPackageInfo(EdMentorApp.instance!!.packageName, 0)
                val lastInstalledApplicationTimeStamp = packageInfo.lastUpdateTime
                // Reads zero when no check has been stored yet, so diff becomes the full current
                // epoch time and the cached flag is skipped.
                val cachedForceUpgradeTimeStamp = PreferenceManager.getDefaultSharedPreferences(EdMentorApp.instance).getLong(SessionManager.FORCE_UPGRADE_LAST_CHECK_SHAREDPREFERENCE_KEY, 0L)
                val diff = currentTimestamp - cachedForceUpgradeTimeStamp
                // 1 day cache
                if (diff < TimeUnit.DAYS.toMillis(1)) {
                    // application wasn't updated since the last check, so the cached flag is still valid
                    if (lastInstalledApplicationTimeStamp < cachedForceUpgradeTimeStamp) {
                        // Example: a check stored 3 hours ago and an app update 2 days ago give a
                        // diff under one day and a lastUpdateTime before the check, so the stored
                        // flag is returned with no request. An update installed after the check
                        // forces a new request.
                        return PreferenceManager.getDefaultSharedPreferences(EdMentorApp.instance).getBoolean(SessionManager.FORCE_UPGRADE_SHAREDPREFERENCE_KEY, false)
                    }
                }
                // Sends the platform, the package name and the installed versionName, or "1.09"
                // when versionName is null; execute() blocks this worker thread.
                val resp: Response<Boolean> = SessionManager.getInstance().getGatewayAccessManager()!!
                        .getForceUpgradeFlag(
                                "Android",
                                EdMentorApp.context!!.packageName,
                                EdMentorApp.instance!!.packageManager.getPackageInfo(EdMentorApp.instance!!.packageName, 0).versionName?:"1.09")!!
                        .execute()
                // A failed response or an empty body leaves needForceUpgrade false, and that false
                // is still cached below for a day.
                if (resp.isSuccessful) {
                    needForceUpgrade = resp.body() ?: false
                }
                // Stores the check time and the result so the next run within a day can skip the
                // network; an exception before this point leaves the previously stored values
                // unchanged.
                PreferenceManager.getDefaultSharedPreferences(EdMentorApp.instance).edit().putLong(SessionManager.FORCE_UPGRADE_LAST_CHECK_SHAREDPREFERENCE_KEY, Date().time).apply()
                PreferenceManager.getDefaultSharedPreferences(EdMentorApp.instance).edit().putBoolean(SessionManager.FORCE_UPGRADE_SHAREDPREFERENCE_KEY, needForceUpgrade).apply()
            } catch (e: Exception) {
                log.info("force_upgrade_error " + e.message)
            }
            log.info("Need force upgrade: $needForceUpgrade")
            return needForceUpgrade
        }

        override fun onPostExecute(needForceUpgrade: Boolean?) {
            super.onPostExecute(needForceUpgrade)
            // The !! holds because doInBackground always returns a non-null Boolean.
            if (needForceUpgrade!! && weakActivity.get() != null) {
                val activity = weakActivity.get()
                if (!activity!!.isFinishing) {
                    DialogUtil.showForceUpgradeDialog(weakActivity.get()!!)
                }
            }
        }
    }

    // async task to login to the backend
    class LoginInBackground(activity: Activity, mEmail: String, mPassword: String, mCompletionListener: BackgroundTaskListenerWithContent?) : AsyncTask<Void, Void, NetworkResponseStatus>() {

        private val mCompletionListener: BackgroundTaskListenerWithContent?

        private var progressDialog: ProgressDialog? = null
        private val mPassword: String
        private val mEmail: String

        private val weakActivity: WeakReference<Activity> = WeakReference(activity)

        init {
            this.mEmail = mEmail
            this.mPassword = mPassword
            this.mCompletionListener = mCompletionListener
        }

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = DialogUtil.createProgressDialog(weakActivity, MentorValues.getString(R.string.authenticating))
            progressDialog!!.setCancelable(false)
            if (weakActivity.get() != null) {
                val activity = weakActivity.get()
                if (!activity!!.isFinishing) {
                    progressDialog!!.show()
                }
            }
        }

        /**
         * A missing network is reported as a failure with a localized message and, unlike a
         * rejected request, does not increase the failed-login counter.
         */
        override fun doInBackground(vararg params: Void?): NetworkResponseStatus {
            if (!SessionManager.getInstance().isNetworkAvailable) {
                val errorMessage = MentorValues.getString(R.string.no_network)
                return NetworkResponseStatus(false, errorMessage)
            }
            try {
                val resp: Response<AuthResponse> = SessionManager.getInstance().authorizeEmailPassword(mEmail, mPassword).execute()
                if (resp.isSuccessful) {
                    val authResponse = resp.body()
                    // On success the token is stored first, then the failure counter and the
                    // entitlement timestamp are reset before the remaining login bookkeeping runs.
                    SessionManager.getInstance().accessToken = authResponse
                    SessionManager.getInstance().resetFailedLoginCounter(0)
                    EntitlementManager.getInstance().resetTimeStamp()
                    handlingSuccessfulLogging()
                    return NetworkResponseStatus(true, "success")
                } else {
                    log.error("Failed to logging, ${resp.code()} ")
                    // The HTTP code goes to the session's error handler, the failed attempt is
                    // counted with the current time, and the message taken from the error body is
                    // returned.
                    SessionManager.getInstance().handleRetrofitErrors(resp.code())
                    SessionManager.getInstance().increaseFailedLoginCounter(System.currentTimeMillis())
                    return NetworkResponseStatus(false, NetworkUtil.extractErrorMessage(resp.errorBody()))
                }
            } catch (e: Exception) {
                log.error("Failed to logging Exception", e)
                SessionManager.getInstance().increaseFailedLoginCounter(System.currentTimeMillis())
                // localizedMessage can be null, so the generic internal-error string is the
                // fallback.
                return NetworkResponseStatus(false, e.localizedMessage ?: MentorValues.getString(R.string.internal_error))
            }
        }

        /**
         * Any exception thrown here reaches the catch in doInBackground, which returns a failure
         * status.
         */
        @Throws(Exception::class)
        private fun handlingSuccessfulLogging() {
            SessionManager.getInstance().handleSuccessfulLoginAndCheckForPreviousTokenExpire()
            SessionManager.getInstance().setLastLoginTimeStampValue(System.currentTimeMillis())
            // Only the property getter is evaluated here; its value is discarded.
            SessionManager.getInstance().dynamicDvcrCall
        }

        override fun onPostExecute(result: NetworkResponseStatus) {
            super.onPostExecute(result)
            // Errors from dismissing the dialog are swallowed, so the listener below is still
            // notified.
            try {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    if (weakActivity.get() != null) {
                        val activity = weakActivity.get()
                        if (!activity!!.isFinishing) {
                            progressDialog?.dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // Unlike WriteFeedbackTask, this task calls the listener whether or not the activity
            // is still alive.
            if (mCompletionListener != null) {
                mCompletionListener.onTaskComplete(result)
            }
        }
    }

    /**
     * The result is Constants.SUCCESS or Constants.FAILED, typed as Any; there is no onPostExecute
     * override here to act on it.
     */
    class UpdateLocaleProfileTask(private val localeSetting: LocaleSetting) : AsyncTask<Void, Void, Any>() {
        override fun doInBackground(vararg params: Void?): Any {
            try {
                return if (SessionManager.getInstance().updateLocaleProfile(localeSetting, SessionManager.getInstance().userId)) {
                    log.info("UpdateLocaleProfile, was successful")
                    // The locale is cached in the session only after the server accepts it, so a
                    // failed update leaves the previous setting in place.
                    SessionManager.getInstance().setCurrentLocalSetting(localeSetting)
                    Constants.SUCCESS
                } else {
                    log.info("UpdateLocaleProfile, is passed: failed")
                    return Constants.FAILED
                }
            } catch (e: Exception) {
                log.error("UpdateLocaleProfile, task fail")
                return Constants.FAILED
            }
        }
    }

    // async task to update or delete the device token
    class UploadTokenTask(
            mDeviceToken: String,
            private val accessToken: String,
            mNeedDelete: Boolean,
            userId: String?,
            mTaskListener: BackgroundTaskListener?
    ) : AsyncTask<Void, Void, Void>() {

        private val mNeedDelete: Boolean
        private val mTaskListener: BackgroundTaskListener?
        private val mDeviceToken: String
        /**
         * Public and mutable, unlike the other fields; a null userId at run time skips all
         * requests and only the listener is called.
         */
        var userId: String? = null

        init {
            this.mDeviceToken = mDeviceToken
            this.mNeedDelete = mNeedDelete
            this.mTaskListener = mTaskListener
            this.userId = userId
        }


        /**
         * The NEED_TO_UPDATE_FIREBASE_TOKEN flag records whether the server still needs the
         * current token. A successful delete sets it true and a successful update sets it false; a
         * failure or an exception leaves it unchanged.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            log.info("Update device token, Need delete: " + mNeedDelete)
            if (userId == null) {
                return null
            }
            try {
                if (mNeedDelete) {
                    // Deletion passes the access token and user id given to the constructor, while
                    // the update call below takes only the device token.
                    if (SessionManager.getInstance().deleteDeviceToken(mDeviceToken, accessToken, userId!!)) {
                        PreferenceManager.getDefaultSharedPreferences(EdMentorApp.context!!).edit().putBoolean(SessionManager.NEED_TO_UPDATE_FIREBASE_TOKEN, true).apply()
                        log.info("delete token successful")
                    }
                } else {
                    if (SessionManager.getInstance().updateDeviceToken(mDeviceToken)) {
                        PreferenceManager.getDefaultSharedPreferences(EdMentorApp.context!!).edit().putBoolean(SessionManager.NEED_TO_UPDATE_FIREBASE_TOKEN, false).apply()
                    }
                }
            } catch (e: Exception) {
                log.info("Update device token error:" + e.localizedMessage + " ")
            }

            return null
        }

        /**
         * The listener is notified in every case, including a null userId or a failed request,
         * because the task carries no result.
         */
        override fun onPostExecute(aVoid: Void?) {
            if (mTaskListener != null) {
                mTaskListener.onTaskComplete()
            }
        }
    }
}
