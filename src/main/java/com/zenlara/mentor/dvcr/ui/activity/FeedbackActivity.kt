package com.zenlara.mentor.dvcr.ui.activity

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.widget.Toast

import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.databinding.ActivityFeedbackBinding
import com.zenlara.mentor.dvcr.network.model.FeedbackBody
import com.zenlara.mentor.dvcr.network.tasks.NetworkTask
import com.zenlara.mentor.dvcr.ui.callback.BackgroundTaskListenerWithStatus
import com.zenlara.mentor.dvcr.util.MentorValues
import com.zenlara.mentor.dvcr.util.uiutil.DialogOneOptionClickListener
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil

import java.lang.ref.WeakReference

import org.apache.log4j.Logger

/**
 * Contact support from the main screen: sends the written comment to the server as feedback that
 * is not about a trip.
 */
class FeedbackActivity : EdBaseActivity() {

    val log: Logger = Logger.getLogger("FeedbackActivity")
    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cancelTv.setOnClickListener { finish() }
        binding.submitBtn.setOnClickListener { sendFeedback() }
        binding.viewGuideLink.setOnClickListener {
            startActivity(EdWebViewActivity.getWebViewActivityIntentForURL(this,
                    MentorValues.getString(R.string.dvcr_guide_url), MentorValues.getString(R.string.dvcr_user_guide)))
        }
    }

    private fun sendFeedback() {
        // Blank input is not sent.
        val comment = binding.commentEtv.text.toString().trim()
        if (comment.isEmpty()) {
            showToast(MentorValues.getString(R.string.add_comment), Toast.LENGTH_SHORT)
            return
        }
        val weakActivity = WeakReference<Activity>(this)
        // The task shows the progress dialog while sending, and reports back only while this
        // screen is alive.
        NetworkTask.WriteFeedbackTask(this, FeedbackBody(comment, null), object : BackgroundTaskListenerWithStatus {
            override fun onTaskComplete(status: Boolean) {
                log.info("Send support feedback, status: $status")
                if (status) {
                    // The screen closes once the user confirms that the feedback was sent.
                    DialogUtil.showOneOptionDialog(weakActivity,
                            MentorValues.getString(R.string.submit_feedback_success),
                            object : DialogOneOptionClickListener {
                                override fun onOptionClicked() {
                                    finish()
                                }
                            })
                } else {
                    // The comment stays in the field, so the user can send it again.
                    DialogUtil.showOneOptionDialog(weakActivity,
                            MentorValues.getString(R.string.submit_feedback_error))
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
