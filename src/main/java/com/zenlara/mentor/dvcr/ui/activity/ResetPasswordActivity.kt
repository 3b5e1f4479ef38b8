/*
 * Lets the user request a password reset for an email address, which can be prefilled from the
 * "LOGIN_EMAIL" extra. Tapping the button trims the input, rejects it if blank, and passes it to
 * resetPassword. That method checks connectivity through SessionManager, shows a non-cancelable
 * progress dialog, and enqueues the returned call, keeping it in passwordResetCall. On every
 * outcome (success, HTTP error, transport failure, no call or no network) the code calls
 * dismissProgressBar and then shows a one-option dialog. Only success, once the user acknowledges
 * it, returns RESULT_OK with the email and finishes; onDestroy dismisses the dialog and cancels
 * the pending call.
 */
package com.zenlara.mentor.dvcr.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.eventtrack.EventTracker
import com.zenlara.mentor.dvcr.eventtrack.FirebaseEvents
import com.zenlara.mentor.dvcr.network.SessionManager
import com.zenlara.mentor.dvcr.network.utils.NetworkUtil
import com.zenlara.mentor.dvcr.ui.fragment.EmailLoginActivityFragment
import com.zenlara.mentor.dvcr.util.MentorValues
import com.zenlara.mentor.dvcr.util.uiutil.DialogOneOptionClickListener
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference

class ResetPasswordActivity : AppCompatActivity() {
    private lateinit var resetBtn: Button
    private lateinit var emailInput: EditText
    private lateinit var backButton: ImageView
    /**
     * Null until the first reset attempt made while the network is available, so
     * dismissProgressBar does nothing before then; a later attempt replaces it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Kept so onDestroy can cancel a request still in flight; each new attempt overwrites it.
     */
    private var passwordResetCall: Call<ResponseBody>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pw)
        EventTracker.trackFirebaseEvent(FirebaseEvents.RESET_PASSWORD)
        val loginEmail = intent.getStringExtra("LOGIN_EMAIL")
        emailInput = findViewById(R.id.email_input)
        backButton = findViewById(R.id.back_button)
        if (loginEmail != null && !loginEmail.isEmpty()) {
            emailInput.setText(loginEmail)
            emailInput.setSelection(emailInput.text.length)
        }
        resetBtn = findViewById(R.id.reset_button)
        initInteraction()
    }


    private fun initInteraction() {
        resetBtn.setOnClickListener {
            hideKeyboard()
            val email = emailInput.text.toString().trim { it <= ' ' }
            if (email.isEmpty()) {
                Toast.makeText(
                    this@ResetPasswordActivity,
                    MentorValues.getString(R.string.sign_in_invalid_email),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                resetPassword(email)
            }
        }
        backButton.setOnClickListener { finish() }
    }

    private fun resetPassword(email: String) {
        // The callbacks and DialogUtil reach the activity only through this weak reference.
        val weakActivity = WeakReference<Activity>(this)
        if (SessionManager.getInstance().isNetworkAvailable) {
            // Exceptions from creating or showing the dialog are swallowed, so the request is
            // still sent without a spinner; if the reference is already cleared, the !! throws and
            // lands here too.
            try {
                progressDialog = DialogUtil.createProgressDialog(
                    weakActivity,
                    MentorValues.getString(R.string.please_wait)
                )
                // With cancel disabled the spinner can't be dismissed by the user and goes away
                // only through dismissProgressBar.
                progressDialog?.setCancelable(false)

                if (!weakActivity.get()?.isFinishing!!) {
                    progressDialog!!.show()
                }

            } catch (ignore: Exception) {
            }
            passwordResetCall =
                SessionManager.getInstance().resetPassword(email)
            // A null call is not enqueued and is reported as an internal error in the else branch.
            if (passwordResetCall != null) {
                passwordResetCall?.enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // isSuccessful means an HTTP 2xx code; any other status shows a message
                        // that NetworkUtil extracts from the error body.
                        if (response.isSuccessful) {
                            dismissProgressBar()
                            DialogUtil.showOneOptionDialog(
                                weakActivity,
                                MentorValues.getString(R.string.sign_in_reset_link),
                                object : DialogOneOptionClickListener {
                                    // The result is set only after the user taps the dialog's
                                    // option, and it returns the submitted email under the key
                                    // EmailLoginActivityFragment defines.
                                    override fun onOptionClicked() {
                                        val returnIntent = Intent()
                                        returnIntent.putExtra(
                                            EmailLoginActivityFragment.refreshUserName,
                                            email
                                        )
                                        setResult(RESULT_OK, returnIntent)
                                        finish()
                                    }
                                }
                            )
                        } else {
                            dismissProgressBar()
                            DialogUtil.showOneOptionDialog(
                                weakActivity,
                                NetworkUtil.extractErrorMessage(response.errorBody())
                            )
                        }
                    }

                    // Runs on network or I/O failure, including a call cancelled in onDestroy; it
                    // shows the throwable's message, or the internal-error string when that
                    // message is null.
                    override fun onFailure(
                        call: Call<ResponseBody?>,
                        t: Throwable
                    ) {
                        dismissProgressBar()
                        DialogUtil.showOneOptionDialog(
                            weakActivity,
                            t.localizedMessage
                                ?: MentorValues.getString(R.string.internal_error)
                        )
                    }
                })
            } else {
                dismissProgressBar()
                DialogUtil.showOneOptionDialog(
                    weakActivity,
                    MentorValues.getString(R.string.internal_error)
                )
            }
        } else {
            dismissProgressBar()
            DialogUtil.showOneOptionDialog(
                weakActivity, MentorValues.getString(
                    R.string.no_network
                )
            )
        }
    }

    /**
     * Errors from dismiss are swallowed, and the field is not cleared, so repeated calls dismiss
     * the same dialog again.
     */
    private fun dismissProgressBar() {
        try {
            progressDialog?.let { progress ->
                progress.dismiss()
            }
        } catch (ignore: Exception) {
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        dismissProgressBar()
    }

    /**
     * Cancelling here stops the request from outliving the screen; cancellation is reported
     * through onFailure.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissProgressBar()
        try {
            passwordResetCall?.cancel()
        } catch (ignore: java.lang.Exception) {
        }
    }

    private fun hideKeyboard() {
        // A flags value of 0 hides the keyboard however it was shown, using the input field's
        // window token.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(emailInput.windowToken, 0)
    }
}
