/*
 * Base activity for report screens that adds two shared features: counting time spent on screen,
 * and capturing a damage photo and saving it. Time is counted from onResume to onPause into one
 * static total, which every subclass instance shares until resetUserUiTimer clears it. Photos
 * follow this order: getImageUri creates a temporary file and the URI it writes to, takePhoto
 * hands that URI to a camera app, grabImage decodes the result upright, and CompressTask calls
 * saveFile off the main thread. saveFile writes rotatedBitmap into folder, and createTemporaryFile
 * sets folder, so both must be in place first or the save returns false.
 */
package com.zenlara.mentor.dvcr.dvir.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.interfaces.DamageReportManagerInterface;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.callback.BackgroundTaskListenerWithStatus;
import com.zenlara.mentor.dvcr.util.Constants;
import com.zenlara.mentor.dvcr.util.FileUtils;
import com.zenlara.mentor.dvcr.util.Util;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class BaseReportActivity extends AppCompatActivity {

    private static final Logger logger = Logger.getLogger("BaseReportActivity");

    public static final String PHOTO_FILE_EXTENSION = ".jpg";

    /**
     * Static, so the total carries across activities and instances; it is in milliseconds, and the
     * logs divide it by 1000 using integer division.
     */
    protected static long timeSpentInReportScreen = 0;

    /**
     * Holds the start timestamp of the interval being counted; stopTimer also uses it briefly to
     * hold the elapsed time.
     */
    protected long deltaTime;

    protected DamageReportManagerInterface reportManager;

    protected File folder;

    /**
     * Static, so the capture URI outlives the instance that created it.
     */
    protected static Uri imageUri = null;

    /**
     * saveFile compresses whatever this holds; a subclass assigns it, for example from grabImage.
     */
    protected Bitmap rotatedBitmap;

    @Override
    public void onResume() {
        super.onResume();
        logger.info("In class:" + this.getClass().getSimpleName() + ", onResume total Time:" + timeSpentInReportScreen / 1000);
        startTimer();
    }

    /**
     * Adds the time since the last start to the total and begins a new interval.
     */
    public void updateTimer() {
        stopTimer();
        startTimer();
    }

    public void startTimer() {
        deltaTime = System.currentTimeMillis();
        logger.info("StartTimer total Time:" + timeSpentInReportScreen / 1000 + ",End time:" + deltaTime);
    }

    public void resetUserUiTimer() {
        timeSpentInReportScreen = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
        logger.info("In class:" + this.getClass().getSimpleName() + ", onPause total Time:" + timeSpentInReportScreen / 1000 +
                ",End time:" + deltaTime);
    }

    /**
     * Example: startTimer at 10,000 ms and stopTimer at 25,000 ms add 15,000 to the total and set
     * deltaTime back to 25,000. A second stop without a start therefore adds only the time between
     * the two stops.
     */
    public void stopTimer() {
        deltaTime = System.currentTimeMillis() - deltaTime;
        timeSpentInReportScreen += deltaTime;
        deltaTime = System.currentTimeMillis();
        logger.info("StopTimer time Updated:" + timeSpentInReportScreen / 1000 + ",End time:" + deltaTime);
    }

    /**
     * hide keyboard, supplied view should have focus when this method being called, after that view focus can reset
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Any failure in toggling the keyboard is ignored.
     */
    protected void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (Exception ex) {

        }
    }

    protected Bitmap grabImage(Uri fileUri) {
        Bitmap scaledRotatedImage = null;
        try {
            ExifInterface exif;
            // The InputStream constructor of ExifInterface exists only from API 24; older versions
            // read EXIF from the URI's path, which works only for file URIs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream exifStream = getContentResolver().openInputStream(fileUri)) {
                    exif = new ExifInterface(exifStream);
                }
            } else {
                exif = new ExifInterface(fileUri.getPath());
            }
            Bitmap originalImage = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
            Bitmap scaledImage = Bitmap.createScaledBitmap(originalImage,
                    originalImage.getWidth(),
                    originalImage.getHeight(),
                    true);

            // Flipped, transverse, normal and undefined orientations all fall through the switch
            // and leave the rotation at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int rotationDegree = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegree = 270;
                    break;
            }

            Matrix matrix = new Matrix();
            // Rotating about the centre, and createBitmap then fitting the output, gives swapped
            // width and height for 90 and 270 degrees.
            matrix.postRotate(rotationDegree, (float) originalImage.getWidth() / 2, (float) originalImage.getHeight() / 2);

            scaledRotatedImage = Bitmap.createBitmap(scaledImage, 0, 0, scaledImage.getWidth(),
                    scaledImage.getHeight(), matrix, true);
        } catch (Exception e) {
            logger.error("camera_capture_failed" + e.getMessage());
        }

        return scaledRotatedImage;
    }


    /**
     * Returns the name of the photo that should be taken for the specified sub category.
     */
    protected String getDamagePhotoName(int catIdx, int selectedIdx) {
        // An index out of range throws here; nothing catches it, so it reaches getImageUri's
        // caller.
        ReportItem prefetchedCategory = reportManager.getCategories().get(catIdx);
        ReportItem item = prefetchedCategory.subItemsList.get(selectedIdx);
        return Util.INSTANCE.getStandardPhotoName(item.itemKey);
    }

    protected void takePhoto(Uri uriToWrite) {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            //For permissions
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            takePictureIntent.putExtra("android.intent.extra.screenOrientation", 1);

            // Each app that can handle the capture intent gets write access to the URI. If
            // granting fails, it is only logged and the camera still starts.
            try {
                List<ResolveInfo> resInfoList =
                        getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, uriToWrite, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    logger.info("Take_Picture,  Camera package name:" + packageName);
                }

            } catch (Exception ex) {
                logger.error("Take_Picture error, Failed to add permission:" + ex.getLocalizedMessage());
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriToWrite);

            logger.info("Take_Picture , start camera intent");

            // The result comes back to onActivityResult with REQUEST_IMAGE_CAPTURE, which
            // subclasses handle.
            startActivityForResult(takePictureIntent, Constants.RequestCode.REQUEST_IMAGE_CAPTURE);

        } catch (Exception ex) {
            logger.error("Take_Picture error, Can't create file to take picture:", ex);
            Toast.makeText(BaseReportActivity.this, getResources().getString(R.string.internal_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a blocking progress dialog, saves the photo on a background thread, then reports the
     * saveFile result to the listener.
     */
    public class CompressTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The task keeps only a weak reference to the activity it was given, which is used to
         * build the dialog.
         */
        WeakReference<Activity> weakActivity;
        BackgroundTaskListenerWithStatus mCompletionListener;
        String photoName;
        ProgressDialog progressDialog;

        CompressTask(Activity activity, String photoName, BackgroundTaskListenerWithStatus listener) {
            weakActivity = new WeakReference<>(activity);
            mCompletionListener = listener;
            this.photoName = photoName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = DialogUtil.INSTANCE.createProgressDialog(weakActivity, "");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception ignore) {
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The .jpg extension is added here, so photoName must not carry it.
            return saveFile(this.photoName + PHOTO_FILE_EXTENSION);
        }

        @Override
        protected void onPostExecute(Boolean status) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignore) {
            }
            super.onPostExecute(status);
            if (mCompletionListener != null) {
                mCompletionListener.onTaskComplete(status);
            }
        }
    }

    /**
     * Writes into folder, the report folder, not the temporary folder holding the camera file. Any
     * older file with the same name is deleted first, and every failure returns false instead of
     * throwing.
     */
    protected boolean saveFile(String fileName) {
        File file;
        try {
            file = new File(folder, fileName);
            if (file.exists()) {
                file.delete();
            }

            if (!file.createNewFile()) {
                logger.error("Failing to create a file for photo!!??");
                return false;
            }
        } catch (IOException e) {
            logger.error("Failing to create a file for photo!!??", e);
            return false;

        }
        FileOutputStream outputStreamToFile = null;
        try {
            outputStreamToFile = new FileOutputStream(file);

            // JPEG quality is 15 out of 100, which keeps the photo file small. A failed
            // compression returns false.
            return rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 15, outputStreamToFile);

        } catch (Exception ex) {
            logger.warn("Error in the compressed file", ex);
            return false;
        } finally {
            try {
                if (outputStreamToFile != null) {
                    outputStreamToFile.close();
                }
            } catch (IOException exp) {
                logger.warn("Error in the compressed file", exp);
            }
        }
    }

    /**
     * Creates a temporary photo file for the specified sub category and returns a URI to write it.
     *
     * @throws Exception if the file can't be created
     */
    protected Uri getImageUri(int catIdx, int selectedIdx) throws Exception {
        File file = createTemporaryFile(getDamagePhotoName(catIdx, selectedIdx));
        logger.info("Take_Picture, photo is created:" + file.exists());
        Uri uriToWrite;

        // From API 24 a file URI passed to another app throws, so the URI goes through
        // FileProvider; the authority must match the provider the app declares.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uriToWrite = Uri.fromFile(file);
        } else {
            uriToWrite = FileProvider.getUriForFile(BaseReportActivity.this,
                    "com.zenlara.mentor.dvcr.provider", file);
        }
        logger.info("Take_Picture, file provider has been created");
        return uriToWrite;
    }

    /**
     * Also sets folder as a side effect, which saveFile relies on.
     */
    protected File createTemporaryFile(String photoName) throws Exception {
        String reportPath = EdMentorApp.Companion.getInstance().getReportPath();
        folder = new File(reportPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File imageTempFolder = FileUtils.getTmpFolder(reportPath);
        if (!imageTempFolder.exists()) {
            imageTempFolder.mkdir();
        }
        // createTempFile adds a random part between the prefix and the suffix, and it throws if
        // photoName is shorter than three characters.
        return File.createTempFile(photoName,
                PHOTO_FILE_EXTENSION, imageTempFolder);
    }

    /**
     * Clears the manager's report and sets the session's pair id and VIN to empty before closing
     * this screen.
     */
    void finishTheReportAfterPostDvcrCompleted() {
        reportManager.clearExistenceReport();
        SessionManager.Companion.getInstance().setDvirPreId("");
        SessionManager.Companion.getInstance().setVin("");
        finish();
    }
}
