/*
 * Stands in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics). Its
 * servers and Google Play services can't be had here, so what the app reports is kept in memory,
 * where a run or a test can read it back.
 */
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recordedExceptions = new CopyOnWriteArrayList<>();
    private final List<String> logMessages = new CopyOnWriteArrayList<>();
    private volatile boolean collectionEnabled = true;
    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * While collection is off, exceptions and log messages are not kept.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled && throwable != null) {
            recordedExceptions.add(throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            logMessages.add(message);
        }
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The non-fatal exceptions recorded so far, oldest first.
     */
    public List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(recordedExceptions);
    }

    /**
     * The log messages kept so far, oldest first.
     */
    public List<String> getLogMessages() {
        return Collections.unmodifiableList(logMessages);
    }
}
