/*
 * Files a pre-trip report through the Inspection helpers and reopens the main screen, whose start
 * button then leads to PostCheckActivity. From there it goes through the post-trip report that the
 * check opens. The first test covers the no-network dialog on "no", the "yes" answer that opens a
 * POST report in GuidedDamageReportActivity, the uploaded report's pre-trip id and RETURN
 * category, and the session's cleared pre-trip id and VIN. The second test uses a pre-trip id the
 * server does not know, so the upload fails and both the trip and the submit button stay as they
 * were.
 */
package com.zenlara.mentor.dvcr.ui;

import static com.zenlara.mentor.dvcr.dvir.ui.Inspection.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;
import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.GuidedDamageReportActivity;
import com.zenlara.mentor.dvcr.dvir.ui.Inspection;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportSubmitFragment;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.MainScreenActivity;
import com.zenlara.mentor.dvcr.ui.activity.PostCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.BackendServer;

/** The post-trip check after a filed pre-trip report, and the post-trip report that ends the trip. */
@RunWith(RobolectricTestRunner.class)
public class PostCheckTest {

    @Test
    public void postTripReportCarriesThePreTripIdAndEndsTheTrip() {
        Activity pre = Inspection.openGuidedReport(Inspection.VIN);
        Inspection.answerRestAndSubmit(pre);
        AppDriver.idleUntil(pre::isFinishing);
        // The session keeps the pre-trip id once the pre-trip upload is done, and the post check
        // appears only while that id is non-empty.
        String preId = SessionManager.Companion.getInstance().getDvirPreId();
        assertFalse(preId.isEmpty());
        Activity check = Inspection.startInspection(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class)));
        // With a pre-trip id kept, the start button opens the post check instead of a new pre-trip
        // report.
        assertEquals(PostCheckActivity.class, check.getClass());

        ConnectivityManager connectivity = check.getSystemService(ConnectivityManager.class);
        // The current network info is saved so that it can be put back after the no-network case.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        check.findViewById(R.id.no_btn).performClick();
        AlertDialog noNetwork = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(check.getString(R.string.no_network), shadowOf(noNetwork).getMessage().toString());
        // The yes button stays disabled while the no-network dialog is open, and it is enabled
        // again only after the dialog is closed and the looper has run.
        assertFalse(check.findViewById(R.id.yes_btn).isEnabled());
        noNetwork.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(check.findViewById(R.id.yes_btn).isEnabled());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Answering yes leads to a report with sameCondition false, as the upload below shows;
        // answering no leads to one with sameCondition true.
        check.findViewById(R.id.yes_btn).performClick();
        Activity post = AppDriver.follow();
        assertEquals(GuidedDamageReportActivity.class, post.getClass());
        assertEquals(ReportType.POST, ReportManager.getReportInstance().getReportType());
        // The server's report count before the upload is the index of the report this upload adds;
        // for example, with one report already kept, the new one is at index 1.
        int kept = AppDriver.server().reports().size();
        Inspection.answerRestAndSubmit(post);
        AppDriver.idleUntil(post::isFinishing);

        BackendServer.Report uploaded = AppDriver.server().reports().get(kept);
        assertEquals("POST", uploaded.getType());
        assertEquals(preId, uploaded.getPreId());
        assertFalse(uploaded.getBody().get("sameCondition").getAsBoolean());
        // The post-trip form holds the category that only post-trip reports ask about.
        JsonArray categories = uploaded.getBody().getAsJsonArray("categories");
        // RETURN is read as the last element of the categories array, so it has to stay at the end
        // of the post-trip form.
        assertEquals("RETURN", categories.get(categories.size() - 1).getAsJsonObject().get("name").getAsString());
        // A successful post-trip upload clears both the pre-trip id and the VIN, which turns the
        // start button back to pre-trip.
        assertEquals("", SessionManager.Companion.getInstance().getDvirPreId());
        assertEquals("", SessionManager.Companion.getInstance().getVin());
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class));
        assertEquals(main.getString(R.string.begin_pre_trip_inspection), text(main, R.id.start_inspection_button));
    }

    @Test
    public void refusedPostTripReportKeepsTheTripOpen() throws Exception {
        Activity main = Inspection.mainScreen();
        SessionManager session = SessionManager.Companion.getInstance();
        // An id the server does not know, together with a set VIN, makes the session look mid-trip
        // with no filed pre-trip report behind it.
        session.setDvirPreId("no-such-pre-trip");
        session.setVin(Inspection.VIN);
        Inspection.startInspection(main).findViewById(R.id.no_btn).performClick();
        Activity post = AppDriver.follow();
        // Answering no on the post check marks the report as being in the same condition.
        assertTrue(ReportManager.getReportInstance().getReport().isSameCondition());

        // Finished within a minute, a post-trip report still goes to the submit page.
        Inspection.answerRest(post);
        assertTrue(Inspection.page(post) instanceof GuidedReportSubmitFragment);
        // The submit page's detail text asks the user to file the post-trip report.
        assertEquals(post.getString(R.string.please_file_report_post_dvcr), text(post, R.id.inspection_result_detail_text));
        post.findViewById(R.id.continue_inspection_button).performClick();
        // The wait requires the upload-failed message specifically, not just any dialog that is
        // showing.
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && post.getString(R.string.uploading_inspection_failed).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // After the failure, the submit button is enabled again and the screen stays open, so it
        // can be pressed a second time.
        assertTrue(post.findViewById(R.id.continue_inspection_button).isEnabled());
        assertFalse(post.isFinishing());
        // The failed upload leaves the pre-trip id and VIN unchanged, so the trip stays open.
        assertEquals("no-such-pre-trip", session.getDvirPreId());
        assertEquals(Inspection.VIN, session.getVin());
    }
}
