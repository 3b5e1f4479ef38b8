/*
 * Shows the exit prompt of the guided report. The close icon returns the user to the page they
 * left, and the quit button closes the whole report through the host callback. The page to return
 * to is carried in the two integers given to newInstance, where the category slot may instead hold
 * the submit-page or message-page marker from Constants.
 */
package com.zenlara.mentor.dvcr.dvir.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.util.Constants;

import org.apache.log4j.Logger;

public class GuidedReportExitAlertFragment extends BaseGuidedReportFragment {
    private static final Logger logger = Logger.getLogger("GuidedReportExitAlertFragment");
    private int currentCategoryIndex;
    private int subCategoryIndex;
    private ImageView closeButton;
    private Button quitInspection;

    /**
     * Uses the same argument keys as the list page; onCreateView reads them back.
     */
    public static Fragment newInstance(int currentCategoryIndex, int subCategoryIndex) {
        GuidedReportExitAlertFragment fragment = new GuidedReportExitAlertFragment();
        Bundle args = new Bundle();
        args.putInt("report_item" , currentCategoryIndex);
        args.putInt("index_sub_category", subCategoryIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments both indexes fall back to 0, the first sub-category of the first
        // category.
        currentCategoryIndex = getArguments() != null ? getArguments().getInt("report_item") : 0;
        subCategoryIndex = getArguments() != null ? getArguments().getInt("index_sub_category") : 0;
        return inflater.inflate(R.layout.gudied_report_exit_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.info("GuidedReportLocationFragment , onViewCreated");
        closeButton = view.findViewById(R.id.close_icon);
        quitInspection = view.findViewById(R.id.quit_inspection_button);

        initializeInteractions();
    }

    @Override
    public void onBackPressed() {

    }

    private void initializeInteractions() {
        closeButton.setOnClickListener(v -> {
            if(callback != null) {
                // Markers are tested before the normal case, so a marker value is never passed on
                // to the host as a category index.
                if(currentCategoryIndex == Constants.SUBMIT_PAGE) {
                    callback.showSubmitPage();
                } else if(currentCategoryIndex == Constants.MESSAGE_PAGE) {
                    callback.showInsufficientTimeDialog();
                } else {
                    callback.clickOnSubCategory(currentCategoryIndex, subCategoryIndex);
                }
            }
        });

        // Quits directly, without the are-you-sure dialog the base class builds.
        quitInspection.setOnClickListener(v -> {
            if(callback != null) {
                callback.closeReport();
            }
        });
    }
}
