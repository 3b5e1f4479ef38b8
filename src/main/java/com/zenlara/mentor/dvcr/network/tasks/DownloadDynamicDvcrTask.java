/*
 * Starts the dynamic DVCR fetch on SessionManager in the background while a non-cancelable
 * please-wait dialog covers the activity, then notifies a GenericResponseCallBack. The dialog is
 * created in onPreExecute only when the weakly held activity exists and is not finishing, and
 * onPostExecute dismisses it under the same check. doInBackground ignores anything
 * getDynamicDvcrCall may produce and returns null, so the listener, when called, receives null and
 * serves only as a completion signal.
 */
package com.zenlara.mentor.dvcr.network.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.GenericResponse;
import com.zenlara.mentor.dvcr.ui.uimodel.GenericResponseCallBack;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

public class DownloadDynamicDvcrTask extends AsyncTask<Void, Void, GenericResponse> {
        private final Logger logger = Logger.getLogger(DownloadDynamicDvcrTask.class);

        /**
         * Progress dialog shown while the download is running.
         */
        private ProgressDialog progressDialog;
        private WeakReference<Activity> weakActivity;
        private GenericResponseCallBack taskCompletionListener;

        public DownloadDynamicDvcrTask(Activity activity, GenericResponseCallBack listener) {

            this.weakActivity = new WeakReference<>(activity);
            taskCompletionListener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if(weakActivity.get()!=null && !weakActivity.get().isFinishing()) {
                    // Making a progress dialog
                    progressDialog = DialogUtil.INSTANCE.createProgressDialog(weakActivity, MentorValues.INSTANCE.getString(R.string.please_wait));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            } catch (Exception e) {
                logger.warn("Error:" + e.getLocalizedMessage());
            }
        }

        @Override
        protected GenericResponse doInBackground(Void... params) {
            // Any return value from this call is discarded; the task's result is fixed at null.
            SessionManager.Companion.getInstance().getDynamicDvcrCall();
            return null;
        }

        @Override
        protected void onPostExecute(GenericResponse response) {
            super.onPostExecute(response);
            try {
                // Both the dismissal and the listener call are skipped when the activity is
                // collected or finishing, so the caller is not notified in that case.
                if(weakActivity.get()!=null && !weakActivity.get().isFinishing()) {
                    // The inner catch lets a dialog failure be logged without stopping the
                    // listener call below.
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        logger.error("Failed to remove the progress bar", e);
                    }
                    if (taskCompletionListener != null) {
                        taskCompletionListener.onTaskComplete(response);
                    }
                }
            } catch (Exception pe) {
                logger.error("Failed onPostExecute", pe);
            }
        }
}
