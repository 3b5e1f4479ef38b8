package com.zenlara.mentor.dvcr.ui

/**
 * Listener notified when a background task completes, without a result.
 */
interface BackgroundTaskListener {
    fun onTaskComplete()
}
