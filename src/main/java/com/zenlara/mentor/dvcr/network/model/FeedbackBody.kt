package com.zenlara.mentor.dvcr.network.model

/**
 * There is no SerializedName, so the JSON keys follow the property names. trip_id stays null for
 * feedback that is not about a trip.
 */
data class FeedbackBody(
    var comment: String? = null,
    var trip_id: String? = null
)
