/*
 * Wraps one nullable token under the JSON key "token" and is also Java Serializable.
 */
package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RemoveAccessTokenBody(
    @SerializedName("token")
    var token: String? = null
) : Serializable
