/*
 * Callback that passes a finished background task's result, typed only as Object, to its listener.
 */
package com.zenlara.mentor.dvcr.ui.uimodel;

public interface BackgroundTaskListenerWithObject {
    void onTaskComplete(Object result);
}
