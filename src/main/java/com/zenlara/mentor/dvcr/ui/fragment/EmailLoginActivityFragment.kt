/*
 * Drives an email and password sign-in screen: it inflates the layout, binds the views, wires
 * their listeners, checks the typed credentials and runs a background login task. The task's
 * result either hands the email to the hosting activity through LoginCallbacks or shows a failure
 * dialog. Before each network attempt, a lockout check reads the failure count and last-failure
 * timestamp held by SessionManager and can block sign-in for up to 90 seconds. Barcode scans and
 * password resets are started on the parent activity, so their results arrive there. refreshEmail
 * and refreshPassword copy values from a given intent's extras into the fields. The terms, privacy
 * and support lines become tappable spans, and dialogs are kept in fields so onDestroyView can
 * dismiss them.
 */
package com.zenlara.mentor.dvcr.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.zenlara.mentor.dvcr.EdMentorApp
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.eventtrack.EventTracker
import com.zenlara.mentor.dvcr.eventtrack.FirebaseEvents
import com.zenlara.mentor.dvcr.network.SessionManager
import com.zenlara.mentor.dvcr.network.model.NetworkResponseStatus
import com.zenlara.mentor.dvcr.network.tasks.NetworkTask
import com.zenlara.mentor.dvcr.ui.BackgroundTaskListenerWithContent
import com.zenlara.mentor.dvcr.ui.activity.BarcodeCaptureActivity
import com.zenlara.mentor.dvcr.ui.activity.EdWebViewActivity
import com.zenlara.mentor.dvcr.ui.activity.ResetPasswordActivity
import com.zenlara.mentor.dvcr.util.Constants
import com.zenlara.mentor.dvcr.util.MentorValues
import com.zenlara.mentor.dvcr.util.TextUtil
import com.zenlara.mentor.dvcr.util.uiutil.DialogOneOptionClickListener
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil

import java.lang.ref.WeakReference

import org.apache.log4j.Logger

/**
 * This is the Email Login fragment
 * This class is responsible for user interaction happening on the email login screen.
 */
class EmailLoginActivityFragment : Fragment() {


    /**
     * Log4j logger named after the class's simple name; it records the barcode requests and the
     * case where no email client could be started.
     */
    val log = Logger.getLogger(EmailLoginActivityFragment::class.java.simpleName)


    //our parent activity
    private var callback: LoginCallbacks? = null
    /**
     * Each show call replaces the stored reference, so only the latest dialog of each kind can be
     * dismissed when the view is destroyed.
     */
    private var failLoginDialog: AlertDialog? = null
    private var loginFailLimitExceededDialog: AlertDialog? = null
    private var showPleaseAcceptTermsAndCondition: AlertDialog? = null

