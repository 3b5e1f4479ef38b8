/*
 * Drives a guided vehicle inspection report one item at a time inside a single fragment container,
 * swapping detail, list, photo, message, exit and submit pages as the user moves. State is shared
 * through the ReportManager singleton's current category and subcategory indexes: each navigation
 * method stores them before building a page, and the permission and camera callbacks read them
 * back to know which item a photo belongs to. A captured photo is compressed in the background and
 * recorded against the item, and the flow then advances to the next item or the submit page.
 * Submitting uploads the report body off the main thread and, depending on the returned maximum
 * severity and the report type, shows a stop alert or ends the activity. fragmentManager is
 * assigned in onResume, so no transaction may begin before it runs.
 */
package com.zenlara.mentor.dvcr.dvir.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.callback.GuidedReportLocationCallback;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportExitAlertFragment;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportItemDetailFragment;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportListFragment;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportMessageFragment;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportReTakePhotoFragment;
import com.zenlara.mentor.dvcr.dvir.ui.fragment.GuidedReportSubmitFragment;
import com.zenlara.mentor.dvcr.dvir.utils.ReportUtil;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.DVIRReportBody;
import com.zenlara.mentor.dvcr.network.tasks.DVIRUploadTask;
import com.zenlara.mentor.dvcr.network.utils.NetworkUtil;
import com.zenlara.mentor.dvcr.util.Constants;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.Util;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

public class GuidedDamageReportActivity extends BaseReportActivity implements GuidedReportLocationCallback {
    private static final Logger logger = Logger.getLogger(GuidedDamageReportActivity.class.getSimpleName());

