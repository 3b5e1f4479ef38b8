/*
 * Runs the same dynamic DVCR call as the download task on a background thread, with no dialog,
 * callback or result.
 */
package com.zenlara.mentor.dvcr.network.tasks;

import android.os.AsyncTask;

import com.zenlara.mentor.dvcr.network.SessionManager;

public class UpdateDvcrInBackground extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            SessionManager.Companion.getInstance().getDynamicDvcrCall();
            return null;
        }

}
