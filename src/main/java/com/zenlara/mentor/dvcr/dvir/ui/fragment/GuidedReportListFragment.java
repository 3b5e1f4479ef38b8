/*
 * Lists the report's categories in a RecyclerView so the user can jump to any sub-category, with a
 * close icon and a file-report button above it. The indexes from newInstance mark the page the
 * user came from. They are handed to the category adapter, and the close icon uses them to go back
 * to that page, or to the submit or message page when the category index holds one of those
 * markers. Row taps come back through clickOnCategory and reach the host as a sub-category
 * selection.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.interfaces.GuidedReportListInterface;
import com.zenlara.mentor.dvcr.dvir.ui.adapter.GuidedReportCategoryListAdapter;
import com.zenlara.mentor.dvcr.util.Constants;

import org.apache.log4j.Logger;

public class GuidedReportListFragment extends BaseGuidedReportFragment implements GuidedReportListInterface {
    private static final Logger logger = Logger.getLogger("GuidedReportListFragment");
    private int currentCategoryIndex;
    private int subCategoryIndex;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private Button submitFile;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    public static Fragment newInstance(int currentCategoryIndex, int subCategoryIndex) {
        logger.warn("GuidedReportLocationFragment , newInstance, currentCategory:"+currentCategoryIndex +" , subCategory:" + subCategoryIndex);
        GuidedReportListFragment fragment = new GuidedReportListFragment();
        Bundle args = new Bundle();
        args.putInt("report_item" , currentCategoryIndex);
        args.putInt("index_sub_category", subCategoryIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentCategoryIndex = getArguments() != null ? getArguments().getInt("report_item") : 0;
        subCategoryIndex = getArguments() != null ? getArguments().getInt("index_sub_category") : 0;
        // Reads the manager singleton again, the same source the base class field was set from.
        damageReportManager = ReportManager.getReportInstance();
        return inflater.inflate(R.layout.gudied_report_list_view, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.report_categories_recycler_view);
        closeButton = view.findViewById(R.id.close_icon);
        submitFile = view.findViewById(R.id.file_report_button);
        initializeInteractions();
    }

    @Override
    public void onBackPressed() {

    }

    private void initializeInteractions() {
        // Same routing as the exit page: markers first, then back to the stored category and
        // sub-category.
        closeButton.setOnClickListener(v -> {
            if(callback != null) {
                if(currentCategoryIndex == Constants.SUBMIT_PAGE) {
                    callback.showSubmitPage();
                } else if(currentCategoryIndex == Constants.MESSAGE_PAGE) {
                    callback.showInsufficientTimeDialog();
                } else {
                    callback.clickOnSubCategory(currentCategoryIndex, subCategoryIndex);
                }
            }
        });
        // Goes straight to the submit page; no category state is checked here.
        submitFile.setOnClickListener(v -> {
            if(callback != null) {
                callback.showSubmitPage();
            }
        });
        // Set up only after the views are found, since it needs the recycler view; the adapter
        // gets all categories, the stored indexes and this fragment as its listener.
        mAdapter = new GuidedReportCategoryListAdapter(damageReportManager.getCategories(), currentCategoryIndex, subCategoryIndex, this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not alter the list's own size, so it can skip
        // re-measuring the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void clickOnCategory(int currentCategoryIndex, int subCategoryIndex) {
        if(callback != null) {
            callback.clickOnSubCategory(currentCategoryIndex, subCategoryIndex);
        } else {
            logger.error("Call back is null!!??");
        }
    }
}
