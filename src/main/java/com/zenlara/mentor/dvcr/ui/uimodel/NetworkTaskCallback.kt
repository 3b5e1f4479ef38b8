/*
 * Callback contract reporting one of three outcomes: completion, no network, or failure.
 */
package com.zenlara.mentor.dvcr.ui.uimodel

interface NetworkTaskCallback {
    fun onTaskComplete()
    fun onFailedNoNetwork()
    fun onTaskFailed()
}
