package com.zenlara.mentor.dvcr.dvir.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zenlara.mentor.dvcr.dvir.ui.callback.BackgroundTaskCallback;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

/**
 * Saves one bitmap on a background thread while a progress dialog is shown, then reports the
 * result through the callback.
 */
public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    ProgressDialog progressDialog;
    /**
     * The activity is held weakly so the task does not keep it alive.
     */
    private WeakReference<Activity> weakActivity;
    private Bitmap image;
    private File folder;
    private BackgroundTaskCallback taskCompletionListener;
    private String currentSubcategoryKey;
    private static final Logger logger = Logger.getLogger(SaveImageTask.class.getSimpleName());

    /**
     * Creates a new Async task for saving an image
     *
     * @param bitmap      image to be compressed
     * @param file        save location
     * @param currentSubcategoryKey image name
     * @param callback    task callback
     */
    public SaveImageTask(WeakReference<Activity> weakActivity, Bitmap bitmap, File file, String currentSubcategoryKey, BackgroundTaskCallback callback) {
        this.weakActivity = weakActivity;
        this.taskCompletionListener = callback;
        this.image = bitmap;
        this.folder = file;
        this.currentSubcategoryKey = currentSubcategoryKey;
    }

    /**
     * Calls the progressDialog before save the image
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogUtil.INSTANCE.createProgressDialog(weakActivity, "");
        // Not cancelable, so the user cannot dismiss the dialog before the save ends.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Saves the image in local storage
     *
     * @param voids void params
     * @return true if image is saved successfully otherwise false
     */
    @Override
    protected Boolean doInBackground(Void... voids) {
        // The subcategory key becomes the file name, with ".jpg" appended inside saveFile.
        return ImageUtil.saveFile(folder, currentSubcategoryKey, image);
    }

    /**
     * Calls the task completion listener interface
     *
     * @param status status of the image
     */
    @Override
    protected void onPostExecute(Boolean status) {
        super.onPostExecute(status);
        try {
            try {
                // Dismissing is guarded on its own, so a dismiss failure still lets the callback
                // run.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                logger.warn("Error in removing the progressbar," + e.getMessage());
            }
            if (taskCompletionListener != null) {
                taskCompletionListener.onTaskComplete(status);
            }
        } catch (Exception e) {
            logger.error("Error in removing the progressbar," + e);
        }
    }
}
