/*
 * Carries one Long timestamp, which is 0 when no value is given.
 */
package com.zenlara.mentor.dvcr.network.model

class TimeBody(
    var timestamp: Long = 0
)
