/*
 * Serializable DVIR report payload whose type is given at construction while the other fields are
 * set afterwards. Its toString prints every field and puts categories last on a new line.
 */
package com.zenlara.mentor.dvcr.network.model

import java.io.Serializable

class DVIRReportBody(var type: String?) : Serializable {
    var sameCondition: Boolean = false
    var vin: String? = null
    var categories: List<DVIRReportItem>? = null
    var reportTime: Long = 0
    var reportTimezone: String? = null
    /**
     * Uses the same snake_case name as the pre_id field of DVIRReportResponse.
     */
    var pre_id: String? = null
    var comment: String? = null
    var version: String? = null
    var timeSpentInDvirScreen: Int = 0
    var pairTime: Long = 0

    override fun toString(): String {
        return "DVIRReportBody(type=$type, sameCondition=$sameCondition, vin=$vin, reportTime=$reportTime, " +
                "reportTimezone=$reportTimezone, pre_id=$pre_id, comment=$comment, version=$version, timeSpentInDvirScreen=$timeSpentInDvirScreen, pairTime=$pairTime,\n categories=$categories)"
    }
}
