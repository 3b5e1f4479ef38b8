package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.ui.activity.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void signInReachesTheMainScreen() {
        Activity main = AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        assertEquals(MainScreenActivity.class, main.getClass());
    }
}
