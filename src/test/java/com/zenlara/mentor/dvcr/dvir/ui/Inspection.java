package com.zenlara.mentor.dvcr.dvir.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportItemDetailFragment;
import com.zenlara.mentor.dvcr.network.SessionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Drives the inspection screens as a driver would: the main screen's start button, the VIN screen,
 * the pages of the guided report and its submission.
 */
public final class Inspection {
    public static final String VIN = "3ZLEB24A1PA000101";
    public static final String GROUNDED_VIN = "3ZLEB24A3PA000102";
    public static final String OTHER_VIN = "3ZLEB24A5PA000103";

    private Inspection() {}

    /** Signs in and waits until the main screen holds the form and its start button is enabled. */
    public static Activity mainScreen() {
        Activity main = AppDriver.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        AppDriver.idleUntil(() -> main.findViewById(R.id.start_inspection_button).isEnabled()
                && SessionManager.Companion.getInstance().extractDvcr(ReportType.POST, false) != null);
        return main;
    }

    /**
     * Taps the main screen's start button and returns the screen it opens. The scanner's request
     * for the camera (a system screen, left unanswered) is dropped from the started activities.
     */
    public static Activity startInspection(Activity main) {
        main.findViewById(R.id.start_inspection_button).performClick();
        Activity next = AppDriver.follow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return next;
    }

    public static void typeVin(Activity vinScreen, String vin) {
        ((EditText) vinScreen.findViewById(R.id.manual_input_vin_edit_text)).setText(vin);
        vinScreen.findViewById(R.id.go_button).performClick();
    }

    /** Hands a decoded barcode to the scanner view the way its decoder thread does. */
    public static void scan(Activity vinScreen, String text) throws Exception {
        BarcodeView barcodeView = ((DecoratedBarcodeView) vinScreen.findViewById(R.id.decorated_barcode_scanner_view)).getBarcodeView();
        Field resultHandler = BarcodeView.class.getDeclaredField("resultHandler");
        resultHandler.setAccessible(true);
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, BarcodeFormat.CODE_128), null);
        ((Handler) resultHandler.get(barcodeView)).obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the VIN screen's history check to show a dialog or open the next screen. */
    public static androidx.appcompat.app.AlertDialog historyDialog() {
        AppDriver.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || (ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing() ? (androidx.appcompat.app.AlertDialog) dialog : null;
    }

    /** Opens the guided pre-trip report for the VIN from a new session, accepting a history warning. */
    public static Activity openGuidedReport(String vin) {
        Activity vinScreen = startInspection(mainScreen());
        typeVin(vinScreen, vin);
        androidx.appcompat.app.AlertDialog warning = historyDialog();
        if (warning != null) {
            warning.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        }
        return AppDriver.follow();
    }

    /** The guided report's page in front. */
    public static Fragment page(Activity report) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentActivity) report).getSupportFragmentManager().findFragmentById(R.id.guided_report_fragment_container);
    }

    /** Taps the view and lets the page it leads to come up. */
    public static void click(Activity report, int id) {
        report.findViewById(id).performClick();
        page(report);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the items from the one shown to the last without damage; a text item gets "80". */
    public static void answerRest(Activity report) {
        while (page(report) instanceof GuidedReportItemDetailFragment) {
            if (report.findViewById(R.id.button_container).isShown()) {
                report.findViewById(R.id.damage_not_present_button).performClick();
            } else {
                if (!report.findViewById(R.id.continue_inspection_button).isEnabled()) {
                    ((EditText) report.findViewById(R.id.other_comment)).setText("80");
                }
                report.findViewById(R.id.continue_inspection_button).performClick();
            }
        }
    }

    /** Answers the rest after a minute spent in the report, then files it from the submit page. */
    public static void answerRestAndSubmit(Activity report) {
        BaseReportActivity.timeSpentInReportScreen = 60_000;
        answerRest(report);
        report.findViewById(R.id.continue_inspection_button).performClick();
    }
}
