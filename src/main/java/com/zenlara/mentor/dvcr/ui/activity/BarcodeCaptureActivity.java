/*
 * Scans a barcode or takes a typed VIN and, by the request code in the launching intent, either
 * returns the text as a login user name or password or checks the vehicle's damage history before
 * opening a pre-trip report. BarcodeCaptureManager pauses the camera view on each decode and posts
 * the text to onBarcodeDetected, where barcodeInProcess and resumeScanning let one scan through at
 * a time. The history lookup runs on a thread pool; its answer leads to a warning dialog, the
 * wrong-VIN dialog, a toast with scanning resumed, or straight to report creation through
 * startParing.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.model.ReportModel;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.GuidedDamageReportActivity;
import com.zenlara.mentor.dvcr.dvir.utils.StringUtil;
import com.zenlara.mentor.dvcr.eventtrack.EventTracker;
import com.zenlara.mentor.dvcr.eventtrack.FirebaseEvents;
import com.zenlara.mentor.dvcr.network.GetDamageReportHistory;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.GenericResponse;
import com.zenlara.mentor.dvcr.network.model.VehicleHistory;
import com.zenlara.mentor.dvcr.scan.BarcodeCaptureManager;
import com.zenlara.mentor.dvcr.ui.fragment.EmailLoginActivityFragment;
import com.zenlara.mentor.dvcr.util.Constants;
import com.zenlara.mentor.dvcr.util.DateUtil;
import com.zenlara.mentor.dvcr.util.FileUtils;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

/**
 * Logout checks inherited from EdBaseActivity apply here only to DVIR scans; see
 * checkIfNeedToLogout.
 */
public class BarcodeCaptureActivity extends EdBaseActivity {
    /**
     * Minimum typed length that enables the Go button; at 1, any non-empty text enables it, even
     * spaces alone.
     */
    private static final int BAR_CODE_LENGTH = 1;
    private static final Logger log = Logger.getLogger(BarcodeCaptureActivity.class.getSimpleName());
    private static final String INVALID_VIN_FOUND = "Invalid VIN found";
    /**
     * Extra key for the request type; onCreate reads it with getInt, so a missing key yields 0.
     */
    public static String request_code = "request_code";
    /**
     * Blocks a second barcode from being handled while one is in progress; resumeScanning clears
     * it, and so does onPause when it dismisses the dialog that answered the scan.
     */
    private boolean barcodeInProcess = false;
    private BarcodeCaptureManager captureManager;
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * Mirrors the torch state shown on the button; starts true because onCreate switches the torch
     * on.
     */
    private boolean flashOn = true;
    private Button flashLightButton;
    private EditText manualVinText;
    private ImageButton goButton;
    /**
     * Dialog references are kept so onPause and onDestroy can dismiss whichever are still showing.
     */
    private AlertDialog badVinNumberAlert = null;
    private AlertDialog vehicleHasDamageHistoryDialog = null;
    private AlertDialog vehicleDspHistory = null;
    private AlertDialog notSupportedProduct = null;
    private AlertDialog failedToGetTripSessionDialog;
    private int requestType;

