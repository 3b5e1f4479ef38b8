/*
 * Stands in for com.google.firebase.messaging.FirebaseMessagingService. No messages or new tokens
 * arrive from Google's servers here; a subclass gets the callbacks it overrides when they are called
 * on it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
