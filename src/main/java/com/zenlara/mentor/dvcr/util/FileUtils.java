/*
 * File helpers for images on external storage, folder copy and delete, free-space checks, and
 * sharing the log archive. Most methods log an error and return false or nothing instead of
 * throwing, so callers learn of a failure only through a return value where one exists.
 * getOutputMediaFile supplies the empty photo file behind CameraUtil.getImageUri. shareLogFile
 * chains SessionManager's log compression, a copy of the archive that DataCollectorLogger names
 * into the sharing folder, and a FileProvider share chooser. External-storage paths are made by
 * joining the storage root with a subfolder string directly, so callers pass subfolders that start
 * with a slash.
 */
package com.zenlara.mentor.dvcr.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.network.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import org.apache.log4j.Logger;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();
    private static final int QUALITY = 65;
    private static final Logger logger = Logger.getLogger(FileUtils.class.getSimpleName());

    /**
     * A null bitmap returns false at once; otherwise true only after the JPEG bytes are fully
     * written.
     */
    public static boolean saveImageInDevice(Context context, Bitmap bitmap, String fileName, String subFolder) {
        boolean isSaveSuccess = false;
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses into memory first at quality 65, so the file is opened only once the encoded
        // bytes exist.
        bitmap
                .compress(Bitmap.CompressFormat.JPEG, FileUtils.QUALITY,
                        out);
        final String path = Environment.getExternalStorageDirectory().getPath() + subFolder;
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        try {
            // The name is lowercased and gets ".jpg", so "IMG_A" becomes "img_a.jpg", overwriting
            // any earlier file of that name.
            File file = new File(fileDir, fileName.toLowerCase() + ".jpg");
            file.createNewFile();
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(out.toByteArray());
                // The media scan makes the new image visible to gallery apps.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
            }
            isSaveSuccess = true;
        } catch (IOException e) {
            logger.error("Error:" + e.getMessage(), e);
        }
        return isSaveSuccess;
    }

    /**
     * Recreates the source folder as a child of dst: copying "/a/logs" into "/b" yields "/b/logs"
     * with the same tree.
     */
    public static void copyFolder(String src, String dst) {
        File sourceFolder = new File(src);
        if (sourceFolder.exists() && sourceFolder.isDirectory()) {
            File desFolder = new File(dst + File.separator, sourceFolder.getName());
            if (!desFolder.exists()) {
                desFolder.mkdirs();
            }
            File[] files = sourceFolder.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    copyFolder(file.getAbsolutePath(), desFolder.getAbsolutePath());
                } else {
                    // Per-file failures are logged inside copyFile and do not stop the remaining
                    // files.
                    copyFile(sourceFolder.getAbsolutePath(), file.getName(), desFolder.getAbsolutePath());
                }
            }
        } else {
            logger.error("copyFolder failed. source folder not a directory or doesn't exist. " + src);
        }
    }

    /**
     * Copies one file into the sharing folder under dname, overwriting any file with that name.
     * Errors are logged, not thrown, and both streams are closed in every case. Returns false when
     * the copy failed.
     */
    public static boolean copyToSharingFolder(String src, String dname) {
        InputStream in = null;
        OutputStream out = null;
        boolean copied = false;

        try {
            //create output directory if it doesn't exist
            File dir = new File(EdMentorApp.Companion.getInstance().getExtremalSharingPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(EdMentorApp.Companion.getInstance().getExtremalSharingPath() + File.separator + dname);
            // Only the bytes actually read are written, so a 2500-byte file goes out as 1024, 1024
            // and 452 bytes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            copied = true;
        } catch (FileNotFoundException fnfe1) {
            logger.error("file not found", fnfe1);
        } catch (Exception e) {
            logger.error("Error copying file", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.error("Error closing input file", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("Error closing output file", e);
                }
            }
        }
        return copied;
    }

    /**
     * Copies indir/fname to outdir/fname, creating outdir if needed; it returns nothing, so
     * failures are visible only in the log.
     */
    public static void copyFile(String indir, String fname, String outdir) {
        InputStream in = null;
        OutputStream out = null;

        try {
            //create output directory if it doesn't exist
            File dir = new File(outdir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = new FileInputStream(indir + File.separator + fname);
            out = new FileOutputStream(outdir + File.separator + fname);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (FileNotFoundException fnfe1) {
            logger.error("file not found", fnfe1);
        } catch (Exception e) {
            logger.error("Error copying file", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.error("Error closing input file", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("Error closing output file", e);
                }
            }

        }

    }

    /**
     * Both names get ".jpg" appended and both folders sit under external storage; errors go to the
     * Android log, not log4j.
     */
    public static void copyExternalFileToAntherFolder(String imageName,
                                                      String newImageName, String fromSubFolder, String toSubFolder) {
        InputStream in = null;
        OutputStream out = null;
        final String fromDirectory = Environment
                .getExternalStorageDirectory()
                .getPath() + fromSubFolder + "/";
        final String toDirectory = Environment
                .getExternalStorageDirectory()
                .getPath() + toSubFolder + "/";
        try {
            //create output directory if it doesn't exist
            File dir = new File(toDirectory);
            if (!dir.exists()) {
                // mkdir creates one level only, so the parent of toSubFolder must already exist or
                // opening the output fails and is logged.
                dir.mkdir();
            }
            in = new FileInputStream(fromDirectory + imageName + ".jpg");
            out = new FileOutputStream(toDirectory + newImageName + ".jpg");

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            Log.e(TAG, "Error:" + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error:" + e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error:" + e);
                }
            }

        }
    }

    /**
     * Deletes only the direct entries; File.delete fails on a non-empty subdirectory, and delete
     * results are ignored.
     */
    public static void deleteFilesInExternalFolder(String subFolder) {
        File assetsFolder = new File(Environment.getExternalStorageDirectory() + subFolder);
        File list[];
        if (assetsFolder.isDirectory()) {
            list = assetsFolder.listFiles();
            if (list != null && list.length > 0) {
                for (File f : list) {
                    f = new File(assetsFolder, f.getName());
                    f.delete();
                }
            }
        }
    }

    /**
     * True when the upload folder exists and holds at least one entry of any kind; a missing
     * folder or an error gives false.
     */
    public static boolean isAnyIncidentReportPhotoNeedsToUpLoad() {
        boolean result = false;
        try {
            final File assetsFolder = new File(Environment
                    .getExternalStorageDirectory()
                    + "/mentor_upload");
            if (assetsFolder != null && assetsFolder.isDirectory() && assetsFolder.exists()) {
                String[] list = assetsFolder.list();
                if (list != null && list.length > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error:" + e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Each folder is cleared in its own try, so a failure on the webview data does not skip the
     * cache folder.
     */
    public static void cleanCache() {

        try {
            logger.info("Start cleaning: " + "/data/data/" + "com.zenlara.mentor.dvcr" + "/app_webview");
            deleteRecursive(new File("/data/data/" + "com.zenlara.mentor.dvcr" + "/app_webview"));
        } catch (Exception exp) {
            logger.error("failed to clean the user app_webview", exp);
        }

        try {
            logger.info("Start cleaning: " + "/data/data/" + "com.zenlara.mentor.dvcr" + "/cache");
            deleteRecursive(new File("/data/data/" + "com.zenlara.mentor.dvcr" + "/cache"));
        } catch (Exception exp) {
            logger.error("failed to clean the user cache", exp);
        }
    }

    /**
     * Children are deleted before their parent because File.delete removes only empty directories.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * A null, empty or non-directory path does nothing; the directory itself is kept and only its
     * contents are removed.
     */
    public static void deleteFilesInDirectory(String outputDir) {
        if (outputDir == null || outputDir.isEmpty()) {
            return;
        }
        File file = new File(outputDir);
        if (!file.isDirectory()) {
            return;
        }
        File listFile[] = file.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (File f : listFile) {
                deleteDirectoryAndFileRecursively(f);
            }
        }
    }

    /**
     * Null and missing files return quietly, so this can run on paths that may already be gone.
     */
    public static void deleteDirectoryAndFileRecursively(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        File listFile[];
        if (file.isDirectory()) {
            listFile = file.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (File f : listFile) {
                    FileUtils.deleteDirectoryAndFileRecursively(f);
                }
            }
        }
        file.delete();
    }

    /**
     * False covers null, missing and non-directory inputs, so false does not by itself mean the
     * folder has contents.
     */
    public static boolean isFolderEmpty(File file) {
        // check if it is a folder and it exists
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        if (!(file.isDirectory())) {
            return false;
        }
        // get all the files from a directory
        String[] list = file.list();
        if (list.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * Only builds the "<parent>/tmp" path; the folder is not created.
     */
    public static File getTmpFolder(String parent) {
        return new File(parent + File.separator + "tmp");
    }

    /**
     * Create a File for saving an image
     */
    static File getOutputMediaFile(String currentMediaImageName) throws IOException {
        final File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath()
                + "/mentor_current_report");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // Create a media file name
        File mediaFile = new File(mediaStorageDir, currentMediaImageName.toLowerCase() + ".jpg");
        // createNewFile leaves an existing file as it is, so reusing a name such as "Photo1"
        // reuses "photo1.jpg".
        mediaFile.createNewFile();
        return mediaFile;
    }

    /**
     * True when usable space on the cache volume is at most 10% of total; a zero total or any
     * exception gives false.
     */
    public static boolean isUsableSpaceLow(Context context) {
        boolean result = false;
        try {
            File path = context.getCacheDir();
            if (path.getTotalSpace() > 0) {
                // Integer division truncates: 6.5 GB usable of 64 GB gives 650 / 64 = 10, so it
                // still counts as low.
                result = ((path.getUsableSpace() * 100) / path.getTotalSpace()) <= 10 ? true : false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error:" + e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Compresses the logs, copies the zip to the sharing folder as dvcr-log.zip and opens a share
     * chooser through FileProvider. Returns false when compression or the copy reports false, or
     * any step throws.
     */
    public static boolean shareLogFile(Activity activity) {
        boolean isCompress = false;
        try {
            isCompress = SessionManager.Companion.getInstance().compressLogs();
            if (isCompress) {
                // A failed copy stops here, so no chooser opens for a missing or stale archive.
                if (!FileUtils.copyToSharingFolder(DataCollectorLogger.getLoggerZipFileName(), "dvcr-log.zip")) {
                    return false;
                }
                String zipPath = EdMentorApp.Companion.getInstance().getExtremalSharingPath() + File.separator + "dvcr-log.zip";
                File zipFile = new File(zipPath);
                // A content URI from the app's FileProvider lets the chosen app read the zip
                // through a granted URI.
                Uri uri = FileProvider.getUriForFile(activity, "com.zenlara.mentor.dvcr.provider", zipFile);
                final ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
                builder.setStream(uri)
                        .setType(URLConnection.guessContentTypeFromName(zipPath))
                        .startChooser();
            }
        } catch (Exception e) {
            logger.error("Exception", e);
            // Any exception, including one raised while starting the chooser, turns the result
            // into false.
            isCompress = false;
        }
        return isCompress;
    }


}