    /**
     * Any OK or cancelled result from an activity started here is passed on to this screen's
     * caller and closes the screen; other result codes leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_view);
        EventTracker.INSTANCE.trackFirebaseEvent(FirebaseEvents.BARCODE_SCAN);
        TextView scanDescription = findViewById(R.id.scan_desc);
        LinearLayout manualInputContainer = findViewById(R.id.manual_input_vin_container);
        flashLightButton = findViewById(R.id.flash_light_button);

        manualVinText = findViewById(R.id.manual_input_vin_edit_text);
        goButton = findViewById(R.id.go_button);

        // requireNonNull throws if the launching intent carries no extras at all.
        requestType = Objects.requireNonNull(getIntent().getExtras()).getInt(request_code);
        // Only DVIR scans show the scan description and the manual VIN row; other modes hide the
        // row entirely with GONE.
        if (requestType == Constants.RequestCode.REQUEST_SCAN_DVIR) {
            scanDescription.setVisibility(View.VISIBLE);
            manualInputContainer.setVisibility(View.VISIBLE);
        } else {
            scanDescription.setVisibility(View.INVISIBLE);
            manualInputContainer.setVisibility(View.GONE);
        }
        barcodeScannerView = findViewById(R.id.decorated_barcode_scanner_view);
        // Only the decoded text reaches onBarcodeDetected; the rest of the ZXing Result is
        // dropped.
        captureManager = new BarcodeCaptureManager(this, barcodeScannerView, result -> onBarcodeDetected(result.getText()));
        barcodeScannerView.setTorchOn();
        Intent scanningIntent = getIntent();
        // Intent options and any saved state are applied to the manager before continuous decoding
        // starts.
        captureManager.initializeFromIntent(scanningIntent, savedInstanceState);
        captureManager.decodeContinuous();
        initializeInteractions();
        // Low free space is only logged; scanning goes on.
        if (FileUtils.isUsableSpaceLow(BarcodeCaptureActivity.this)) {
            log.warn("Attention, Low memory space");
        }
    }

    protected void initializeInteractions() {
        // Each tap flips flashOn and sets the torch and the button image to match.
        flashLightButton.setOnClickListener(v -> {
            if (flashOn) {
                flashOn = false;
                barcodeScannerView.setTorchOff();
                flashLightButton.setBackground(getResources().getDrawable(R.drawable.flash_light_off));
            } else {
                flashOn = true;
                barcodeScannerView.setTorchOn();
                flashLightButton.setBackground(getResources().getDrawable(R.drawable.flash_light_on));
            }
        });
        manualVinText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured before trimming: typing two spaces enables Go, and the click
                // handler then trims them away and rejects the empty string.
                if (s == null || s.toString().length() < BAR_CODE_LENGTH) {
                    goButton.setEnabled(false);
                    goButton.setClickable(false);
                } else {
                    goButton.setEnabled(true);
                    goButton.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        goButton.setOnClickListener(v -> {
            // Manual entry goes straight to uploadVIN without passing through onBarcodeDetected,
            // so barcodeInProcess is not set for it.
            if (manualVinText.getText() != null && !manualVinText.getText().toString().isEmpty()) {
                // Writing the trimmed text back fires the TextWatcher again, so whitespace-only
                // input also disables the button.
                manualVinText.setText(manualVinText.getText().toString().trim());
                String vinString = manualVinText.getText().toString();
                if (isBarCodeValid(vinString)) {
                    uploadVIN(vinString);
                }
            }
        });
        ImageView closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> finish());

        // Built once here; it cannot be cancelled, and its only button closes the screen.
        notSupportedProduct = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.error_title))
                .setMessage("Not Supported for Version")
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.try_again), (dialog, which) -> {
                    finish();
                }).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming the manager restarts the camera view when the screen returns to the foreground.
        if (this.captureManager != null) {
            this.captureManager.onResume();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding lets initializeFromIntent in onCreate restore the manager's state from
        // savedInstanceState after recreation.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets first refusal on key events; only keys it does not consume reach
        // the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkIfNeedToLogout() {
        // Only DVIR scans run the inherited logout check; user name and password scans skip it.
        if (requestType == Constants.RequestCode.REQUEST_SCAN_DVIR) {
            super.checkIfNeedToLogout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are dismissed when the screen leaves the foreground; a field is cleared only if
        // its dialog was showing, and the scan it answered no longer blocks the next one.
        if (badVinNumberAlert != null && badVinNumberAlert.isShowing()) {
            badVinNumberAlert.dismiss();
            badVinNumberAlert = null;
            barcodeInProcess = false;
        }

        if (vehicleHasDamageHistoryDialog != null && vehicleHasDamageHistoryDialog.isShowing()) {
            vehicleHasDamageHistoryDialog.dismiss();
            vehicleHasDamageHistoryDialog = null;
            barcodeInProcess = false;
        }
        // The camera view is paused through the manager whenever the screen leaves the foreground.
        if (this.captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike onPause, this dismisses every dialog field still showing, including the history
        // and error dialogs, after forwarding destruction to the capture manager.
        super.onDestroy();
        if (this.captureManager != null) {
            this.captureManager.onDestroy();
        }
        if (vehicleDspHistory != null && vehicleDspHistory.isShowing()) {
            vehicleDspHistory.dismiss();
            vehicleDspHistory = null;
        }
        if (vehicleHasDamageHistoryDialog != null && vehicleHasDamageHistoryDialog.isShowing()) {
            vehicleHasDamageHistoryDialog.dismiss();
            vehicleHasDamageHistoryDialog = null;
        }
        if (badVinNumberAlert != null && badVinNumberAlert.isShowing()) {
            badVinNumberAlert.dismiss();
            badVinNumberAlert = null;
        }
        if (notSupportedProduct != null && notSupportedProduct.isShowing()) {
            notSupportedProduct.dismiss();
            notSupportedProduct = null;
        }
        if (failedToGetTripSessionDialog != null && failedToGetTripSessionDialog.isShowing()) {
            failedToGetTripSessionDialog.dismiss();
            failedToGetTripSessionDialog = null;
        }
    }

    public void onBarcodeDetected(String barcode) {
        // A repeat delivery during processing is dropped: the view stays paused and the flag set
        // until the processing resumes scanning or finishes. Empty or blank input resumes scanning
        // instead, since the capture manager paused the view before delivering.
        if (barcodeInProcess || barcode == null || barcode.trim().isEmpty()) {
            if (!barcodeInProcess) {
                resumeScanning();
            }
            return;
        }
        // Every branch receives the trimmed text; for example ' 1ABC ' becomes '1ABC'.
        barcode = barcode.trim();
        // Set before branching, so a scan delivered while the lookup or a dialog is pending is
        // dropped.
        barcodeInProcess = true;
        switch (requestType) {
            case Constants.RequestCode.REQUEST_SCAN_DVIR:
                uploadVIN(barcode);
                break;
            // Credential scans return the text under the key EmailLoginActivityFragment defines
            // and close the screen without any server call.
            case Constants.RequestCode.REQUEST_SCAN_USERNAME:
                Intent userIntent = new Intent();
                userIntent.putExtra(EmailLoginActivityFragment.Companion.getRefreshUserName(), barcode);
                setResult(Activity.RESULT_OK, userIntent);
                finish();
                break;
            case Constants.RequestCode.REQUEST_SCAN_PW:
                Intent passwordIntent = new Intent();
                passwordIntent.putExtra(EmailLoginActivityFragment.Companion.getRefreshPassword(), barcode);
                setResult(Activity.RESULT_OK, passwordIntent);
                finish();
                break;
            // Unknown request types are logged and then handled as a DVIR scan.
            default:
                log.warn("Unsupported type:" + requestType);
                uploadVIN(barcode);
                break;
        }
    }

    private void uploadVIN(String barcode) {
        // Rejects only null or empty input; runOnUiThread runs the lookup at once when already on
        // the UI thread, as is the case for both the Go button and the handler-posted scan.
        if (isBarCodeValid(barcode))
            runOnUiThread(() -> checkVehicleHistory(barcode.trim()));
    }

    private void checkVehicleHistory(final String barcode) {
        // The callback receives the server response and chooses the next step; the lookup itself
        // runs off the UI thread through the executor below.
        GetDamageReportHistory getDamageReportHistory = new GetDamageReportHistory(this, barcode, serverResponse -> {
            if (serverResponse.isSuccessful()) {
                VehicleHistory vehicleHistory = (VehicleHistory) serverResponse.getResponseObject();
                log.info("Barcode Reader, Vehicle history downloaded");
                // Status is checked before severity: a history with status 1 and severity 1 shows
                // only the status-1 dialog.
                if (vehicleHistory != null && vehicleHistory.getStatus() == 1) {
                    log.info("Barcode Reader, Vehicle has been grounded");
                    showVehicleHasDamageHistory(barcode);
                } else if (vehicleHistory != null && vehicleHistory.getLastDvcrMaxSeverity() == 1) {
                    showDvcrDamageHistory(barcode, vehicleHistory.getDamagedCategories());
                } else {
                    // A successful response with a null history also lands here and goes straight
                    // to report creation.
                    log.info("Barcode Reader, No damage history or no report with severity");
                    startParing(barcode);
                }
            } else {
                // A 400 shows the wrong-VIN dialog: Try again resumes scanning, and Cancel closes
                // the screen.
                if (serverResponse.getStatus() == HttpsURLConnection.HTTP_BAD_REQUEST) {
                    runOnUiThread(() -> {
                        badVinNumberAlert = getShowBarCodeWrongMessage(barcode);
                        badVinNumberAlert.show();
                    });
                } else {
                    log.info("Barcode Reader , Getting history is failed ");
                    // Other failures are never 400 here, so handleBusinessError shows the
                    // pairing-failed toast and resumes scanning.
                    handleBusinessError(serverResponse, MentorValues.INSTANCE.getString(R.string.internal_error));
                }
            }
        });
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them on the serial default.
        getDamageReportHistory.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * to show user the categories the couldn't drive with.
     *
     * @param barcode  vin number
     * @param subItems category Items Key
     */
    private void showDvcrDamageHistory(String barcode, List<String> subItems) {
        // Names are joined with ', ': keys k1 and k2 that resolve to Brakes and Tires give
        // 'Brakes, Tires'.
        StringBuilder vehicleSeverSubCategories = new StringBuilder();
        if (subItems != null)
            for (String subCategory : subItems) {
                if (vehicleSeverSubCategories.length() > 0) {
                    vehicleSeverSubCategories.append(", ");
                }
                String subCategoryName = getSubCategoryName(subCategory);
                vehicleSeverSubCategories.append(subCategoryName);
            }
        // A null or empty key list builds nothing, so the warning is skipped and the report starts
        // directly.
        if (vehicleSeverSubCategories.length() > 0) {
            showVehicleDspHistory(barcode, vehicleSeverSubCategories.toString());
        } else {
            startParing(barcode);
        }
    }

