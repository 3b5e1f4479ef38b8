/*
 * Fetches the audit history for one VIN off the main thread and passes the resulting
 * GenericResponse to a callback. onPreExecute shows a non-cancelable progress dialog,
 * doInBackground asks SessionManager for the history, and onPostExecute closes the dialog and
 * calls the callback on the main thread. The activity is held weakly, and both UI steps are
 * skipped when it is gone or finishing.
 */
package com.zenlara.mentor.dvcr.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.model.GenericResponse;
import com.zenlara.mentor.dvcr.ui.callback.GenericResponseCallBack;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

public class GetDamageReportHistory extends AsyncTask<Void, Void, GenericResponse> {
    private static final Logger log = Logger.getLogger("GetDamageReportHistory");
    private GenericResponseCallBack callBack;
    private String vinNumber;
    /**
     * Held weakly so the running task does not keep a closed activity in memory.
     */
    private WeakReference<Activity> weakReference;
    private ProgressDialog progressDialog;
    public GetDamageReportHistory(Activity activity, String vinNumber, GenericResponseCallBack responseCallback) {
        this.callBack = responseCallback;
        this.weakReference = new WeakReference<>(activity);
        this.vinNumber = vinNumber;
    }

    /**
     * Clears the field after dismissing, so a second call finds null and does nothing.
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onPreExecute() {
        // When the activity is gone or finishing, no dialog is created and progressDialog stays
        // null, which the later null checks allow for.
        if (weakReference.get() == null || weakReference.get().isFinishing())
            return;
        progressDialog = DialogUtil.INSTANCE.createProgressDialog(weakReference, MentorValues.INSTANCE.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected GenericResponse doInBackground(Void... voids) {
        // Runs on a worker thread; whatever SessionManager returns is handed unchanged to
        // onPostExecute.
        return SessionManager.Companion.getInstance().getAuditHistory(vinNumber);
    }

    @Override
    protected void onPostExecute(GenericResponse genericResponse) {

        try {
            // If the activity is gone or finishing by now, the callback is not invoked at all.
            if(weakReference.get() == null || weakReference.get().isFinishing())
                return;
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                log.error("Failed to remove the progress bar", e);
            }
            if (callBack != null) {
                callBack.onTaskComplete(genericResponse);
            }
        } catch (Exception e) {
            log.error("Failed onPostExecute", e);
        }

    }
}
