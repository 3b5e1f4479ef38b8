package com.zenlara.mentor.dvcr.ui.callback

/**
 * Listener notified when a background task completes.
 * Here status is a boolean value.
 */
interface BackgroundTaskListenerWithStatus {
    /**
     * The task's outcome arrives as a single true/false flag.
     */
    fun onTaskComplete(status:Boolean);
}