    /**
     * Names come from the POST report template in the session: the first category whose key
     * matches, ignoring case, supplies a translation key, and the raw key is the translation's
     * fallback. With no model, no match or no name key, the raw key is returned unchanged.
     */
    private String getSubCategoryName(String itemKey) {
        ReportModel postDVCR = SessionManager.Companion.getInstance().extractDvcr(ReportType.POST, false);
        if (postDVCR != null && postDVCR.getCategories() != null) {
            for (ReportItem item : postDVCR.getCategories()) {
                if (!item.itemKey.equalsIgnoreCase(itemKey)) {
                    continue;
                }
                String key = item.uiComponentObject.getItemNameKey();
                if (key != null) {
                    itemKey = StringUtil.getStringFromTranslation(key, itemKey);
                }
                break;
            }
        }
        return itemKey;
    }

    private void startParing(final String barcode) {
        // One timestamp is taken here and passed along as the report's status-change time.
        long timesStatusChanged = System.currentTimeMillis();
        handlePreDVCRAfterParing(barcode, timesStatusChanged);
    }

    private void handlePreDVCRAfterParing(String barcode, long timesStatusChanged) {
        // The session VIN is set before the PRE report is created for the same barcode.
        SessionManager.Companion.getInstance().setVin(barcode);
        ReportManager.getReportInstance().createNewReport(barcode, ReportType.PRE, "dvcr_001", false, timesStatusChanged, DateUtil.INSTANCE.getCurrentTimeZoneName(), System.currentTimeMillis());
        Intent dvcrScreenIntent = new Intent(this, GuidedDamageReportActivity.class);
        // REORDER_TO_FRONT brings an existing GuidedDamageReportActivity in the task forward
        // instead of stacking a second one.
        dvcrScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(dvcrScreenIntent);
        // Finishing removes the scanner from the back stack once the report screen is started.
        finish();
    }

