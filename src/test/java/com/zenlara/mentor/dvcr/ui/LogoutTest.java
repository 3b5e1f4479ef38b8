/*
 * Signs in through AppDriver and then ends the session in one of three ways: the logout button,
 * firing the scheduled midnight alarm, or resuming the main screen with a sign-in time from before
 * today's midnight. Each case checks the next screen, the cleared access token and that the server
 * stops accepting the old token. A kept pre-trip id makes logout open the blocking page instead
 * and leaves the token in place. The boundary is midnight itself: a sign-in at exactly midnight
 * counts as today.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.receiver.MidnightAlarmReceiver;
import com.zenlara.mentor.dvcr.ui.activity.BlockingLogoutActivity;
import com.zenlara.mentor.dvcr.ui.activity.LoginActivity;
import com.zenlara.mentor.dvcr.ui.activity.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Logout from the main screen, and the end of the session at midnight. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutWithoutPreTripGoesToSignInAndExpiresTheToken() {
        Activity main = AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        // The token is read before logout, because logout sets it to an empty string.
        String token = SessionManager.Companion.getAccessToken();
        assertTrue(AppDriver.server().isTokenValid(token));

        main.findViewById(R.id.logout_button).performClick();
        assertEquals(LoginActivity.class, AppDriver.follow().getClass());
        assertEquals("", SessionManager.Companion.getAccessToken());
        // The local token is already empty at this point, but the server stops accepting the old
        // one only after more looper work, so the test waits for that.
        AppDriver.idleUntil(() -> !AppDriver.server().isTokenValid(token));
    }

    @Test
    public void logoutWithAPreTripShowsTheBlockingPageWhichReturnsToTheMainScreen() {
        Activity main = AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        // A kept pre-trip id means a trip is still open, and that turns logout into the blocking
        // page.
        SessionManager.Companion.getInstance().setDvirPreId("pre-1");

        main.findViewById(R.id.logout_button).performClick();
        Activity blocking = AppDriver.follow();
        assertEquals(BlockingLogoutActivity.class, blocking.getClass());
        // The blocking page leaves the session signed in.
        assertFalse(SessionManager.Companion.getAccessToken().isEmpty());

        blocking.findViewById(R.id.close_button).performClick();
        assertEquals(MainScreenActivity.class, AppDriver.follow().getClass());
    }

    @Test
    public void midnightAlarmEndsTheSessionAndTheOpenScreenGoesToSignIn() {
        Activity main = AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        String token = SessionManager.Companion.getAccessToken();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm returns the earliest pending alarm without removing it, and the
        // test expects that to be the one set at sign-in.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar comingMidnight = todayMidnight();
        comingMidnight.add(Calendar.DAY_OF_YEAR, 1);
        // Example: a sign-in at 14:30 gives an alarm at 00:00:00.000 of the next day, computed
        // here as today's midnight plus one day.
        assertEquals(comingMidnight.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(MidnightAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // fireAlarm sends the alarm's PendingIntent, so MidnightAlarmReceiver runs just as the
        // schedule would run it.
        alarms.fireAlarm(alarm);
        assertEquals(LoginActivity.class, AppDriver.follow().getClass());
        assertEquals("", SessionManager.Companion.getAccessToken());
        AppDriver.idleUntil(() -> !AppDriver.server().isTokenValid(token));
    }

    @Test
    public void mainScreenResumedAfterMidnightGoesToSignIn() {
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        // One millisecond before today's midnight is the last moment of yesterday, which is the
        // boundary case for an expired session.
        SessionManager.Companion.getInstance().setLastLoginTimeStampValue(todayMidnight().getTimeInMillis() - 1);

        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        assertEquals(LoginActivity.class, AppDriver.follow().getClass());
        assertTrue(main.isFinishing());
        assertEquals("", SessionManager.Companion.getAccessToken());
    }

    @Test
    public void aSignInAtTodaysMidnightIsOfToday() {
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        SessionManager.Companion.getInstance().setLastLoginTimeStampValue(todayMidnight().getTimeInMillis());

        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        // Idling the main looper runs any pending redirect first, so an empty started-activity
        // queue below means no redirect happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    private static Calendar todayMidnight() {
        // The calendar uses the default time zone; zeroing the time fields gives the start of the
        // current day.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight;
    }
}
