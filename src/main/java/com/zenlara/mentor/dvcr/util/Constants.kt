/*
 * Holds app-wide constant values in one object: string keys and identifiers, request codes,
 * timeouts, millisecond durations, conversion factors and an enum. Several groups sit in nested
 * interfaces whose companion objects expose them as Constants.Group.NAME. Most entries are
 * compile-time const values. SUCCESS, FAILED and FAILED_AUTH are instead read from string
 * resources through MentorValues when the object is first initialized, so that first access needs
 * the application context to be set.
 */
package com.zenlara.mentor.dvcr.util

import com.zenlara.mentor.dvcr.R

object Constants {
    //Common values
    val SUCCESS: String = MentorValues.getString(R.string.success)
    val FAILED: String = MentorValues.getString(R.string.failed)
    val FAILED_AUTH: String = MentorValues.getString(R.string.login_failed)
    const val PLATFORM = "Android"
    val OS: String = PLATFORM
    const val CONNECTION_TIMEOUT: Int = 15
    const val LONG_CONNECTION_TIMEOUT: Int = 45
    const val LONG_READ_TIMEOUT: Int = 45
    const val LONG_WRITE_TIMEOUT: Int = 45
    /**
     * READ_TIMEOUT is defined by CONNECTION_TIMEOUT, so changing the connection timeout changes
     * both.
     */
    const val READ_TIMEOUT: Int = CONNECTION_TIMEOUT

    const val COUNTRY = "COUNTRY"
    const val COMPANY = "COMPANY"


    interface DvcrTypeVersion {
        companion object {
            const val TSP = "tsp_001"
            const val DVCR = "dvcr_001"
            const val DDP = "ddp_001"
        }
    }

    const val IMAGE_DIRECTORY_UPLOAD: String = "/mentor_upload"
    const val IMAGE_DIRECTORY_BACKUP: String = "/mentor_backup"
    const val IMAGE_DIRECTORY_CURRENT_REPORT: String = "/mentor_current_report"
    const val IMAGE_FILE_EXTENSION: String = ".jpg"

    //Time related values
    const val TEN_SECONDS: Long = 10000
    const val FIFTEEN_SECONDS: Long = 15000
    const val TWO_AND_HALF_SECOND: Long = 2000
    const val ONE_SECOND: Long = 1000
    const val MINUTE: Long = 60000
    /**
     * The durations are in milliseconds, and HOUR is a Long, so every product built on it is
     * computed in Long: THIRTY_DAYS is 30 * 24 * 3,600,000 = 2,592,000,000, above the Int maximum
     * of 2,147,483,647.
     */
    const val HOUR: Long = 3600000
    const val eightHours: Long = 8 * HOUR
    const val THIRTY_DAYS: Long = 30 * 24 * HOUR
    const val ssoTokenRefreshInterval = HOUR
    const val dashboardInterval = 3 * HOUR
    const val imageCacheInterval = 24 * HOUR
    const val moduleSummaryInterval = 6 * HOUR
    const val ONE_DAY: Long = 24 * HOUR
    const val SEVEN_DAYS: Long = 7 * ONE_DAY
    /**
     * ONE_YEAR counts exactly 365 days: 365 * 86,400,000 = 31,536,000,000 ms.
     */
    const val ONE_YEAR: Long = 365 * ONE_DAY

    // Unit conversion values
    const val LITER_PER_KILOMETER_TO_MILES_PER_GALLON: Double = 2.35214583
    /**
     * Multiplying a speed in metres per second by mpsToMph gives miles per hour, e.g. 10 m/s gives
     * about 22.37 mph.
     */
    const val mpsToMph: Float = 2.236936f
    // Activity flow related values
    const val SUBMIT_PAGE: Int = -1
    const val CATEGORY_LIST: Int = -2
    const val MESSAGE_PAGE: Int = -2

    // For Geotap
    const val NON_GEOTAB_FEEDBACK_LIST_SIZE: Float = 0.5f
    const val GEOTAB_FEEDBACK_LIST_SIZE: Float = 0.24f
    /**
     * mphTokph converts miles per hour to kilometres per hour by multiplication: 60 mph gives
     * about 96.56 km/h.
     */
    const val mphTokph: Float = 1.60934f
    //Paring Status
    const val LOCATION_DATA_SOURCE = "PHONE"
    val JAPAN_USER: String = "amzlmm_jp"

