/*
 * Answers completion questions about the current report's categories. It checks each category's
 * sub items for checked state, "other" comment type, damage, and not-applicable marks.
 * getNumberOfNotCompletedCategories, getFirstNotCompletedCategoryIndex and getLastSubCategoryIndex
 * read the category list from ReportManager.getReportInstance(); the other methods work on a
 * category passed in.
 */
package com.zenlara.mentor.dvcr.dvir.utils;

import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;

import java.util.List;

import org.apache.log4j.Logger;

public class ReportUtil {

    private static final Logger logger = Logger.getLogger(ReportUtil.class.getSimpleName());

    /**
     * A sub item counts as done if the user checked it or its comment type is "other". A category
     * with no sub items counts as fully selected.
     */
    public static boolean isAllSubCategorisesSelected(ReportItem category) {
        for (ReportItem subCategory : category.subItemsList) {
            if (!subCategory.uiComponentObject.isUserChecked() && !subCategory.uiComponentObject.isCommentTypeOther()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get the number of categories not filled by user
     *
     * @return number of not completed categories
     */
    public static int getNumberOfNotCompletedCategories() {
        int notCompletedNumber = 0;
        List<ReportItem> categories = ReportManager.getReportInstance().getCategories();
        if (categories != null) {
            // The count starts at the total and drops by one for each complete category, so 5
            // categories with 3 complete gives 2. A null list gives 0.
            notCompletedNumber = categories.size();
            for (ReportItem category : categories) {
                if (ReportUtil.isAllSubCategorisesSelected(category)) {
                    notCompletedNumber--;
                }
            }
        } else {
            logger.error("The category list is null");
        }
        return notCompletedNumber;
    }

    /**
     * Returns the position of the first incomplete category; for example, complete, complete,
     * incomplete gives 2. It also returns 0 when every category is complete or the list is null.
     */
    public static int getFirstNotCompletedCategoryIndex() {
        List<ReportItem> categories = ReportManager.getReportInstance().getCategories();
        int index = 0;
        if (categories != null) {
            for (ReportItem category : categories) {
                if (ReportUtil.isAllSubCategorisesSelected(category)) {
                    index++;
                } else {
                    return index;
                }
            }
        } else {
            logger.error("The category list is null");
        }
        return 0;

    }

    /**
     * Returns true at the first damaged sub item; an empty sub item list gives false.
     */
    public static boolean isCategoryHasDamage(ReportItem category) {
        for (ReportItem subCategory : category.subItemsList) {
            if (subCategory.isHasDamage()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check the category is Not applicable by user
     *
     * @param category selected category
     * @return true if category is not applicable
     */
    public static boolean isCategoryNotApplicable(ReportItem category) {
        for (ReportItem subCategory : category.subItemsList) {
            if (isUserAddCommentInOther(subCategory) || !isUserSelectSubCategoryNotApplicableOrTypeOther(subCategory)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isUserSelectSubCategoryNotApplicableOrTypeOther(ReportItem subCategory) {
        // The not-applicable state only counts for sub items that allow it
        // (isItemCouldBeNotApplicable).
        return subCategory.uiComponentObject.isCommentTypeOther() || (subCategory.isItemCouldBeNotApplicable && subCategory.isItemIsNotApplicable());
    }

    private static boolean isUserAddCommentInOther(ReportItem subCategory) {
        // userInputComment must be non-null for "other" type items, or isEmpty throws.
        return subCategory.uiComponentObject.isCommentTypeOther() && !subCategory.userInputComment.isEmpty();
    }

    /**
     * Counts the checked sub items before the first unchecked one, which gives that unchecked
     * item's index: checked, checked, unchecked gives 2. If all are checked, or there are none, it
     * returns 0.
     */
    public static int getCurrentSubCategory(ReportItem category) {
        int selectedCategory = 0;
        for (ReportItem subCategory : category.subItemsList) {
            if (subCategory.uiComponentObject.isUserChecked()) {
                selectedCategory++;
            } else {
                return selectedCategory;
            }
        }
        return 0;
    }

    public static int getLastSubCategoryIndex(int categoryIndex) {
        // An empty sub item list gives -1; a categoryIndex outside the list throws
        // IndexOutOfBoundsException.
        return ReportManager.getReportInstance().getCategories().get(categoryIndex).subItemsList.size() - 1;
    }
}
