package com.zenlara.mentor.dvcr.network

import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zenlara.mentor.dvcr.EdMentorApp
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.cache.CacheHelper
import com.zenlara.mentor.dvcr.cache.CachePolicyManager
import com.zenlara.mentor.dvcr.dvir.model.ReportModel
import com.zenlara.mentor.dvcr.dvir.model.ReportType
import com.zenlara.mentor.dvcr.dvir.utils.StringUtil
import com.zenlara.mentor.dvcr.network.api.AuthGatewayManager
import com.zenlara.mentor.dvcr.network.api.EnvironmentManager
import com.zenlara.mentor.dvcr.network.api.GatewayAccessManager
import com.zenlara.mentor.dvcr.network.model.AuthResponse
import com.zenlara.mentor.dvcr.network.model.DVIRReportBody
import com.zenlara.mentor.dvcr.network.model.DVIRReportResponse
import com.zenlara.mentor.dvcr.network.model.EmailLoginRequest
import com.zenlara.mentor.dvcr.network.model.FeedbackBody
import com.zenlara.mentor.dvcr.network.model.FireBaseToken
import com.zenlara.mentor.dvcr.network.model.GenericResponse
import com.zenlara.mentor.dvcr.network.model.LocaleSetting
import com.zenlara.mentor.dvcr.network.model.PairBodyBarCode
import com.zenlara.mentor.dvcr.network.model.PairBodyLicense
import com.zenlara.mentor.dvcr.network.model.PasswordResetBody
import com.zenlara.mentor.dvcr.network.model.RemoveAccessTokenBody
import com.zenlara.mentor.dvcr.network.model.Translation
import com.zenlara.mentor.dvcr.network.model.UserEntitlements
import com.zenlara.mentor.dvcr.network.tasks.NetworkTask
import com.zenlara.mentor.dvcr.network.utils.NetworkUtil
import com.zenlara.mentor.dvcr.util.Compress
import com.zenlara.mentor.dvcr.util.Constants
import com.zenlara.mentor.dvcr.util.DataCollectorLogger
import com.zenlara.mentor.dvcr.util.DateUtil
import com.zenlara.mentor.dvcr.util.MentorValues
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.io.File
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.apache.log4j.Logger

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The signed-in session and the calls made on its behalf. Everything that must outlive the process
 * is kept in the default shared preferences; the Retrofit services are built from the current API
 * URL and rebuilt when it changes.
 */
class SessionManager private constructor() {

    companion object {
        const val FORCE_UPGRADE_LAST_CHECK_SHAREDPREFERENCE_KEY = "force_upgrade_last_check_timestamp"
        const val FORCE_UPGRADE_SHAREDPREFERENCE_KEY = "force_upgrade_needed"
        const val NEED_TO_UPDATE_FIREBASE_TOKEN = "need_to_update_firebase_token"

        private const val ACCESS_TOKEN = "access_token"
        private const val PREVIOUS_ACCESS_TOKEN = "previous_access_token"
        private const val USER_ID = "user_id"
        private const val LAST_LOGIN_TIMESTAMP = "last_login_timestamp"
        private const val LAST_FAILED_LOGIN_TIMESTAMP = "last_failed_login_timestamp"
        private const val NUMBER_OF_FAILED_LOGIN = "number_of_failed_login"
        private const val MIDNIGHT_FORCE_OUT = "midnight_force_out"
        private const val LAST_LAUNCH_TIME = "last_launch_time"
        private const val DVIR_PRE_ID = "dvir_pre_id"
        private const val VIN = "vin"
        private const val PAIR_TYPE = "pair_type"
        private const val PAIR_SESSION_ID = "pair_session_id"
        private const val LOCALE_SETTING = "locale_setting"
        private const val WELCOME_PAGE_SHOWN = "welcome_page_shown"
        private const val IS_DEV = "is_dev"
        private const val DEV_ENTITLEMENT = "dev_entitlement"
        private const val DVCR_TEMPLATE = "dvcr_template"
        private const val DVCR_TRANSLATION_LIST = "dvcr_translation_list"
        private const val DVCR_LANGUAGE_CODE = "dvcr_language_code"

        /**
         * Translation key of the text shown when an uploaded report has a high-severity defect.
         */
        private const val HIGH_SEVERITY_ERROR_MESSAGE_KEY = "high_severity_error_message"

        private val log: Logger = Logger.getLogger("SessionManager")

        private var currentInstance: SessionManager? = null

        private var isBackground = true

        @Synchronized
        fun getInstance(): SessionManager {
            if (currentInstance == null) {
                currentInstance = SessionManager()
            }
            return currentInstance!!
        }

        /**
         * Coming to the foreground starts a new launch, so launchTime is stamped then.
         */
        fun setBackground(background: Boolean) {
            if (isBackground && !background) {
                getInstance().launchTime = System.currentTimeMillis()
            }
            isBackground = background
        }

        /**
         * The token of the signed-in user, or "" when nobody is signed in.
         */
        fun getAccessToken(): String {
            return getInstance().accessToken?.accessToken ?: ""
        }
    }

