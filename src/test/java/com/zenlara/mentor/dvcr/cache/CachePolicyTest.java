/*
 * Drives CachePolicyManager.refreshCacheInActivityStart through its cases: it refreshes the kept
 * form on a screen start with a session, does nothing within ten seconds or without a session,
 * refreshes all caches after a twelve-hour launch gap, and does nothing when logout is due. Each
 * step sets the static stamp and the session times directly, then searches only the log written
 * after an offset taken before the call.
 */
package com.zenlara.mentor.dvcr.cache;

import static com.zenlara.mentor.dvcr.AppDriver.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The refresh on activity start. Its only outward trace is the app's log, so the log file is read.
 */
@RunWith(RobolectricTestRunner.class)
public class CachePolicyTest {
    private final CachePolicyManager cache = CachePolicyManager.Companion.getInstance();
    private final SessionManager session = SessionManager.Companion.getInstance();

    @Test
    public void anActivityStartWithASessionRefreshesTheKeptFormAndTellsTheMainScreen() {
        AppDriver.signInAndKeepTheForm();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String served = preferences.getString("dvcr_template", "");
        String stale = served.replace("\"version\":\"1.0\"", "\"version\":\"0.9\"");
        // If the served form had no version 1.0, the replace would change nothing and the final
        // check would pass without any refresh.
        assertNotEquals(served, stale);
        preferences.edit().putString("dvcr_template", stale).commit();
        int downloads = AppDriver.server().formDownloads();
        session.setLastLaunchTime(System.currentTimeMillis());
        // 10 001 ms ago is 1 ms past the ten-second limit, so this start is not throttled.
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(System.currentTimeMillis() - 10_001);
        int from = log().length();
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background); // the refresh runs once the screen is resumed

        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        View progress = main.findViewById(R.id.main_screen_progress_bar);
        // The test shows the bar itself, so the bar turning GONE marks that the main screen hid it
        // after the refresh.
        progress.setVisibility(View.VISIBLE);
        background.runAll();
        AppDriver.idleUntil(() -> progress.getVisibility() == View.GONE);
        // The stale 0.9 form has been replaced by the served one.
        assertEquals(served, preferences.getString("dvcr_template", ""));
        assertTrue(AppDriver.server().formDownloads() > downloads); // the server serves the whole run
        assertTrue(log().indexOf("refresh all -> other time sensitive data", from) > 0);
    }

    @Test
    public void nothingWithinTenSecondsOrWithoutASession() {
        // A stamp of 0 is far past the throttle, so this call goes on; with no sign-in in this
        // test, it only stamps the time.
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(0);
        int from = log().length();
        cache.refreshCacheInActivityStart();
        long stamped = CachePolicyManager.Companion.getLastRefreshCacheInActivityStartTimeStamp();
        assertTrue(stamped > 0);
        assertFalse(log().substring(from).contains("Cache Policy, refresh"));

        // 9 000 ms ago is within ten seconds, so the call is skipped and the stamp stays
        // unchanged.
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(stamped - 9_000);
        cache.refreshCacheInActivityStart();
        assertEquals(stamped - 9_000, CachePolicyManager.Companion.getLastRefreshCacheInActivityStartTimeStamp());
    }

    @Test
    public void everythingAfterATwelveHourGapAndNothingWhenLogoutIsDue() {
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        // 12 hours and 1 s since the last launch is just over the gap that asks for a refresh of
        // all caches.
        session.setLastLaunchTime(System.currentTimeMillis() - 12 * 3600_000L - 1000);
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(0);
        int from = log().length();
        cache.refreshCacheInActivityStart();
        AppDriver.idleUntil(() -> log().indexOf("success, Refresh cache finished", from) > 0);
        assertTrue(log().indexOf("Cache Policy, refresh all cache", from) > 0);
        assertTrue(log().indexOf("Update all caches", from) > 0);

        // A sign-in 24 hours ago lies before today's midnight, so the session has to end.
        session.setLastLoginTimeStampValue(System.currentTimeMillis() - 24 * 3600_000L);
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(0);
        int due = log().length();
        cache.refreshCacheInActivityStart();
        AppDriver.idleUntil(() -> log().indexOf("User need to login", due) > 0);
        // A due logout stops the refresh, so no finish line is written after it.
        assertFalse(log().substring(due).contains("success, Refresh cache finished"));
    }
}