    /**
     * Turns a failed response into user feedback: a 400 whose message contains the invalid-VIN
     * prefix gets the wrong-VIN dialog, any other 400 gets the internal-error toast, and anything
     * else gets the pairing-failed toast. Both toasts resume scanning.
     */
    private void handleBusinessError(GenericResponse reqAccessResponse, String alertMessage) {
        log.error("Barcode Reader - Paring failed:" + reqAccessResponse);
        if (reqAccessResponse.getStatus() == HttpsURLConnection.HTTP_BAD_REQUEST) {
            log.info("Barcode Reader - Is failed with 400 Error, and the reason is:" + reqAccessResponse.getMessage());
            if (reqAccessResponse.getMessage().contains(INVALID_VIN_FOUND)) {
                // Characters after the first INVALID_VIN_FOUND.length() positions are kept; for
                // example 'Invalid VIN found 12' leaves ' 12', and an exact match leaves nothing,
                // so the fallback message stays.
                String invalidVin = reqAccessResponse.getMessage().substring(INVALID_VIN_FOUND.length());
                if (invalidVin.length() > 0) {
                    alertMessage = invalidVin;
                }
                // The chosen text reaches only the log; the dialog always shows the fixed
                // failed_dvcr_serial_number string.
                badVinNumberAlert = this.getShowBarCodeWrongMessage(alertMessage);
                badVinNumberAlert.show();
            } else {
                showToast(MentorValues.INSTANCE.getString(R.string.internal_error), Toast.LENGTH_LONG);
                resumeScanning();
            }
        } else {
            showToast(MentorValues.INSTANCE.getString(R.string.pairing_failed), Toast.LENGTH_LONG);
            resumeScanning();
        }
    }

