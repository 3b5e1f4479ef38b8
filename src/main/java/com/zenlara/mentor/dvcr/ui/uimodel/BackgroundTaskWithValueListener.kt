package com.zenlara.mentor.dvcr.ui.uimodel

/**
 * Listener notified when a background task completes.
 * Here value is an integer.
 */
interface BackgroundTaskWithValueListener {
    /**
     * Delivers the task's integer result; Int is non-nullable, so there is no null case.
     */
    fun onTaskComplete(value: Int)
}
