/*
 * Loads the license photo stored as license.jpg in the app's external pictures folder and rewrites
 * it as a compressed JPEG into the report folder on a background task. When that save succeeds,
 * the photo is shown, scaled, and passed to the text recognizer, whose callback fills and locks
 * the VIN field. The user can unlock and edit the field, rescan through the camera screen, or
 * confirm; confirming pairs the vehicle by VIN, starts a pre-trip report and opens the damage
 * report list. When the camera failed, the photo steps are skipped and the field opens ready for
 * typing.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.ListDamageReportActivity;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.PairResponse;
import com.zenlara.mentor.dvcr.network.tasks.VehiclePairingTask;
import com.zenlara.mentor.dvcr.ocr.TextRecognitionProcessor;
import com.zenlara.mentor.dvcr.ui.callback.BackgroundTaskListenerWithStatus;
import com.zenlara.mentor.dvcr.util.DateUtil;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.Util;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

/**
 * Receives recognition results through the OcrCallback methods onSuccess and onFailure, both
 * handed to the TextRecognitionProcessor built in onCreate.
 */
public class LicenseOcrActivity extends EdBaseActivity implements
        TextRecognitionProcessor.OcrCallback {
    private static final Logger logger = Logger.getLogger(LicenseOcrActivity.class.getSimpleName());
    private static final String PHOTO_FILE_EXTENSION = ".jpg";

    private ImageView platePhoto;
    private TextRecognitionProcessor imageProcessor;
    private Button confirmButton;
    /**
     * Shared between threads: decoded on the main thread in extractPhoto, compressed by saveFile
     * on the task's worker thread, then shown and recognized back on the main thread.
     */
    protected Bitmap bitmap;
    /**
     * Set by saveFile to the report directory on each save.
     */
    protected File folder;
    private EditText manualVinText;
    private ImageView editButton;
    /**
     * Static, so it outlives this instance; here it is only cleared when scaling or recognition
     * throws.
     */
    protected static Uri imageUri;

    /**
     * Read once in onCreate; it picks the target box in getTargetedWidthHeight.
     */
    boolean isLandScape;
    boolean isCameraFailed = false;
    /**
     * Set only when the save callback reports success; passed on to the report list so it knows
     * whether a license photo exists.
     */
    private boolean isPhotoSaved = false;

    private AlertDialog failedToGetTripSessionDialog, failedToSavePhotoDialog;
    private CompressTask compressTask;

    /**
     * True while the VIN field is unlocked; each tap on the edit button flips it after switching
     * icon, field state and keyboard.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_ocr_view);

        // With this extra set, the activity skips loading the photo and opens for manual entry.
        if (getIntent().hasExtra("failed_camera")) {
            isCameraFailed = getIntent().getBooleanExtra("failed_camera", false);
        }

        manualVinText = findViewById(R.id.manual_input_vin_edit_text);
        ImageView closeButton = findViewById(R.id.close_button);
        editButton = findViewById(R.id.edit_button);
        Button rescanButton = findViewById(R.id.rescan_btn);
        confirmButton = findViewById(R.id.confirm_btn);
        platePhoto = findViewById(R.id.customer_plate_photo);

        closeButton.setOnClickListener(view -> finish());
        // Rescanning clears the field and relaunches the camera; startTakingPhoto finishes this
        // screen, so a new instance loads the new photo.
        rescanButton.setOnClickListener(view -> {
            editButton.setImageResource(R.drawable.ic_edit);
            manualVinText.setEnabled(false);
            manualVinText.setText("");
            startTakingPhoto();
        });
        editButton.setOnClickListener(view -> {
            if (editMode) {
                editButton.setImageResource(R.drawable.ic_edit);
                manualVinText.setEnabled(false);
                hideKeyboard();
                // Moving focus off the field stops it from keeping the cursor once it is locked.
                confirmButton.requestFocus();
            } else {
                editButton.setImageResource(R.drawable.ic_check_white);
                manualVinText.setEnabled(true);
                showKeyboard();
                manualVinText.requestFocus();
                String text = manualVinText.getText().toString();
                if (!text.isEmpty()) {
                    // Puts the cursor after the existing text, so typing appends rather than
                    // inserting at the start.
                    manualVinText.setSelection(text.length());
                }
            }

            editMode = !editMode;
        });

        confirmButton.setOnClickListener(e -> {
            // An empty field starts no pairing.
            if(!manualVinText.getText().toString().isEmpty()) {
                startParing(manualVinText.getText().toString());
            }
        });

        isLandScape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Built once up front so the save callback can show it and onDestroy can dismiss it; its
        // OK button only closes it.
        failedToSavePhotoDialog = new AlertDialog.Builder(new WeakReference<Context>(this)
                .get())
                .setMessage(MentorValues.INSTANCE.getString(R.string.please_check_sd_card_android))
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok),
                        (dialog, which) -> {
                        }).create();

        imageProcessor = new TextRecognitionProcessor(this, this);

        if (!isCameraFailed) {
            extractPhoto();
        } else {
            // Flips editMode to true so that the first tap on the edit button locks the field,
            // matching the check icon set below.
            editMode = !editMode;
            editButton.setImageResource(R.drawable.ic_check_white);
            manualVinText.setEnabled(true);
            showKeyboard();
            manualVinText.requestFocus();
        }
    }

    /**
     * Runs a pairing request for the VIN; the callback takes one of three paths: null response
     * shows a pairing-failed toast, a successful one stores pair type and VIN in SessionManager
     * and starts the report, and any other shows an internal error toast.
     */
    private void startParing(String vin){
        VehiclePairingTask task = new VehiclePairingTask(LicenseOcrActivity.this, vin, false,response -> {
            if (response == null) {
                showToast(MentorValues.INSTANCE.getString(R.string.pairing_failed), Toast.LENGTH_LONG);
            } else if (response.isSuccessful()) {
                PairResponse pairResponse = (PairResponse) response.getResponseObject();
                logger.info("License OCR - response vin is: " + pairResponse);
                SessionManager.Companion.getInstance().setPairType(pairResponse.getType());
                SessionManager.Companion.getInstance().setVin(vin);

                logger.info("License OCR - get Pair session id from pair: " + pairResponse.getSessionId());

                // Taken when the pairing result arrives and passed on as the report's start time.
                long startPre = System.currentTimeMillis();

                logger.info("License OCR - For Ocr we are not supporting Trip base!!");

                handlePreDVCRAfterParing(vin, startPre);
            } else {
                logger.info("License OCR - Paring is failed ");
                showToast(MentorValues.INSTANCE.getString(R.string.internal_error), Toast.LENGTH_LONG);
            }
        });
        // The thread-pool executor lets pairing run in parallel instead of queuing behind tasks on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Creates a PRE report for the VIN with template "ddp_001", then opens the damage report list
     * and finishes, so back navigation does not return here.
     */
    private void handlePreDVCRAfterParing(String vin, long startPre) {
        ReportManager.getReportInstance().createNewReport(vin,
                ReportType.PRE,
                "ddp_001",
                false,
                startPre,
                DateUtil.INSTANCE.getCurrentTimeZoneName(),
                System.currentTimeMillis());
        startActivity(new Intent(LicenseOcrActivity.this, ListDamageReportActivity.class)
                .putExtra("need_to_add_licence_photo", isPhotoSaved));
        finish();
    }

    private void extractPhoto() {
        // decodeFile gives null when the file is missing or unreadable; saveFile then fails on the
        // null bitmap, returns false, and the SD-card dialog appears.
        bitmap = BitmapFactory.decodeFile(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + "license" + ".jpg");

        // The listener runs from onPostExecute on the main thread, so it can touch views directly.
        compressTask = new CompressTask(this, Util.INSTANCE.getStandardPhotoName("EXTRA"), saved -> {
            if (saved) {
                isPhotoSaved = true;
                platePhoto.setImageBitmap(bitmap);
                showLicence(bitmap);
            } else {
                if (failedToSavePhotoDialog != null && !failedToSavePhotoDialog.isShowing()) {
                    failedToSavePhotoDialog.show();
                }
            }
        });
        // execute() calls onPreExecute on this thread first, so the progress dialog exists before
        // onDestroy can reach it.
        compressTask.execute();
    }


    private void startTakingPhoto() {
        startActivity(new Intent(LicenseOcrActivity.this, CameraActivity.class));

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (failedToSavePhotoDialog != null && failedToSavePhotoDialog.isShowing()) {
            failedToSavePhotoDialog.dismiss();
        }

        if (failedToGetTripSessionDialog != null && failedToGetTripSessionDialog.isShowing()) {
            failedToGetTripSessionDialog.dismiss();
            failedToGetTripSessionDialog = null;
        }

        // A save still running is cancelled, so its result never reaches this destroyed activity (a
        // new one saves again), and its progress dialog goes with the window.
        if (compressTask != null) {
            compressTask.cancel(false);
            // Cancelling with false does not interrupt a save already running, but it stops
            // onPostExecute and so the completion listener.
            compressTask.progressDialog.dismiss();
        }
    }



    /**
     * Scales the photo into the orientation's target box, keeping its aspect ratio, before
     * recognition; a null bitmap is ignored.
     */
    private void showLicence(Bitmap imageData) {
        logger.info("Starting parsing the licence plate");
        if (imageData == null) {
            return;
        }
        Bitmap resizedBitmap;
        try {
            final Pair<Integer, Integer> targetedSize = getTargetedWidthHeight();

            int targetWidth = targetedSize.first;
            int maxHeight = targetedSize.second;
            // The larger ratio makes the bitmap fit inside both bounds. Example: 4000x3000 in
            // portrait (768x1024) gives max(5.21, 2.93) = 5.21, so 768x576; a 500x400 image in
            // landscape gives max(0.49, 0.52) = 0.52, so it is enlarged to 960x768.
            float scaleFactor =
                    Math.max(
                            (float) imageData.getWidth() / (float) targetWidth,
                            (float) imageData.getHeight() / (float) maxHeight);
            resizedBitmap =
                    Bitmap.createScaledBitmap(
                            imageData,
                            (int) (imageData.getWidth() / scaleFactor),
                            (int) (imageData.getHeight() / scaleFactor),
                            true);

            if (imageProcessor != null) {
                imageProcessor.processBitmap(resizedBitmap);
            } else {
                logger.info("Null imageProcessor, please check adb logs for imageProcessor creation error");
            }

        } catch (Exception e) {
            logger.error("Error retrieving saved image", e);
            imageUri = null;
        }
    }

    /**
     * Returns the box (width, height) the photo is scaled into: 1024x768 in landscape, 768x1024 in
     * portrait.
     */
    private Pair<Integer, Integer> getTargetedWidthHeight() {
        int targetWidth;
        int targetHeight;

        if (isLandScape) {
            targetWidth = 1024;
            targetHeight = 768;
        } else {
            targetWidth = 768;
            targetHeight = 1024;
        }
        return new Pair<>(targetWidth, targetHeight);
    }

    @Override
    public void onSuccess(String plateNumber) {
        logger.info("Ocr Activity - Update the data:" + plateNumber);

        manualVinText.setText(plateNumber);
        manualVinText.setEnabled(false);
    }

    @Override
    public void onFailure(String message) {
        DialogUtil.INSTANCE.showOneOptionDialog(new WeakReference<Activity>(this),
                MentorValues.INSTANCE.getString(R.string.internal_error));
    }

    protected void showKeyboard() {
        // toggleSoftInput flips the keyboard's state rather than forcing it open; failures are
        // swallowed.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (Exception e) {
        }
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(manualVinText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the CompressTask worker thread; writes the shared bitmap as a JPEG named name into
     * the report folder, creating the folder if needed, and returns false on any failure to create
     * or write the file.
     */
    protected boolean saveFile(String name) {
        File file = null;
        try {
            String path = EdMentorApp.Companion.getInstance().getReportPath();
            folder = new File(path);

            if (!folder.exists()) {//If there is no folder it will be created.
                folder.mkdirs();
            }

            file = new File(folder, name);

            // createNewFile returns false for an existing file, so an old copy is removed first to
            // let a rescan overwrite it.
            if (file.exists()) {
                file.delete();
            }

            boolean canCreateFile = file.createNewFile();
            if (!canCreateFile) {
                logger.error("Ocr Activity - Failing to create a file for photo!!??");
                return false;
            }
        } catch (IOException e) {
            logger.error("Ocr Activity - Failing to create a file for photo!!??", e);
            return false;
        }

        FileOutputStream ostream = null;

        try {
            ostream = new FileOutputStream(file);
            // Quality 15 of 100 trades detail for a small file. A failed compression returns false.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 15, ostream)) {
                return false;
            }
        } catch (Exception e) {
            logger.warn("Error in the compressed file", e);
            return false;
        } finally {
            // Closes the stream on every path; a close error is only logged and does not change
            // the result.
            if (ostream != null) {
                try {
                    ostream.close();
                } catch (IOException e) {
                    logger.warn("Error in the compressed file", e);
                }
            }
        }

        return true;
    }

    /**
     * Inner class, so doInBackground reaches the activity's saveFile and bitmap; the weak
     * reference is used only for the progress dialog.
     */
    public class CompressTask extends AsyncTask<Void, Void, Boolean> {

        WeakReference<Activity> weakActivity;

        BackgroundTaskListenerWithStatus mCompletionListener;

        String photoName;

        ProgressDialog progressDialog;

        CompressTask(Activity activity, String name, BackgroundTaskListenerWithStatus listener) {
            weakActivity = new WeakReference<>(activity);
            mCompletionListener = listener;
            this.photoName = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A non-cancelable progress dialog blocks the screen until the save finishes or
            // onDestroy dismisses it.
            progressDialog = DialogUtil.INSTANCE.createProgressDialog(weakActivity, "");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The photo name gets the .jpg extension here.
            return saveFile(this.photoName + PHOTO_FILE_EXTENSION);
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            // Dismisses the dialog before the listener runs, so the failure dialog is not covered
            // by it.
            progressDialog.dismiss();

            super.onPostExecute(ret);
            if (mCompletionListener != null) {
                mCompletionListener.onTaskComplete(ret);
            }
        }
    }
}
