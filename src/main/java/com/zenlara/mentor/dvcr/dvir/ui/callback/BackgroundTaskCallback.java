/*
 * Reports through one boolean whether a background task finished successfully.
 */
package com.zenlara.mentor.dvcr.dvir.ui.callback;

public interface BackgroundTaskCallback {
    void onTaskComplete(boolean isOk);
}
