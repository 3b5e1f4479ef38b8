/*
 * Helpers for taking a photo with an external camera app and reading it back. getImageUri creates
 * an empty JPEG under the external mentor_current_report folder and returns a URI for it: a file
 * URI before Android N, and a FileProvider content URI from N on. getCameraIntent builds the
 * capture intent that writes to that URI, and grants write access to every activity that can
 * handle the intent. After the capture, grabImage loads the picture and rotates it upright from
 * its EXIF orientation. dp2px is a separate unit conversion.
 */
package com.zenlara.mentor.dvcr.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

public class CameraUtil {

    private static final Logger logger = Logger.getLogger("CameraUtil");

    /**
     * Returns null when any step throws, for example an unreadable URI or missing EXIF data; the
     * error is logged, not rethrown.
     */
    public static Bitmap grabImage(Context context, Uri imagePath) {
        Bitmap out = null;
        int rotate = 0;
        try {
            ExifInterface ei = null;
            // ExifInterface can read from a stream only from API 24, so older devices read by file
            // path, which works with the file URIs getImageUri returns there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream exifStream = context.getContentResolver().openInputStream(imagePath)) {
                    ei = new ExifInterface(exifStream);
                }
            } else {
                ei = new ExifInterface(imagePath.getPath());
            }
            Bitmap capturedBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imagePath);
            Bitmap bm = Bitmap.createScaledBitmap(capturedBitmap, capturedBitmap.getWidth(), capturedBitmap.getHeight(), true);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three pure rotations are handled; flipped, transposed, normal or undefined
            // orientations keep rotate at 0, and the matrix stays the identity.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotate, (float) capturedBitmap.getWidth() / 2, (float) capturedBitmap
                    .getHeight() / 2);
            // With a 90 or 270 degree rotation the result has swapped sides, so a 4000x3000
            // capture comes back as 3000x4000.
            out = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (Exception e) {
            logger.error("error:", e);
        }
        return out;
    }

    /**
     * Throws IOException when the backing file cannot be created; FileProvider also rejects a file
     * outside the paths configured for this authority.
     */
    public static Uri getImageUri(Context context, String currentMediaImageName) throws IOException {
        Uri imageUri;
        File pictureFile = FileUtils.getOutputMediaFile(currentMediaImageName);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(pictureFile);
        } else {
            // This authority string must match the one used in shareLogFile and the app's declared
            // FileProvider.
            imageUri = FileProvider.getUriForFile(context, "com.zenlara.mentor.dvcr.provider", pictureFile);
        }
        logger.info(" getImageUri :" + imageUri.getPath());
        return imageUri;
    }

    public static Intent getCameraIntent(Context context, Uri imageUri) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Sets write permission on the intent itself, and the loop below also grants the URI
        // explicitly to each matching camera package.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            List<ResolveInfo> resInfoList =
                    context.getPackageManager()
                            .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, imageUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                logger.info(" Camera package name:" + packageName);
            }
        } catch (Exception e) {
            logger.error("Failed to add permission:" + e.getLocalizedMessage());
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return takePictureIntent;
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5F);
    }

}
