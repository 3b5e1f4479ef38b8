/*
 * Drives the guided pre-trip report end to end under Robolectric through the Inspection helpers.
 * Those helpers open the report from a fresh sign-in and idle the main looper after each tap, so
 * the next page is in front before any check. The tests walk the categories in order: brakes,
 * tires, lights and battery. They then check the pages that follow the last item and what the stub
 * BackendServer received. BaseReportActivity.timeSpentInReportScreen is set straight to a minute
 * before filing, because with less time spent the report shows its slow-down page instead of
 * filing.
 */
package com.zenlara.mentor.dvcr.dvir.ui;

import static com.zenlara.mentor.dvcr.dvir.ui.Inspection.click;
import static com.zenlara.mentor.dvcr.dvir.ui.Inspection.page;
import static com.zenlara.mentor.dvcr.dvir.ui.Inspection.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.exception.ReportModelNotInitializedException;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportItemDetailFragment;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportMessageFragment;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportReTakePhotoFragment;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.BackendServer;

/** The guided pre-trip report: its pages, the answers of each item type, and its upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuidedReportTest {

    /**
     * Answers a full report with every kind of answer: no damage, damage with a photo, a revisited
     * photo that is kept, not applicable, a text field and a comment. It then files the report
     * after a minute and checks the upload piece by piece.
     */
    @Test
    public void eachItemTypeAnsweredThenFiledWithItsPhoto() throws Exception {
        Activity report = Inspection.openGuidedReport(Inspection.VIN);
        // Granted before any damage answer, since takePhoto expects the capture intent to be the
        // next activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Two no-damage answers cover the front and the rear brake, which is why the next question
        // is the front tire's.
        click(report, R.id.damage_not_present_button);
        click(report, R.id.damage_not_present_button);
        assertEquals("Is the front tire damaged?", text(report, R.id.damage_explanation));
        // Damage on the front tire starts the camera, and takePhoto answers it with a JPEG and
        // waits for the rear tire page.
        click(report, R.id.damage_present_button);
        takePhoto(report);
        assertEquals("Is the rear tire damaged?", text(report, R.id.damage_explanation));
        // The photo is saved in the report folder under the item's name, the same key the upload's
        // photo map uses below.
        assertTrue(new File(EdMentorApp.Companion.getInstance().getReportPath(), "TIRE_FRONT.jpg").isFile());

        // Back on the front tire, damage opens its photo, which is kept.
        click(report, R.id.previous_button);
        click(report, R.id.damage_present_button);
        assertTrue(page(report) instanceof GuidedReportReTakePhotoFragment);
        // The page's image view holds a drawable, so the picture from takePhoto is still attached
        // to the item.
        assertNotNull(((ImageView) report.findViewById(R.id.item_current_image)).getDrawable());
        // Keeping the photo leads on to the rear tire, which is then answered without damage.
        click(report, R.id.use_current_photo_button);
        click(report, R.id.damage_not_present_button);

        // The front light not applicable jumps over the rear light to the battery.
        click(report, R.id.not_applicable_button);
        assertEquals("Battery", text(report, R.id.category_name));
        // Index 2 is lights, in the same order as the menu rows and the uploaded categories array.
        assertTrue(ReportManager.getReportInstance().getCategories().get(2).isItemIsNotApplicable());
        ((EditText) report.findViewById(R.id.other_comment)).setText("Reads \"80\"");
        // The battery's first page is a text field, and the quotes typed here come back escaped
        // inside textFieldData below.
        click(report, R.id.continue_inspection_button);
        ((EditText) report.findViewById(R.id.other_comment)).setText("Cracked casing");
        // A comment on the battery's comment page makes the battery count as damaged, both in the
        // menu and in the upload.
        click(report, R.id.continue_inspection_button);

        // Done in under a minute: the slow-down page. Its menu shows the checklist with each status.
        assertTrue(page(report) instanceof GuidedReportMessageFragment);
        click(report, R.id.report_hamburger_menu);
        RecyclerView list = report.findViewById(R.id.report_categories_recycler_view);
        // Idles until the list holds all four category rows, since reading it earlier could find
        // fewer children.
        AppDriver.idleUntil(() -> list.getChildCount() == 4);
        // Expected status per row in category order: brakes clear, tires damaged, lights not
        // applicable, battery damaged by its comment.
        int[] status = {R.id.sub_category_no_damage, R.id.sub_category_has_damage, R.id.sub_category_not_applicable, R.id.sub_category_has_damage};
        for (int row = 0; row < 4; row++) {
            assertEquals(View.VISIBLE, list.getChildAt(row).findViewById(status[row]).getVisibility());
        }

        // Set directly so the filing check sees a full minute spent in the report, instead of the
        // slow-down result shown just before.
        BaseReportActivity.timeSpentInReportScreen = 60_000;
        click(report, R.id.file_report_button);
        assertEquals(report.getString(R.string.please_file_report_pre_dvcr), text(report, R.id.inspection_result_detail_text));
        // The server's report count before filing, so the new upload is found at this index
        // whatever earlier tests left there.
        int kept = AppDriver.server().reports().size();
        click(report, R.id.continue_inspection_button);
        // Continuing from the file prompt starts the upload, and the test waits until the activity
        // is finishing.
        AppDriver.idleUntil(report::isFinishing);

        List<BackendServer.Report> reports = AppDriver.server().reports();
        assertEquals(kept + 1, reports.size());
        BackendServer.Report uploaded = reports.get(kept);
        // Only tires and battery are listed, because brakes were clear and lights were not
        // applicable.
        assertEquals(Arrays.asList("TIRES", "BATTERY"), uploaded.getDamagedCategories());
        assertEquals(Collections.singleton("TIRE_FRONT.jpg"), uploaded.getPhotos().keySet());
        byte[] photo = uploaded.getPhoto("TIRE_FRONT.jpg");
        // The first two bytes are the JPEG start-of-image marker, so the photo went up as the JPEG
        // file takePhoto wrote.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(photo, 2));
        JsonArray categories = uploaded.getBody().getAsJsonArray("categories");
        assertEquals(4, categories.size());
        JsonObject lights = categories.get(2).getAsJsonObject();
        // One not-applicable answer on the front light covers both light items, listed by name and
        // joined by a comma.
        assertEquals("LIGHT_FRONT,LIGHT_REAR", lights.get("notApplicableComments").getAsString());
        JsonObject battery = categories.get(3).getAsJsonObject();
        // textFieldData is a JSON string holding an array of item-to-value objects, and the
        // value's own quotes stay escaped inside it.
        assertEquals("[{\"BATTERY_LEVEL\" : \"Reads \\\"80\\\"\"}]", battery.get("textFieldData").getAsString());
        assertEquals("Cracked casing", battery.get("comment").getAsString());

        // The session keeps the uploaded pre id, and with it stored a new main screen offers the
        // post-trip inspection.
        assertEquals(uploaded.getPreId(), SessionManager.Companion.getInstance().getDvirPreId());
        Activity main = AppDriver.start(new Intent(report, MainScreenActivity.class));
        assertEquals(main.getString(R.string.begin_post_trip_inspection), text(main, R.id.start_inspection_button));
    }

    /**
     * Files an unfinished report: the incomplete page counts what is left, completing jumps to the
     * first unanswered item, and quitting discards the report model.
     */
    @Test
    public void unfinishedReportCountsWhatIsLeftAndQuits() {
        Activity report = Inspection.openGuidedReport(Inspection.VIN);
        click(report, R.id.damage_not_present_button);
        // The menu's file button is tapped after a single answer, so every other item is still
        // open.
        click(report, R.id.hamburger_menu);
        click(report, R.id.file_report_button);
        // A pause and a resume keep the page in front.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(report);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(report);
        page(report);
        assertEquals(report.getString(R.string.report_incomplete), text(report, R.id.inspection_result_text));
        assertEquals(String.format(report.getString(R.string.you_have_num_outstanding_inspections), 4), text(report, R.id.inspection_result_detail_text));

        // Completing goes to the first item left unanswered.
        click(report, R.id.continue_inspection_button);
        assertTrue(page(report) instanceof GuidedReportItemDetailFragment);
        // Only the front brake was answered, so the rear brake is the first open item.
        assertEquals("Is the rear brake damaged?", text(report, R.id.damage_explanation));

        click(report, R.id.close_button);
        click(report, R.id.quit_inspection_button);
        assertTrue(report.isFinishing());
        // Once the report has been quit, the model is cleared and asking for the report throws.
        assertThrows(ReportModelNotInitializedException.class, () -> ReportManager.getReportInstance().getReport());
    }

    /**
     * Damage on the rear brake with every other item clear gives an upload with max severity 1. A
     * stop dialog follows, and its positive button closes the report with RESULT_OK.
     */
    @Test
    public void damageInACriticalCategoryShowsTheStopDialog() {
        Activity report = Inspection.openGuidedReport(Inspection.OTHER_VIN);
        click(report, R.id.damage_not_present_button);
        click(report, R.id.damage_present_button);
        Inspection.answerRestAndSubmit(report);
        // The upload shows a ProgressDialog, which is itself an AlertDialog, so the wait passes
        // over it and holds out for a showing dialog of another kind.
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(report.getString(R.string.stop), shadowOf(stop).getTitle().toString());
        List<BackendServer.Report> reports = AppDriver.server().reports();
        // The newest server report is the one this submission sent.
        assertEquals("1", reports.get(reports.size() - 1).getMaxSeverity());

        stop.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idles so the work posted by the dialog button runs before the finish and the result code
        // are checked.
        page(report);
        assertTrue(report.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
    }

    /** Plays the camera app: writes a JPEG to the file the report asked for and answers OK. */
    private static void takePhoto(Activity report) throws Exception {
        // The report started the camera for a result, and its intent carries the output URI the
        // photo must be written to.
        ShadowActivity.IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A small solid red bitmap is enough to produce a valid JPEG file.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (OutputStream file = report.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // Delivers OK with no data, as a camera app does after writing to EXTRA_OUTPUT.
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The same fragment class serves every item, so the wait also needs the question to have
        // moved past the front tire.
        AppDriver.idleUntil(() -> page(report) instanceof GuidedReportItemDetailFragment
                && !"Is the front tire damaged?".equals(text(report, R.id.damage_explanation)));
    }
}
