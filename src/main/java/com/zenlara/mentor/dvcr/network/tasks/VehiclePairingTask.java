/*
 * Pairs a vehicle by sending a scanned code string to SessionManager.pairingVehicle on a
 * background thread, with isBarCodeType telling which kind of code was scanned, and hands the
 * GenericResponse to a callback. A non-cancelable pairing dialog is shown before the request and
 * dismissed afterwards. The callback fires only if the weakly held activity is still alive and not
 * finishing.
 */
package com.zenlara.mentor.dvcr.network.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.GenericResponse;
import com.zenlara.mentor.dvcr.ui.uimodel.GenericResponseCallBack;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

public class VehiclePairingTask extends AsyncTask<Void, Void, GenericResponse> {
        private static final Logger log = Logger.getLogger("VehiclePairingTask");

        /**
         * Progress dialog shown while the vehicle is being paired.
         */
        private ProgressDialog progressDialog;
        private WeakReference<Activity> weakActivity;
        private GenericResponseCallBack taskCompletionListener;
        private String qrBarCode;
        private  boolean isBarCodeType;

        public VehiclePairingTask(Activity activity,String qrBarCode,boolean isBarCodeType,GenericResponseCallBack listener) {

            this.weakActivity = new WeakReference<>(activity);
            taskCompletionListener = listener;
            this.qrBarCode =qrBarCode;
            this.isBarCodeType = isBarCodeType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The activity check happens here, before posting; the dialog itself is created inside
            // the posted Runnable, so progressDialog stays null until the main looper runs it,
            // which the null check in onPostExecute covers.
            if(weakActivity.get()!=null && !weakActivity.get().isFinishing()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    progressDialog = DialogUtil.INSTANCE.createProgressDialog(weakActivity, MentorValues.INSTANCE.getString(R.string.pairing_your_vehicle));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                });
            }
        }

        @Override
        protected GenericResponse doInBackground(Void... params) {
            // Returns whatever pairingVehicle gives, unchanged; a null result passes straight
            // through to the callback.
            return SessionManager.Companion.getInstance().pairingVehicle(qrBarCode,isBarCodeType);
        }

        @Override
        protected void onPostExecute(GenericResponse response) {
            super.onPostExecute(response);
            try {
                // Dismissal runs regardless of the activity state and before the listener check
                // below, and a failure here is logged without blocking the callback.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    log.error("Failed to remove the progress bar", e);
                }
                // A finishing or collected activity means the listener call does not happen.
                if(weakActivity.get()!=null && !weakActivity.get().isFinishing()) {
                    if (taskCompletionListener != null) {
                        taskCompletionListener.onTaskComplete(response);
                    }
                }
            } catch (Exception pe) {
              log.error("Failed onPostExecute", pe);
            }
        }
}
