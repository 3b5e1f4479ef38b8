/*
 * Callback in the uimodel package that passes a finished task's GenericResponse to its listener.
 */
package com.zenlara.mentor.dvcr.ui.uimodel;

import com.zenlara.mentor.dvcr.network.model.GenericResponse;

public interface GenericResponseCallBack {
    void onTaskComplete(GenericResponse response);
}
