/*
 * Handles Firebase Cloud Messaging callbacks. When the registration token is refreshed, it logs
 * the event and resets the token flag in the SessionManager singleton; the new token string is not
 * kept here.
 */
package com.zenlara.mentor.dvcr.firebaseMessage

import com.zenlara.mentor.dvcr.network.SessionManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.apache.log4j.Logger

class MentorFirebaseMessagingService : FirebaseMessagingService() {
    private val logger = Logger.getLogger(MentorFirebaseMessagingService::class.java.simpleName)
    /**
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logger.info("fire_base_messaging, The Token has been refreshed}")
        SessionManager.getInstance().resetTokenFlag()
    }

    /**
     * Every incoming message ends after this log line, and its payload is never read.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.info("fire_base_messaging, Ignore FireBase messages for the Amazon users!")
    }
}
