/*
 * Drives the home screen from which a driver starts a pre-trip or post-trip inspection, logs out
 * or opens support. Each resume re-checks state in a fixed order: forced logout if the last login
 * predates today's midnight, entitlement refresh, locale change detection, push token upload,
 * welcome dialog, then the button label and whether the inspection form must be downloaded first.
 * Whether the session holds a pre-trip id (dvirPreId) decides both which inspection flow starts
 * and whether logout is allowed directly. Background work runs in IO coroutines or Retrofit
 * callbacks and switches to the main thread to toggle the progress bar and re-enable the start
 * button. The cache listener is registered in onResume and removed in onPause, so DVCR_DATA
 * updates only reach this screen while it is in the foreground.
 */
package com.zenlara.mentor.dvcr.ui.activity

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zenlara.mentor.dvcr.EdMentorApp
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.cache.CacheHelper
import com.zenlara.mentor.dvcr.cache.CachePolicyManager
import com.zenlara.mentor.dvcr.dvir.ReportManager
import com.zenlara.mentor.dvcr.dvir.model.ReportType
import com.zenlara.mentor.dvcr.eventtrack.EventTracker
import com.zenlara.mentor.dvcr.network.EntitlementManager
import com.zenlara.mentor.dvcr.network.SessionManager
import com.zenlara.mentor.dvcr.network.api.EnvironmentManager
import com.zenlara.mentor.dvcr.network.model.LocaleSetting
import com.zenlara.mentor.dvcr.network.model.UserEntitlements
import com.zenlara.mentor.dvcr.network.tasks.NetworkTask
import com.zenlara.mentor.dvcr.network.utils.NetworkUtil
import com.zenlara.mentor.dvcr.receiver.MidnightAlarmReceiver
import com.zenlara.mentor.dvcr.ui.BackgroundTaskListener
import com.zenlara.mentor.dvcr.util.Constants
import com.zenlara.mentor.dvcr.util.DateUtil
import com.zenlara.mentor.dvcr.util.FileUtils
import com.zenlara.mentor.dvcr.util.MentorValues
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.log4j.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainScreenActivity : EdBaseActivity(), CachePolicyManager.CacheUpdateListener {

    val log: Logger = Logger.getLogger("MainScreenActivity")
    private lateinit var logoutButton: Button
    lateinit var startInspection: Button
    lateinit var progressbar: ProgressBar
    private lateinit var appVersionText: TextView
    private var showProgress: Boolean = true
    /**
     * Kept so that onDestroy can cancel the entitlement request if it is still pending.
     */
    private var userEntitlementsCall: Call<UserEntitlements>? = null
    private lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Kept so that a later resume does not stack a second welcome dialog, and so that onDestroy
     * can dismiss it.
     */
    private var alertDialog: AlertDialog? = null
    private var cacheHelper: CacheHelper? = null
    private lateinit var contactSupport:TextView

    init {
        // Read when the activity is constructed, so SessionManager must already be set up by then;
        // it stays null if the session has no cache helper, which onPause allows for.
        cacheHelper = SessionManager.getInstance().cacheHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_screen)
        logoutButton = findViewById(R.id.logout_button)
        startInspection = findViewById(R.id.start_inspection_button)
        appVersionText = findViewById(R.id.app_version_text)
        contactSupport = findViewById(R.id.contact_support)
        progressbar = findViewById(R.id.main_screen_progress_bar)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        startInspection.setOnClickListener {
            // A tap first fetches the form if it is missing or stale and leaves the button
            // disabled until that download ends; otherwise an empty pre-trip id starts a new
            // pre-trip inspection and a present one opens the post-trip check.
            if (needToGetDvcr()) {
                downloadDvcr()
            } else {
                startInspection.isEnabled = true
                if (SessionManager.getInstance().dvirPreId.isEmpty()) {
                    startBarcodeReader()
                } else {
                    startPostDvcr()
                }
            }
        }

        logoutButton.setOnClickListener {
            // While a pre-trip inspection is open, logout goes to a blocking screen instead of
            // clearing the session.
            if (SessionManager.getInstance().dvirPreId.isEmpty()) {
                logoutAndStartLaunchActivity()
            } else {
                startBlockLogoutUi()
            }
        }
        contactSupport.setOnClickListener{
            val intent = Intent(this@MainScreenActivity, FeedbackActivity::class.java)
            startActivity(intent)
        }

        appVersionText.text = "1.09"
        registerLogoutAlarm()
    }

    private fun startBlockLogoutUi() {
        val intent = Intent(this, BlockingLogoutActivity::class.java)
        // NEW_TASK together with CLEAR_TASK discards this activity and its back stack, so Back
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun needToGetDvcr(): Boolean {

        // True when no post-trip form is cached or the language code has changed, because a form
        // in the old language has to be replaced.
        return (SessionManager.getInstance().extractDvcr(ReportType.POST,false) == null)
            || SessionManager.getInstance().isLanguageCodeChanged()
    }

    private fun downloadDvcr() {
        // Disabled first so that repeated taps cannot start overlapping downloads;
        // downloadDynamicDvcrTask re-enables it on every exit path.
        startInspection.isEnabled = false
        downloadDynamicDvcrTask()
    }


    private fun startBarcodeReader() {
        // The entitlement chooses the first step: a VIN barcode scan when the VIN must be
        // validated, otherwise license OCR through the camera.
        var startBarcodeReaderActivity = EntitlementManager.getInstance().shouldVinValidated()
        if (startBarcodeReaderActivity) {
            startBarCodeReaderActivity()
        } else {
            startLicenseOcr()
        }
    }

    private fun startBarCodeReaderActivity() {
        val dirPath = EdMentorApp.instance!!.reportPath
        // Both pre-trip entry points wipe the report directory and the in-memory report first, so
        // a new inspection never inherits files from an earlier one.
        FileUtils.deleteDirectoryAndFileRecursively(File(dirPath))
        ReportManager.getReportInstance().clearExistenceReport()
        val intent = Intent(this, BarcodeCaptureActivity::class.java)
        intent.putExtra(BarcodeCaptureActivity.request_code, Constants.RequestCode.REQUEST_SCAN_DVIR)
        startActivity(intent)
    }

    private fun startLicenseOcr() {
        val dirPath = EdMentorApp.instance!!.reportPath
        FileUtils.deleteDirectoryAndFileRecursively(File(dirPath))
        ReportManager.getReportInstance().clearExistenceReport()
        startActivity(Intent(this, CameraActivity::class.java))
    }

    private fun startPostDvcr() {
        startActivity(Intent(this, PostCheckActivity::class.java))
    }
    private fun registerLogoutAlarm() {
        val alarmIntent = Intent(this, MidnightAlarmReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(EdMentorApp.context, 0, alarmIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager: AlarmManager? = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP fires at wall-clock time and wakes the device, so the midnight receiver runs
        // even when the device is asleep.
        alarmManager?.set(AlarmManager.RTC_WAKEUP, DateUtil.getComingMidnight(), pendingIntent)
    }

    fun startWebView(url:String,title:String){
        startActivity(EdWebViewActivity.getWebViewActivityIntentForURL(this,url,title))
    }

    override fun onResume() {
        super.onResume()
        CachePolicyManager.getInstance().registerCacheListener(CachePolicyManager.CacheField.DVCR_DATA, this)
        EventTracker.setUserId(SessionManager.getInstance().userId)
        // Checked before anything else: a login from before today's midnight clears the session
        // and finishes this screen, and the return keeps the remaining steps from running against
        // a cleared session.
        if (DateUtil.isTimeBeforeTodayMidnight(SessionManager.getInstance().lastLoginTimeStampValue)) {
            logoutUserAfterMidnight()
            return
        }
        checkForEntitlementUpdate()
        checkForLocalSettingChanges()
        try {
            // Any failure here is caught and logged, so a token problem cannot stop the rest of
            // resume from setting up the button.
            if (EnvironmentManager.isFirebaseEnabled) {
                if (SessionManager.getInstance().isFirebaseTokenNeedUpdateInBackend) {
                    updateFireBaseToken()
                }
            }
        } catch (eex: Exception) {
            log.error("Failed to update firebase token, " + eex.localizedMessage)
        }
        showWelcomePageIfNeeded()
        // Uses the same pre-trip id test as the click handler, so the label always matches the
        // flow a tap will start.
        if (SessionManager.getInstance().dvirPreId.isEmpty()) {
            startInspection.setText(R.string.begin_pre_trip_inspection)
        } else {
            startInspection.setText(R.string.begin_post_trip_inspection)
        }
        // The form is checked again on every resume, so a language change made while the app was
        // in the background is picked up before the next tap.
        if (needToGetDvcr()) {
            downloadDvcr()
        } else {
            startInspection.isEnabled = true
        }
    }

    private fun showWelcomePageIfNeeded() {
        // The welcome dialog is for Japan users only, and it returns on every resume until OK is
        // pressed, unless it is still showing. It is not cancelable, so OK is the only way to
        // dismiss it and set the flag.
        if (SessionManager.getInstance().isJapanUser) {
            if (!SessionManager.getInstance().isWelcomePageShown && alertDialog?.isShowing != true) {
                alertDialog = AlertDialog.Builder(this)
                        .setMessage(R.string.dvcr_welcome_message)
                        .setCancelable(false)
                        .setPositiveButton(MentorValues.getString(R.string.ok)) { _, _ ->
                            SessionManager.getInstance().setWelcomePageShown(true)
                        }
                        .create()
                alertDialog?.show()
            }
        }
    }

    private fun logoutUserAfterMidnight() {
        // The condition is repeated here, so a call for a login made today does nothing.
        if (DateUtil.isTimeBeforeTodayMidnight(SessionManager.getInstance().lastLoginTimeStampValue)) {
            // Records that the logout was forced by the day change, then clears the session and
            // opens login as a fresh task.
            SessionManager.getInstance().setMidnightForceOut(true)
            SessionManager.getInstance().clearSession()
            val intent = Intent(this@MainScreenActivity, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }

    private fun updateFireBaseToken() {
        // Runs only with network; the token arrives asynchronously and is uploaded only when it is
        // non-empty, and every failure is only logged.
        if (SessionManager.getInstance().isNetworkAvailable) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    log.warn("fire_base_token_update, failed to receive the token")
                } else {
                    log.info("fire_base_token_update, update token was successful")
                    if (task.result != null && task.result!!.isNotEmpty()) {
                        val token: String = task.result!!
                        val userId = SessionManager.getInstance().userId
                        val backgroundTaskListener: BackgroundTaskListener = object : BackgroundTaskListener {
                            override fun onTaskComplete() {
                                log.info("fire_base_token_update, FireBase token pushed to the backend successful")
                            }
                        }

                        // THREAD_POOL_EXECUTOR runs the upload in parallel instead of queueing it
                        // behind other AsyncTasks on the default serial executor.
                        NetworkTask.UploadTokenTask(token, "", false, userId, backgroundTaskListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }


            }


        }
    }

    private fun checkForLocalSettingChanges() {
        try {
            val timeZone: String = java.util.TimeZone.getDefault().id.toString()
            // The locale's language code, so "en_US" gives "en" and "fil_PH" gives "fil".
            val languageCode: String = java.util.Locale.getDefault().language
            val country: String = Locale.getDefault().country
            val currentLocalSetting = LocaleSetting(timeZone, languageCode, country)
            // Time zone, language and country are compared together, so a change in any one of
            // them triggers the form download and the profile update, which run as separate
            // concurrent coroutines.
            if (SessionManager.getInstance().currentLocalSetting != currentLocalSetting) {

                //When the local setting is updated we need to update the backend ASAP for local settings and dynamicDvcr as well
                downloadDynamicDvcrTask()
                updateLocaleProfileTask(currentLocalSetting)
            }
        } catch (eException: Exception) {
            log.error("Failed to update local setting ", eException)
        }
    }

    /**
     * When the user has any changes in local setting we need to update the backend ASAP
     */
    private fun updateLocaleProfileTask(localeSetting: LocaleSetting) {
        log.info("Need to updated the a new local setting " + localeSetting + " ")

        // The scope is created fresh and is not tied to this activity, so the work is not
        // cancelled when the screen goes away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Without network the update is skipped rather than retried; the stored setting
                // still differs, so the next resume tries again.
                if (!NetworkUtil.isNetworkAvailable()) {
                    log.error("Failed to update work schedule, no network!")
                    withContext(Dispatchers.Main) {
                        progressbar.visibility = View.GONE
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    progressbar.visibility = View.VISIBLE
                }

                // Called on the IO dispatcher so that the network call stays off the main thread;
                // a false result is not retried here.
                if (SessionManager.getInstance().updateLocaleProfile(localeSetting, SessionManager.getInstance().userId)) {
                    log.info("UpdateLocaleProfile, was successful")
                }
                withContext(Dispatchers.Main) {
                    progressbar.visibility = View.GONE
                }
            } catch (ex: Exception) {
                log.error("Failed to update the Work hours schedule!! ," + ex.localizedMessage)
                withContext(Dispatchers.Main) {
                    progressbar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Downloads the dynamic DVCR in the background and re-enables the inspection button afterwards
     */
    private fun downloadDynamicDvcrTask() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Every exit path (no network, success or exception) hides the progress bar and
                // re-enables the start button that downloadDvcr disabled.
                if (!NetworkUtil.isNetworkAvailable()) {
                    log.error("Failed to update work schedule, no network!")
                    withContext(Dispatchers.Main) {
                        progressbar.visibility = View.GONE
                        startInspection.isEnabled = true
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    progressbar.visibility = View.VISIBLE
                }

                SessionManager.getInstance().dynamicDvcrCall
                withContext(Dispatchers.Main) {
                    progressbar.visibility = View.GONE
                    startInspection.isEnabled = true
                }
            } catch (ex: Exception) {
                log.error("Failed to update the Work hours schedule!! ," + ex.localizedMessage)
                withContext(Dispatchers.Main) {
                    progressbar.visibility = View.GONE
                    startInspection.isEnabled = true
                }
            }
        }
    }


    private fun checkForEntitlementUpdate() {
        // The stored entitlement is applied first, and the backend is then asked at most about
        // once per day. For example, a last update yesterday at 18:00 triggers a request on a
        // resume today at 08:00; after a successful update the stamp is today, so later resumes
        // skip the request.
        applyCurrentEntitlement()

        if (DateUtil.isTimeBeforeTodayMidnight(EntitlementManager.getInstance().lastUpdateTimeStamp())) {
            log.info("Start checking if the User entitlement have been changed!")

            if (NetworkUtil.isNetworkAvailable()) {
                if (!SessionManager.getInstance().shouldIgnoreEntitlementCall()) {
                    try {
                        userEntitlementsCall = SessionManager.getInstance().entitlementUpdateCall()
                        // Retrofit on Android delivers these callbacks on the main thread.
                        userEntitlementsCall?.enqueue(object : Callback<UserEntitlements?> {
                            override fun onResponse(call: Call<UserEntitlements?>, response: Response<UserEntitlements?>) {
                                if (response.isSuccessful) {
                                    val entitlements: UserEntitlements? = response.body()
                                    // A successful response with a null body is not stamped, so
                                    // the request is repeated on the next resume.
                                    if (entitlements != null) {
                                        EntitlementManager.getInstance().updateUserEntitlementManager(entitlements)
                                        EntitlementManager.getInstance().setTimeStamp()
                                        applyEntitlementChanges()
                                    } else {
                                        log.warn("Ignore entitlement update, entitlement is null")
                                    }
                                } else {
                                    // Error responses and failures are not stamped either, so they
                                    // are retried on the next resume.
                                    log.error("Fail to get the Entitlement " + NetworkUtil.extractErrorMessage(response.errorBody()))
                                }
                            }

                            override fun onFailure(call: Call<UserEntitlements?>, t: Throwable) {
                                log.error("Fail to get the Entitlement " + t.localizedMessage?.toString())
                            }
                        })
                    } catch (eException: Exception) {
                        log.error("Failed to get entitlement, " + eException.localizedMessage)
                    }
                } else {
                    log.warn("Ignore entitlement update, because Dev mode")
                }
            } else {
                log.warn("No network for checking the user entitlement")
            }
        }


    }

    private fun applyCurrentEntitlement() {
    }

    private fun applyEntitlementChanges() {
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the registration in onResume, so cache updates are not delivered while the
        // screen is paused.
        CachePolicyManager.getInstance().unRegisterCacheUpdateListener(CachePolicyManager.CacheField.DVCR_DATA, this)
        if (cacheHelper != null) {
            cacheHelper?.setUiFlag(false)
        }
        progressbar.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        progressbar.visibility = View.GONE
        cancelNetworkCalls()
        try {
            if (alertDialog != null) {
                // Dismissing a dialog that is still showing keeps its window from outliving the
                // activity; the finally block drops the reference even if dismiss throws.
                if (alertDialog!!.isShowing) {
                    alertDialog?.dismiss()
                }
            }
        } finally {
            alertDialog = null
        }
    }

    private fun cancelNetworkCalls() {
        if (userEntitlementsCall != null && userEntitlementsCall != null) {
            try {
                // Any exception from cancelling is ignored because the screen is already being
                // destroyed.
                userEntitlementsCall?.cancel()
            } catch (exception: Exception) {
                //Ignore this, exception
            }
        }
    }

    /**
     * Called by CachePolicyManager when DVCR_DATA changes while this screen is registered.
     */
    override fun onCacheUpdated() {
        progressbar.visibility = View.GONE
        showProgress = false
    }

    override fun showToast(toast: String, type: Int) {
        // Posted to the UI thread because callers may run on background threads.
        runOnUiThread { Toast.makeText(this, toast, type).show() }
    }

    private fun logoutAndStartLaunchActivity() {
        // Unlike the midnight logout, this path sets no force-out flag before clearing the
        // session.
        SessionManager.getInstance().clearSession()
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
