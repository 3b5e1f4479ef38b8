/*
 * Stands in for com.google.android.cameraview.CameraView, a view showing a device camera's preview.
 * No camera can be had here: this plain view "photographs" a prepared picture instead.
 *
 * Setting: the system property "dvcr.camera.picture" names a JPEG file. start() fails, as it would
 * on a device without a camera, when the property is unset or names no file; takePicture() reads the
 * file's bytes when called and hands them to each callback's onPictureTaken.
 *
 * Callbacks run on the thread that calls start(), stop() or takePicture(), before the call returns.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private static final String PICTURE_PROPERTY = "dvcr.camera.picture";

    private final List<Callback> callbacks = new ArrayList<>();
    /**
     * The picture the open camera sees; null while the camera is closed.
     */
    private File picture;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * @throws IllegalStateException when there is no camera: no picture is set, or its file is
     *                               missing
     */
    public void start() {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            throw new IllegalStateException("No camera available (" + PICTURE_PROPERTY + " is "
                    + (path == null ? "not set" : path + ", which is not a file") + ")");
        }
        picture = new File(path);
        for (Callback callback : callbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (picture == null) {
            return;
        }
        picture = null;
        for (Callback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    /**
     * @throws IllegalStateException when the camera is not open
     * @throws UncheckedIOException  when the picture can't be read
     */
    public void takePicture() {
        if (picture == null) {
            throw new IllegalStateException("Camera is not open; call start() before takePicture()");
        }
        byte[] data;
        try {
            data = Files.readAllBytes(picture.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Callback callback : callbacks) {
            callback.onPictureTaken(this, data);
        }
    }

    /**
     * A prepared picture has no flash to light: the mode is taken and changes nothing.
     */
    public void setFlash(int flash) {
    }

    public abstract static class Callback {

        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
