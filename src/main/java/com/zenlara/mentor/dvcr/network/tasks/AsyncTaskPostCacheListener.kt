/*
 * Notifies cache listeners on the main thread once background work has produced a list of
 * CachePolicyManager fields. Each field in the list is looked up in the manager's shared listener
 * map, and every listener registered for it gets onCacheUpdated. Subclasses supply the fields by
 * overriding doInBackground.
 */
package com.zenlara.mentor.dvcr.network.tasks

import android.os.AsyncTask
import com.zenlara.mentor.dvcr.cache.CachePolicyManager
import org.apache.log4j.Logger

open class AsyncTaskPostCacheListener : AsyncTask<Void, Void, List<CachePolicyManager.CacheField>?>() {

    protected val log = Logger.getLogger(AsyncTaskPostCacheListener::class.java.simpleName)

    override fun doInBackground(vararg params: Void?): List<CachePolicyManager.CacheField>? {
       // Returning null makes onPostExecute skip all notification.
       return null
    }

    override fun onPostExecute(updatedFields: List<CachePolicyManager.CacheField>?) {
        super.onPostExecute(null)
        if (updatedFields != null && !updatedFields.isEmpty()) {
            for (cacheField in updatedFields) {
                log.info("Cache Policy, Notify field: $cacheField")
                val listeners = CachePolicyManager.getInstance().cacheUpdateListeners.get(cacheField)
                if (listeners != null) {
                    for (listener in listeners) {
                        listener.onCacheUpdated()
                    }
                }
            }
        }
    }
}
