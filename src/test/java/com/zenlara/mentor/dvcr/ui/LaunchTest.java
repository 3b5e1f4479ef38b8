package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.LoginActivity;
import com.zenlara.mentor.dvcr.ui.activity.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens sign-in without a session of today, else the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsSignInWhenSignedOutAndTheMainScreenForASessionOfToday() {
        AppDriver.server();
        assertEquals(LoginActivity.class, launch().getClass());
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        assertEquals(MainScreenActivity.class, launch().getClass());
    }

    @Test
    public void launcherShowsSignInForASessionOfYesterday() {
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        SessionManager.Companion.getInstance().setLastLoginTimeStampValue(System.currentTimeMillis() - 24 * 60 * 60_000L);
        assertEquals(LoginActivity.class, launch().getClass());
    }

    /** Starts the app as the launcher does and returns the screen it goes on to. */
    private static Activity launch() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the last one started before; the launcher's comes after
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppDriver.start(launcher);
        return AppDriver.follow();
    }
}
