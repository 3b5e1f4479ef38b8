package com.zenlara.mentor.dvcr.ui

import com.zenlara.mentor.dvcr.network.model.NetworkResponseStatus

/**
 * Listener notified when a background task completes.
 * Here the result is a success flag with its content text.
 */
abstract class BackgroundTaskListenerWithContent {
    abstract fun onTaskComplete(status: NetworkResponseStatus)
}
