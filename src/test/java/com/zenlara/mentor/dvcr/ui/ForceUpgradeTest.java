/*
 * Sets the installed version name and update time through Robolectric's package manager shadow,
 * then starts the launch or sign-in screen. That screen compares the installed version with the
 * server's minimum and shows an upgrade dialog with a btn_ok view. The flag is kept in
 * SharedPreferences under SessionManager.FORCE_UPGRADE_SHAREDPREFERENCE_KEY, so a later start
 * shows the dialog again even once the version name meets the minimum. A lastUpdateTime after the
 * flag was set clears it.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.LaunchActivity;
import com.zenlara.mentor.dvcr.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The server's force-upgrade flag (minimum version 1.05 in app_versions.json). */
@RunWith(RobolectricTestRunner.class)
public class ForceUpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anOldVersionShowsTheUpgradeDialogWhoseButtonOpensTheStore() {
        // installedVersion returns the package manager's own PackageInfo, so changing its fields
        // changes what the app reads as the installed version.
        installedVersion().versionName = "1.04";
        AppDriver.server();
        AppDriver.start(new Intent(app, LaunchActivity.class));
        AppDriver.follow();
        Dialog dialog = awaitUpgradeDialog(null);

        dialog.findViewById(R.id.btn_ok).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent opens the page for the app's own package in the market.
        assertEquals("market://details?id=com.zenlara.mentor.dvcr", store.getDataString());
    }

    @Test
    public void theFlagIsKeptForADayUntilTheAppIsUpdated() {
        AppDriver.server();
        installedVersion().versionName = "1.04";
        AppDriver.start(new Intent(app, LoginActivity.class));
        Dialog first = awaitUpgradeDialog(null);

        installedVersion().versionName = "1.05";
        AppDriver.start(new Intent(app, LoginActivity.class));
        // Version 1.05 meets the minimum, yet a second dialog appears, because the flag kept by
        // the first run still holds.
        Dialog second = awaitUpgradeDialog(first);

        // A lastUpdateTime one second ahead counts as an update made after the flag was set, so
        // the next start clears the flag.
        installedVersion().lastUpdateTime = System.currentTimeMillis() + 1000;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        AppDriver.start(new Intent(app, LoginActivity.class));
        AppDriver.idleUntil(() -> !preferences.getBoolean(SessionManager.FORCE_UPGRADE_SHAREDPREFERENCE_KEY, true));
        // After the flag clears, a further 300 ms is waited so that a late dialog would have time
        // to appear; the latest dialog must still be the second one.
        long settled = System.currentTimeMillis() + 300;
        AppDriver.idleUntil(() -> System.currentTimeMillis() > settled);
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
    }

    private PackageInfo installedVersion() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    /** Waits for an upgrade dialog other than the one given. */
    private static Dialog awaitUpgradeDialog(Dialog other) {
        // A dialog counts only if it has the btn_ok view and differs from the one given, so a
        // later call waits for a new dialog instead of returning the previous one.
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != other
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
