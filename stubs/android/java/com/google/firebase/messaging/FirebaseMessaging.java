/*
 * Stands in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging). Google's
 * servers and Play services, which hand out registration tokens, can't be had here: this one makes
 * its own token, once per app process, and answers with it through a play-services Task.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The task is already complete; listeners added without an executor run on the main thread.
     */
    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }
}
