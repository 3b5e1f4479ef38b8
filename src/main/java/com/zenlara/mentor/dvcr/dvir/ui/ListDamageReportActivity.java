/*
 * Runs the vehicle inspection checklist screen: it shows report categories in an expandable list,
 * collects per-item photos and comments, and uploads the finished report. Report state lives in
 * the ReportManager singleton, which this screen and its adapter both read and write. The adapter
 * reports user actions back through the ListedDamageReportViewCallBack methods, which update the
 * manager and refresh the list. Submitting moves through a chain of prebuilt dialogs and an upload
 * task, and the server's max severity then picks how the screen closes. The submit button's
 * enabled state is linked to whether Back asks for confirmation.
 */
package com.zenlara.mentor.dvcr.dvir.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.exception.ReportModelNotInitializedException;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.model.ReportModel;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.dvir.ui.adapter.ListedReportCategoryListAdapter;
import com.zenlara.mentor.dvcr.dvir.ui.callback.ListedDamageReportViewCallBack;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.DVIRReportBody;
import com.zenlara.mentor.dvcr.network.tasks.DVIRUploadTask;
import com.zenlara.mentor.dvcr.ui.custom.NestedExpandableListView;
import com.zenlara.mentor.dvcr.util.Constants;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.uiutil.DialogUtil;

import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

public class ListDamageReportActivity extends BaseReportActivity implements ListedDamageReportViewCallBack {

