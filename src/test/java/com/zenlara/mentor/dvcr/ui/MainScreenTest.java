/*
 * Signs in through AppDriver and then reopens MainScreenActivity to check what it shows and what
 * it fetches. The checks cover the start button label chosen by the kept pre-trip id, the version
 * text, the entitlement fetch done once a day, the welcome dialog shown once, the profile update
 * after a locale change, and a new form download once the kept form is removed. Several tests
 * change SessionManager or SharedPreferences and then open a new screen so that it reads the new
 * state. The default locale applies to the whole JVM, so it is saved when the test instance is
 * made and restored after each test.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.network.EntitlementManager;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.MainScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/** The main screen: which inspection it offers, the version, and when it downloads the form again. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Captured when the test instance is made, before any test changes the default locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void offersPreTripThenPostTripOnceAPreTripIdIsKept() {
        Activity main = AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        Button start = main.findViewById(R.id.start_inspection_button);
        assertEquals(main.getString(R.string.begin_pre_trip_inspection), start.getText().toString());
        assertEquals("1.09", ((TextView) main.findViewById(R.id.app_version_text)).getText().toString());

        SessionManager.Companion.getInstance().setDvirPreId("pre-1");
        // A new screen reads the pre-trip id kept in the session, so setting it alone switches the
        // button to post-trip.
        Activity again = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        assertEquals(again.getString(R.string.begin_post_trip_inspection),
                ((Button) again.findViewById(R.id.start_inspection_button)).getText().toString());
    }

    @Test
    public void theEntitlementsComeOnceADayAndWelcomeAJapanUserOnce() {
        AppDriver.signIn("driver.three@fleet.example", "Ride-Safe-3");
        SessionManager session = SessionManager.Companion.getInstance();
        // The wait ends once the session records this account as a Japan user.
        AppDriver.idleUntil(session::isJapanUser);
        assertTrue(EntitlementManager.getInstance().lastUpdateTimeStamp() > 0);

        // The log length is marked first, so only lines written by the second start are searched.
        int from = AppDriver.log().length();
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        // No entitlement check is logged, because the entitlements were already fetched earlier
        // the same day.
        assertFalse(AppDriver.log().substring(from).contains("Start checking if the User entitlement"));
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dvcr_welcome_message), shadowOf(welcome).getMessage().toString());
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(session::isWelcomePageShown);
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        // Once the welcome has been shown, reopening the screen shows no new dialog, so the latest
        // dialog is still the first one.
        assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aChangedLanguageDownloadsTheFormAndSendsTheLocale() {
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        SessionManager session = SessionManager.Companion.getInstance();
        // With the default locale changed, the session reports that the language code differs from
        // the one it holds.
        Locale.setDefault(Locale.GERMANY);
        assertTrue(session.isLanguageCodeChanged());

        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        // The wait covers both the session clearing its flag and the server storing "de" for user
        // 1001, since either may finish first.
        AppDriver.idleUntil(() -> !session.isLanguageCodeChanged()
                && "de".equals(AppDriver.server().appProfile("1001").get("languageCode")));
        // The country comes from the same locale, so Germany gives "DE".
        assertEquals("DE", AppDriver.server().appProfile("1001").get("country"));
    }

    @Test
    public void noKeptFormIsDownloadedAgain() {
        AppDriver.signInAndKeepTheForm();
        SessionManager session = SessionManager.Companion.getInstance();
        int served = AppDriver.server().formDownloads();
        // Removing the dvcr_template key leaves no kept form, so the next start has none to use.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove("dvcr_template").commit();

        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        // The server's download count must rise and a post-trip form must be extractable again,
        // which shows the form was both fetched and kept.
        AppDriver.idleUntil(() -> AppDriver.server().formDownloads() > served
                && session.extractDvcr(ReportType.POST, false) != null);
    }
}