    /**
     * Builds, shows and returns the non-cancelable wrong-VIN dialog; the argument is only logged,
     * and the buttons either close the screen or resume scanning.
     */
    private AlertDialog getShowBarCodeWrongMessage(String bartCode) {
        log.error("Barcode Reader - Bar code is wrong:" + bartCode);
        String errorMessage = getResources().getString(R.string.failed_dvcr_serial_number);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.error_title))
                    .setMessage(errorMessage)
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                    finish();
                }).setPositiveButton(getResources().getString(R.string.try_again), (dialog, which) -> {
                    log.info("Barcode Reader - start read ");
                    this.resumeScanning();
                })
                .show();
        // The message view exists only once the dialog is shown, so centering happens after
        // show(); the null check covers a layout without that view.
        TextView messageText = alertDialog.findViewById(android.R.id.message);
        if (messageText != null) {
            messageText.setGravity(Gravity.CENTER);
        }
        return alertDialog;
    }

    /**
     * Only null and empty fail; whitespace would pass, but both paths into uploadVIN trim first.
     */
    private boolean isBarCodeValid(String barCode) {
        return barCode != null && !barCode.isEmpty();
    }

    /**
     * Warns with fixed resource text and one OK button that still proceeds to startParing; the
     * dialog cannot be cancelled, so the warning must be acknowledged.
     */
    private void showVehicleHasDamageHistory(final String barcode) {
        log.info("Barcode Reader - Vehicle Has Damage History");
        vehicleHasDamageHistoryDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.warning)).setMessage(getResources().getString(R.string.scanned_vehicle_grounded_msg))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.ok), (dialog, which) -> {
                    startParing(barcode);
                })
                .show();
    }

    /**
     * to show user the categories the couldn't drive with.
     *
     * @param barcode  vin number
     * @param subItems category items name
     */
    private void showVehicleDspHistory(final String barcode, String subItems) {
        log.info("Barcode Reader - Vehicle Has Damage History");
        // If the format resource is missing or formatting throws, subItems keeps the joined names
        // and the dialog shows them without the surrounding text.
        try {
            String dspMessage = getResources().getString(R.string.high_severity_defects_alert);
            subItems = String.format(dspMessage, subItems);
        } catch (Resources.NotFoundException e) {
            log.error("Error in generating error message:" + e.getLocalizedMessage());
        } catch (Exception e) {
            log.error("Failed to generate the error message!" + e.getLocalizedMessage());
        }
        vehicleDspHistory = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(subItems)
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.ok), (dialog, which) -> {
                    startParing(barcode);
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the capture manager also sees permission results.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Restarts the paused camera view through the manager and clears the flag, which opens
     * onBarcodeDetected to the next scan.
     */
    private void resumeScanning() {
        captureManager.onResume();
        barcodeInProcess = false;
    }
}