    private static final Logger logger = Logger.getLogger("ListDamageReportActivity");
    /**
     * Static so the indices survive the round trip through the camera, since onActivityResult
     * receives only a request code and must know which sub-category the photo belongs to.
     */
    private static int currentCategoryIndex;
    private static int currentSubCategoryIndex;
    private NestedExpandableListView expListView;
    private ListedReportCategoryListAdapter categoryListAdapter;
    private Button submitBtn, cancelBtn;
    private TextView paringType;
    private ImageView cancelReportButton;
    private EditText commentEtv;
    private RelativeLayout commentContainer;
    private boolean needToAddLicencePhoto;
    private View welcomeContainer, informationIcon;
    private ScrollView reportContainer;
    private RelativeLayout pageHeader;
    //Alert window
    private AlertDialog noNetworkAlert, failedToSavePhotoDialog, insufficientTimeDialog,
            exitFromReportAlert, permissionIsMissingAlert, driverCertifyVehicleInspectionDialog,
            vehicleWithDamageInPreDvcrAlert, vehicleWithDamageInPostDvcrAlert;
    /**
     * Cleared while a submission is in progress, so Back is ignored until the button is
     * re-enabled.
     */
    boolean askForConfirmationBeforeQuit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_damage_report);
        reportManager = ReportManager.getReportInstance();
        // On recreation the singleton may have lost its model; a null report and a
        // ReportModelNotInitializedException are both handled by reloading the model serialized
        // under "report" in onSaveInstanceState.
        if (savedInstanceState != null) {
            try {
                if (reportManager.getReport() == null) {
                    ReportModel model = (ReportModel) savedInstanceState.getSerializable("report");
                    reportManager.reSetReportModel(model);
                }
            }catch (ReportModelNotInitializedException e) {
                logger.warn("App restart, using saved report, error:" + e.getLocalizedMessage());
                //Set report
                ReportModel model = (ReportModel) savedInstanceState.getSerializable("report");
                reportManager.reSetReportModel(model);
            }
        } else {
            logger.info("Starting a new report");
        }
        // Read from the launching intent and later passed to getReportBody, which decides whether
        // the licence photo is part of the upload.
        boolean needToAddLicencePhoto = getIntent().getBooleanExtra("need_to_add_licence_photo", false);
        welcomeContainer = findViewById(R.id.welcome_page);
        informationIcon = findViewById(R.id.information_icon);
        reportContainer = findViewById(R.id.dsp_inspection_scroll_container);
        pageHeader = findViewById(R.id.dsp_header);
        commentEtv = findViewById(R.id.comment_etv);
        commentContainer = findViewById(R.id.dsp_comment_container);
        expListView = findViewById(R.id.report_category_list);
        submitBtn = findViewById(R.id.report_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        paringType = findViewById(R.id.paring_type);
        cancelReportButton = findViewById(R.id.dsp_cancel_button);
        categoryListAdapter = new ListedReportCategoryListAdapter(this, this);
        expListView.setAdapter(categoryListAdapter);
        this.needToAddLicencePhoto = needToAddLicencePhoto;
        // Seeded from the manager, so time already recorded for this report carries into this
        // screen instead of starting from zero.
        timeSpentInReportScreen = reportManager.getTimeUserSpentInUi();
        initInteraction();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            logger.warn("Saving report");
            // Stores the whole model under "report", the key onCreate reads back; if the model is
            // not initialised, nothing is saved and restore finds no model.
            outState.putSerializable("report", reportManager.getReport());
        }catch (ReportModelNotInitializedException e) {
            logger.warn("failed to save,", e);
        }
    }

    private void initInteraction() {

        // Every dialog is built once here and only shown later; onDestroy dismisses any that are
        // still showing when the activity goes away.
        failedToSavePhotoDialog = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.please_check_sd_card_android))
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, which) -> {
                    // No important actions required at this time.
                }).create();

        // OK re-enables the submit button and refreshes the list, so the user can keep inspecting
        // and submit again later.
        insufficientTimeDialog = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.dvcr_insufficient_time_message))
                .setCancelable(false).setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, id) -> {
                    enableSubmitButton(true);
                    updateList();
                }).create();

        driverCertifyVehicleInspectionDialog = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.dvcr_certify_message)).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, id) -> submitReport())
                .setNegativeButton(R.string.cancel, (dialog, id) -> {
                    enableSubmitButton(true);
                    updateList();
                })
                .create();


        permissionIsMissingAlert = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.camera_permissions_denied_message))
                .setCancelable(false).setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, id) -> {
                    //Don't care
                }).create();

        exitFromReportAlert = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.are_you_sure))
                .setPositiveButton(R.string.yes, (dialog, id) -> cancelDamageReport())
                .setNegativeButton(R.string.cancel, null).create();

        noNetworkAlert = new AlertDialog.Builder(this)
                .setMessage(MentorValues.INSTANCE.getString(R.string.no_network))
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, id) -> {
                }).create();

        // Both stop alerts read their message from SessionManager when they are built, not when
        // they are shown. They cannot be cancelled, so OK is the only way out and it closes the
        // report.
        vehicleWithDamageInPreDvcrAlert = new AlertDialog.Builder(this)
                .setTitle(R.string.stop)
                .setMessage(SessionManager.Companion.getInstance().getHighSeverityErrorMessage())
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, id) -> showWelcomePageAndFinish())
                .create();

        vehicleWithDamageInPostDvcrAlert = new AlertDialog.Builder(this)
                .setTitle(R.string.stop)
                .setMessage(SessionManager.Companion.getInstance().getHighSeverityErrorMessage())
                .setCancelable(false)
                .setPositiveButton(MentorValues.INSTANCE.getString(R.string.ok), (dialog, id) ->
                        finishTheReportAfterPostDvcrCompleted())
                .create();

        informationIcon.setOnClickListener(it -> {
            Intent intent = new Intent(this, ReportFailQualificationActivity.class);
            startActivity(intent);
        });

        submitBtn.setOnClickListener(v -> {
            if (!EdMentorApp.Companion.hasAllPermissions()) {
                logger.info("permission Is Missing Can not submit report");
                permissionIsMissingAlert.show();
                return;
            }
            logger.info("User start sending DVCR report");
            enableSubmitButton(false);
            hideKeyboard(submitBtn);
            // Every category must be marked checked by the user; if any is not, the button is
            // re-enabled and the tap does nothing more, with no message.
            for (ReportItem item : reportManager.getCategories()) {
                if(!item.uiComponentObject.isUserChecked()){
                    enableSubmitButton(true);
                    return;//Don't let user submit report if any category isn't checked
                }
            }
            // Only pre-trip reports pass the minimum-time check and the certification dialog;
            // every other type uploads straight away.
            if (reportManager.getReportType() == ReportType.PRE) {
                updateTimer();
                // The pair time is an epoch-millisecond timestamp, so this is the time elapsed
                // since pairing compared with the configured minimum.
                if (System.currentTimeMillis() - reportManager.getPairTime() < Constants.MINIMUM_TIME_FOR_DVCR) { //if user spend less than 60 seconds
                    insufficientTimeDialog.show();
                } else {
                    driverCertifyVehicleInspectionDialog.show();
                }
            }else {
                submitReport();
            }
        });
        cancelBtn.setOnClickListener(v -> exitFromReportAlert.show());
        cancelReportButton.setOnClickListener(v -> exitFromReportAlert.show());
        commentContainer.setOnClickListener(v -> {
            commentEtv.requestFocus();
            showKeyboard();
        });

        if (SessionManager.Companion.getInstance().isDev()) {
            paringType.setText(SessionManager.Companion.getInstance().getPairType());
        }

        // Asked again at submit time via hasAllPermissions, so refusing here only blocks
        // submission, not the checklist itself.
        if (!EdMentorApp.Companion.hasAllPermissions()) ActivityCompat.requestPermissions(this, EdMentorApp.Companion.getPermissions(), 1000);
    }

    /**
     * Tells the adapter to reload from the manager before notifying the list, so the rows show the
     * manager's current state. If the adapter is missing, a new one is attached instead.
     */
    private void updateList() {
        if (categoryListAdapter != null) {
            categoryListAdapter.refreshData();
            categoryListAdapter.notifyDataSetChanged();
        } else {
            logger.warn("onResume Adaptor is null this should not happens!!??");
            categoryListAdapter = new ListedReportCategoryListAdapter(this, this);
            expListView.setAdapter(categoryListAdapter);
        }
        expListView.invalidate();
    }

    /**
     * Saves the comment, then uploads only when a network is available. The upload callback then
     * closes the screen in a way that depends on the report type and the returned max severity.
     */
    private void submitReport() {
        String comment = commentEtv.getText().toString();
        // An empty comment box leaves any comment already in the model as it is.
        if (!TextUtils.isEmpty(comment)) {
            reportManager.setReportComment(comment);
        }

        if (SessionManager.Companion.getInstance().isNetworkAvailable()) {
            // The screen timer is in milliseconds and is stored as whole seconds; for example,
            // 75,400 ms becomes 75, since integer division drops the rest.
            reportManager.setTimeUserSpentInUi((int) (timeSpentInReportScreen / 1000L));
            reportManager.setSubmitTime(System.currentTimeMillis());
            DVIRReportBody dvirReportBody = reportManager.getReportBody(needToAddLicencePhoto);
            dvirReportBody.setVersion("TSP001");
            logger.info("Dvcr type:" + dvirReportBody.getType() + ", Screen:" + dvirReportBody.getTimeSpentInDvirScreen() + ",Pair:" + dvirReportBody.getPairTime() + ",Submit:" + dvirReportBody.getReportTime());
            // A null response means the upload failed: the list is refreshed, an error dialog is
            // shown and the button comes back, so the user can retry with the same report.
            new DVIRUploadTask(this, true, dvirReportBody, "" + reportManager.getPairTime(), dvirReportResponse -> {
                if (dvirReportResponse != null) {
                    String maxSeverity = dvirReportResponse.getMax_severity();
                    if (reportManager.getReportType() == ReportType.TRIP_INSPECTION) {
                        finishDvcrForTripBaseProduction();
                    } else if (reportManager.getReportType() == ReportType.PRE) { //Pre DVCR
                        // A max severity of exactly "1" shows the stop alert before closing; a
                        // null or any other value closes the usual way.
                        if (maxSeverity != null && maxSeverity.equals("1")) {
                            vehicleWithDamageInPreDvcrAlert.show();
                        } else {
                            showWelcomePageAndFinish();
                        }
                    } else { // Post DVCR
                        if (maxSeverity != null && maxSeverity.equals("1")) {
                            vehicleWithDamageInPostDvcrAlert.show();
                        } else {
                            finishTheReportAfterPostDvcrCompleted();
                        }
                    }
                }else {
                    categoryListAdapter.refreshData();
                    DialogUtil.INSTANCE.showOneOptionDialog(new WeakReference<>(this),
                            MentorValues.INSTANCE.getString(R.string.uploading_inspection_failed));
                    enableSubmitButton(true);
                }
            }).execute();
        } else { // Show no network message and enable report button again
            // Nothing is uploaded or cleared here, so the report stays intact for another try.
            noNetworkAlert.show();
            enableSubmitButton(true);
        }
    }

    /**
     * Clears the stored report and closes without setting a result, unlike
     * showWelcomePageAndFinish.
     */
    private void finishDvcrForTripBaseProduction() {
        reportManager.clearExistenceReport();
        finish();
    }

    private void cancelDamageReport() {
        reportManager.clearExistenceReport();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateList();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back closes the screen only when the user confirms in
        // exitFromReportAlert.
        if (askForConfirmationBeforeQuit)  exitFromReportAlert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitFromReportAlert != null && exitFromReportAlert.isShowing()) {
            exitFromReportAlert.dismiss();
        }
        if (failedToSavePhotoDialog != null && failedToSavePhotoDialog.isShowing()) {
            failedToSavePhotoDialog.dismiss();
        }
        if (permissionIsMissingAlert != null && permissionIsMissingAlert.isShowing()) {
            permissionIsMissingAlert.dismiss();
        }
        if (insufficientTimeDialog != null && insufficientTimeDialog.isShowing()) {
            insufficientTimeDialog.dismiss();
        }
        if (noNetworkAlert != null && noNetworkAlert.isShowing()) {
            noNetworkAlert.dismiss();
        }
        if (vehicleWithDamageInPreDvcrAlert != null && vehicleWithDamageInPreDvcrAlert.isShowing()) {
            vehicleWithDamageInPreDvcrAlert.dismiss();
        }
        if (vehicleWithDamageInPostDvcrAlert != null && vehicleWithDamageInPostDvcrAlert.isShowing()) {
            vehicleWithDamageInPostDvcrAlert.dismiss();
        }
        if (driverCertifyVehicleInspectionDialog != null && driverCertifyVehicleInspectionDialog.isShowing()) {
            driverCertifyVehicleInspectionDialog.dismiss();
        }
    }

    /**
     * Hides the checklist, shows the welcome overlay for 4000 ms, then finishes with RESULT_OK.
     * Making the overlay clickable means it takes taps, so they don't reach the views behind it
     * during that delay.
     */
    private void showWelcomePageAndFinish() {
        reportContainer.setVisibility(View.GONE);
        pageHeader.setVisibility(View.GONE);
        welcomeContainer.setVisibility(View.VISIBLE);
        welcomeContainer.setClickable(true);
        setResult(RESULT_OK);
        // The report is cleared at once, before the delayed finish, so nothing can submit it again
        // in the meantime.
        reportManager.clearExistenceReport();
        new Handler().postDelayed(this::finish, 4000);
    }

    /**
     * Besides the look and state of the button, this sets whether Back asks for confirmation:
     * disabled (sending) means Back is ignored, enabled means Back asks first.
     */
    private void enableSubmitButton(Boolean enable) {
        logger.info("Enabling /Disabling the Submit button?" + enable);
        if (enable) {
            submitBtn.setEnabled(true);
            submitBtn.setClickable(true);
            submitBtn.setBackgroundResource(R.drawable.blue_rounded_button);
            askForConfirmationBeforeQuit = true;
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setClickable(false);
            submitBtn.setBackgroundResource(R.drawable.grey_rounded_button);
            askForConfirmationBeforeQuit = false;
        }
    }

    /**
     * Collapses the group before recording the thumbs-up in the manager, then reloads the list so
     * the category shows as done.
     */
    @Override
    public void setCategoryThumbsUp(int catIndex) {
        expListView.collapseGroup(catIndex);
        reportManager.setCategoryThumbsUp(catIndex);
        updateList();

    }

    @Override
    public void collapseOrExpandSubCategories(int categoryIndex) {
        // expandGroup returns false when the group is already open, and that case is used as the
        // signal to close it, so one call toggles the group.
        boolean isExpanded = expListView.expandGroup(categoryIndex);
        if (!isExpanded) { //Group was already expanded, so collapse it
            expListView.collapseGroup(categoryIndex);
        }
    }

    /**
     * Sub-categories that need a photo go to the camera first, and their comment screen opens only
     * after the photo is saved in onActivityResult; the others open the comment screen right away.
     */
    @Override
    public void showSubCategoryComments(int categoryIndex, int subCategoryIndex) {
        currentCategoryIndex = categoryIndex;
        currentSubCategoryIndex = subCategoryIndex;
        if (reportManager.isSubCategoryNeedPhoto(categoryIndex, subCategoryIndex)) {
            try {
                imageUri = getImageUri(categoryIndex, subCategoryIndex);
                takePhoto(imageUri);
            } catch (Exception e) {
                logger.error("failed to take photo", e);
            }
        } else {
            showSubCategoryOptions(categoryIndex, subCategoryIndex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful image capture is handled here. The photo is read from imageUri and
        // compressed under the name of the sub-category stored in the static indices.
        if (requestCode == Constants.RequestCode.REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            rotatedBitmap = grabImage(imageUri);
            new CompressTask(this,getDamagePhotoName(currentCategoryIndex, currentSubCategoryIndex),success -> {
                if(success) {
                    showSubCategoryOptions(currentCategoryIndex, currentSubCategoryIndex);
                }else {
                    // The isShowing check stops a second show call on a dialog that is already
                    // open.
                    if (failedToSavePhotoDialog != null && !failedToSavePhotoDialog.isShowing()) {
                        failedToSavePhotoDialog.show();
                    }
                }
            }).execute();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes both indices as extras so the comment screen can find the same sub-category in the
     * shared ReportManager.
     */
    private void showSubCategoryOptions(int categoryIndex, int subCategoryIndex) {
        Intent predefinedCommentIntent = new Intent(this, ReportPredefinedCommentActivity.class);
        predefinedCommentIntent.putExtra("category_index", categoryIndex);
        predefinedCommentIntent.putExtra("sub_category_index", subCategoryIndex);
        startActivity(predefinedCommentIntent);
        overridePendingTransition(R.anim.enter, R.anim.leave_blank);
    }
}
