package com.zenlara.mentor.dvcr.ui.uimodel

import android.graphics.Bitmap

/**
 * Listener notified when a background task completes.
 * Here the result is a Bitmap.
 */
interface BackgroundTaskWithValueBitmapListener {
    /**
     * Delivers the Bitmap produced by the task; the parameter is non-null.
     */
    fun onTaskComplete(image: Bitmap);
}
