/*
 * Models a user's entitlement record read from JSON through Gson, where each @SerializedName maps
 * a wire key such as "VIN_Validation" onto a camelCase property.
 */
package com.zenlara.mentor.dvcr.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and a key missing from the JSON leaves its property null. All values except id stay raw strings,
 * and nothing here interprets them.
 */
data class UserEntitlements(
    @SerializedName("Audio_Alerts")
    val audioAlerts: String? = null,
    @SerializedName("Camera")
    val camera: String? = null,
    @SerializedName("Circles")
    val circles: String? = null,
    @SerializedName("company")
    val company: String? = null,
    @SerializedName("Dvir")
    val dvir: String? = null,
    @SerializedName("Fatigue")
    val fatigue: String? = null,
    @SerializedName("Fnol")
    val fnol: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("Location_Tracking")
    val locationTracking: String? = null,
    @SerializedName("Manager_Mentor_Reports")
    val managerMentorReports: String? = null,
    @SerializedName("mentor_version")
    val mentorVersion: String? = null,
    @SerializedName("Midnight_Logout")
    val midnightLogout: String? = null,
    @SerializedName("Scoring")
    val scoring: String? = null,
    @SerializedName("Units")
    val units: String? = null,
    @SerializedName("VIN_Validation")
    val vinValidation: String? = null,
    @SerializedName("VRM_Coach_Manager")
    val vrmCoachManager: String? = null,
    @SerializedName("Login_Reminder")
    val loginReminder: String? = null,
    @SerializedName("Auto_Shift_Start_Stop")
    val autoShiftStartStop: String? = null,
    @SerializedName("Work_Circles")
    val workCircles: String? = null
)
