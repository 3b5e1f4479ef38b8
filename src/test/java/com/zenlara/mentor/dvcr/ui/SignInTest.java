/*
 * Signs in through LoginActivity and reads the outcome from the dialog shown and from the
 * failed-login counter in the single SessionManager instance. attempt is the common step: it types
 * both fields, clicks, waits for the first new alert dialog that is showing and is not a
 * ProgressDialog, then dismisses it so it cannot pass for the next attempt's answer. failedBefore
 * rewrites the counter with a chosen count and timestamp. That lets the tests check a lock already
 * 30 or 91 seconds old, or failures from over an hour ago, without waiting. The expected timings
 * are 90 seconds of lock after three failures, and a count that restarts once the last failure is
 * older than an hour.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.LoginActivity;
import com.zenlara.mentor.dvcr.ui.activity.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in with e-mail and password, and the lock after three failures. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The exact text the server answers a wrong password with; the tests expect the dialog to show
     * it word for word.
     */
    private static final String SERVER_REFUSAL = "The e-mail address or password is incorrect.";
    private final SessionManager session = SessionManager.Companion.getInstance();

    @Test
    public void knownUserReachesTheMainScreenWithTheForm() {
        // A failure recorded just now, so the check below proves that a successful sign-in resets
        // the counter to zero.
        session.increaseFailedLoginCounter(System.currentTimeMillis());
        Activity main = AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        assertEquals(MainScreenActivity.class, main.getClass());
        // After sign-in, the session is expected to hold the pre-trip form.
        assertNotNull(session.extractDvcr(ReportType.PRE, false));
        assertEquals(0, session.getNumberOfFailedLogin());
    }

    @Test
    public void emptyEmailOrPasswordShowsTheInvalidCredentialDialog() {
        Activity login = signInScreen();
        AlertDialog dialog = attempt(login, "", AppDriver.PASSWORD);
        assertEquals(login.getString(R.string.invalid_credential), shadowOf(dialog).getTitle().toString());
        assertEquals(login.getString(R.string.sign_in_invalid_email), shadowOf(dialog).getMessage().toString());
        // A password of a single space is treated as empty.
        dialog = attempt(login, AppDriver.EMAIL, " ");
        assertEquals(login.getString(R.string.sign_in_invalid_pw), shadowOf(dialog).getMessage().toString());
        assertTrue(login.findViewById(R.id.sign_in_button).isEnabled());
        // Rejections from the local checks do not count toward the lock.
        assertEquals(0, session.getNumberOfFailedLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheThirdLocksFor90Seconds() {
        Activity login = signInScreen();
        // Three wrong passwords in a row: each shows the server's refusal, not the lock.
        for (int failure = 1; failure <= 3; failure++) {
            AlertDialog dialog = attempt(login, AppDriver.EMAIL, "wrong");
            assertEquals(login.getString(R.string.failed), shadowOf(dialog).getTitle().toString());
            assertEquals(SERVER_REFUSAL, shadowOf(dialog).getMessage().toString());
        }
        // Once locked, even the right password is refused, and the refusal does not add to the
        // count, which stays at 3.
        AlertDialog locked = attempt(login, AppDriver.EMAIL, AppDriver.PASSWORD);
        assertEquals(login.getString(R.string.failed_login_header), shadowOf(locked).getTitle().toString());
        String message = shadowOf(locked).getMessage().toString();
        // The seconds left are worked out from the clock, so a second may pass between the third
        // failure and this check; 89 and 90 both pass.
        assertTrue(message, message.matches(".* in (89|90) seconds\\."));
        assertEquals(3, session.getNumberOfFailedLogin());
    }

    @Test
    public void theButtonIsOffUntilTheServerAnswers() {
        Activity login = signInScreen();
        ((EditText) login.findViewById(R.id.email_input)).setText(AppDriver.EMAIL);
        ((EditText) login.findViewById(R.id.password_input)).setText("wrong");
        View button = login.findViewById(R.id.sign_in_button);
        button.performClick();
        // Read straight after the click, before any idling, so this proves the button is switched
        // off at the moment of the click.
        assertFalse(button.isEnabled());
        AppDriver.idleUntil(button::isEnabled);
        assertEquals(1, session.getNumberOfFailedLogin());
    }

    @Test
    public void lockShowsTheSecondsLeftOpensAfter90SecondsAndCountingRestartsAfterAnHour() {
        Activity login = signInScreen();
        long now = System.currentTimeMillis();
        // Three failures 30 seconds ago: 90 − 30 leaves 60 seconds, or 59 if the clock has ticked
        // over.
        failedBefore(3, now - 30_000);
        String message = shadowOf(attempt(login, AppDriver.EMAIL, AppDriver.PASSWORD)).getMessage().toString();
        assertTrue(message, message.matches(".* in (59|60) seconds\\."));

        // 91 seconds ago is past the 90-second lock, so the wrong password reaches the server
        // again and the count restarts at 1 instead of rising to 4.
        failedBefore(3, now - 91_000);
        assertEquals(SERVER_REFUSAL, shadowOf(attempt(login, AppDriver.EMAIL, "wrong")).getMessage().toString());
        assertEquals(1, session.getNumberOfFailedLogin());

        // Two failures 61 minutes ago are more than an hour old, so the next failure counts as the
        // first: 1, not 3.
        failedBefore(2, now - 61 * 60_000);
        attempt(login, AppDriver.EMAIL, "wrong");
        assertEquals(1, session.getNumberOfFailedLogin());
    }

    private static Activity signInScreen() {
        AppDriver.server();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Sets the failed-login counter to the number of failures, the last one at the given time. */
    private void failedBefore(int failures, long lastFailure) {
        // Cleared first, so the failures added below are the only ones in the counter.
        session.resetFailedLoginCounter(0);
        for (int failure = 0; failure < failures; failure++) {
            // Every failure gets the same timestamp, so the last failure is at lastFailure.
            session.increaseFailedLoginCounter(lastFailure);
        }
    }

    /** Signs in through the screen and returns the dialog it answers with. */
    private static AlertDialog attempt(Activity login, String email, String password) {
        // Remembered so the wait below skips a dialog left over from an earlier attempt.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) login.findViewById(R.id.email_input)).setText(email);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.sign_in_button).performClick();
        AlertDialog[] shown = new AlertDialog[1];
        // A ProgressDialog can appear while the request runs, so the wait skips it and any dialog
        // that is not yet showing; the one-element array carries the found dialog out of the
        // lambda.
        AppDriver.idleUntil(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != before
                && !(shown[0] instanceof ProgressDialog) && shown[0].isShowing());
        // Its title and message can still be read through the shadow after it is dismissed.
        shown[0].dismiss();
        return shown[0];
    }
}
