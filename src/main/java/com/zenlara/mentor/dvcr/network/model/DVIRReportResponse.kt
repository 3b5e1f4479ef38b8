/*
 * Result of a DVIR upload: the report's pre_id and its maximum severity as text.
 */
package com.zenlara.mentor.dvcr.network.model

class DVIRReportResponse {
    var pre_id: String? = null
    var max_severity: String? = null
    override fun toString(): String {
        return "DVIRReportResponse(pre_id=$pre_id, max_severity=$max_severity)"
    }
}
