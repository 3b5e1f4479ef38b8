/*
 * Asks whether the vehicle's condition is unchanged after the trip; either answer, when the
 * network is available, starts a POST report linked to the pre-trip report id held in
 * SessionManager and opens the guided damage report screen. Each answer first disables both
 * buttons; the no-network dialog's OK button enables them again. Whenever the screen resumes
 * without a pre-trip id, the session's ids and VIN are cleared and the screen closes.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.GuidedDamageReportActivity;
import com.zenlara.mentor.dvcr.eventtrack.EventTracker;
import com.zenlara.mentor.dvcr.eventtrack.FirebaseEvents;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.util.DateUtil;
import com.zenlara.mentor.dvcr.util.MentorValues;

import org.apache.log4j.Logger;

public class PostCheckActivity extends EdBaseActivity {
    private static final Logger logger = Logger.getLogger(PostCheckActivity.class);
    private AlertDialog noNetworkAlert, failSubmitReportAlert, jsonReportAlert, vehicleWithDamageInPreDvcrAlert;
    private Button yesBtn, noBtn;
    /**
     * Time the screen was created; it becomes the POST report's start time.
     */
    private long startPost = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_check);

        EventTracker.INSTANCE.trackFirebaseEvent(FirebaseEvents.POST_DVCR);

        yesBtn = findViewById(R.id.yes_btn);
        noBtn = findViewById(R.id.no_btn);
        startPost = System.currentTimeMillis();

        noNetworkAlert = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.no_network))
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok),
                        (dialog, which) -> enableButtons()).create();

        failSubmitReportAlert = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.uploading_inspection_failed))
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok),
                        (dialog, which) -> enableButtons()).create();

        jsonReportAlert = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.internal_error) + " (JSON)")
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok),
                        (dialog, which) -> enableButtons()).create();

        // The message is read from SessionManager once, when the dialog is built; OK clears the
        // session and closes the screen.
        vehicleWithDamageInPreDvcrAlert = new AlertDialog.Builder(this)
                .setTitle(R.string.stop)
                .setMessage(SessionManager.Companion.getInstance().getHighSeverityErrorMessage())
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok),
                        (dialog, which) -> finishTripAndCloseActivity()).create();

        // Yes passes sameCondition false and No passes true.
        yesBtn.setOnClickListener(view -> startPostDvcr(false));
        noBtn.setOnClickListener(view -> startPostDvcr(true));
    }

    /**
     * Disabling both buttons first prevents a second tap from starting a second report while this
     * one is set up.
     */
    private void startPostDvcr(Boolean sameCondition) {
        noBtn.setClickable(false);
        yesBtn.setClickable(false);
        noBtn.setEnabled(false);
        yesBtn.setEnabled(false);

        if (SessionManager.Companion.getInstance().isNetworkAvailable()) {
            logger.info("Post DVCR - Starting the new Damage report, is the same condition:" + sameCondition);
            ReportManager.getReportInstance().createNewReport(SessionManager.Companion.getInstance().getVin(),
                    ReportType.POST,
                    "dvcr_001",
                    sameCondition,
                    startPost,
                    DateUtil.INSTANCE.getCurrentTimeZoneName(),
                    System.currentTimeMillis());

            // Links the new POST report to the pre-trip report through the stored pre id.
            ReportManager.getReportInstance().setPairId(SessionManager.Companion.getInstance().getDvirPreId());

            Intent intent = new Intent(PostCheckActivity.this, GuidedDamageReportActivity.class);
            // REORDER_TO_FRONT brings an existing guided report screen forward instead of stacking
            // a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else {
            // Buttons stay disabled until OK on this dialog calls enableButtons.
            noNetworkAlert.show();
        }
    }

    private void enableButtons() {
        noBtn.setEnabled(true);
        yesBtn.setEnabled(true);
        noBtn.setClickable(true);
        yesBtn.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so clearing the pre id elsewhere also closes this screen when
        // it comes back.
        if (SessionManager.Companion.getInstance().getDvirPreId().isEmpty()) {
            logger.warn("Post DVCR with out PreId??, exit post DVCR");
            finishTripAndCloseActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed in its own try, so a failure on one does not skip the others.
        try {
            if (noNetworkAlert != null && noNetworkAlert.isShowing()) {
                noNetworkAlert.dismiss();
                noNetworkAlert = null;
            }
        } catch (Exception ignored) {
        }

        try {
            if (failSubmitReportAlert != null && failSubmitReportAlert.isShowing()) {
                failSubmitReportAlert.dismiss();
                failSubmitReportAlert = null;
            }
        } catch (Exception ignored) {
        }

        try {
            if (jsonReportAlert != null && jsonReportAlert.isShowing()) {
                jsonReportAlert.dismiss();
                jsonReportAlert = null;
            }
        } catch (Exception ignored) {
        }

        try {
            if (vehicleWithDamageInPreDvcrAlert != null && vehicleWithDamageInPreDvcrAlert.isShowing()) {
                vehicleWithDamageInPreDvcrAlert.dismiss();
                vehicleWithDamageInPreDvcrAlert = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Resets pre id, pair session id and VIN to empty strings, which also makes the onResume check
     * close the screen on later resumes.
     */
    private void finishTripAndCloseActivity() {
        logger.info("Closing the  the POST DVCR, and stop recording trip");

        SessionManager.Companion.getInstance().setDvirPreId("");
        SessionManager.Companion.getInstance().setPairSessionId("");
        SessionManager.Companion.getInstance().setVin("");

        finish();
    }
}