    /**
     * Nested interfaces like this carry no members of their own; their companion objects hold the
     * constants, reached as Constants.ParingType.PHONE.
     */
    interface ParingType {
        companion object {
            /**
             * Same text as LOCATION_DATA_SOURCE, so the two compare equal as strings.
             */
            const val PHONE = "PHONE"
            const val GEO_TAP = "GEO_TAP"
        }
    }

    interface Extras {
        companion object {
            const val IS_FROM_DASHBOARD: String = "is_from_dashboard"
            const val TITLE: String = "title"
            const val URL_KEY: String = "url_key"
        }
    }

    interface Product {
        companion object {
            const val MENTOR = "Mentor"
            const val MENTOR_CHINA = "Mentor_China"
            const val MENTOR_CONSUMER = "Mentor_Consumer"
            const val MENTOR_AMZN = "Mentor_Amazon"
            const val MENTOR_MUNICH = "Mentor_MunichRE"
            const val MENTOR_TSP = "Mentor_TSP"
            const val MEMTOR_DVCR = "Mentor_Dvcr"
            const val MENTOR_DDP = "Mentor_DDP"

        }
    }


    interface EventTypeStrings {
        companion object {
            const val hard_braking = "Hard Braking"
            const val speeding = "speeding"
            const val hard_acceleration = "Hard Acceleration"
            const val hard_cornering = "Hard Cornering"
            const val seat_belt_off = "Seat Belt off"
            const val engine_off = "Engine off"
            const val outgoing_call = "Outgoing Call"
            const val call_received = "Call Received"
            const val phone_manipulation = "Phone Manipulation"
            const val smooth_maneuver = "Smooth Maneuver"
            const val smooth_stop = "Smooth Stop"
            const val smooth_start = "Smooth Start"
            const val smooth_right_turn = "Smooth Right Turn"
            const val smooth_left_turn = "Smooth Left Turn"
            const val smooth_acceleration = "Smooth Acceleration"
            const val reverse = "Reverse"
            const val sse = "SSE"


        }
    }

    interface Broadcast {
        companion object {
            const val RELOGIN_EVENT = "relogin_event"
            const val DATA_COLLECTOR_STARTED = "DATA_COLLECTOR_STARTED"
            const val DASHBOARD_CIRCLE_REFRESH = "DASHBOARD_CIRCLE_REFRESH"
            const val CIRCLE_REFRESH = "CIRCLE_REFRESH"
            const val CIRCLE_USER_REFRESH = "CIRCLE_USER_REFRESH"
            const val REPORT_DELETED = "REPORT_DELETED"
        }
    }

    /**
     * Equal to MINUTE, i.e. 60,000 ms; it follows any change made to MINUTE.
     */
    const val MINIMUM_TIME_FOR_DVCR: Long = MINUTE

    /**
     * Request code
     */
    interface RequestCode {
        companion object {
            const val REQUEST_CODE_DISPUTE_FEEDBACK: Int = 1000
            const val REQUEST_RESET_PW: Int = 2000
            const val REQUEST_SCAN_DVIR: Int = 3000
            const val REQUEST_IMAGE_CAPTURE: Int = 4000
            /**
             * This SINGLE_PERMISSIONS is 5000 and differs from the top-level
             * Constants.SINGLE_PERMISSIONS, which is 2000; the qualifier a caller writes decides
             * which value it gets.
             */
            const val SINGLE_PERMISSIONS: Int = 5000
            const val REQUEST_SCAN_USERNAME: Int = 6000
            const val REQUEST_SCAN_PW: Int = 7000

        }
    }

    enum class FeedbackType {
        APP_SUPPORT,
        TRIP_FEEDBACK,
        SPEEDING_DISPUTE,
        SPEEDING_FEEDBACK,
        TRIP_DEBUG
    }


    const val MULTIPLE_PERMISSIONS: Int = 1000
    const val SINGLE_PERMISSIONS: Int = 2000
    const val CAMERA_FAILED = "failed_camera"
    const val SUB_CATEGORY = "sub_category"
    const val SCORE_CATEGORY = "score_category"
    const val COACHING_TAB_SELECTOR_REQUIRED = "required_tab"
    /**
     * Always returns Product.MEMTOR_DVCR, that is "Mentor_Dvcr".
     */
    fun getProductName(): String {
        return Product.MEMTOR_DVCR
    }


}
