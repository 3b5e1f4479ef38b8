package com.zenlara.mentor.dvcr.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.FeedbackActivity;
import com.zenlara.mentor.dvcr.util.DataCollectorLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The refresh on activity start. Its only outward trace is the app's log, so the log file is read.
 */
@RunWith(RobolectricTestRunner.class)
public class CachePolicyTest {
    private final CachePolicyManager cache = CachePolicyManager.Companion.getInstance();
    private final SessionManager session = SessionManager.Companion.getInstance();

    @Test
    public void anActivityStartWithASessionRefreshesInTheBackground() {
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        session.setLastLaunchTime(System.currentTimeMillis());
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(0);
        int from = log().length();

        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        AppDriver.idleUntil(() -> log().indexOf("success, Refresh cache finished", from) > 0);
        assertTrue(log().indexOf("refresh all -> other time sensitive data", from) > 0);
    }

    @Test
    public void nothingWithinTenSecondsOrWithoutASession() {
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(0);
        int from = log().length();
        cache.refreshCacheInActivityStart();
        long stamped = CachePolicyManager.Companion.getLastRefreshCacheInActivityStartTimeStamp();
        assertTrue(stamped > 0);
        assertFalse(log().substring(from).contains("Cache Policy, refresh"));

        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(stamped - 9_000);
        cache.refreshCacheInActivityStart();
        assertEquals(stamped - 9_000, CachePolicyManager.Companion.getLastRefreshCacheInActivityStartTimeStamp());
    }

    @Test
    public void everythingAfterATwelveHourGapAndNothingWhenLogoutIsDue() {
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        session.setLastLaunchTime(System.currentTimeMillis() - 12 * 3600_000L - 1000);
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(0);
        int from = log().length();
        cache.refreshCacheInActivityStart();
        AppDriver.idleUntil(() -> log().indexOf("success, Refresh cache finished", from) > 0);
        assertTrue(log().indexOf("Cache Policy, refresh all cache", from) > 0);
        assertTrue(log().indexOf("Update all caches", from) > 0);

        session.setLastLoginTimeStampValue(System.currentTimeMillis() - 24 * 3600_000L);
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(0);
        int due = log().length();
        cache.refreshCacheInActivityStart();
        AppDriver.idleUntil(() -> log().indexOf("User need to login", due) > 0);
        assertFalse(log().substring(due).contains("success, Refresh cache finished"));
    }

    private static String log() {
        try {
            return new String(Files.readAllBytes(new File(DataCollectorLogger.getPathName(), "mentor_log.log").toPath()),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
