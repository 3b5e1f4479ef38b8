/*
 * Holds one process-wide UI visibility flag in the companion object, which setUiFlag on any
 * instance overwrites.
 */
package com.zenlara.mentor.dvcr.cache

import org.apache.log4j.Logger

class CacheHelper {

    val log: Logger = Logger.getLogger("CacheHelper")

    companion object {
        var isUiVisible = false

    }

    fun setUiFlag(flag: Boolean) {
        isUiVisible = flag
    }
}
