/*
 * Stands in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics). Its servers
 * and Google Play services can't be had here, so the events and user id the app hands it are kept
 * in memory, where a run or a test can read them back.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<Pair<String, Bundle>> loggedEvents = new CopyOnWriteArrayList<>();
    private volatile String userId;

    private FirebaseAnalytics() {
    }

    /**
     * One instance for the whole app, whichever context asks.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id;
    }

    /**
     * Keeps the event with a copy of its parameters, so later changes to the caller's bundle don't
     * reach it.
     */
    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The events logged so far, oldest first: the event name and its parameters.
     */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        return Collections.unmodifiableList(loggedEvents);
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
