/*
 * Shows the photo already taken for one sub-category and lets the user keep it or take it again.
 * If no readable photo file exists, it asks the host to take one straight away. Keeping the photo
 * advances to the next sub-category, wraps into the next category at a category's end, and ends on
 * the submit page after the last sub-category of the last category. The position is held both in
 * this fragment's fields and in the shared report manager, and both are updated while moving on.
 */
package com.zenlara.mentor.dvcr.dvir.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;

import java.io.File;

import org.apache.log4j.Logger;

public class GuidedReportReTakePhotoFragment extends BaseGuidedReportFragment {
    private static final Logger logger = Logger.getLogger("GuidedReportReTakePhotoFragment");
    private Button useCurrentPhotoButton, reShotButton;
    private ImageView closeButton, itemCurrentImage;
    private int currentCategoryIndex;
    private int subCategoryIndex;
    private ReportItem subItem;
    private File imageFile;

    /**
     * Uses its own argument keys, different from those of the other guided report pages.
     */
    public static Fragment newInstance(int currentCategoryIndex, int subCategoryIndex) {
        logger.info("GuidedReportLocationFragment , newInstance, currentCategoryIndex:"+ currentCategoryIndex +" ,subCategoryIndex:" + subCategoryIndex);
        GuidedReportReTakePhotoFragment fragment = new GuidedReportReTakePhotoFragment();
        Bundle args = new Bundle();
        args.putInt("category_index" , currentCategoryIndex);
        args.putInt("sub_category_index" , subCategoryIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.warn("onCreateView");
        currentCategoryIndex = getArguments() != null ? getArguments().getInt("category_index") : 0;
        // The item is looked up while the view is created, so an index outside the category list
        // or the sub-item list throws here.
        ReportItem mainItem = damageReportManager.getCategories().get(currentCategoryIndex);
        subCategoryIndex = getArguments() != null ? getArguments().getInt("sub_category_index") : 0;
        subItem = mainItem.subItemsList.get(subCategoryIndex);
        return inflater.inflate(R.layout.gudied_report_show_photo_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.warn("onViewCreated");
        itemCurrentImage = view.findViewById(R.id.item_current_image);
        closeButton = view.findViewById(R.id.close_icon);
        useCurrentPhotoButton = view.findViewById(R.id.use_current_photo_button);
        reShotButton = view.findViewById(R.id.re_shot_button);

        // Without a photo it asks the host for one at once; the buttons are wired in either case.
        if(isPhotoAvailable()) {
            showPhoto();
        } else {
            takePhoto();
        }
        initInteraction();
    }

    @Override
    public void onBackPressed() {

    }

    private void takePhoto() {
        if(callback != null) {
            callback.takePhoto(currentCategoryIndex, subCategoryIndex);
        } else {
            logger.error("Call back not setup correctly");
        }
    }
    private void showPhoto() {
        itemCurrentImage.setImageURI(Uri.fromFile(imageFile));
    }

    /**
     * Also sets imageFile, which showPhoto reads, so it must run first. The path is the report
     * directory, "/", the photo name and ".jpg": a name "abc" gives reportPath/abc.jpg. A null
     * name returns false, though a path is still built.
     */
    private boolean isPhotoAvailable() {
        String photoName = subItem.photoUrl;
        imageFile = new File(EdMentorApp.Companion.getInstance().getReportPath() + "/" +photoName + ".jpg");
        return photoName != null && imageFile.exists() && imageFile.canRead();
    }

    private void initInteraction() {
        closeButton.setOnClickListener(v -> {
            if(callback != null) {
                callback.showClosePage(currentCategoryIndex, subCategoryIndex);
            }
        });

        // Retaking asks the host to take a photo for the same category and sub-category.
        reShotButton.setOnClickListener(v -> takePhoto());

        // Keeping the current photo moves on to the next item.
        useCurrentPhotoButton.setOnClickListener(v -> gotoNextItem());
    }

    /**
     * The last category is handled on its own, so reaching its end leads to the submit page
     * instead of a category index past the end.
     */
    private void gotoNextItem(){
        if(damageReportManager.isLastCategory(currentCategoryIndex)){
            gotoNextItemHandleTheLastItem();
        } else {
            gotoNextElementHandle();
        }
    }

    private void gotoNextElementHandle() {
        // At category 2, where sub-category 4 is last, it moves to category 3, sub-category 0;
        // otherwise from 2,4 to 2,5. The manager's category index changes only when crossing
        // categories, its sub-category index on every step.
        if(damageReportManager.isLastItemInCategory(currentCategoryIndex, subCategoryIndex)) {
            currentCategoryIndex++;
            subCategoryIndex = 0;
            damageReportManager.setCurrentCategoryIndex(currentCategoryIndex);
        } else{
            subCategoryIndex = subCategoryIndex + 1;
        }
        damageReportManager.setCurrentSubCategoryIndex(subCategoryIndex);
        if(callback != null) {
            callback.clickOnSubCategory(currentCategoryIndex, subCategoryIndex);
        } else {
            logger.error("Callback is null!!, gotoNextElementHandle");
        }
    }

    private void gotoNextItemHandleTheLastItem() {
        // In the last category, only the last sub-category finishes the report; an earlier one
        // steps forward as in gotoNextElementHandle.
        if(damageReportManager.isLastItemInCategory(currentCategoryIndex, subCategoryIndex)) {
            if(callback != null) {
                callback.showSubmitPage();
            } else {
                logger.error("Callback is null!!, is Last Item In Category");
            }
        } else{
            subCategoryIndex = subCategoryIndex + 1;
            damageReportManager.setCurrentSubCategoryIndex(subCategoryIndex);
            if(callback != null) {
                callback.clickOnSubCategory(currentCategoryIndex, subCategoryIndex);
            } else {
                logger.error("Callback is null!!");
            }
        }
    }
}
