/*
 * Runs cache refreshes on AsyncTask's thread-pool executor and keeps a per-field registry of
 * update listeners. Callers reach the shared instance through getInstance. Refresh entry points
 * build a RefreshCacheTask holding the fields to refresh, and its doInBackground maps each field
 * back to the singleton's private update methods. refreshCacheInActivityStart throttles through a
 * companion timestamp and picks a full or DVCR-only refresh from the last launch time.
 */
package com.zenlara.mentor.dvcr.cache

import android.os.AsyncTask
import com.zenlara.mentor.dvcr.network.SessionManager
import com.zenlara.mentor.dvcr.network.tasks.AsyncTaskPostCacheListener
import com.zenlara.mentor.dvcr.ui.BackgroundTaskListener
import com.zenlara.mentor.dvcr.util.Constants
import java.util.ArrayList
import java.util.HashMap
import org.apache.log4j.Logger

class CachePolicyManager {

    val log: Logger = Logger.getLogger("CachePolicyManager")

    /**
     * Maps each field to its listeners in registration order; the plain HashMap has no locking of
     * its own.
     */
    val cacheUpdateListeners: MutableMap<CacheField, ArrayList<CacheUpdateListener>> =
        HashMap()

    fun clearCache() {
        log.warn("Start Clearing the Cache place holder")
    }

