package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of a successful sign-in: the access token sent on later calls and the signed-in user's id.
 */
data class AuthResponse(
    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("user_id")
    var userId: String? = null
)
