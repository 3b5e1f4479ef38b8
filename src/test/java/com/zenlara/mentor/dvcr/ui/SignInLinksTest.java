/*
 * Checks the three links in the sign-in screen's footer text by calling their ClickableSpans
 * directly, because a span inside a TextView cannot be reached with performClick. The terms and
 * privacy spans share the R.id.terms view, and each must open the web-view screen with its own
 * title and URL. The support span must start a chooser that wraps a send-mail intent. When
 * Robolectric is told to check activities, no app takes the mail, and the address must be copied
 * to the clipboard with a toast instead. click finds each span by the first place its visible text
 * appears.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.ui.activity.EdWebViewActivity;
import com.zenlara.mentor.dvcr.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The terms, privacy and support links at the foot of the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInLinksTest {
    /**
     * This address is both the link text that click searches for and the recipient the mail must
     * carry, so the screen's wording and the mail intent must agree on it.
     */
    private static final String SUPPORT = "helpdesk@mailhost.example";

    @Test
    public void termsAndPrivacyLinksOpenTheWebViewWithTheirTitles() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both pages come from the same view and are told apart only by the title text that click
        // looks for.
        assertPage(login, R.string.terms_of_service, R.string.tos_url);
        assertPage(login, R.string.privacy_policy, R.string.privacy_url);
    }

    @Test
    public void supportLinkSendsAnEmailToSupport() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.contact_support, SUPPORT);
        // The real send intent travels inside the chooser's EXTRA_INTENT, so it is read from
        // there.
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {SUPPORT}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void supportAddressIsCopiedWhenNoAppTakesTheEmail() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With activity checking on, starting an intent that no registered activity resolves
        // fails, as on a device with no mail app, which is the case that must fall back to the
        // clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(login, R.id.contact_support, SUPPORT);
        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SUPPORT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(login.getString(R.string.circles_name_copied), ShadowToast.getTextOfLatestToast());
    }

    private static void assertPage(Activity login, int title, int url) {
        click(login, R.id.terms, login.getString(title));
        // AppDriver.start brings up the activity for the started intent, so the page's own views
        // can be read.
        Activity page = AppDriver.start(shadowOf(login).getNextStartedActivity());
        assertEquals(EdWebViewActivity.class, page.getClass());
        assertEquals(login.getString(title), ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        // The shadow WebView records the last URL it was given; the page must load the resource
        // URL unchanged.
        assertEquals(login.getString(url), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Clicks the link span that covers the given text in the view. */
    private static void click(Activity login, int viewId, String linkText) {
        TextView view = login.findViewById(viewId);
        Spanned text = (Spanned) view.getText();
        // If the text is missing, indexOf gives -1, getSpans then searches a shifted range, and
        // the count check below fails.
        int start = text.toString().indexOf(linkText);
        ClickableSpan[] spans = text.getSpans(start, start + linkText.length(), ClickableSpan.class);
        // Exactly one span may overlap the text, so neighbouring links must not run into each
        // other.
        assertEquals(1, spans.length);
        // The span must end exactly where the text ends, which catches a span that reaches past
        // its own words.
        assertEquals(start + linkText.length(), text.getSpanEnd(spans[0]));
        // Calling onClick with the TextView is what a tap on that span does.
        spans[0].onClick(view);
    }
}
