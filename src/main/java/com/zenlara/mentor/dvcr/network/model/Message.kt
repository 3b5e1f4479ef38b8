/*
 * Immutable Gson-mapped message whose key, text and type have no defaults, so Gson can leave them
 * null when the JSON omits them.
 */
package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Message(
    @field:SerializedName("key")
    val key: String,
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("type")
    val type: String
) : Serializable