    /**
     * Matched in onRequestPermissionsResult, so only the result of this camera request can start a
     * capture.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 120;
    private FragmentManager fragmentManager;
    /**
     * Reassigned by every navigation method; each one begins, fills and commits its own
     * transaction before the next starts.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The five alerts are built once in onCreate and only shown later, from the camera,
     * compression and upload callbacks.
     */
    private AlertDialog failedToSavePhotoDialog;
    private AlertDialog noNetworkAlert;
    private AlertDialog submitFailedGenericAlert;
    private AlertDialog vehicleWithDamageInPreDvcrAlert;
    private AlertDialog vehicleWithDamageInPostDvcrAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guided_damage_report);

        // Only the category index is reset to 0 here; the subcategory index keeps whatever the
        // shared manager holds, and onResume opens the page for both.
        reportManager = ReportManager.getReportInstance();
        reportManager.setCurrentCategoryIndex(0);

        // The photo alert's OK button only logs the failure; the network and generic alerts just
        // close.
        failedToSavePhotoDialog = new AlertDialog.Builder(GuidedDamageReportActivity.this).setMessage(MentorValues.INSTANCE.getString(R.string.please_check_sd_card_android)).setCancelable(false).setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialogInterface, i) -> logger.error("Failed to save the photo!")).create();
        noNetworkAlert = new AlertDialog.Builder(GuidedDamageReportActivity.this).setMessage(MentorValues.INSTANCE.getString(R.string.no_network)).setCancelable(false).setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, which) -> {
        }).create();

        submitFailedGenericAlert = new AlertDialog.Builder(GuidedDamageReportActivity.this).setMessage(MentorValues.INSTANCE.getString(R.string.internal_error)).setCancelable(false).setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, which) -> {
        }).create();

        // The stop message is read from the session when the activity is created, not when the
        // alert is shown. Confirming a pre-trip stop ends the activity the same way a normal
        // pre-trip submit does.
        vehicleWithDamageInPreDvcrAlert = new AlertDialog.Builder(GuidedDamageReportActivity.this).setTitle(R.string.stop).setMessage(SessionManager.Companion.getInstance().getHighSeverityErrorMessage()).setCancelable(false).setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, which) -> {
            showWelcomePageAndFinish();
            resetUserUiTimer();
        }).create();

        // Post-trip counterpart of the alert above; confirming hands over to the post-trip
        // completion step instead of the pre-trip finish.
        vehicleWithDamageInPostDvcrAlert = new AlertDialog.Builder(GuidedDamageReportActivity.this).setTitle(R.string.stop).setMessage(SessionManager.Companion.getInstance().getHighSeverityErrorMessage()).setCancelable(false).setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, which) -> {
            finishTheReportAfterPostDvcrCompleted();
            resetUserUiTimer();
        }).create();

        // Restarts the inherited UI timer, whose elapsed time later decides between the message
        // page and the submit page.
        resetUserUiTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("GuidedDamageReportActivity , onResume");

        fragmentManager = getSupportFragmentManager();
        // The fragment manager is assigned here, and every method that begins a transaction relies
        // on it. The current item's detail page is built only when no page is shown yet, so a
        // resume, including after returning from the camera, keeps the page in front.
        if (fragmentManager.findFragmentById(R.id.guided_report_fragment_container) == null) {
            clickOnSubCategory(reportManager.getCurrentCategoryIndex(), reportManager.getCurrentSubCategoryIndex());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each alert is handled in its own try block, so an exception from one still lets the rest
        // be dismissed. A field is set to null only when its dialog was actually showing.
        try {
            if (null != noNetworkAlert && noNetworkAlert.isShowing()) {
                noNetworkAlert.dismiss();
                noNetworkAlert = null;
            }

        } catch (Exception e) {
            logger.error("Failed, noNetworkAlert:" + e.getLocalizedMessage());
        }

        try {
            if (null != vehicleWithDamageInPreDvcrAlert && vehicleWithDamageInPreDvcrAlert.isShowing()) {
                vehicleWithDamageInPreDvcrAlert.dismiss();
                vehicleWithDamageInPreDvcrAlert = null;
            }
        } catch (Exception e) {
            logger.error("Failed, vehicleWithDamageInPreDvcrAlert:" + e.getLocalizedMessage());
        }

        try {
            if (null != vehicleWithDamageInPostDvcrAlert && vehicleWithDamageInPostDvcrAlert.isShowing()) {
                vehicleWithDamageInPostDvcrAlert.dismiss();
                vehicleWithDamageInPostDvcrAlert = null;
            }
        } catch (Exception e) {
            logger.error("Failed, vehicleWithDamageInPostDvcrAlert" + e.getLocalizedMessage());
        }

        try {
            if (null != submitFailedGenericAlert && submitFailedGenericAlert.isShowing()) {
                submitFailedGenericAlert.dismiss();
                submitFailedGenericAlert = null;
            }
        } catch (Exception e) {
            logger.error("Failed", e);
        }

        try {
            if (null != failedToSavePhotoDialog && failedToSavePhotoDialog.isShowing()) {
                failedToSavePhotoDialog.dismiss();
                failedToSavePhotoDialog = null;
            }
        } catch (Exception e) {
            logger.error("Failed, failedToSavePhotoDialog:" + e.getLocalizedMessage());
        }
    }

    @Override
    public void onInspectionButtonClick(int catIndex) {
        // Opens the category's first item, index 0; clickOnSubCategory stores both indexes.
        clickOnSubCategory(catIndex, 0);
    }

    @Override
    public void closeReport() {
        // Drops the report held by the manager and finishes without setting a result, unlike
        // showWelcomePageAndFinish, which sets RESULT_OK.
        reportManager.clearExistenceReport();
        resetUserUiTimer();
        finish();
    }

    @Override
    public void handelHamburgerMenu(int catIndex, int subCatIndex) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // The list page opens at the given item position. Like every page here it goes on the back
        // stack, so Back returns to the page it replaced.
        fragmentTransaction.replace(R.id.guided_report_fragment_container, GuidedReportListFragment.newInstance(catIndex, subCatIndex), GuidedReportListFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void clickOnCategory(int catIndex) {
        reportManager.setCurrentCategoryIndex(catIndex);
        clickOnSubCategory(catIndex, 0);
    }

    @Override
    public void clickOnSubCategory(int catIndex, int subCatIndex) {
        // Storing the indexes first matters because the permission and camera callbacks receive no
        // indexes and read these values. For example, clickOnSubCategory(2, 3) makes a later photo
        // belong to category 2, item 3.
        reportManager.setCurrentCategoryIndex(catIndex);
        reportManager.setCurrentSubCategoryIndex(subCatIndex);

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.guided_report_fragment_container, GuidedReportItemDetailFragment.newInstance(catIndex, subCatIndex), GuidedReportItemDetailFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void gotoNextItem(int catIndex, int subCatIndex) {

    }

    @Override
    public void gotoTakePhotoUi(int catIndex, int subCatIndex) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.guided_report_fragment_container, GuidedReportReTakePhotoFragment.newInstance(catIndex, subCatIndex), GuidedReportReTakePhotoFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void takePhoto(int catIndex, int subCatIndex) {
        // Without camera permission this only asks for it; the capture then resumes in
        // onRequestPermissionsResult using the indexes stored in the manager rather than these
        // arguments.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CODE);
        } else {
            takePicture(catIndex, subCatIndex);
        }
    }

    private void takePicture(int catIndex, int subCatIndex) {
        try {
            // imageUri is kept in a field so onActivityResult can read the captured image after
            // the camera returns. A failure here is only logged and the user sees no dialog.
            imageUri = getImageUri(catIndex, subCatIndex);
            takePhoto(imageUri);
        } catch (Exception e) {
            logger.error("failed to take photo", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is empty when the request is cancelled, so nothing happens then. Only the
        // first result is checked because only the camera permission was requested, and a negative
        // subcategory index means there is no item to attach a photo to.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && (reportManager.getCurrentSubCategoryIndex() >= 0)) {
                takePicture(reportManager.getCurrentCategoryIndex(), reportManager.getCurrentSubCategoryIndex());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture with a current item is processed. The photo name is derived
        // from the current indexes, and compression runs in CompressTask.
        if ((requestCode == Constants.RequestCode.REQUEST_IMAGE_CAPTURE) && (resultCode == Activity.RESULT_OK)) {
            if (reportManager.getCurrentSubCategoryIndex() >= 0) {
                rotatedBitmap = grabImage(imageUri);
                CompressTask mTakePhotoTask = new BaseReportActivity.CompressTask(this, getDamagePhotoName(reportManager.getCurrentCategoryIndex(), reportManager.getCurrentSubCategoryIndex()), takePhotoResult -> {
                    // true means the compressed photo was saved, so the photo is recorded and the
                    // flow advances. Otherwise the SD card alert is shown, but never a second time
                    // while it is already visible.
                    if (takePhotoResult) {
                        addPhotoLinkAndGotoTheNextItem();
                    } else {
                        if (null != failedToSavePhotoDialog && !failedToSavePhotoDialog.isShowing()) {
                            failedToSavePhotoDialog.show();
                        }
                    }
                });

                mTakePhotoTask.execute();
            }
        }
        // The superclass still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSubmitPage() {
        fragmentTransaction = fragmentManager.beginTransaction();

        // updateUserUiTime runs before timeSpentInReportScreen is read, so the time comparison
        // below uses the current elapsed value.
        int numberOfNotCompletedCategories = ReportUtil.getNumberOfNotCompletedCategories();
        updateUserUiTime();

        // Only a complete pre-trip report finished faster than MINIMUM_TIME_FOR_DVCR gets the
        // message page. Post-trip reports, and reports with incomplete categories, always go to
        // the submit page, whatever the time.
        if (numberOfNotCompletedCategories == 0) {
            if ((timeSpentInReportScreen < Constants.MINIMUM_TIME_FOR_DVCR) && (reportManager.getReportType() == ReportType.PRE)) {
                fragmentTransaction.replace(R.id.guided_report_fragment_container, GuidedReportMessageFragment.newInstance(), GuidedReportMessageFragment.class.getName());
            } else {
                fragmentTransaction.replace(R.id.guided_report_fragment_container, GuidedReportSubmitFragment.newInstance(), GuidedReportSubmitFragment.class.getName());
            }
        } else {
            fragmentTransaction.replace(R.id.guided_report_fragment_container, GuidedReportSubmitFragment.newInstance(), GuidedReportSubmitFragment.class.getName());
        }

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void showClosePage(int currentCategory, int currentSubCat) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.guided_report_fragment_container, GuidedReportExitAlertFragment.newInstance(currentCategory, currentSubCat), GuidedReportExitAlertFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void showInformationPage() {
        // Opens as a separate activity on top, so this report flow stays in place underneath.
        startActivity(new Intent(this, ReportFailQualificationActivity.class));
    }

    @Override
    public void submitDvcr() {
        // Every failure path calls enableSubmitButton, so the user can retry after a missing
        // network, an exception while building the body, or a null upload response.
        if (NetworkUtil.isNetworkAvailable()) {
            try {
                // The elapsed screen time is converted to whole seconds, for example 95400 becomes
                // 95, and the submit time is stamped just before the body is built.
                reportManager.setTimeUserSpentInUi((int) (timeSpentInReportScreen / 1000));
                reportManager.setSubmitTime(System.currentTimeMillis());
                DVIRReportBody body = reportManager.getReportBody(false);

                // The body takes the version of the stored report; the pair time is passed to the
                // task as a string by concatenation.
                body.setVersion(reportManager.getReport().getVersion());

                logger.info("Dvcr type:" + body.getType() + ", Screen:" + body.getTimeSpentInDvirScreen() + ",Pair:" + body.getPairTime() + ",Submit:" + body.getReportTime());

                new DVIRUploadTask(this, false, body, reportManager.getPairTime() + "", response -> {
                    // A null response means the upload failed. Otherwise a max_severity of exactly
                    // "1" shows the stop alert for the report type, and any other value, including
                    // null, finishes normally.
                    if (response != null) {
                        String maxSeverity = response.getMax_severity();

                        if (reportManager.getReportType() == ReportType.PRE) {
                            if (maxSeverity != null && maxSeverity.equals("1")) {
                                vehicleWithDamageInPreDvcrAlert.show();
                            } else {
                                showWelcomePageAndFinish();
                            }
                        } else {
                            if (maxSeverity != null && maxSeverity.equals("1")) {
                                vehicleWithDamageInPostDvcrAlert.show();
                            } else {
                                finishTheReportAfterPostDvcrCompleted();
                            }
                        }
                    } else {
                        // DialogUtil takes the context through a weak reference.
                        WeakReference<Context> weakReferenceContext = new WeakReference<>(this);
                        DialogUtil.INSTANCE.showOneOptionDialog(weakReferenceContext, MentorValues.INSTANCE.getString(R.string.uploading_inspection_failed));
                        enableSubmitButton();
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                logger.error("Failed to read the report!!" + e.getLocalizedMessage(), e);
                submitFailedGenericAlert.show();
                enableSubmitButton();
            }
        } else {
            noNetworkAlert.show();
            enableSubmitButton();
        }
    }

    @Override
    public void showInsufficientTimeDialog() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.guided_report_fragment_container, GuidedReportMessageFragment.newInstance(), GuidedReportMessageFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void updateUserUiTime() {
        // Delegates to the inherited timer update, which showSubmitPage relies on before it reads
        // the elapsed time.
        updateTimer();
    }

    @Override
    public void onBackPressed(int categoryIndex) {
    }

    private void enableSubmitButton() {
        try {
            // The submit page is found by the tag it was given in replace. If it is absent, for
            // example while the message page is shown, the null or failed cast is caught and only
            // logged.
            GuidedReportSubmitFragment fragment = (GuidedReportSubmitFragment) fragmentManager.findFragmentByTag(GuidedReportSubmitFragment.class.getName());
            fragment.enableSubmitButton();
        } catch (Exception e) {
            logger.error("Failed to enable the button");
        }
    }

    private void showWelcomePageAndFinish() {
        // RESULT_OK tells the caller the report was submitted, and the report is cleared from the
        // manager before finishing.
        setResult(Activity.RESULT_OK);
        reportManager.clearExistenceReport();
        finish();
    }

    private void addPhotoLinkAndGotoTheNextItem() {
        int catIndex = reportManager.getCurrentCategoryIndex();
        int subCatIndex = reportManager.getCurrentSubCategoryIndex();
        // The current item is marked damaged and selected, then the standard photo name built from
        // its itemKey is added to it.
        reportManager.setSubCategoryDamageFlag(catIndex, subCatIndex, true);

        reportManager.userSelectSubCategory(catIndex, subCatIndex);
        ReportItem item = reportManager.getCategories().get(catIndex).subItemsList.get(subCatIndex);
        reportManager.addPhotoToSubCategory(Util.INSTANCE.getStandardPhotoName(item.itemKey));

        boolean isLastCategory = reportManager.isLastCategory(catIndex);
        boolean isLastItem = reportManager.isLastItemInCategory(catIndex, subCatIndex);

        // Advancing to the next item, for example with three categories: finishing the last item
        // of category 0 moves to category 1, item 0; any other item moves to the next item in the
        // same category; and the last item of the last category opens the submit page instead of a
        // detail page.
        if (isLastCategory) {
            if (isLastItem) {
                showSubmitPage();
            } else {
                reportManager.setCurrentSubCategoryIndex(subCatIndex + 1);
                clickOnSubCategory(reportManager.getCurrentCategoryIndex(), reportManager.getCurrentSubCategoryIndex());
            }

        } else {
            if (isLastItem) {
                reportManager.setCurrentCategoryIndex(catIndex + 1);
                reportManager.setCurrentSubCategoryIndex(0);
            } else {
                reportManager.setCurrentSubCategoryIndex(subCatIndex + 1);
            }

            clickOnSubCategory(reportManager.getCurrentCategoryIndex(), reportManager.getCurrentSubCategoryIndex());
        }
    }
}
