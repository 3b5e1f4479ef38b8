package com.zenlara.mentor.dvcr.util

import java.util.Calendar
import java.util.TimeZone

object DateUtil {

    /**
     * The id of the device's time zone, e.g. "Europe/Berlin".
     */
    fun getCurrentTimeZoneName(): String {
        return TimeZone.getDefault().id
    }

    /**
     * The next local midnight in milliseconds, e.g. 00:00 tomorrow when called at 15:00 today.
     */
    fun getComingMidnight(): Long {
        val calendar = getTodayMidnight()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }

    /**
     * True when the time lies before 00:00 of today in the device's time zone, so 0 (never set)
     * is always before it.
     */
    fun isTimeBeforeTodayMidnight(time: Long): Boolean {
        return time < getTodayMidnight().timeInMillis
    }

    private fun getTodayMidnight(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
}