    /**
     * These lateinit views are assigned in initViewResources, which onCreateView runs before
     * initInteraction; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var emailEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var backgroundView: View
    private lateinit var companyLogo: ImageView
    private lateinit var scanUserName: ImageView
    private lateinit var scanPassword: ImageView
    private lateinit var signInButton: Button
    private lateinit var setupPassword: TextView
    private lateinit var termsTv: TextView
    private lateinit var appVersionName: TextView
    private lateinit var contactSupport: TextView
    /**
     * Used both as the lockout window and as the base for the remaining seconds in the lockout
     * message; it is multiplied by 1000 when compared with millisecond differences, giving 90,000
     * ms.
     */
    private val failedLoggingDelay = 90 /*seconds*/
    /**
     * Lockout applies once the SessionManager failure count is 3 or more.
     */
    private val maximumNumberOfFailLoginAllow = 3
    /**
     * Written from trimmed field text by login() and by the reset-password link; loginNetworkTask
     * and the success callback read the values that login() stored just before.
     */
    private lateinit var email: String
    private lateinit var password: String
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_login_email, container, false)
        // Must run first: initInteraction attaches listeners to the views bound here.
        initViewResources(view)
        initInteraction()

        return view
    }

    /**
     * This method initializes all view by polling them via the view.findViewById method.
     */
    private fun initViewResources(view: View) {
        backgroundView = view.findViewById(R.id.signin_background_view)
        companyLogo = view.findViewById(R.id.company_logo)
        passwordEditText = view.findViewById(R.id.password_input)
        emailEditText = view.findViewById(R.id.email_input)
        scanUserName = view.findViewById(R.id.scan_username)
        scanPassword = view.findViewById(R.id.scan_pw)
        signInButton = view.findViewById(R.id.sign_in_button)
        setupPassword = view.findViewById(R.id.setup_password)
        termsTv = view.findViewById(R.id.terms)
        appVersionName = view.findViewById(R.id.app_version)
        appVersionName.text = "V1.09"
        contactSupport = view.findViewById(R.id.contact_support)

        // INVISIBLE hides the scan icons but keeps their layout space, unlike GONE.
        scanUserName.visibility = View.INVISIBLE
        scanPassword.visibility = View.INVISIBLE

    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return the fragment instance.
     */
    companion object {
        /**
         * Extra keys read by refreshEmail and refreshPassword; whoever builds the intent must use
         * these same strings.
         */
        var refreshUserName = "Refresh_UserName"
        var refreshPassword = "Refresh_Password"
        fun getNewCurrentInstance(): EmailLoginActivityFragment {
            return EmailLoginActivityFragment()
        }
    }


    /**
     * OnAttach to context. The context is used as callback if it implements LoginCallbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement LoginCallbacks, callback stays null and a successful
        // login does not navigate, because the call is made with ?.
        if (context is LoginCallbacks) {
            callback = context
        }
    }

    /**
     * Leaves the field untouched for a null intent or a missing or empty extra; otherwise it sets
     * the text and moves the cursor to the end, so further typing appends.
     */
    fun refreshEmail(data: Intent?) {
        if (data != null) {
            val username = data.getStringExtra(refreshUserName)
            if (username != null && username.isNotEmpty()) {
                emailEditText.setText(username)
                emailEditText.setSelection(emailEditText.text!!.length)
            }
        }

    }

    fun refreshPassword(data: Intent?) {
        if (data != null) {
            // This local shadows the password field, so the stored password is not changed here;
            // only the EditText is.
            val password = data.getStringExtra(refreshPassword)
            if (password != null && password.isNotEmpty()) {
                passwordEditText.setText(password)
                passwordEditText.setSelection(passwordEditText.text!!.length)
            }
        }

    }


    /**
     * This method initializes all interaction, e.g. setOnClickListener.
     */
    private fun initInteraction() {

        scanUserName.setOnClickListener {

            // The request goes through the activity, so the result reaches the activity's
            // permission callback with SINGLE_PERMISSIONS; this tap does not start the scan, and
            // the user must tap again after granting.
            if (!EdMentorApp.hasCameraPermission()) {
                ActivityCompat.requestPermissions(
                        activity!!,
                        arrayOf(Manifest.permission.CAMERA),
                        Constants.SINGLE_PERMISSIONS
                )
            } else {
                log.warn("Sending the barcode request for user name")
                val barcodeCaptureIntent = Intent(activity, BarcodeCaptureActivity::class.java)
                // The same request code is put in the extras and passed to startActivityForResult,
                // so the capture screen and the activity's onActivityResult can both tell which
                // field the scan is for.
                barcodeCaptureIntent.putExtra(BarcodeCaptureActivity.request_code, Constants.RequestCode.REQUEST_SCAN_USERNAME)
                // Started on the activity, not the fragment, so the result is delivered to the
                // activity's onActivityResult.
                activity?.startActivityForResult(
                        barcodeCaptureIntent,
                        Constants.RequestCode.REQUEST_SCAN_USERNAME
                )
            }
        }

        scanPassword.setOnClickListener {

            if (!EdMentorApp.hasCameraPermission()) {
                ActivityCompat.requestPermissions(
                        activity!!,
                        arrayOf(Manifest.permission.CAMERA),
                        Constants.SINGLE_PERMISSIONS
                )
            } else {
                log.warn("Sending the barcode request for password")
                val barcodeCaptureIntent = Intent(activity, BarcodeCaptureActivity::class.java)
                // Same flow as the username scan, but tagged with REQUEST_SCAN_PW.
                barcodeCaptureIntent.putExtra(BarcodeCaptureActivity.request_code, Constants.RequestCode.REQUEST_SCAN_PW)
                activity?.startActivityForResult(
                        barcodeCaptureIntent,
                        Constants.RequestCode.REQUEST_SCAN_PW
                )
            }
        }

        //catches the enter key on a soft keyboard
        passwordEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only ACTION_UP triggers login, so one Enter press does not log in twice (down
                // and up); unlike the button path, the sign-in button is not disabled first.
                login()
                return@setOnKeyListener true
            }
            // Other keys are not consumed, so normal typing still reaches the field.
            false
        }

        //Sign in button onClick Listener
        signInButton.setOnClickListener {
            // Disabled to block repeat taps while login runs; login() re-enables it on validation
            // failure or lockout, and onTaskComplete does so after the network result.
            signInButton.isEnabled = false
            login()
        }

        setupPassword.setOnClickListener {

            val intent = Intent(activity, ResetPasswordActivity::class.java)
            // Whitespace-only input trims to empty, in which case no LOGIN_EMAIL extra is added
            // and the reset screen opens without a prefilled address.
            email = emailEditText.text.toString().trim()

            if (email.isNotEmpty()) {
                intent.putExtra("LOGIN_EMAIL", email)
            }

            // Started on the activity, so the REQUEST_RESET_PW result goes to the activity's
            // onActivityResult.
            activity?.startActivityForResult(intent, Constants.RequestCode.REQUEST_RESET_PW)
        }
        // Gives press feedback by switching colour on down and back on up or cancel.
        setupPassword.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN ->
                    setupPassword.setTextColor(MentorValues.getColor(R.color.terms_grey))
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->
                    setupPassword.setTextColor(MentorValues.getColor(R.color.general_blue_color))
            }
            // Returning false leaves the event unconsumed, so the click listener above still
            // fires.
            false
        }

        //adjust the keyboard to better display.
        passwordEditText.setOnFocusChangeListener { v, hasFocus ->

            if (hasFocus) {
                // SHOW_IMPLICIT marks this as not an explicit user request, so the system may
                // decline to show the keyboard.
                showKeyboard(v)
            }
        }

        backgroundView.setOnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {

                // Focus moving to the background closes the keyboard; hideKeyboard uses the
                // password field's window token, which belongs to the same window.
                hideKeyboard()
            }
        }

        // Each link is found by matching its label inside this sentence, so the label strings must
        // appear in it.
        val clickableSI = SpannableString(MentorValues.getString(R.string.sign_in_dvcr_by_choosing))
        val spannableClickTOS = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val TOS_URL = MentorValues.getString(R.string.tos_url)
                val intent = EdWebViewActivity.getWebViewActivityIntentForURL(activity!!, TOS_URL, MentorValues.getString(R.string.terms_of_service))
                activity?.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both link colour and text colour are set so the span draws in the app's blue
                // rather than the default link colour.
                ds.linkColor = resources.getColor(R.color.general_blue_color)
                ds.color = resources.getColor(R.color.general_blue_color)
            }
        }

        val spannableClickPrivacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val PRIVACY_URL = MentorValues.getString(R.string.privacy_url)
                val intent = EdWebViewActivity.getWebViewActivityIntentForURL(activity!!, PRIVACY_URL, MentorValues.getString(R.string.privacy_policy))
                activity?.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.linkColor = resources.getColor(R.color.general_blue_color)
                ds.color = resources.getColor(R.color.general_blue_color)
            }
        }

        // The search runs on lowercased copies so the match ignores case. If a lookup yields an
        // invalid range, setSpan throws and the exception is swallowed; any span already set
        // stays, and the text is still shown below.
        try {
            //example, "Terms Of Service" start index
            val TOSStartIndex = TextUtil.findStartIndexOfString(MentorValues.getString(R.string.terms_of_service).toLowerCase(), MentorValues.getString(R.string.sign_in_dvcr_by_choosing).toLowerCase())
            val TOSEndIndex = TextUtil.findEndIndexOfString(MentorValues.getString(R.string.terms_of_service).toLowerCase(), MentorValues.getString(R.string.sign_in_dvcr_by_choosing).toLowerCase())
            clickableSI.setSpan(spannableClickTOS, TOSStartIndex, TOSEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val privacyPolicyStartIndex = TextUtil.findStartIndexOfString(MentorValues.getString(R.string.privacy_policy).toLowerCase(), MentorValues.getString(R.string.sign_in_dvcr_by_choosing).toLowerCase())
            val privacyPolicyEndIndex = TextUtil.findEndIndexOfString(MentorValues.getString(R.string.privacy_policy).toLowerCase(), MentorValues.getString(R.string.sign_in_dvcr_by_choosing).toLowerCase())
            clickableSI.setSpan(spannableClickPrivacyPolicy, privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            //do nothing
        }

        termsTv.text = clickableSI
        // Without LinkMovementMethod the spans would draw but taps would not reach their onClick.
        termsTv.movementMethod = LinkMovementMethod.getInstance()

        val ContactSupportClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val CONTACT_SUPPORT_EMAIL = "helpdesk@mailhost.example"

                // Opens a mail chooser addressed to the fixed support address, or copies it to the
                // clipboard if no chooser can start.
                sendMail(activity!!, CONTACT_SUPPORT_EMAIL)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.linkColor = resources.getColor(R.color.general_blue_color)
                ds.color = resources.getColor(R.color.general_blue_color)
            }

        }

        val ContactSupportSS = SpannableString(MentorValues.getString(R.string.for_questions_contact_support_email))
        try {
            // Only the message is lowercased here, while the address literal is used as is. On any
            // failure the catch below shows the plain message without a link.
            val contactSupportStartIndex = TextUtil.findStartIndexOfString("helpdesk@mailhost.example", MentorValues.getString(R.string.for_questions_contact_support_email).toLowerCase())
            val contactSupportEndIndex = TextUtil.findEndIndexOfString("helpdesk@mailhost.example", MentorValues.getString(R.string.for_questions_contact_support_email).toLowerCase())

            ContactSupportSS.setSpan(ContactSupportClick, contactSupportStartIndex, contactSupportEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            contactSupport.text = ContactSupportSS
            contactSupport.movementMethod = LinkMovementMethod.getInstance()

        } catch (e: Exception) {
            contactSupport.text = MentorValues.getString(R.string.for_questions_contact_support_email)
        }

    }

    /**
     * Builds an ACTION_SEND intent with the recipient array and empty subject and body, wraps it
     * in a chooser and starts it. If starting throws, the address is copied to the clipboard and a
     * toast is shown instead.
     */
    fun sendMail(activity: Activity, email: String) {
        //build the email intent
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")

        // Replaces the "text/plain" type set above; only message/rfc822 is on the intent when the
        // chooser is built.
        intent.type = "message/rfc822"

        try {
            //start email intent
            activity.startActivity(Intent.createChooser(intent, "Send email using..."))
        } catch (e: Exception) {
            log.warn("No client for handling email")
            //no email client, copy the address to the clipboard instead
            val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label is only the clip's description; the copied text is the address.
            val clip = ClipData.newPlainText("text label", email)
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(activity, MentorValues.getString(R.string.circles_name_copied), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * This method hides the keyboard.
     */
    private fun hideKeyboard() {
        //get the input method to remove the keyboard.
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 means no special hide conditions.
        inputMethodManager.hideSoftInputFromWindow(passwordEditText.windowToken, 0)
    }

    private fun showKeyboard(view: View) {
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Checks run in order: empty email, then empty password, then the lockout, and only then the
     * network task.
     */
    private fun login() {

        // DialogUtil receives the activity wrapped in a WeakReference.
        val context = WeakReference<Context>(activity!!)
        password = passwordEditText.text.toString().trim()
        email = emailEditText.text.toString().trim()

        // The text was trimmed above, so whitespace-only input counts as empty.
        if (email.isEmpty()) {

            DialogUtil.showOneOptionDialog(context,
                    MentorValues.getString(R.string.invalid_credential),
                    MentorValues.getString(R.string.sign_in_invalid_email),
                    object : DialogOneOptionClickListener {
                        override fun onOptionClicked() {

                        }
                    })
            // No task starts on this path, so the button must be re-enabled here.
            signInButton.isEnabled = true

        } else if (password.isEmpty()) {

            DialogUtil.showOneOptionDialog(context,
                    MentorValues.getString(R.string.invalid_credential),
                    MentorValues.getString(R.string.sign_in_invalid_pw),
                    object : DialogOneOptionClickListener {
                        override fun onOptionClicked() {

                        }
                    })
            signInButton.isEnabled = true

        } else {
            hideKeyboard()
            // The same instant is used for the lockout check and the remaining-time message, so
            // they agree.
            val currentTimeStamp = System.currentTimeMillis()
            //check if login attempts exceed three times in 90 seconds or one hour
            if (isFailedLoginAttemptExceedLimit(currentTimeStamp)) {
                //display login failed attempts message 
                val remainSec = failedLoggingDelay - (currentTimeStamp - SessionManager.getInstance().lastFailedLoginTimeStamp) / 1000
                // Worked example: last failure 30,500 ms ago gives 30,500 / 1000 = 30 in integer
                // division and 90 − 30 = 60 seconds. At exactly 90,000 ms the check still blocks
                // and the message shows 0.
                val errorMessage = String.format(MentorValues.getString(R.string.failed_login_message), remainSec)
                showLoginLimitExceededAlert(errorMessage)
                // No network task runs here; otherwise onTaskComplete enables it again.
                signInButton.isEnabled = true

            } else {
                // The only path that reaches the network.
                loginNetworkTask()
            }
        }

    }


    /**
     * Cases: a last failure 3,600,000 ms or more ago calls resetFailedLoginCounter and allows the
     * attempt. With 3 or more failures, a gap of 90,000 ms or less blocks, and a longer gap resets
     * and allows. Fewer than 3 failures within the hour allows without a reset.
     */
    private fun isFailedLoginAttemptExceedLimit(currentTimeStamp: Long): Boolean {

        //check if the last failed login attempt has happened more than an hour ago
        //reset limit counter and return false
        if (currentTimeStamp - SessionManager.getInstance().lastFailedLoginTimeStamp >= 1000 * 60 * 60) {
            // The hour check runs first, so a long gap resets regardless of the count.
            SessionManager.getInstance().resetFailedLoginCounter(currentTimeStamp)
            return false
        }

        //return failed login attempts exceeded limit
        if (SessionManager.getInstance().numberOfFailedLogin >= maximumNumberOfFailLoginAllow) {

            //still within 90 seconds of the last failure
            if (currentTimeStamp - SessionManager.getInstance().lastFailedLoginTimeStamp <= 1000 * failedLoggingDelay) {
                return true
            }

            //reset the failed login attempt counter
            SessionManager.getInstance().resetFailedLoginCounter(currentTimeStamp)
        }

        // Also reached after the reset above, so an expired lockout lets the attempt through at
        // once.
        return false

    }

    private fun loginNetworkTask() {
        // Runs with the activity, the credentials login() just stored, and a listener that handles
        // the result on completion.
        val loginAsyncTask = NetworkTask.LoginInBackground(
                activity!!,
                email,
                password, object : BackgroundTaskListenerWithContent() {
            override fun onTaskComplete(status: NetworkResponseStatus) {
                // Re-enabled before the isAdded check, so even a detached fragment's button is
                // restored.
                signInButton.isEnabled = true
                // When the fragment is no longer added, nothing is shown or launched; a successful
                // login is still recorded as the LOGGING_SUCCESSFUL event.
                if (!isAdded) {
                    if(status.isSuccessStatus){
                        EventTracker.trackFirebaseEvent(FirebaseEvents.LOGGING_SUCCESSFUL)
                    }

                    return
                }

                if (status.isSuccessStatus) {
                    // The host receives the trimmed email that was sent.
                    callback?.startLaunchActivity(email)
                } else {
                    // Failures show the response's content text as the dialog message.
                    showLoginFailedAlert(status)
                }
            }
        })

        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting on
        // the default serial executor.
        loginAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

    }

    private fun showLoginLimitExceededAlert(status: String) {
        // Uses the fragment's current context; the empty button handler means OK only closes the
        // dialog.
        loginFailLimitExceededDialog = AlertDialog.Builder(context)
                .setTitle(MentorValues.getString(R.string.failed_login_header))
                .setMessage(status)
                .setPositiveButton(MentorValues.getString(R.string.ok)) { dialog, which -> }
                .create()
        loginFailLimitExceededDialog?.show()

    }

    private fun showLoginFailedAlert(status: NetworkResponseStatus) {
        // The message is taken straight from the failed response's content.
        failLoginDialog = AlertDialog.Builder(context)
                .setTitle(MentorValues.getString(R.string.failed))
                .setMessage(status.content)
                .setPositiveButton(MentorValues.getString(R.string.ok)) { dialog, which -> }
                .create()
        failLoginDialog?.show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any stored dialog when the view is torn down so it does not outlive its
        // window; exceptions from dismiss, such as a window already gone, are ignored.
        if (failLoginDialog != null) {
            try {
                failLoginDialog?.dismiss()
            } catch (exception: Exception) {
            }

        }
        if (loginFailLimitExceededDialog != null) {
            try {
                loginFailLimitExceededDialog?.dismiss()
            } catch (exception: Exception) {
            }

        }
        if (showPleaseAcceptTermsAndCondition != null) {
            try {
                showPleaseAcceptTermsAndCondition?.dismiss()
            } catch (exception: Exception) {
            }
        }
    }
}
