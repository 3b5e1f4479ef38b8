package com.zenlara.mentor.dvcr.util

object TextUtil {

    /**
     * Index of the first occurrence of subString in fullString, or -1 when it is absent.
     */
    fun findStartIndexOfString(subString: String, fullString: String): Int {
        return fullString.indexOf(subString)
    }

    /**
     * Index just after the first occurrence of subString in fullString, or -1 when it is absent.
     */
    fun findEndIndexOfString(subString: String, fullString: String): Int {
        val startIndex = findStartIndexOfString(subString, fullString)
        return if (startIndex < 0) -1 else startIndex + subString.length
    }
}
