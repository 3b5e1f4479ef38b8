/*
 * Supplies an AsyncTask whose background step yields a null NetworkResponseStatus unless a
 * subclass overrides doInBackground.
 */
package com.zenlara.mentor.dvcr.network.tasks

import android.os.AsyncTask
import com.zenlara.mentor.dvcr.network.model.NetworkResponseStatus

open class AsyncTaskWithContent : AsyncTask<Void, Void, NetworkResponseStatus>() {
    override fun doInBackground(vararg params: Void?): NetworkResponseStatus? {
        return null
    }
}