    /**
     * Creates the list on first use for a field; registering the same listener twice leaves one
     * entry, since contains compares with equals.
     */
    fun registerCacheListener(field: CacheField, listener: CacheUpdateListener) {

        if (cacheUpdateListeners.containsKey(field)) {
            val listeners: ArrayList<CacheUpdateListener>? = cacheUpdateListeners[field]
            if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener)
               cacheUpdateListeners.put(field, listeners)
            }

        } else {
            val listeners: ArrayList<CacheUpdateListener> = ArrayList()
            listeners.add(listener)
            cacheUpdateListeners.put(field, listeners)
        }
    }

    /**
     * Applies the single-field rule field by field; e.g. fields [DVCR_DATA, DVCR_DATA] still add
     * the listener only once.
     */
    fun registerCacheListener(
        cacheFields: List<CacheField>,
        listener: CacheUpdateListener
    ) {
        for(field in cacheFields) {
            if (cacheUpdateListeners.containsKey(field)) {
                val listeners: ArrayList<CacheUpdateListener>? = cacheUpdateListeners[field]
                if (listeners != null && !listeners.contains(listener)) {
                    listeners.add(listener)
                    cacheUpdateListeners.put(field, listeners)
                }

            } else {
                val listeners: ArrayList<CacheUpdateListener> = ArrayList()
                listeners.add(listener)
                cacheUpdateListeners.put(field, listeners)
            }
        }

        log.debug("Cache Policy, cacheUpdateListeners: $cacheUpdateListeners")
    }

    /**
     * An unknown field or listener is a no-op, and any exception is swallowed without logging; the
     * field key stays mapped even when its list becomes empty.
     */
    fun unRegisterCacheUpdateListener(field: CacheField, listener: CacheUpdateListener) {

        try {
            if (cacheUpdateListeners.containsKey(field)) {
                cacheUpdateListeners[field]!!.remove(listener)
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Unlike the single-field version, an exception is logged per field and the loop goes on to
     * the next field.
     */
    fun unRegisterCacheUpdateListener(
        cacheFields: List<CacheField>,
        listener: CacheUpdateListener
    ) {
        for(field in cacheFields) {
            if (cacheUpdateListeners.containsKey(field)) {
                try {
                    cacheUpdateListeners[field]!!.remove(listener)
                } catch (e: Exception) {
                    log.error("Cache Policy, unRegisterCacheUpdateListener: " + e.localizedMessage)
                }
            }
        }

    }

    /**
     * Queues a DVCR_DATA-only refresh whose completion listener does nothing; no task starts when
     * the access token is empty.
     */
    fun refreshTripRelatedCache(resetLastTrip: Boolean) {
        val refreshFields = ArrayList<CacheField>()
        refreshFields.add(CacheField.DVCR_DATA)
        refreshCache(refreshFields, object : BackgroundTaskListener {
            override fun onTaskComplete() {
            }
        })
    }

    interface CacheUpdateListener {
        fun onCacheUpdated()
    }

    /**
     * Refreshes the cache when an activity starts, at most once every 10 seconds.
     */
    fun refreshCacheInActivityStart() {

        val currentTimeStamp = System.currentTimeMillis()

        if (currentTimeStamp - lastRefreshCacheInActivityStartTimeStamp
            < Constants.TEN_SECONDS
        ) {
            log.debug(
                "Cache Policy, we just refresh the list in " + lastRefreshCacheInActivityStartTimeStamp
                        + ", please try later"
            )
            return
        }

        // The timestamp is stored before the token check, so a call made without a token still
        // starts a new quiet window.
        lastRefreshCacheInActivityStartTimeStamp = currentTimeStamp

        log.debug("Cache Policy, we need a new refresh")

        if (SessionManager.getAccessToken().isEmpty()) {
            return
        }

        // Refresh everything when the last launch is more than 12 hours ago
        log.debug("Cache Policy, last launch time:  " + SessionManager.getInstance().getLastLaunchTime())
        // driverScoreCacheInterval is 43200000 ms = 12 h. After that gap, a full ALL refresh runs;
        // otherwise only DVCR_DATA is refreshed.
        if (currentTimeStamp - SessionManager.getInstance().getLastLaunchTime()
            > driverScoreCacheInterval
        ) {
            // Example: a last launch at 0 ms and now at 50,000,000 ms gives a gap above the
            // interval, so the no-argument task refreshes ALL.
            log.debug("Cache Policy, refresh all cache")
            Companion.RefreshCacheTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            log.debug("Cache Policy, refresh all -> other time sensitive data")
            val refreshFields = ArrayList<CacheField>()
            refreshFields.add(CacheField.DVCR_DATA)
            refreshCache(refreshFields)
        }
    }

    /**
     * Unlike the list overloads, this one starts the task without checking the access token first.
     */
    fun refreshCache(field: CacheField) {
        log.debug("Cache Policy, refresh cache:$field")
        Companion.RefreshCacheTask(field).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * This is the only refreshCache overload that attaches a completion listener.
     */
    private fun refreshCache(
        cacheFields: List<CacheField>,
        listener: BackgroundTaskListener
    ) {
        // With an empty access token nothing is queued and the listener is never called.
        if (SessionManager.getAccessToken().isEmpty()) {
            return
        }
        log.debug("Cache Policy, refresh cache:$cacheFields")
        Companion.RefreshCacheTask(cacheFields, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun refreshCache(
        cacheFields: List<CacheField>
    ) {
        if (SessionManager.getAccessToken().isEmpty()) {
            return
        }
        log.debug("Cache Policy, refresh cache:$cacheFields")
        Companion.RefreshCacheTask(cacheFields).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    enum class CacheField {
        ALL, DVCR_DATA
    }

    /**
     * The full refresh consists of the DVCR update only, so ALL and DVCR_DATA end up doing the
     * same work.
     */
    private fun updateAllCache() {
        log.info("Update all caches")
        updateDvcrData()
    }

    /**
     * Reads SessionManager's dynamicDvcrCall and discards the value; the property access is the
     * whole update step.
     */
    private fun updateDvcrData() {
        SessionManager.getInstance().dynamicDvcrCall
    }

    companion object {

        var currentInstance: CachePolicyManager? = null

        /**
         * Shared throttle time for refreshCacheInActivityStart; starting at 0 lets the first call
         * through.
         */
        var lastRefreshCacheInActivityStartTimeStamp: Long = 0L

        const val driverScoreCacheInterval = 12 * 3600 * 1000.toLong()

        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * creating an instance.
         */
        fun getInstance(): CachePolicyManager {
            if (currentInstance == null) {
                synchronized(CachePolicyManager::class.java) {
                    if (currentInstance == null) {
                        currentInstance = CachePolicyManager()
                    }
                }
            }
            return currentInstance!!
        }

        /**
         * doInBackground runs on a worker thread and onPostExecute on the main thread, as
         * AsyncTask arranges.
         */
        class RefreshCacheTask : AsyncTaskPostCacheListener {

            private var toRefreshFields: List<CacheField>

            private var mListener: BackgroundTaskListener? = null

            constructor() {
                toRefreshFields = ArrayList()
                (toRefreshFields as ArrayList<CacheField>).clear()
                (toRefreshFields as ArrayList<CacheField>).add(CacheField.ALL)
            }

            constructor(
                field: CacheField
            ) {
                toRefreshFields = ArrayList()
                (toRefreshFields as ArrayList<CacheField>).clear()
                (toRefreshFields as ArrayList<CacheField>).add(field)

            }

            /**
             * Keeps the caller's list reference, so changes made to that list before
             * doInBackground runs are seen by the task.
             */
            constructor(fields: List<CacheField>) {
                toRefreshFields = fields
            }

            constructor(fields: List<CacheField>, listener: BackgroundTaskListener?) {
                mListener = listener
                toRefreshFields = fields
            }

            override fun doInBackground(vararg params: Void?): List<CacheField> {

                // When a logout is needed no update runs, but the fields are still returned and
                // the listener still fires.
                if (SessionManager.getInstance().shouldLogout()) {
                    log.warn("User need to login")
                } else {
                    // Fields run in list order; [ALL, DVCR_DATA] calls updateDvcrData twice, once
                    // through updateAllCache.
                    for(field in toRefreshFields) {
                        when {
                             field == CacheField.DVCR_DATA -> getInstance().updateDvcrData()
                            else -> getInstance().updateAllCache()
                        }
                    }
                    log.info("success, Refresh cache finished!!!")
                }
                return toRefreshFields
            }

            /**
             * mListener stays null for the first three constructors, so only tasks built with a
             * listener report completion.
             */
            override fun onPostExecute(cacheFields: List<CacheField>?) {
                super.onPostExecute(cacheFields)
                if (mListener != null) {
                    mListener!!.onTaskComplete()
                }
            }
        }

    }
}
