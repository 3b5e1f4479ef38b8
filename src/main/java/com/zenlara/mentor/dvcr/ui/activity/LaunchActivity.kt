package com.zenlara.mentor.dvcr.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenlara.mentor.dvcr.databinding.ActivityLaunchBinding
import com.zenlara.mentor.dvcr.network.SessionManager

import org.apache.log4j.Logger

/**
 * Launcher screen, also opened by the notifications. It shows the logo and goes on at once: to
 * sign-in when there is no session of today, else to the main screen.
 */
class LaunchActivity : AppCompatActivity() {

    val log: Logger = Logger.getLogger("LaunchActivity")
    private lateinit var binding: ActivityLaunchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // No token, or a sign-in before today's midnight, is no session of today.
        if (SessionManager.getInstance().shouldLogout()) {
            log.info("No session of today, start sign-in")
            startNextActivity(Intent(this, LoginActivity::class.java))
        } else {
            log.info("Session of today found, start the main screen")
            startNextActivity(Intent(this, MainScreenActivity::class.java))
        }
    }

    /**
     * The launcher finishes itself, so Back from the next screen leaves the app.
     */
    private fun startNextActivity(intent: Intent) {
        startActivity(intent)
        finish()
    }
}
