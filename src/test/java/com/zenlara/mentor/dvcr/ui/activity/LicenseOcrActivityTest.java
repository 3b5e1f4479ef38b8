/*
 * Drives LicenseOcrActivity, the screen after the camera, which reads a plate from license.jpg in
 * the app's pictures folder or lets the user type it. It then pairs the plate with the server
 * before opening the listed damage report. startOnPhotoOf writes a large black-on-white text image
 * to that path so the reader has clear text to find. Paused executors hold back the background
 * save-and-read, so a test can type into the field or tear the screen down before it finishes. The
 * failure test points the API URL at a closed local port and then calls AppDriver.server() again.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import static com.zenlara.mentor.dvcr.ui.activity.CameraActivityTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.ListDamageReportActivity;
import com.zenlara.mentor.dvcr.network.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicenseOcrActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        AppDriver.signIn("driver.two@fleet.example", "Ride-Safe-2");
        // Waits until the session holds the pre-trip form, so every test starts with it loaded.
        AppDriver.idleUntil(() -> SessionManager.Companion.getInstance().extractDvcr(ReportType.PRE, false) != null);
    }

    @Test
    public void readsThePlateFromThePhotoAndPairsItThenOpensTheListedReport() throws Exception {
        Activity ocr = startOnPhotoOf("AB12 CDE");
        EditText field = ocr.findViewById(R.id.manual_input_vin_edit_text);
        // The read result arrives asynchronously; waiting for a non-empty field avoids checking it
        // too early.
        AppDriver.idleUntil(() -> field.length() > 0);

        assertNotNull(((ImageView) ocr.findViewById(R.id.customer_plate_photo)).getDrawable());
        // The space in the drawn text is dropped: "AB12 CDE" becomes "AB12CDE".
        assertEquals("AB12CDE", field.getText().toString());
        ocr.findViewById(R.id.confirm_btn).performClick();
        assertEquals(ListDamageReportActivity.class, AppDriver.follow().getClass());
        assertTrue(ocr.isFinishing());
        // The confirmed plate must be stored as the VIN in the session and in the new pre-trip
        // report.
        assertEquals("AB12CDE", SessionManager.Companion.getInstance().getVin());
        assertEquals("AB12CDE", ReportManager.getReportInstance().getReport().getVin());
        assertEquals(ReportType.PRE, ReportManager.getReportInstance().getReportType());
    }

    @Test
    public void aPhotoWithoutTextOfFourToElevenCharactersEmptiesTheField() throws IOException {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background); // photo saved and read once "typed" is in
        // "AB1" has three characters, below the four-to-eleven range, so the read is expected to
        // find no plate.
        Activity ocr = startOnPhotoOf("AB1");
        EditText field = ocr.findViewById(R.id.manual_input_vin_edit_text);
        // Typed before the read runs, so the field being cleared, and not just left blank, is what
        // the check below sees.
        field.setText("typed");
        background.runAll();
        AppDriver.idleUntil(() -> !field.getText().toString().equals("typed"));

        assertEquals("", field.getText().toString());
    }

    @Test
    public void leavingWhileThePhotoIsSavedClosesItsProgressAndShowsNothingAfter() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background); // no license.jpg: the save fails
        // setup takes the screen through create and resume, which puts up the progress dialog for
        // the save.
        ActivityController<LicenseOcrActivity> ocr = Robolectric.buildActivity(LicenseOcrActivity.class).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Tearing the screen down must close the progress dialog at once, not leave it showing.
        ocr.pause().stop().destroy();
        assertFalse(progress.isShowing());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Letting the failed save finish after the screen is gone must not show any new dialog;
        // the latest is still the same progress dialog.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void manualEntryEditsConfirmsAndRescans() throws IOException {
        // failed_camera set to true opens the screen straight into manual entry.
        Activity ocr = AppDriver.start(new Intent(app, LicenseOcrActivity.class).putExtra("failed_camera", true));
        EditText field = ocr.findViewById(R.id.manual_input_vin_edit_text);
        ImageView edit = ocr.findViewById(R.id.edit_button);

        ocr.findViewById(R.id.confirm_btn).performClick(); // empty: nothing happens
        field.setText("ZZ99ZZZ");
        // Clicking edit locks the typed text: the field is disabled and the icon becomes the
        // pencil.
        edit.performClick();
        assertFalse(field.isEnabled());
        assertShows(R.drawable.ic_edit, edit.getDrawable());
        ocr.findViewById(R.id.confirm_btn).performClick(); // a plate the server doesn't know
        // ZZ99ZZZ is not known to the server; the screen must show the internal-error toast and
        // stay where it is.
        AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.internal_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        int port;
        // Binding port 0 gets a free loopback port, and closing the socket straight away leaves a
        // port nothing listens on, so the next request gets no answer.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        System.setProperty("dvcr.api.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/fleet/api/");
        ocr.findViewById(R.id.confirm_btn).performClick(); // no answer at all
        // The second toast, after the internal-error one, is the one for the unreachable server.
        AppDriver.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        AppDriver.server(); // the app talks to the server again
        assertEquals(app.getString(R.string.pairing_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second click on edit unlocks the field again and brings back the check icon.
        edit.performClick();
        assertTrue(field.isEnabled());
        assertShows(R.drawable.ic_check_white, edit.getDrawable());
        // Rescan must clear and lock the field, start the camera again and finish this screen.
        ocr.findViewById(R.id.rescan_btn).performClick();
        assertEquals("", field.getText().toString());
        assertFalse(field.isEnabled());
        assertEquals(CameraActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ocr.isFinishing());
    }

    /** Saves a photo of the text, big and black on white, where the camera leaves license.jpg, and opens the OCR screen. */
    private Activity startOnPhotoOf(String text) throws IOException {
        Bitmap photo = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(90);
        // A 600x200 white image with 90-pixel black text starting at (40,140), large enough for
        // the reader to pick out.
        canvas.drawText(text, 40, 140, paint);
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "license.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Written where the camera saves its photo, so the screen reads it as if the camera
            // had just taken it.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return AppDriver.start(new Intent(app, LicenseOcrActivity.class));
    }
}
