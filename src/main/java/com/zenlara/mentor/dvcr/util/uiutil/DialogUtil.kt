package com.zenlara.mentor.dvcr.util.uiutil

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context

import com.zenlara.mentor.dvcr.EdMentorApp
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.databinding.ForceUpgradeDialogBinding
import com.zenlara.mentor.dvcr.util.MentorValues

import java.lang.ref.WeakReference

import org.apache.log4j.Logger

object DialogUtil {

    private val log: Logger = Logger.getLogger("DialogUtil")

    /**
     * Builds the dialog without showing it; callers decide whether and when to show it.
     */
    fun createProgressDialog(weakActivity: WeakReference<Activity>, message: String): ProgressDialog {
        val progressDialog = ProgressDialog(weakActivity.get())
        progressDialog.setMessage(message)
        return progressDialog
    }

    /**
     * Shows a message with a single OK button, which calls the listener. Nothing is shown when the
     * context is gone or its activity is finishing.
     */
    @JvmOverloads
    fun showOneOptionDialog(weakContext: WeakReference<out Context>, message: String, listener: DialogOneOptionClickListener? = null) {
        showDialog(weakContext, null, message, listener)
    }

    fun showOneOptionDialog(weakContext: WeakReference<out Context>, title: String, message: String, listener: DialogOneOptionClickListener?) {
        showDialog(weakContext, title, message, listener)
    }

    private fun showDialog(weakContext: WeakReference<out Context>, title: String?, message: String, listener: DialogOneOptionClickListener?) {
        val context = weakContext.get() ?: return
        if (context is Activity && context.isFinishing) {
            return
        }
        try {
            val builder = AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(MentorValues.getString(R.string.ok)) { _, _ -> listener?.onOptionClicked() }
            if (title != null) {
                builder.setTitle(title)
            }
            builder.create().show()
        } catch (e: Exception) {
            log.error("Failed to show the dialog", e)
        }
    }

    /**
     * The dialog can't be cancelled: its only button opens the store page, and the app stays
     * blocked until it is updated.
     */
    fun showForceUpgradeDialog(activity: Activity) {
        val binding = ForceUpgradeDialogBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity)
                .setView(binding.root)
                .setCancelable(false)
                .create()
        binding.btnOk.setOnClickListener {
            EdMentorApp.instance?.gotoPlayStore()
        }
        dialog.show()
    }
}
