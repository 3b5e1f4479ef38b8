/*
 * Carries userId, vin, app and timestamp as nullable strings, which Gson writes and reads under
 * keys of the same names.
 */
package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName

data class PairBodyBarCode(
    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("vin")
    var vin: String? = null,

    @SerializedName("app")
    var app: String? = null,

    @SerializedName("timestamp")
    var timestamp: String? = null
)
