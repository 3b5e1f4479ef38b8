/*
 * Contract for an object that owns one report model and edits it as a two-level list of ReportItem
 * categories, each with sub-items, which callers mostly address by a category index and a
 * sub-category index. A report is started with createNewReport, which may throw
 * ReportModelJsonException. It is read back through getReport or getReportToString, which declare
 * ReportModelNotInitializedException. The manager also keeps a current category and sub-category
 * index, the time the user spent in the UI, and the pair id and times. BaseReportActivity holds
 * one as reportManager, indexes getCategories to name photos, and calls clearExistenceReport when
 * it finishes.
 */
package com.zenlara.mentor.dvcr.dvir.interfaces;

import com.zenlara.mentor.dvcr.dvir.exception.ReportModelJsonException;
import com.zenlara.mentor.dvcr.dvir.exception.ReportModelNotInitializedException;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.model.ReportModel;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.network.model.DVIRReportBody;

import java.util.List;

public interface DamageReportManagerInterface {

    void setReportComment(String comment);

    List<ReportItem> getCategories();

    void userSelectSubCategory(int categoryIdx, int selectedIdx);

    void setItemNotApplicable(int categoryIdx, int subCategoryIdx);

    void markResetOfItemsInCategoryNotApplicable(int categoryIdx, int subCategoryIdx);

    void addOtherCommentForSubCategory(int categoryIdx, int subCategoryIdx, String reason);

    void addTextValueForSubCategory(int categoryIdx, int subCategoryIdx, String value);

    boolean isLastCategory(int categoryIdx);

    /**
     * Overload of the index form that takes the category object itself instead of its position.
     */
    boolean isLastCategory(ReportItem category);

    int getCurrentCategoryIndex();

    int getNextLocationIndex(int currentCategoryIndex);

    boolean isCategoryHasDamage(int currentCategoryIndex);

    boolean isSubCategoryHasDamage(ReportItem parentCategory, int subCategoryIdx);

    int getCurrentSubCategoryIndex();

    void setCurrentCategoryIndex(int categoryIndex);

    void setCurrentSubCategoryIndex(int subCategoryIndex);

    void addPhotoToSubCategory(String photoName);

    /**
     * Overload that locates the category by its object; the version below takes its index.
     */
    void setSubCategoryDamageFlag(ReportItem parentCategory, int subCategoryIdx, boolean isChecked);

    void setSubCategoryDamageFlag(int catIndex, int subCategoryIdx, boolean isChecked);

    void setCategoryThumbsUp(int currentCategoryIndex);

    boolean isSubCategoryNeedPhoto(int currentCategoryIndex, int subItemIndex);

    void createNewReport(String vin, ReportType reportType, String dvcrTypeVersion, Boolean sameCondition, long pairTime,
                         String timezone, long reportSubmitTime) throws ReportModelJsonException;

    ReportModel getReport() throws ReportModelNotInitializedException;

    DVIRReportBody getReportBody(boolean isSendMultimedia);

    String getReportToString() throws ReportModelNotInitializedException;

    long getTimeUserSpentInUi();

    void setTimeUserSpentInUi(int timeSpent);

    void setPairId(String preId);

    long getPairTime();

    void setSubmitTime(long submitTime);

    void reSetReportModel(ReportModel report);

    ReportType getReportType();

    /**
     * Looks categories up by name rather than by index, unlike most other methods here.
     */
    List<ReportItem> getSubCategories(String categoryName);

    /**
     * BaseReportActivity calls this before resetting the session pair id and VIN and closing.
     */
    void clearExistenceReport();

    void addDamageToSubCategory(int catIdx, int itemIdx, String photoUrl);

    void removeDamageFromSubCategory(int categoryIdx, int subCategoryIdx);

    void addDamageToSubCategoryItems(int catIdx, int itemIdx, int idx);

    void removeDamageToSubCategoryItems(int catIdx, int itemIdx, int idx);

    void setSubCategoryChildHasNoDamage(ReportItem parentCategory, int subCategoryIdx, int position);

    void setSubCategoryChildHasDamage(ReportItem parentCategory, int parentPosition, int currentPosition);

    void addCommentForOtherOption(int catIdx, int subItemPosition, int position, String comment);

    boolean isLastItemInCategory(int catPos, int itemPos);
}
