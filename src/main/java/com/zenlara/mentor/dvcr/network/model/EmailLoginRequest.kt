/*
 * Request body for an email sign-in; Gson writes its two fields under the JSON keys email and
 * password.
 */
package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName

data class EmailLoginRequest(
    @SerializedName("email")
    var email: String? = null,

    @SerializedName("password")
    var password: String? = null
)
