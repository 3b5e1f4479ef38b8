/*
 * Drives the reset-password flow from the sign-in screen and checks both its outcomes. openReset
 * clicks the sign-in screen's link and checks the intent it starts. That intent is used to build
 * the reset screen, and the reset screen's result is handed back to the sign-in screen through
 * receiveResult. The first test expects a known e-mail to land in the BackendServer's list of sent
 * reset links and to come back filled into the sign-in field. The second expects a blank e-mail to
 * be refused with a toast and no request.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.ui.activity.LoginActivity;
import com.zenlara.mentor.dvcr.ui.activity.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Reset password, opened from the sign-in screen's "Set up or reset your password" link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * Both tests read this server's record of sent reset links to tell whether a request went out.
     */
    private final BackendServer server = AppDriver.server();

    @Test
    public void knownEmailGetsTheResetLinkAndReturnsToSignInWithIt() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult opened = openReset(login);
        // Built from the very intent the link started, so any extras the sign-in screen put on it
        // reach the reset screen.
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, opened.intent).setup().get();
        ((EditText) reset.findViewById(R.id.email_input)).setText(AppDriver.EMAIL);
        reset.findViewById(R.id.reset_button).performClick();

        String sent = reset.getString(R.string.sign_in_reset_link);
        // The reply comes back asynchronously, so the test idles until the latest dialog shows the
        // sent-link text; String.valueOf lets a null message compare as unequal instead of
        // throwing.
        AppDriver.idleUntil(() -> sent.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(server.resetLinksSent().contains(AppDriver.EMAIL));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for isFinishing makes sure the result code and result intent have been set
        // before they are read below.
        AppDriver.idleUntil(reset::isFinishing);

        ShadowActivity finished = shadowOf(reset);
        // The result is handed back with the same intent the link started, so the sign-in screen
        // treats it as the answer to its own request and copies the e-mail into its field.
        shadowOf(login).receiveResult(opened.intent, finished.getResultCode(), finished.getResultIntent());
        assertEquals(AppDriver.EMAIL, ((EditText) login.findViewById(R.id.email_input)).getText().toString());
    }

    @Test
    public void emptyEmailIsRefusedWithoutARequest() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, openReset(login).intent).setup().get();
        // Counted before the click, so the check below only proves that this click sent nothing,
        // whatever earlier requests left in the list.
        int sentBefore = server.resetLinksSent().size();
        ((EditText) reset.findViewById(R.id.email_input)).setText("  ");
        reset.findViewById(R.id.reset_button).performClick();
        AppDriver.idleUntil(() -> true);

        // A whitespace-only address counts as empty: the test expects the invalid-email toast
        // rather than a request with the address trimmed.
        assertEquals(reset.getString(R.string.sign_in_invalid_email), ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, server.resetLinksSent().size());
        // The screen must stay open so the user can correct the address.
        assertFalse(reset.isFinishing());
    }

    /** Clicks the link on the sign-in screen and returns the screen it opens for a result. */
    private static ShadowActivity.IntentForResult openReset(Activity login) {
        login.findViewById(R.id.setup_password).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ResetPasswordActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The request code is pinned because the sign-in screen matches the returning result
        // against it.
        assertEquals(2000, opened.requestCode);
        return opened;
    }
}
