/*
 * Sends a support comment from the feedback screen and finds it on the backend server, together
 * with the signed-in user's id and a zip of the log folder. A comment of only spaces is refused
 * with a toast, and the server's feedback count does not change. The first test waits for the
 * progress dialog to give way to a result dialog before it reads what the server kept, then closes
 * the screen with that dialog's positive button.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.ui.activity.FeedbackActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Contact support from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void theCommentReachesTheServer() throws Exception {
        Activity main = AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        main.findViewById(R.id.contact_support).performClick();
        Activity feedback = AppDriver.follow();
        assertEquals(FeedbackActivity.class, feedback.getClass());

        // The nanoTime suffix makes the comment unique, so the filter below picks out this
        // feedback from any others the server holds.
        String comment = "Brake lever loose " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.comment_etv)).setText(comment);
        feedback.findViewById(R.id.submit_btn).performClick();
        // The wait ends when the latest dialog is showing and is no longer the ProgressDialog
        // shown while sending, meaning the reply dialog is up.
        AppDriver.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // get() throws if no kept feedback carries this comment, which fails the test.
        BackendServer.Feedback kept = AppDriver.server().feedbacks().stream()
                .filter(sent -> comment.equals(sent.getBody().get("comment").getAsString())).findFirst().get();
        assertEquals("1001", kept.getUserId());
        // The logs go along as an archive of the log folder's own files, named without a folder.
        List<String> names = new ArrayList<>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(kept.getFile()));
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            names.add(entry.getName());
        }
        // The list of names is the failure message, so a failure shows which entries the archive
        // did hold.
        assertTrue(names.toString(), names.contains("mentor_log.log"));

        // The result dialog's positive button finishes the feedback screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(feedback::isFinishing);
    }

    @Test
    public void aBlankCommentIsNotSent() {
        AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        // The count taken before the submit is compared afterwards, so a blank comment must add no
        // feedback.
        int before = AppDriver.server().feedbacks().size();
        Activity feedback = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.comment_etv)).setText("   ");
        feedback.findViewById(R.id.submit_btn).performClick();
        // Three spaces count as blank: the add-comment toast appears instead of a send.
        assertEquals(feedback.getString(R.string.add_comment), ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppDriver.server().feedbacks().size());
    }
}
