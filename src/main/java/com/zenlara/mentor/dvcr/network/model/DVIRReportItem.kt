/*
 * Serializable entry for one category of a DVIR report, holding a damage flag, a photo URL and
 * several comment texts.
 */
package com.zenlara.mentor.dvcr.network.model

import java.io.Serializable

class DVIRReportItem : Serializable {
    var name: String? = null
    var hasDamage: Boolean = false
    var photoUrl: String? = null
    /**
     * Defaults to an empty string, not to null like the other texts.
     */
    var comment: String = ""
    var predefinedComments: String? = null
    var textFieldData: String? = null
    var notObserveComments : String? = null
    var notApplicableComments : String? = null

    /**
     * Leaves out notObserveComments and notApplicableComments.
     */
    override fun toString(): String {
        return "DVIRReportItem(name=$name, hasDamage=$hasDamage, photoUrl=$photoUrl, comment=$comment, predefinedComments=$predefinedComments, textFieldData=$textFieldData)"
    }
}
