/*
 * Tests the list-style damage report screen. Each category there has thumbs-up and thumbs-down
 * controls, items open a comment screen, and submit passes permission, time and certification
 * checks before uploading. Each test signs in as the second account, creates a pre-trip report
 * directly through ReportManager with a chosen pair time, and starts ListDamageReportActivity on
 * it. The helpers find views by walking the visible view tree after idling the main looper, and
 * they answer dialogs by matching their message. Uploads are read from the stub BackendServer by
 * counting its reports before submitting. The pair time decides the time check: a pair time of now
 * is refused, while 61 seconds back passes.
 */
package com.zenlara.mentor.dvcr.dvir.ui;

import static com.zenlara.mentor.dvcr.ui.activity.CameraActivityTest.assertShows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.CameraActivity;
import com.zenlara.mentor.dvcr.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListDamageReportActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every helper reads the categories and the current report through this one reference, after
     * the screens have changed them.
     */
    private final ReportManager report = ReportManager.getReportInstance();

    @Before
    public void signInAndGrant() {
        AppDriver.signIn("driver.two@fleet.example", "Ride-Safe-2");
        // Waits until the session holds the pre-trip form, since creating a report and submitting
        // it come after this.
        AppDriver.idleUntil(() -> SessionManager.Companion.getInstance().extractDvcr(ReportType.PRE, false) != null);
        // Storage and camera are granted up front so capture and submit reach their later checks,
        // and one test denies storage again to see the refusal.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Thumbs up clears a category. Thumbs down opens its items, each of whose comment screens
     * records damage per comment, and the front tire takes a photo before its comments.
     */
    @Test
    public void thumbsMarkCategoriesAndItemsKeepTheirComments() throws Exception {
        Activity screen = openReportPairedAgo(0);
        // Up and down containers follow category order, so index 0 is brakes and index 1 is tires.
        views(screen, R.id.up_container).get(0).performClick();
        assertShows(R.drawable.thumbs_up_green, ((ImageView) views(screen, R.id.up_image).get(0)).getDrawable());
        assertTrue(category(0).uiComponentObject.isUserChecked());
        assertFalse(category(0).isHasDamage());

        views(screen, R.id.down_container).get(1).performClick(); // Tires: its items open
        named(screen, "Rear tire").performClick();
        // Tapping the item row opens the comment screen as a new activity, which follow returns.
        Activity comments = AppDriver.follow();
        ((View) named(comments, "Flat").getParent()).performClick();
        // A row the list rebinds to another comment, as on scrolling, shows that comment's check.
        RecyclerView list = comments.findViewById(R.id.predefined_list);
        // The first row holds Flat, now checked. Rebinding the same holder to position 1 must hide
        // the check, and rebinding it to 0 must show it again, so the check follows the comment
        // and not the recycled view.
        RecyclerView.ViewHolder flat = list.getChildViewHolder(list.getChildAt(0));
        list.getAdapter().bindViewHolder(flat, 1);
        assertEquals(View.INVISIBLE, flat.itemView.findViewById(R.id.check_icon).getVisibility());
        list.getAdapter().bindViewHolder(flat, 0);
        assertEquals(View.VISIBLE, flat.itemView.findViewById(R.id.check_icon).getVisibility());
        comments.findViewById(R.id.done_btn).performClick();
        assertTrue(comments.isFinishing());
        // Item 1 of tires is the rear tire, whose sub-item 0 is Flat, while sub-item 1 was left
        // unchecked.
        ReportItem rearTire = category(1).subItemsList.get(1);
        assertTrue(rearTire.isHasDamage() && rearTire.subItemsList.get(0).isHasDamage());
        assertFalse(rearTire.subItemsList.get(1).isHasDamage());

        named(screen, "Front tire").performClick(); // the form asks for a photo first
        // The capture intent is taken from the application's list of started activities, and the
        // photo is written to the URI it names.
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (OutputStream photo = app.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // The result goes to the list screen, which then opens the front tire's comment screen.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        comments = AppDriver.follow();
        ((View) named(comments, "Other").getParent()).performClick();
        ((EditText) comments.findViewById(R.id.sub_category_comment_edit_text)).setText("Sidewall bulge");
        // The Other comment, sub-item 2, is saved with its typed text through its own report
        // button rather than the done button.
        comments.findViewById(R.id.other_report_damage_button).performClick();
        assertTrue(comments.isFinishing());
        ReportItem frontTire = category(1).subItemsList.get(0);
        assertEquals("Sidewall bulge", frontTire.userInputComment);
        assertTrue(frontTire.isHasDamage() && frontTire.subItemsList.get(2).isHasDamage());
        // The photo is stored in the report folder as the item's photoUrl followed by .jpg.
        assertTrue(new File(EdMentorApp.Companion.getInstance().getReportPath(), frontTire.photoUrl + ".jpg").isFile());
    }

    /**
     * The information screen lists each category name followed by its reason line, in category
     * order.
     */
    @Test
    public void theInformationIconListsEachCategorysReason() {
        Activity screen = openReportPairedAgo(0);
        screen.findViewById(R.id.information_icon).performClick();
        String shown = AppDriver.screenText(AppDriver.follow());

        // The shown text is passed as the assertion message, so a failure prints the whole screen.
        assertTrue(shown, shown.contains("Brakes\nWorn or loose brakes make the bike unsafe to ride.\n"
                + "Tires\nA flat or cut tire can burst while riding.\n"
                + "Lights\nWithout working lights the bike must not be ridden in the dark.\n"
                + "Battery\nA damaged battery can overheat.\n"));
    }

    /**
     * With only brakes checked, a submit tap shows nothing and leaves submit enabled. With all
     * categories checked, denied storage and then a pair time of now each raise their own dialog.
     */
    @Test
    public void submitRefusesUncheckedCategoriesMissingPermissionAndAHastyInspection() {
        Activity screen = openReportPairedAgo(0);
        View submit = screen.findViewById(R.id.report_btn);
        views(screen, R.id.up_container).get(0).performClick();
        submit.performClick();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be null or one left over and closed, and either way nothing may be
        // showing.
        assertTrue(latest == null || !latest.isShowing());
        assertTrue(submit.isEnabled());

        thumbsUpFrom(screen, 1);
        // Denying storage makes submit answer with the camera-permission-denied message.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        submit.performClick();
        answer(app.getString(R.string.camera_permissions_denied_message), DialogInterface.BUTTON_POSITIVE);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted again, the report paired zero milliseconds ago meets the
        // insufficient-time message.
        submit.performClick();
        answer(app.getString(R.string.dvcr_insufficient_time_message), DialogInterface.BUTTON_POSITIVE);
        assertTrue(submit.isEnabled());
    }

    /**
     * Paired 61 seconds ago, so the time check passes. Damage in brakes then leads through
     * certification and upload to the high-severity message.
     */
    @Test
    public void submitAsksToCertifyThenUploadsTheReport() {
        BackendServer server = AppDriver.server();
        int kept = server.reports().size();
        Activity screen = openReportPairedAgo(61_000);
        views(screen, R.id.down_container).get(0).performClick(); // Brakes, a critical category
        named(screen, "Rear brake").performClick();
        Activity comments = AppDriver.follow();
        ((View) named(comments, "Pads worn").getParent()).performClick();
        comments.findViewById(R.id.done_btn).performClick();
        thumbsUpFrom(screen, 1);
        ((EditText) screen.findViewById(R.id.comment_etv)).setText("Brakes need a look");
        View submit = screen.findViewById(R.id.report_btn);
        submit.performClick();
        // Declining certification sends nothing and leaves submit enabled for another tap.
        answer(app.getString(R.string.dvcr_certify_message), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(submit.isEnabled());
        submit.performClick();
        answer(app.getString(R.string.dvcr_certify_message), DialogInterface.BUTTON_POSITIVE);

        // After the upload, the session's high-severity message is answered, and the screen then
        // shows its welcome page.
        answer(SessionManager.Companion.getInstance().getHighSeverityErrorMessage(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.welcome_page).getVisibility());
        // The count was taken before the report was opened, so it indexes this upload.
        BackendServer.Report uploaded = server.reports().get(kept);
        assertEquals("1002", uploaded.getUserId());
        // The upload carries this VIN, not the plate AB12CDE that the report was created with.
        assertEquals("3ZLEB24A1PA000101", uploaded.getVin());
        assertEquals("PRE", uploaded.getType());
        assertEquals("Brakes need a look", uploaded.getBody().get("comment").getAsString());
        assertEquals(Collections.singletonList("BRAKES"), uploaded.getDamagedCategories());
        assertEquals(uploaded.getPreId(), SessionManager.Companion.getInstance().getDvirPreId());
    }

    /**
     * An upload the server refuses shows the failure dialog, keeps the report in memory and leaves
     * submit enabled.
     */
    @Test
    public void aRefusedUploadKeepsTheReportForAnotherTry() throws Exception {
        int kept = AppDriver.server().reports().size();
        Activity screen = openReportPairedAgo(61_000, "ZZ99ZZZ"); // a plate the server doesn't know
        thumbsUpFrom(screen, 0);
        screen.findViewById(R.id.report_btn).performClick();
        answer(app.getString(R.string.dvcr_certify_message), DialogInterface.BUTTON_POSITIVE);

        answer(app.getString(R.string.uploading_inspection_failed), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.findViewById(R.id.report_btn).isEnabled());
        // The report still holds the plate it was created with, now read back as its VIN.
        assertEquals("ZZ99ZZZ", report.getReport().getVin());
        assertEquals(kept, AppDriver.server().reports().size());
    }

    /**
     * A picture taken on the camera screen goes up as EXTRA.jpg. When the camera screen is passed
     * by and the plate typed on the OCR screen, no EXTRA entry is sent.
     */
    @Test
    public void thePlatePhotoGoesWithTheReportUnlessTheCameraFailed() throws Exception {
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888); // the plate inside the camera's guide
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint(Paint.ANTI_ALIAS_FLAG);
        black.setTextSize(72);
        canvas.drawText("AB12 CDE", 230, 212, black);
        File file = File.createTempFile("camera", ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The system property points at the saved picture for the camera screen. It is cleared in
        // finally so the second half and any later test run without it.
        System.setProperty("dvcr.camera.picture", file.getPath());
        try {
            AppDriver.start(new Intent(app, CameraActivity.class)).findViewById(R.id.take_photo_button).performClick();
            // No text is typed, so the plate field must be filled from the picture.
            BackendServer.Report withPhoto = confirmAndSubmit(AppDriver.follow(), null);
            assertTrue(withPhoto.getBody().toString().contains("\"name\":\"EXTRA\""));
            // The uploaded bytes must equal the EXTRA.jpg file stored in the report folder.
            assertArrayEquals(Files.readAllBytes(new File(EdMentorApp.Companion.getInstance().getReportPath(), "EXTRA.jpg").toPath()),
                    withPhoto.getPhoto("EXTRA.jpg"));
        } finally {
            System.clearProperty("dvcr.camera.picture");
        }

        // Started without the property and without a shutter tap, so the plate must be typed on
        // the OCR screen.
        AppDriver.start(new Intent(app, CameraActivity.class));
        BackendServer.Report typed = confirmAndSubmit(AppDriver.follow(), "AB12CDE");
        assertFalse(typed.getBody().toString().contains("EXTRA"));
    }

    /** Confirms the plate on the OCR screen, typed or read, then submits its listed report all clear; what the server kept. */
    private BackendServer.Report confirmAndSubmit(Activity ocr, String typed) throws Exception {
        // The OCR screen's plate field reuses the VIN input id.
        EditText field = ocr.findViewById(R.id.manual_input_vin_edit_text);
        if (typed != null) {
            field.setText(typed);
        }
        // Waits until the field holds text, whether typed or filled in from the picture.
        AppDriver.idleUntil(() -> field.length() > 0);
        ocr.findViewById(R.id.confirm_btn).performClick();
        Activity screen = AppDriver.follow();
        // The report created from the OCR screen gets a pair time 61 seconds back so the time
        // check on submit passes.
        report.getReport().setPairTime(System.currentTimeMillis() - 61_000);
        thumbsUpFrom(screen, 0);
        // Counted just before submitting, so the new report is the one at this index.
        int kept = AppDriver.server().reports().size();
        screen.findViewById(R.id.report_btn).performClick();
        answer(app.getString(R.string.dvcr_certify_message), DialogInterface.BUTTON_POSITIVE);
        AppDriver.idleUntil(() -> AppDriver.server().reports().size() > kept);
        return AppDriver.server().reports().get(kept);
    }

    /** The screen on a pre-trip report of the plate (AB12CDE) paired that long ago, made as LicenseOcrActivity makes it. */
    private Activity openReportPairedAgo(long millis) {
        return openReportPairedAgo(millis, "AB12CDE");
    }

    /**
     * The pair time is now minus millis: 0 gives a report that fails the time check, and 61_000
     * one that passes it.
     */
    private Activity openReportPairedAgo(long millis, String plate) {
        long now = System.currentTimeMillis();
        report.createNewReport(plate, ReportType.PRE, "ddp_001", false, now - millis,
                DateUtil.INSTANCE.getCurrentTimeZoneName(), now);
        return AppDriver.start(new Intent(app, ListDamageReportActivity.class));
    }

    /**
     * Categories in report order, with 0 as brakes and 1 as tires, as the tests index them.
     */
    private ReportItem category(int index) {
        return report.getCategories().get(index);
    }

    /** Waits for the dialog in front to ask that, and presses the button. */
    private static void answer(String message, int button) {
        // A one-element array lets the lambda keep the dialog it found for the click below.
        AlertDialog[] dialog = new AlertDialog[1];
        // Idles until the latest dialog is showing with exactly that message. String.valueOf turns
        // a missing message into the text null, so the comparison never meets a null.
        AppDriver.idleUntil(() -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && dialog[0].isShowing() && message.equals(String.valueOf(shadowOf(dialog[0]).getMessage())));
        dialog[0].getButton(button).performClick();
        // Runs the work posted by the button click before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void thumbsUpFrom(Activity screen, int category) {
        // There is one up container per category in category order, so tapping from the given
        // index to the last checks every remaining category.
        for (int i = category; i < report.getCategories().size(); i++) {
            views(screen, R.id.up_container).get(i).performClick();
        }
    }

    private static List<View> views(Activity activity, int id) {
        return views(activity, view -> view.getId() == id);
    }

    /**
     * Returns the first visible TextView whose text equals the given one, and throws through
     * get(0) when there is none.
     */
    private static View named(Activity activity, String text) {
        return views(activity, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText())).get(0);
    }

    /** The shown views that are wanted, in layout order, once the screen is laid out again. */
    private static List<View> views(Activity activity, Predicate<View> wanted) {
        // Idles first so pending layout and list binding are done before the walk.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), wanted, found);
        return found;
    }

    private static void collect(View view, Predicate<View> wanted, List<View> found) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each view is tested before its children, which gives layout order.
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wanted, found);
            }
        }
    }
}
