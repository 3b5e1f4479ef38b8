/*
 * Single-method callback that receives an email string through startLaunchActivity.
 */
package com.zenlara.mentor.dvcr.ui.fragment

interface LoginCallbacks {
    fun startLaunchActivity(email: String)
}