    private val gson = Gson()

    private var apiUrl: String? = null
    private var gatewayAccessManager: GatewayAccessManager? = null
    private var uploadGatewayAccessManager: GatewayAccessManager? = null
    private var authGatewayManager: AuthGatewayManager? = null

    private var translationList: String? = null
    private var translations: List<Translation>? = null

    val cacheHelper: CacheHelper? = CacheHelper()

    var launchTime: Long = System.currentTimeMillis()
        private set

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(EdMentorApp.context)

    /**
     * Builds the services again whenever getApiUrl gives another URL, so a changed setting takes
     * effect without a restart.
     */
    @Synchronized
    private fun buildServices() {
        val currentApiUrl = EnvironmentManager.getApiUrl()
        if (currentApiUrl == apiUrl && gatewayAccessManager != null) {
            return
        }
        val client = buildClient(OkHttpClient.Builder()
                .connectTimeout(Constants.CONNECTION_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(Constants.READ_TIMEOUT.toLong(), TimeUnit.SECONDS))
        // Reports carry photos, so their upload gets the long timeouts.
        val uploadClient = buildClient(OkHttpClient.Builder()
                .connectTimeout(Constants.LONG_CONNECTION_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(Constants.LONG_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(Constants.LONG_WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS))
        val retrofit = buildRetrofit(currentApiUrl, client)
        gatewayAccessManager = retrofit.create(GatewayAccessManager::class.java)
        authGatewayManager = retrofit.create(AuthGatewayManager::class.java)
        uploadGatewayAccessManager = buildRetrofit(currentApiUrl, uploadClient).create(GatewayAccessManager::class.java)
        apiUrl = currentApiUrl
    }

    /**
     * With network logs enabled, each request is logged with its answer code; headers and bodies
     * are not, so tokens and passwords stay out of the log.
     */
    private fun buildClient(builder: OkHttpClient.Builder): OkHttpClient {
        if (EnvironmentManager.enableNetworkLogs) {
            builder.addInterceptor(Interceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                log.debug("Network: " + request.method() + " " + request.url() + " -> " + response.code())
                response
            })
        }
        return builder.build()
    }

    /**
     * Callbacks of enqueued calls run on the main thread, as their users expect; Retrofit only does
     * so by itself when it recognises the VM as Android's.
     */
    private fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor { command -> Handler(Looper.getMainLooper()).post(command) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    fun getGatewayAccessManager(): GatewayAccessManager {
        buildServices()
        return gatewayAccessManager!!
    }

    private fun getUploadGatewayAccessManager(): GatewayAccessManager {
        buildServices()
        return uploadGatewayAccessManager!!
    }

    private fun getAuthGatewayManager(): AuthGatewayManager {
        buildServices()
        return authGatewayManager!!
    }

    private fun getAuthorization(token: String = getAccessToken()): String {
        return "Bearer $token"
    }

    val isNetworkAvailable: Boolean
        get() = NetworkUtil.isNetworkAvailable()

    /**
     * Setting a new token keeps the one it replaces, so that it can be expired on the backend after
     * the sign-in completes.
     */
    var accessToken: AuthResponse?
        get() {
            val token = preferences.getString(ACCESS_TOKEN, "") ?: ""
            return if (token.isEmpty()) null else AuthResponse(token, userId)
        }
        set(value) {
            val previousToken = getAccessToken()
            val editor = preferences.edit()
            if (previousToken.isNotEmpty() && previousToken != value?.accessToken) {
                editor.putString(PREVIOUS_ACCESS_TOKEN, previousToken)
            }
            editor.putString(ACCESS_TOKEN, value?.accessToken ?: "")
                    .putString(USER_ID, value?.userId ?: "")
                    .apply()
        }

    val userId: String
        get() = preferences.getString(USER_ID, "") ?: ""

    val lastLoginTimeStampValue: Long
        get() = preferences.getLong(LAST_LOGIN_TIMESTAMP, 0L)

    fun setLastLoginTimeStampValue(timeStamp: Long) {
        preferences.edit().putLong(LAST_LOGIN_TIMESTAMP, timeStamp).apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun authorizeEmailPassword(email: String, password: String): Call<AuthResponse> {
        return getAuthGatewayManager().authorizeEmail(EmailLoginRequest(email, password)) as Call<AuthResponse>
    }

    /**
     * A 401 means the token held is no longer accepted, so it is dropped.
     */
    fun handleRetrofitErrors(code: Int) {
        log.error("Request failed with code $code")
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            preferences.edit().putString(ACCESS_TOKEN, "").apply()
        }
    }

    /**
     * Expires the token of the session before this sign-in, if one is still held, and ends a
     * midnight force-out. Runs on the sign-in's background thread.
     */
    fun handleSuccessfulLoginAndCheckForPreviousTokenExpire() {
        val previousToken = preferences.getString(PREVIOUS_ACCESS_TOKEN, "") ?: ""
        if (previousToken.isNotEmpty() && previousToken != getAccessToken()) {
            log.info("Expire the access token of the previous session: " + invalidateAccessToken(previousToken))
        }
        preferences.edit().remove(PREVIOUS_ACCESS_TOKEN).putBoolean(MIDNIGHT_FORCE_OUT, false).apply()
    }

    val lastFailedLoginTimeStamp: Long
        get() = preferences.getLong(LAST_FAILED_LOGIN_TIMESTAMP, 0L)

    val numberOfFailedLogin: Int
        get() = preferences.getInt(NUMBER_OF_FAILED_LOGIN, 0)

    fun resetFailedLoginCounter(timeStamp: Long) {
        preferences.edit()
                .putInt(NUMBER_OF_FAILED_LOGIN, 0)
                .putLong(LAST_FAILED_LOGIN_TIMESTAMP, timeStamp)
                .apply()
    }

    fun increaseFailedLoginCounter(timeStamp: Long) {
        preferences.edit()
                .putInt(NUMBER_OF_FAILED_LOGIN, numberOfFailedLogin + 1)
                .putLong(LAST_FAILED_LOGIN_TIMESTAMP, timeStamp)
                .apply()
    }

    /**
     * Null when the request can't be built.
     */
    fun resetPassword(email: String): Call<ResponseBody>? {
        return try {
            getAuthGatewayManager().resetPassword(PasswordResetBody(email))
        } catch (e: Exception) {
            log.error("Failed to build the reset password request", e)
            null
        }
    }

    fun invalidateAccessToken(token: String): Boolean {
        return try {
            getAuthGatewayManager().invalidatedAccessToken(getAuthorization(token), RemoveAccessTokenBody(token))?.execute()?.isSuccessful ?: false
        } catch (e: Exception) {
            log.error("Failed to expire the access token, " + e.localizedMessage)
            false
        }
    }

    fun setMidnightForceOut(midnightForceOut: Boolean) {
        preferences.edit().putBoolean(MIDNIGHT_FORCE_OUT, midnightForceOut).apply()
    }

    /**
     * Ends the session: the token is expired on the backend and everything tied to the user is
     * removed, the pending pre-trip report included. The midnight force-out flag, the failed-login
     * counter, the dev flags and the launch time stay.
     */
    fun clearSession() {
        val token = getAccessToken()
        val editor = preferences.edit()
        if (token.isNotEmpty()) {
            NetworkTask.RemoveAccessTokenFromBackend(token).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            if (EnvironmentManager.isFirebaseEnabled) {
                deleteFirebaseToken(token, userId)
            }
            // Expired again after the next sign-in, in case the request above does not go through.
            editor.putString(PREVIOUS_ACCESS_TOKEN, token)
        }
        editor.remove(ACCESS_TOKEN)
                .remove(USER_ID)
                .remove(LAST_LOGIN_TIMESTAMP)
                .remove(DVIR_PRE_ID)
                .remove(VIN)
                .remove(PAIR_TYPE)
                .remove(PAIR_SESSION_ID)
                .remove(LOCALE_SETTING)
                .remove(DVCR_TEMPLATE)
                .remove(DVCR_TRANSLATION_LIST)
                .remove(DVCR_LANGUAGE_CODE)
                .apply()
        CachePolicyManager.getInstance().clearCache()
        log.info("Session cleared")
    }

    private fun deleteFirebaseToken(token: String, currentUserId: String) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                NetworkTask.UploadTokenTask(task.result!!, token, true, currentUserId, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
    }

    fun broadcastReLoginRequest() {
        LocalBroadcastManager.getInstance(EdMentorApp.context!!).sendBroadcast(Intent(Constants.Broadcast.RELOGIN_EVENT))
    }

    /**
     * True without a token, or when the sign-in happened before today's midnight.
     */
    fun shouldLogout(): Boolean {
        return getAccessToken().isEmpty() || DateUtil.isTimeBeforeTodayMidnight(lastLoginTimeStampValue)
    }

    fun getLastLaunchTime(): Long {
        return preferences.getLong(LAST_LAUNCH_TIME, 0L)
    }

    fun setLastLaunchTime(lastLaunchTime: Long) {
        preferences.edit().putLong(LAST_LAUNCH_TIME, lastLaunchTime).apply()
    }

    /**
     * True until a token has been uploaded, and again after the token was refreshed or deleted.
     */
    val isFirebaseTokenNeedUpdateInBackend: Boolean
        get() = preferences.getBoolean(NEED_TO_UPDATE_FIREBASE_TOKEN, true)

    fun resetTokenFlag() {
        preferences.edit().putBoolean(NEED_TO_UPDATE_FIREBASE_TOKEN, true).apply()
    }

    fun updateDeviceToken(token: String): Boolean {
        val fireBaseToken = FireBaseToken()
        fireBaseToken.deviceToken = token
        return getGatewayAccessManager().uploadDeviceToken(getAuthorization(), fireBaseToken, userId).execute().isSuccessful
    }

    /**
     * Takes the token of the session that is ending, since the session may already be cleared.
     */
    fun deleteDeviceToken(token: String, accessToken: String, userId: String): Boolean {
        val fireBaseToken = FireBaseToken()
        fireBaseToken.deviceToken = token
        val authorization = getAuthorization(if (accessToken.isEmpty()) getAccessToken() else accessToken)
        return getGatewayAccessManager().deleteDeviceToken(authorization, fireBaseToken, userId)?.execute()?.isSuccessful ?: false
    }

    /**
     * The locale last accepted by the backend, null before the first update.
     */
    val currentLocalSetting: LocaleSetting?
        get() {
            val localeSetting = preferences.getString(LOCALE_SETTING, "")
            if (localeSetting.isNullOrEmpty()) {
                return null
            }
            return try {
                gson.fromJson(localeSetting, LocaleSetting::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

    fun setCurrentLocalSetting(localeSetting: LocaleSetting) {
        preferences.edit().putString(LOCALE_SETTING, gson.toJson(localeSetting)).apply()
    }

    /**
     * Kept as the current setting once the backend accepts it.
     */
    fun updateLocaleProfile(localeSetting: LocaleSetting, userId: String): Boolean {
        val response = getGatewayAccessManager().updateLocale(getAuthorization(), userId, localeSetting).execute()
        if (response.isSuccessful) {
            setCurrentLocalSetting(localeSetting)
        }
        return response.isSuccessful
    }

    /**
     * True when the kept form was downloaded for another language than the device's, or there is
     * none.
     */
    fun isLanguageCodeChanged(): Boolean {
        return preferences.getString(DVCR_LANGUAGE_CODE, "") != Locale.getDefault().language
    }

    /**
     * Read from the entitlements last received: the user's company.
     */
    val isJapanUser: Boolean
        get() {
            val entitlements = preferences.getString(EntitlementManager.USER_ENTITLEMENT_KEY, "")
            if (entitlements.isNullOrEmpty()) {
                return false
            }
            return try {
                gson.fromJson(entitlements, UserEntitlements::class.java)?.company.equals(Constants.JAPAN_USER, ignoreCase = true)
            } catch (e: JsonSyntaxException) {
                false
            }
        }

    val isWelcomePageShown: Boolean
        get() = preferences.getBoolean(WELCOME_PAGE_SHOWN, false)

    fun setWelcomePageShown(welcomePageShown: Boolean) {
        preferences.edit().putBoolean(WELCOME_PAGE_SHOWN, welcomePageShown).apply()
    }

    /**
     * Downloads the inspection form and keeps its template and translations, with the language
     * they were downloaded for. False when nothing usable came back; errors are logged, not thrown.
     */
    val dynamicDvcrCall: Boolean
        get() {
            try {
                val response = getGatewayAccessManager().getDynamicDvcr(getAuthorization()).execute()
                val mentorDvcr = response.body()?.mentorDvcr
                val uiDefItem = mentorDvcr?.uiDef?.firstOrNull { !it.template.isNullOrEmpty() }
                if (!response.isSuccessful || uiDefItem == null) {
                    log.error("Failed to download the dynamic DVCR, code: " + response.code())
                    return false
                }
                preferences.edit()
                        .putString(DVCR_TEMPLATE, uiDefItem.template)
                        .putString(DVCR_TRANSLATION_LIST, mentorDvcr?.translationList ?: "")
                        .putString(DVCR_LANGUAGE_CODE, Locale.getDefault().language)
                        .apply()
                log.info("Dynamic DVCR downloaded, id: " + uiDefItem.id)
                return true
            } catch (e: Exception) {
                log.error("Failed to download the dynamic DVCR, " + e.localizedMessage)
                return false
            }
        }

    /**
     * A new report model from the kept form, or null when no form is kept or it does not parse.
     * Items and categories marked just_post_dvcr are left out of a PRE report.
     */
    fun extractDvcr(reportType: ReportType, sameCondition: Boolean): ReportModel? {
        val template = preferences.getString(DVCR_TEMPLATE, "")
        if (template.isNullOrEmpty()) {
            return null
        }
        val reportModel: ReportModel = try {
            gson.fromJson(template, ReportModel::class.java)
        } catch (e: JsonSyntaxException) {
            log.error("The kept DVCR template does not parse", e)
            null
        } ?: return null
        if (reportType == ReportType.PRE) {
            reportModel.categories = reportModel.categories.orEmpty().filter { !it.isJustPostDvcr }
            for (category in reportModel.categories) {
                category.subItemsList = category.subItemsList.filter { !it.isJustPostDvcr }
            }
        }
        reportModel.type = reportType.name
        reportModel.isSameCondition = sameCondition
        return reportModel
    }

    /**
     * The form's translations; null when no form is kept. Parsed again only when the kept list
     * changes.
     */
    fun getTranslation(): List<Translation>? {
        val keptTranslationList = preferences.getString(DVCR_TRANSLATION_LIST, "")
        if (keptTranslationList.isNullOrEmpty()) {
            return null
        }
        if (keptTranslationList != translationList) {
            translations = gson.fromJson(keptTranslationList, object : TypeToken<List<Translation>>() {}.type)
            translationList = keptTranslationList
        }
        return translations
    }

    fun getHighSeverityErrorMessage(): String {
        return StringUtil.getStringFromTranslation(HIGH_SEVERITY_ERROR_MESSAGE_KEY, MentorValues.getString(R.string.scanned_vehicle_grounded_msg))
    }

    /**
     * Uploads the report as multipart form data: a "report" part with the body as JSON and a
     * "photos" part for each photo it names, read from the report folder. Null on any failure. A
     * PRE upload keeps the returned pre_id as the pre-trip id; a POST upload ends the trip, clearing
     * the pre-trip id and the VIN.
     *
     * @param isListType true from the listed report; the entries' shape follows the form's ui type
     * instead (a guided_ui form names a comma-separated list of photos per entry even there), so
     * every photoUrl is read as such a list
     */
    fun sendDamageReport(body: DVIRReportBody, isListType: Boolean, pairTime: String): DVIRReportResponse? {
        try {
            val multipartBuilder = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("report", null, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body)))
            val photoNames = body.categories.orEmpty()
                    .flatMap { item -> (item.photoUrl ?: "").split(",") }
                    .filter { it.isNotBlank() }
                    .distinct()
            for (photoName in photoNames) {
                val photo = File(EdMentorApp.instance!!.reportPath, photoName)
                if (photo.exists()) {
                    multipartBuilder.addPart(NetworkUtil.getFilePart(photo, "photos"))
                } else {
                    log.warn("Report photo is missing: $photoName")
                }
            }
            val response = getUploadGatewayAccessManager().uploadDVIR(getAuthorization(), pairTime, multipartBuilder.build())!!.execute()
            val dvirReportResponse = response.body()
            if (!response.isSuccessful || dvirReportResponse == null) {
                log.error("Failed to upload the report, code: " + response.code())
                return null
            }
            if (body.type == ReportType.PRE.name) {
                dvirPreId = dvirReportResponse.pre_id ?: ""
            } else if (body.type == ReportType.POST.name) {
                dvirPreId = ""
                vin = ""
            }
            return dvirReportResponse
        } catch (e: Exception) {
            log.error("Failed to upload the report", e)
            return null
        }
    }

    /**
     * The id of the uploaded pre-trip report whose post-trip report is still due, "" when none.
     */
    var dvirPreId: String
        get() = preferences.getString(DVIR_PRE_ID, "") ?: ""
        set(value) = preferences.edit().putString(DVIR_PRE_ID, value).apply()

    var vin: String
        get() = preferences.getString(VIN, "") ?: ""
        set(value) = preferences.edit().putString(VIN, value).apply()

    var pairType: String?
        get() = preferences.getString(PAIR_TYPE, "")
        set(value) = preferences.edit().putString(PAIR_TYPE, value).apply()

    fun setPairSessionId(pairSessionId: String) {
        preferences.edit().putString(PAIR_SESSION_ID, pairSessionId).apply()
    }

    /**
     * Pairs the signed-in user with a vehicle by its VIN (bar code) or licence plate. Null when the
     * request fails before an answer; a successful answer's session id is kept.
     */
    fun pairingVehicle(code: String, isBarCode: Boolean): GenericResponse? {
        try {
            val timestamp = System.currentTimeMillis().toString()
            val call = if (isBarCode) {
                getGatewayAccessManager().pairingWithBarCode(getAuthorization(), PairBodyBarCode(userId, code, Constants.getProductName(), timestamp))
            } else {
                getGatewayAccessManager().pairingWithLicense(getAuthorization(), PairBodyLicense(userId, code, Constants.getProductName(), timestamp))
            }
            val response = call!!.execute()
            if (response.isSuccessful) {
                val pairResponse = response.body()
                setPairSessionId(pairResponse?.sessionId ?: "")
                return GenericResponse(true, response.code(), "", pairResponse)
            }
            return GenericResponse(false, response.code(), NetworkUtil.extractErrorMessage(response.errorBody()), null)
        } catch (e: Exception) {
            log.error("Failed to pair the vehicle", e)
            return null
        }
    }

    /**
     * Never null: a failure before an answer gives status 0 with the error's message.
     */
    fun getAuditHistory(vin: String): GenericResponse {
        try {
            val response = getGatewayAccessManager().getVehicleAuditHistory(getAuthorization(), vin)!!.execute()
            if (response.isSuccessful) {
                return GenericResponse(true, response.code(), "", response.body())
            }
            return GenericResponse(false, response.code(), NetworkUtil.extractErrorMessage(response.errorBody()), null)
        } catch (e: Exception) {
            log.error("Failed to get the vehicle history", e)
            return GenericResponse(false, 0, e.localizedMessage ?: MentorValues.getString(R.string.internal_error), null)
        }
    }

    var isDev: Boolean
        get() = preferences.getBoolean(IS_DEV, false)
        set(value) = preferences.edit().putBoolean(IS_DEV, value).apply()

    val isDevEntitlementEnabled: Boolean
        get() = preferences.getBoolean(DEV_ENTITLEMENT, false)

    fun setDevEntitlement(devEntitlement: Boolean) {
        preferences.edit().putBoolean(DEV_ENTITLEMENT, devEntitlement).apply()
    }

    /**
     * Entitlements set by hand on the debug screen are not replaced by the backend's.
     */
    fun shouldIgnoreEntitlementCall(): Boolean {
        return isDev && isDevEntitlementEnabled
    }

    fun entitlementUpdateCall(): Call<UserEntitlements> {
        return getGatewayAccessManager().getUserEntitlements(getAuthorization(), userId)
    }

    /**
     * Sends the feedback with the zipped logs attached, or alone when the logs can't be zipped.
     */
    fun sendFeedback(feedbackBody: FeedbackBody): Boolean {
        val response = if (compressLogs()) {
            val logs = NetworkUtil.getFilePart(File(DataCollectorLogger.getLoggerZipFileName()), "file")
            getGatewayAccessManager().updateFeedbackWithFile(getAuthorization(), logs, feedbackBody).execute()
        } else {
            getGatewayAccessManager().updateFeedback(getAuthorization(), feedbackBody).execute()
        }
        return response.isSuccessful
    }

    /**
     * Zips the log folder into the logger zip file; true when the zip holds something.
     */
    fun compressLogs(): Boolean {
        val zipFileName = DataCollectorLogger.getLoggerZipFileName()
        return Compress().zipAll(DataCollectorLogger.getPathName(), zipFileName) && File(zipFileName).length() > 0
    }
}
