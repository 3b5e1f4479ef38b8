/*
 * Reacts to every broadcast it receives by ending the current session through the shared
 * SessionManager instance: the session is flagged as forced out at midnight, its data is cleared,
 * and a re-login request is broadcast, in that order.
 */
package com.zenlara.mentor.dvcr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlara.mentor.dvcr.network.SessionManager;

import org.apache.log4j.Logger;

public class MidnightAlarmReceiver extends BroadcastReceiver {
    Logger log = Logger.getLogger(MidnightAlarmReceiver.class.getSimpleName());

    @Override
    public void onReceive(Context context, Intent intent) {
        log.info("midnight logout- midnight_logout");
        // The intent's action and extras are never read, so any delivery triggers the logout.
        midnightLogout();
    }

    protected void midnightLogout() {
        log.info("midnight logout- Start logout");
        SessionManager.Companion.getInstance().setMidnightForceOut(true);
        log.info("midnight logout- Stating Cleaning Data");
        SessionManager.Companion.getInstance().clearSession();
        SessionManager.Companion.getInstance().broadcastReLoginRequest();
    }
}
