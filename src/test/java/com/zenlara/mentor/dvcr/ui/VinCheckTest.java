/*
 * Exercises the VIN screen opened by the main screen's start-inspection action, using the
 * Inspection helpers to type or scan a VIN and to fetch the history dialog that answers it. The
 * tests cover three answers: an invalid VIN, a grounded vehicle, and a vehicle whose last report
 * had a severe defect. Going on from a warning must open the guided damage report, with the VIN
 * stored in both the session and the report. A paused background executor lets one test queue
 * several scans before any check runs. The last test uses the same scanner to fill the sign-in
 * screen's e-mail and password, handing each result back through receiveResult.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.GuidedDamageReportActivity;
import com.zenlara.mentor.dvcr.dvir.ui.Inspection;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.BarcodeCaptureActivity;
import com.zenlara.mentor.dvcr.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The VIN screen: start inspection, the vehicle history check, and the scans of sign-in. */
@RunWith(RobolectricTestRunner.class)
public class VinCheckTest {

    @Test
    public void invalidVinThenScannedGroundedVehicleOpensTheReport() throws Exception {
        Activity vinScreen = Inspection.startInspection(Inspection.mainScreen());
        assertEquals(BarcodeCaptureActivity.class, vinScreen.getClass());
        // The scanner learns which use it serves from this extra; the value is pinned for the
        // inspection case.
        assertEquals(3000, vinScreen.getIntent().getIntExtra(BarcodeCaptureActivity.request_code, 0));

        Inspection.typeVin(vinScreen, "NOT-A-VIN");
        AlertDialog badVin = Inspection.historyDialog();
        assertEquals(vinScreen.getString(R.string.failed_dvcr_serial_number), ((TextView) badVin.findViewById(android.R.id.message)).getText().toString());
        // On the invalid-VIN dialog the positive button only closes it, and the screen stays open
        // so another VIN can be tried.
        badVin.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work the click posted before isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(badVin.isShowing());
        assertFalse(vinScreen.isFinishing());

        Inspection.scan(vinScreen, Inspection.GROUNDED_VIN);
        AlertDialog grounded = Inspection.historyDialog();
        assertEquals(vinScreen.getString(R.string.scanned_vehicle_grounded_msg), ((TextView) grounded.findViewById(android.R.id.message)).getText().toString());
        // On the grounded warning, the negative button is the one that carries on to the report.
        grounded.getButton(Dialog.BUTTON_NEGATIVE).performClick();

        assertEquals(GuidedDamageReportActivity.class, AppDriver.follow().getClass());
        assertEquals(Inspection.GROUNDED_VIN, SessionManager.Companion.getInstance().getVin());
        assertEquals(Inspection.GROUNDED_VIN, ReportManager.getReportInstance().getReport().getVin());
        // An inspection started from this screen must produce a pre-trip report.
        assertEquals(ReportType.PRE, ReportManager.getReportInstance().getReportType());
    }

    @Test
    public void scansArrivingWhileTheHistoryIsCheckedAreDropped() throws Exception {
        Activity vinScreen = Inspection.startInspection(Inspection.mainScreen());
        PausedExecutorService background = new PausedExecutorService();
        // Background tasks now wait in this executor, so all three scans arrive while the first
        // check has not yet run.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Inspection.scan(vinScreen, "NOT-A-VIN");
        Inspection.scan(vinScreen, Inspection.GROUNDED_VIN);
        Inspection.scan(vinScreen, Inspection.GROUNDED_VIN);
        // Runs the queued work; the dialog below is the invalid-VIN one, so the two later scans
        // were dropped instead of replacing the first.
        background.runAll();
        AlertDialog shown = Inspection.historyDialog();
        assertEquals(vinScreen.getString(R.string.failed_dvcr_serial_number), ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void vehicleWhoseLastReportWasSevereWarnsWithItsCategories() throws Exception {
        Activity vinScreen = Inspection.startInspection(Inspection.mainScreen());
        // Meanwhile a pre-trip report with damage to the brakes (a critical category) is uploaded.
        ReportManager reports = ReportManager.getReportInstance();
        // Creates a pre-trip report for OTHER_VIN so that, once uploaded, it becomes that
        // vehicle's last report.
        reports.createNewReport(Inspection.OTHER_VIN, ReportType.PRE, "dvcr_001", false, 1L, "UTC", 2L);
        reports.setSubCategoryDamageFlag(0, 1, true);
        // The upload's answer must give a maximum severity of "1" before the warning dialog below
        // can be expected.
        assertEquals("1", SessionManager.Companion.getInstance().sendDamageReport(reports.getReportBody(false), false, "1").getMax_severity());

        Inspection.typeVin(vinScreen, Inspection.OTHER_VIN);
        AlertDialog warning = Inspection.historyDialog();
        // The warning is the format string filled in with the name of the damaged category.
        assertEquals(String.format(vinScreen.getString(R.string.high_severity_defects_alert), "Brakes"),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.getButton(Dialog.BUTTON_NEGATIVE).performClick();

        assertEquals(GuidedDamageReportActivity.class, AppDriver.follow().getClass());
        assertEquals(Inspection.OTHER_VIN, ReportManager.getReportInstance().getReport().getVin());
    }

    @Test
    public void scansOfSignInFillTheEmailAndPassword() throws Exception {
        AppDriver.server();
        // The camera permission is granted beforehand, so each scan button opens the scanner
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each field's scan button uses its own request code, which is how the returning text
        // reaches the right field.
        scanFor(login, R.id.scan_username, 6000, AppDriver.EMAIL);
        scanFor(login, R.id.scan_pw, 7000, AppDriver.PASSWORD);
        assertEquals(AppDriver.EMAIL, ((EditText) login.findViewById(R.id.email_input)).getText().toString());
        assertEquals(AppDriver.PASSWORD, ((EditText) login.findViewById(R.id.password_input)).getText().toString());
    }

    /**
     * Clicks a scan button, brings up the scanner it starts, scans the text in it and hands the
     * scanner's result back to the sign-in screen.
     */
    private static void scanFor(Activity login, int scanButton, int requestCode, String text) throws Exception {
        login.findViewById(scanButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Activity scanner = AppDriver.start(started.intent);
        Inspection.scan(scanner, text);
        // A successful scan must finish the scanner with RESULT_OK and a result intent.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertNotNull(result);
        // Passed with the intent that was started, so the result matches the request code checked
        // above.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, result);
    }
}
