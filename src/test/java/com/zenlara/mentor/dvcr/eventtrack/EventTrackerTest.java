/*
 * Checks that a sign-in and the tracker's two error calls reach the Firebase analytics and
 * Crashlytics objects, by reading back what those objects recorded. Each check looks only at
 * entries added after a starting point, or at the last entry, so records left in the shared
 * instances by earlier work do not change the result.
 */
package com.zenlara.mentor.dvcr.eventtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenlara.mentor.dvcr.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Events, the user id and errors handed to Firebase (its stand-in keeps them). */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void signInEventsAndUserIdReachFirebase() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // The count already logged is taken first, so the sublist below holds only the events that
        // this sign-in adds.
        int from = analytics.getLoggedEvents().size();
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);

        List<Pair<String, Bundle>> events = analytics.getLoggedEvents().subList(from, analytics.getLoggedEvents().size());
        assertTrue(events.stream().anyMatch(event -> event.first.equals("LOGGING")));
        // The success event must come last, after the "LOGGING" event, so the order is checked as
        // well as the presence.
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("LOGGING_SUCCESSFUL", last.first);
        assertEquals("LOGGING_SUCCESSFUL", last.second.getString(FirebaseAnalytics.Param.ITEM_NAME));
        // The signed-in account's id, "1001", must be set on both analytics and Crashlytics.
        assertEquals("1001", analytics.getUserId());
        assertEquals("1001", FirebaseCrashlytics.getInstance().getUserId());
    }

    @Test
    public void errorsAndLogLinesReachCrashlytics() {
        Exception error = new IllegalStateException("upload failed");
        EventTracker.INSTANCE.nonFatalCrashlyticsLog(error);
        EventTracker.INSTANCE.crashlyticsLog("report kept for retry");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Only the newest exception and log line are compared, and the exception must be the very
        // same object, not just an equal one.
        assertSame(error, crashlytics.getRecordedExceptions().get(crashlytics.getRecordedExceptions().size() - 1));
        assertEquals("report kept for retry", crashlytics.getLogMessages().get(crashlytics.getLogMessages().size() - 1));
    }
}
