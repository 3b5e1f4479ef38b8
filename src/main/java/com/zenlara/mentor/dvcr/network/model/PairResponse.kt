/*
 * Holds eight nullable strings, such as session id, vin and vehicle id type, each bound by Gson to
 * its @SerializedName key.
 */
package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and hashCode compare all eight fields, and each field defaults to
 * null.
 */
data class PairResponse(

    @SerializedName("activeFrom")
    var activeFrom: String? = null,

    @SerializedName("app")
    var app: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("sessionId")
    var sessionId: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("vehicleIdType")
    var vehicleIdType: String? = null,

    @SerializedName("vin")
    var vin: String? = null
)
