package com.zenlara.mentor.dvcr.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zenlara.mentor.dvcr.cache.CachePolicyManager
import com.zenlara.mentor.dvcr.network.SessionManager
import com.zenlara.mentor.dvcr.network.tasks.NetworkTask
import com.zenlara.mentor.dvcr.util.Constants

import org.apache.log4j.Logger

/**
 * Base of the screens that need a signed-in session. Each screen checks for a force upgrade when it
 * is created and asks the cache policy for a refresh when it starts. While it is in the foreground
 * it goes to sign-in on the re-login broadcast, and on every resume it checks whether the session
 * has to end.
 */
abstract class EdBaseActivity : AppCompatActivity() {

    private val logger: Logger = Logger.getLogger("EdBaseActivity")

    /**
     * MidnightAlarmReceiver clears the session and then sends RELOGIN_EVENT. Only the screen in
     * the foreground is registered; a screen behind it is dropped by the cleared task.
     */
    private val reLoginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.info("Re-login request received in " + this@EdBaseActivity.javaClass.simpleName)
            startLoginActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The task keeps the server's answer for a day, so only the first screen of the day asks
        // the server. The dialog is shown on this screen while it is alive.
        NetworkTask.CheckForceUpgradeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onStart() {
        super.onStart()
        // Throttled by the cache policy itself to one refresh every 10 seconds.
        CachePolicyManager.getInstance().refreshCacheInActivityStart()
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(reLoginReceiver, IntentFilter(Constants.Broadcast.RELOGIN_EVENT))
        checkIfNeedToLogout()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reLoginReceiver)
        super.onPause()
    }

    /**
     * Runs on every resume. Subclasses that also serve the signed-out flow can skip it.
     */
    open fun checkIfNeedToLogout() {
        if (SessionManager.getInstance().shouldLogout()) {
            logger.warn("Session ended, going to sign-in from " + javaClass.simpleName)
            startLoginActivity()
        }
    }

    open fun showToast(toast: String, type: Int) {
        Toast.makeText(this, toast, type).show()
    }

    /**
     * NEW_TASK with CLEAR_TASK drops every screen of the session, so Back cannot return to one.
     */
    private fun startLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
