package com.zenlara.mentor.dvcr.network.model

/**
 * The user's time zone id, two-letter language code and country, sent as the app profile. Two
 * settings are equal when all three values are.
 */
data class LocaleSetting(
    val timeZone: String,
    val languageCode: String,
    val country: String
)
