/*
 * Static helpers that turn camera images into JPEG files. grabImage decodes a captured image and
 * rotates it upright using its EXIF orientation. saveImageInDevice writes a medium-quality copy
 * under external storage and asks the media scanner to index it. saveFile writes a low-quality
 * copy into a given folder under a standardized name. createTemporaryFile makes sure the report
 * path and its tmp folder exist, then creates a unique file there.
 */
package com.zenlara.mentor.dvcr.dvir.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.util.FileUtils;
import com.zenlara.mentor.dvcr.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class ImageUtil {

    private static final Logger logger = Logger.getLogger(ImageUtil.class.getSimpleName());

    /**
     * JPEG quality, from 0 to 100, used by saveImageInDevice.
     */
    private static final int QUALITY = 65;
    /**
     * Lower JPEG quality used by saveFile, giving smaller files in the report folder.
     */
    private static final int LOW_QUALITY = 15;
    /**
     * Save the bitmap image to local directory
     *
     * @param context    context
     * @param image      image
     * @param folderName folder name
     * @param imageName  image name
     */
    public static boolean saveImageInDevice(Context context, Bitmap image, String imageName, String folderName) {
        // A null bitmap returns false before any directory or file is created.
        if (image == null) {
            return false;
        }
        ByteArrayOutputStream bs = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, QUALITY, bs);

        // No separator is inserted between the storage root and folderName, so folderName must
        // begin with one.
        String path = Environment.getExternalStorageDirectory().getPath() + folderName;
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory cannot be made, the failure
            // shows up as an IOException when the file is created below.
            dir.mkdirs();
        }

        try {
            // The name is lowercased and given a .jpg extension, so "Front_Tire" becomes
            // "front_tire.jpg".
            File imageFile = new File(dir, imageName.toLowerCase() + ".jpg");
            // createNewFile returns false if the file already exists; the stream below then
            // overwrites its contents.
            imageFile.createNewFile();
            try (FileOutputStream output = new FileOutputStream(imageFile)) {
                output.write(bs.toByteArray());
                // Registers the new file with the media scanner so gallery apps can find it; no
                // completion callback is passed.
                MediaScannerConnection.scanFile(context, new String[]{imageFile.getPath()}, new String[]{"image/jpeg"}, null);
            }
            return true;
        } catch (IOException e) {
            logger.error("Error:" + e.getMessage(), e);
            return false;
        }

    }

    /**
     * Grab the bitmap from the captured image location
     *
     * @param context  context
     * @param imageUri image URI
     * @return bitmap bitmap image
     */
    public static Bitmap grabImage(Context context, Uri imageUri) {
        try {
            ExifInterface ei;
            // Above API 23 the EXIF data is read from a content-resolver stream, which works for
            // content URIs. Older versions read it from the URI's path, which only resolves for
            // file-scheme URIs.
            if (Build.VERSION.SDK_INT > 23) {
                try (InputStream exifStream = context.getContentResolver().openInputStream(imageUri)) {
                    ei = new ExifInterface(exifStream);
                }
            } else {
                ei = new ExifInterface(imageUri.getPath());
            }

            Bitmap capturedbitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
            // The target size equals the source size, so this produces a bitmap with the same
            // dimensions as the decoded one.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(capturedbitmap, capturedbitmap.getWidth(), capturedbitmap.getHeight(), true);

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int rotation = 0;
            // Only the three pure rotations are handled; any other orientation value, including
            // flips and undefined, leaves the rotation at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;

                default:
                    break;
            }
            float px, py;
            Matrix matrix = new Matrix();
            // Rotating about the centre keeps the image in place; createBitmap then fits the
            // output to the rotated bounds.
            px = capturedbitmap.getWidth() / 2.0f;
            py = capturedbitmap.getHeight() / 2.0f;
            matrix.postRotate(rotation, px, py);

            // With a 90 or 270 degree rotation, the width and height swap: a 4000x3000 capture
            // comes out as 3000x4000.
            return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            logger.error("camera_capture_failed" + e.getMessage());
            return null;
        }
    }

    /**
     * Creates a temporary file in the tmp folder of the report path.
     *
     * @param prefix Begin of the file's name.
     * @param suffix End of the file's name.
     * @return The temporary file.
     * @throws Exception The method is unable to create the temporary file.
     */
    public static File createTemporaryFile(String prefix, String suffix) throws Exception {
        String reportPath = EdMentorApp.Companion.getInstance().getReportPath();
        File folder = new File(reportPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The tmp folder is created with mkdir, not mkdirs, which depends on the report folder
        // having been created just above.
        File tmpFolder = FileUtils.getTmpFolder(reportPath);
        if (!tmpFolder.exists()) {
            tmpFolder.mkdir();
        }
        // createTempFile puts a generated unique part between the prefix and suffix; a null suffix
        // gives ".tmp".
        return File.createTempFile(prefix, suffix, tmpFolder);
    }

    /**
     * Save the image in the given file
     *
     * @param folder        folder
     * @param fileName      fileName
     * @param bitmap        bitmap of an image
     * @return status of the file
     */
    public static boolean saveFile(File folder, String fileName, Bitmap bitmap) {
        File file;
        try {
            // The final file name comes from Util.getStandardPhotoName applied to fileName plus
            // ".jpg", not from fileName alone.
            file = new File(folder, Util.INSTANCE.getStandardPhotoName(fileName + ".jpg"));
            if (file.exists()) {
                // An existing file is deleted and recreated, so every save replaces the earlier
                // image.
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e2) {
            return false;
        }
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            try {
                // If compress returns false, the method returns false, but the file created above
                // is left in place.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, LOW_QUALITY, fOut)) {
                    return false;
                }
            } catch (Exception e1) {
                logger.warn("Error in the compressed file", e1);
                return false;
            } finally {
                try {
                    fOut.close();
                } catch (IOException exception) {
                    logger.warn("Error in the compressed file", exception);
                }
            }
        } catch (Exception e) {
            logger.warn("Error in the compressed file", e);
            return false;
        }
        return true;
    }

}
