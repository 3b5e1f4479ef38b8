/*
 * Gson-mapped result in which success defaults to true and code and message default to null, so
 * JSON fields that are absent keep these defaults.
 */
package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallResponse(
    @field:SerializedName("success")
    var success: Boolean = true,
    @field:SerializedName("code")
    var code: Int? = null,
    @field:SerializedName("message")
    var message: String? = null
) : Serializable
