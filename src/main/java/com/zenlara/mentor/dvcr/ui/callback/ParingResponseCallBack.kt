/*
 * Callback contract that hands a finished task's DVIRReportResponse to its implementer.
 */
package com.zenlara.mentor.dvcr.ui.callback

import com.zenlara.mentor.dvcr.network.model.DVIRReportResponse

interface ParingResponseCallBack {
    fun onTaskComplete(response: DVIRReportResponse)
}
