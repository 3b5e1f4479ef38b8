/*
 * Uploads a DVIR report body off the main thread through the shared SessionManager instance,
 * passing along the list-type flag and the pairing time string, and hands whatever response comes
 * back to a ParingResponseCallBack. onPreExecute shows a non-cancelable please-wait dialog only if
 * the activity still exists and is not finishing. doInBackground makes the blocking call, and
 * onPostExecute dismisses the dialog and then calls the listener. The activity is held weakly, so
 * a closed screen can be collected while the request runs.
 */
package com.zenlara.mentor.dvcr.network.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.DVIRReportBody;
import com.zenlara.mentor.dvcr.network.model.DVIRReportResponse;
import com.zenlara.mentor.dvcr.ui.callback.ParingResponseCallBack;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

public class DVIRUploadTask extends AsyncTask<Void, Void, DVIRReportResponse> {
    private ProgressDialog progressDialog;
    /**
     * Weak so the task does not keep a closed activity in memory; each use checks get() for null
     * first.
     */
    private WeakReference<Activity> weakActivity;
    private DVIRReportBody mBody;
    private boolean isListType;
    private String paringTime;
    private final Logger logger = Logger.getLogger(DVIRUploadTask.class);
    private ParingResponseCallBack mCompletionListener;

    /**
     * isListType arrives as a boxed Boolean and is unboxed into the primitive field, so passing
     * null throws a NullPointerException here.
     */
    public DVIRUploadTask(Activity activity, Boolean isListType, DVIRReportBody body, String paringTime, ParingResponseCallBack listener) {
        this.weakActivity = new WeakReference<>(activity);
        this.mBody = body;
        this.mCompletionListener = listener;
        this.isListType = isListType;
        this.paringTime = paringTime;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                progressDialog = DialogUtil.INSTANCE.createProgressDialog(weakActivity, MentorValues.INSTANCE.getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            logger.warn("Error:" + e.getLocalizedMessage());
        }
    }

    @Override
    protected DVIRReportResponse doInBackground(Void... params) {
        logger.info("Session ID:" + this.paringTime);
        // Runs on the background thread; the response, possibly null, goes to onPostExecute
        // unchanged.
        DVIRReportResponse response = SessionManager.Companion.getInstance().sendDamageReport(mBody, this.isListType, this.paringTime);
        logger.info("response:" + response);
        return response;
    }

    @Override
    protected void onPostExecute(DVIRReportResponse response) {
        super.onPostExecute(response);
        try {
            if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                dismissDialog();
            }
            // The listener is called whether or not the activity is still alive, unlike the dialog
            // dismissal above it.
            if (mCompletionListener != null) {
                mCompletionListener.onTaskComplete(response);
            }
        } catch (Exception e) {
            logger.error("Error:", e);
        }
    }

    private void dismissDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
