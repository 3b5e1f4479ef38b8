/*
 * Carries user id, license plate, app and timestamp as nullable strings, each mapped by Gson to
 * the JSON key in its @SerializedName.
 */
package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName

data class PairBodyLicense(
    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("licensePlate")
    var licensePlate: String? = null,

    @SerializedName("app")
    var app: String? = null,

    @SerializedName("timestamp")
    var timestamp: String? = null
) {
    /**
     * Prints app first and userId last, not in the order the fields are declared.
     */
    override fun toString(): String {
        return "PairBodyLicense(app=$app, timestamp=$timestamp, licensePlate=$licensePlate, userId=$userId)"
    }
}
