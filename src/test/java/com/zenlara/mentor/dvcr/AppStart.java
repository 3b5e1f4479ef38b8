package com.zenlara.mentor.dvcr;

import android.app.Activity;
import android.content.Intent;

import com.zenlara.mentor.dvcr.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app as Android's launcher would, in Robolectric, against the
 * stand-in server, follows the screens it opens and prints what the screen in front shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppDriver.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity front = AppDriver.start(launch);
        Activity next;
        while ((next = nextStarted()) != null) {
            front = next;
        }
        System.out.println("== In front: " + front.getClass().getName());
        System.out.print(AppDriver.screenText(front));
    }

    private static Activity nextStarted() {
        try {
            return AppDriver.follow();
        } catch (AssertionError none) {
            return null;
        }
    }
}
