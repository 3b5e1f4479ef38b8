package com.zenlara.mentor.dvcr.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.databinding.ActivityLoginBinding
import com.zenlara.mentor.dvcr.eventtrack.EventTracker
import com.zenlara.mentor.dvcr.eventtrack.FirebaseEvents
import com.zenlara.mentor.dvcr.network.tasks.NetworkTask
import com.zenlara.mentor.dvcr.ui.fragment.EmailLoginActivityFragment
import com.zenlara.mentor.dvcr.ui.fragment.LoginCallbacks
import com.zenlara.mentor.dvcr.util.Constants

import org.apache.log4j.Logger

/**
 * Sign-in screen. It hosts EmailLoginActivityFragment in login_layout and opens the main screen
 * once the fragment reports a successful sign-in.
 */
class LoginActivity : AppCompatActivity(), LoginCallbacks {

    val log: Logger = Logger.getLogger("LoginActivity")
    private lateinit var binding: ActivityLoginBinding
    private var emailLoginFragment: EmailLoginActivityFragment? = null

    companion object {
        private const val EMAIL_LOGIN_FRAGMENT_TAG = "EmailLoginActivityFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventTracker.trackFirebaseEvent(FirebaseEvents.LOGGING)

        // After a recreation the fragment manager has restored the fragment already, so it is only
        // looked up again.
        emailLoginFragment = supportFragmentManager.findFragmentByTag(EMAIL_LOGIN_FRAGMENT_TAG) as EmailLoginActivityFragment?
        if (emailLoginFragment == null) {
            val fragment = EmailLoginActivityFragment.getNewCurrentInstance()
            emailLoginFragment = fragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.login_layout, fragment, EMAIL_LOGIN_FRAGMENT_TAG)
                .commit()
        }

        // Shown on this screen when the server asks for an upgrade.
        NetworkTask.CheckForceUpgradeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * The fragment starts the reset password and scan screens through this activity, so their
     * results arrive here: the reset screen and the user name scan return the e-mail, the password
     * scan the password.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            Constants.RequestCode.REQUEST_RESET_PW,
            Constants.RequestCode.REQUEST_SCAN_USERNAME -> emailLoginFragment?.refreshEmail(data)
            Constants.RequestCode.REQUEST_SCAN_PW -> emailLoginFragment?.refreshPassword(data)
        }
    }

    /**
     * The fragment asks for the camera through this activity with request code 2000.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constants.SINGLE_PERMISSIONS) {
            emailLoginFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK leaves the main screen as the only one, so Back cannot return to
     * sign-in.
     */
    override fun startLaunchActivity(email: String) {
        log.info("Sign-in successful, start the main screen")
        EventTracker.trackFirebaseEvent(FirebaseEvents.LOGGING_SUCCESSFUL)
        val intent = Intent(this, MainScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
