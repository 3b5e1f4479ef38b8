/*
 * Shows the message page of the guided report, with a hamburger menu, a close icon and a button to
 * continue the inspection. The menu and close actions identify this page to the host by the
 * MESSAGE_PAGE marker with sub-category 0. Continuing first refreshes the user's time in the host
 * and then opens the first category.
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

public class GuidedReportMessageFragment extends BaseGuidedReportFragment {
    private static final Logger logger = Logger.getLogger("GuidedReportMessageFragment");
    private ImageView closeButton;
    private ImageView hamburgerMenu;
    private Button continueInspectionButton;
    private int currentCategoryIndex;
    private int subCategoryIndex;

    /**
     * Sets no arguments, so onCreateView reads both indexes as 0.
     */
    public static Fragment newInstance() {
        return new GuidedReportMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentCategoryIndex = getArguments() != null ? getArguments().getInt("report_item") : 0;
        subCategoryIndex = getArguments() != null ? getArguments().getInt("index_sub_category") : 0;
        return inflater.inflate(R.layout.gudied_report_message_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.info("GuidedReportMessageFragment , onViewCreated");
        closeButton = view.findViewById(R.id.close_icon);
        hamburgerMenu = view.findViewById(R.id.report_hamburger_menu);
        continueInspectionButton = view.findViewById(R.id.continue_inspection_button);

        initializeInteractions();
    }

    @Override
    public void onBackPressed() {

    }

    private void initializeInteractions() {
        // Passes the marker rather than a category index, so the host can route back to this page
        // afterwards.
        hamburgerMenu.setOnClickListener(view -> {
            if(callback != null) {
                callback.handelHamburgerMenu(Constants.MESSAGE_PAGE, 0);
            }
        });
        closeButton.setOnClickListener(view -> {
            if(callback != null) {
                callback.showClosePage(Constants.MESSAGE_PAGE, 0);
            }
        });

        // The time update comes before navigation, so the host holds the refreshed value by the
        // time category 0 opens.
        continueInspectionButton.setOnClickListener(v -> {
            if(callback != null) {
                callback.updateUserUiTime();
                callback.clickOnCategory(0);
            }
        });
    }
}
