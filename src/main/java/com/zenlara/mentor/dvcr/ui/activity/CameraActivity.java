/*
 * Runs a camera preview, takes one photo, crops and scales it to a region derived from
 * license-plate dimension resources, saves it as a JPEG in the app's external pictures folder, and
 * then hands off to LicenseOcrActivity. onCreate wires the buttons and registers cameraCallBack,
 * and onResume/onPause start and stop the CameraView. A captured picture arrives in
 * onPictureTaken, which posts the crop, compress and write work to a lazily created background
 * HandlerThread. That work ends in onSuccess, which opens the OCR screen, or in onFailed, which
 * shows an error dialog; a camera that cannot start also opens the OCR screen, with the failure
 * flag set.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;
import com.google.android.cameraview.CameraView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

public class CameraActivity extends EdBaseActivity {
    private static final Logger logger = Logger.getLogger("CameraActivity");
    /**
     * Null until the first picture is taken, because getBackgroundHandler creates it on demand, so
     * onDestroy has to check for null before quitting its looper.
     */
    private Handler mBackgroundHandler;
    private CameraView cameraView;
    /**
     * Tracks which of the two flash values the button last applied; setFlash is not called at
     * creation, so the camera keeps its own default until the first tap.
     */
    private boolean flashOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_view);

        final ImageView backBtnTopToolbar = findViewById(R.id.close_button);
        ImageButton takePhotoFab = findViewById(R.id.take_photo_button);
        cameraView = findViewById(R.id.camera_view);
        // Without this callback no picture data would ever reach onPictureTaken, so capture would
        // silently do nothing.
        if (cameraView != null) {
            cameraView.addCallback(cameraCallBack);
        }
        final Button flashBtn = findViewById(R.id.camera_flash_light_button);
        takePhotoFab.setOnClickListener(
                v -> {
                    if (cameraView != null) {
                        try {
                            // takePicture returns at once; the image bytes arrive later through
                            // cameraCallBack.onPictureTaken, and this catch only covers errors
                            // raised while requesting the shot.
                            cameraView.takePicture();
                        } catch (Exception e) {
                            logger.error("Failed to take photo:" + e.getLocalizedMessage());
                        }

                    } else {
                        logger.warn("Camera Preview is not ready yet!!");
                    }
                });

        backBtnTopToolbar.setOnClickListener(
                v -> {
                    finish();
                });

        flashBtn.setOnClickListener(
                v -> {
                    // Each tap flips flashOn, switches the camera between flash values 0 and 2,
                    // and swaps the button drawable so the icon matches the new state.
                    if (flashOn) {
                        flashOn = false;
                        cameraView.setFlash(0);
                        flashBtn.setBackground(getResources().getDrawable(R.drawable.flash_light_off));
                    } else {
                        flashOn = true;
                        cameraView.setFlash(2);
                        flashBtn.setBackground(getResources().getDrawable(R.drawable.flash_light_on));
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Starting here and stopping in onPause means the camera is only held while the
            // activity is in the foreground.
            cameraView.start();
        } catch (Exception e) {
            logger.error("Failed to Start the Camera:" + e.getLocalizedMessage());
            // If the camera cannot start, the user is sent to the OCR screen with failed_camera
            // set to true, and this activity finishes.
            startOcrActivity(true);
        }
    }

    @Override
    public void onPause() {
        try {
            // Stopping before super.onPause releases the camera while the activity is still fully
            // valid.
            cameraView.stop();
        } catch (Exception e) {
            logger.error("Failed to Pause the Camera:" + e.getLocalizedMessage());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The capture thread finishes what it was handed, then ends with the activity.
        if (mBackgroundHandler != null) {
            // quitSafely lets messages already queued, such as a pending photo write, finish
            // before the looper stops.
            mBackgroundHandler.getLooper().quitSafely();
        }
    }

    /**
     * One HandlerThread is shared by all captures, so posted photo jobs run one at a time in the
     * order they were posted.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background-camera");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * Method to crop photo and enhance it by reducing size
     *
     * @param data the photo data
     * @return the enhanced cropped photo
     */
    private Bitmap cropScalePhoto(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();

        //Scaling
        matrix.postScale(0.9f, 0.9f);

        //Cropping
        final int lpWidth = getResources().getDimensionPixelSize(R.dimen.license_plate_view_width);
        final int lpHeight = getResources().getDimensionPixelSize(R.dimen.license_plate_view_height);
        // Example: lpWidth 200 and lpHeight 100 give cropWidth 300 and cropHeight 140; with a 50
        // px toolbar, cropHeightWithTool is 360 + 50 = 410.
        final int cropWidth = (int)(lpWidth + (lpWidth * 0.50) );
        final int cropHeight = (int)(lpHeight + (lpHeight *0.40));
        final int cropHeightWithTool = (int)(lpHeight *3.6 +
                getResources().getDimensionPixelSize(R.dimen.camera_top_toolbar_height));

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        //Size of where are we putting the ROI
        int dimensionX = (bitmapWidth- cropWidth)/2;
        int dimensionY = (bitmapHeight-cropHeightWithTool)/2;
        // A negative offset means the bitmap is smaller than the crop in that axis. The offset
        // then falls back to 0 and the crop to at most the bitmap's size in that axis.
        if(dimensionX <0){
            logger.warn("Dimension X is wrong, correction:" + cropWidth + ", original value:" +lpWidth);
            dimensionX = 0;
        }
        if (dimensionY<0) {
            logger.warn("Dimension Y is wrong, correction:" + cropHeightWithTool + ", original value:" +lpHeight);
            dimensionY = 0;
        }
        // Width and height are capped at the bitmap size; with the example the region is 300x140
        // at (350, 195), and after the 0.9 matrix with filtering the result is 270x126.
        bitmap = Bitmap.createBitmap(bitmap, dimensionX , dimensionY, Math.min(cropWidth, bitmapWidth),
                Math.min(cropHeight, bitmapHeight), matrix, true);
        return bitmap;
    }

    private final CameraView.Callback cameraCallBack = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
        }

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] byteData) {
            logger.info("on Picture Taken and it size is:" + byteData.length);
            try {
                /**
                 * Create an image from the byte data, then write it to a file
                 * in the app directory.
                 */
                getBackgroundHandler().post(
                        () -> {
                            /**
                             * Take the Array of bits and convert it to Image.
                             * Then take picture and cap it based on plate size.
                             * Then apply Scaling to it reduce the size in order to reduce time and performance
                             */
                            Bitmap bitmap = cropScalePhoto(byteData);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();

                            /**
                             * Compress the bitmap into Jpeg Format with 100% quality
                             */
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                            /**
                             * Check where the photo will be saved then write to the path
                             */
                            File photoParentFile =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());

                            // mkdir creates only the last directory level; if it fails, the
                            // FileOutputStream below throws and the IOException branch reports the
                            // failure.
                            if (!photoParentFile.exists()) {
                                photoParentFile.mkdir();
                            }

                            // The fixed name means each capture overwrites the previous
                            // license.jpg rather than adding a new file.
                            File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                    "license.jpg");

                            try (OutputStream fileStream = new FileOutputStream(photoFile) ){
                                fileStream.write(stream.toByteArray());
                                fileStream.close();
                                // onSuccess and onFailed are called from the background thread,
                                // not from the UI thread.
                                onSuccess();
                            } catch (IOException e) {
                                logger.info("Cannot write to " + photoFile, e);
                                onFailed();
                            }
                        }
                );
            } catch (Exception e) {
                // This outer catch only sees errors from creating the handler or posting; inside
                // the posted task, only an IOException from opening or writing the file is caught.
                logger.error("Error:", e);
                onFailed();
            }

        }
    };

    public void onSuccess() {
        // false tells the OCR screen that the camera worked and a photo was saved.
        startOcrActivity(false);
    }

    public void onFailed() {
        // The dialog receives a WeakReference to this activity rather than a direct reference.
        DialogUtil.INSTANCE.showOneOptionDialog(new WeakReference<Activity>(this),
                MentorValues.INSTANCE.getString(R.string.internal_error));
    }

    private void startOcrActivity(boolean isCameraFailed) {
        Intent ocrIntent = new Intent(this, LicenseOcrActivity.class);
        // The OCR screen reads the outcome from the "failed_camera" extra; finish() removes the
        // camera screen, so back does not return to it.
        ocrIntent.putExtra("failed_camera", isCameraFailed);
        startActivity(ocrIntent);
        finish();
    }
}
