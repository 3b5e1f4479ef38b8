/*
 * Holds one in-progress vehicle inspection report in static state and exposes it through a lazily
 * created singleton that screens use to read and mark its two- and three-level item tree.
 * createNewReport or reSetReportModel installs the model. Apart from getReport and
 * getReportToString, every method that reads the model uses it without a null check, so calls must
 * come after one of those two and before clearExistenceReport. Marking methods find items by
 * category, sub-category and child index, or by category equality or key, and set damage,
 * not-applicable, checked, photo, comment and text values on the shared ReportItem objects.
 * getReportBody copies the header fields into a DVIRReportBody and flattens the tree into
 * DVIRReportItem entries: one per category for the guided UI, otherwise one per sub-category.
 */
package com.zenlara.mentor.dvcr.dvir;

import com.zenlara.mentor.dvcr.dvir.exception.ReportModelNotInitializedException;
import com.zenlara.mentor.dvcr.dvir.interfaces.DamageReportManagerInterface;
import com.zenlara.mentor.dvcr.dvir.model.ItemTypes;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.model.ReportModel;
import com.zenlara.mentor.dvcr.dvir.model.ReportType;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.DVIRReportBody;
import com.zenlara.mentor.dvcr.network.model.DVIRReportItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * DamageReportManager Implement interface Report manager interface.
 */

public class ReportManager implements DamageReportManagerInterface {
    private static final Logger logger = Logger.getLogger("ReportManager");
    /**
     * Created on the first getReportInstance call. The indices and model below are static, so
     * every caller shares them whatever instance it holds.
     */
    private static ReportManager instance = null;

    //Track current location
    private static int currentCategoryIndex;
    private static int currentSubCategoryIndex;
    //Hold report data
    private static ReportModel reportModel;
    //Writes the text field values as JSON strings
    private static final Gson jsonText = new GsonBuilder().disableHtmlEscaping().create();

    // Making Singleton class constructor private to use it over application
    private ReportManager() {
        // The model is assigned only through instance methods, so it is still null here and this
        // warning is logged when the singleton is first built.
        if (reportModel == null) {
            logger.warn(" model is null");
        }
    }


    /**
     * Lazy creation: the first call builds the instance and every later call returns that same
     * object.
     */
    public static ReportManager getReportInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    /**
     * Extracts a new report model from the session and fills in its report data.
     *
     * @param reportType
     * @param sameCondition
     */
    @Override
    public void createNewReport(String vin, ReportType reportType, String dvcrTypeVersion, Boolean sameCondition, long pairTime, String timeZone, long reportSubmitTime) {
        logger.info("DamageReportManager][createNewReport] Start");
        SessionManager sessionManager = SessionManager.Companion.getInstance();
        // The session supplies the item tree. The fields set below overwrite whatever the
        // extracted model carried for type, condition, VIN and times.
        reportModel = sessionManager.extractDvcr(reportType, sameCondition);
        reportModel.setType(reportType.name());
        reportModel.setSameCondition(sameCondition);
        reportModel.setVin(vin);
        reportModel.setPairTime(pairTime);
        reportModel.setReportSubmitTime(reportSubmitTime);
        reportModel.setReportTimezone(timeZone);
        logger.info("[DamageReportManager][createNewReport] Done");
    }

    @Override
    public void clearExistenceReport() {
        // Both tracked indices go back to 0 and the model is dropped, so a later getReport throws
        // until a new report is created or reset.
        currentCategoryIndex = 0;
        currentSubCategoryIndex = 0;
        reportModel = null;
    }

    @Override
    public ReportModel getReport() throws ReportModelNotInitializedException {
        // Only this method and getReportToString guard against a missing model; the others throw
        // NullPointerException instead.
        if (reportModel == null) {
            throw new ReportModelNotInitializedException();
        }
        return reportModel;
    }

    @Override
    public List<ReportItem> getCategories() {
        return reportModel.getCategories();
    }

    @Override
    public List<ReportItem> getSubCategories(String categoryId) {
        List<ReportItem> categories = reportModel.getCategories();

        for (ReportItem eachReportItem : categories) {
            // Categories with a null key are skipped. The first key match wins, and its own
            // sub-item list is returned, so changing that list changes the model.
            if (eachReportItem.itemKey != null && eachReportItem.itemKey.equals(categoryId))
                return eachReportItem.subItemsList;
        }
        // An unknown id gets a fresh empty list rather than null.
        return new ArrayList<ReportItem>();
    }


    @Override
    public String getReportToString() throws ReportModelNotInitializedException {
        if (reportModel == null) {
            throw new ReportModelNotInitializedException();
        }
        // A default Gson is used here, so unlike jsonText it HTML-escapes characters such as < and
        // &.
        return new Gson().toJson(reportModel);
    }


    @Override
    public void setSubCategoryChildHasDamage(ReportItem reportItem, final int subCategoryIdx, int childCatIdx) {
        // indexOf relies on ReportItem equality. A category not in the list gives -1, and the
        // get(-1) below throws IndexOutOfBoundsException.
        int categoryIndex = reportModel.getCategories().indexOf(reportItem);

        // Marks the sub-category as checked and its chosen child as damaged, then flags the
        // sub-category itself as damaged below.
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIdx).uiComponentObject.setUserChecked(true);
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIdx).subItemsList.get(childCatIdx).setHasDamage(true);
        // Uses the ReportItem overload, which only sets the damage flag; the not-applicable flags
        // and photo handling of the int overload are not applied.
        setSubCategoryDamageFlag(reportItem, subCategoryIdx, true);
    }


    @Override
    public void setSubCategoryChildHasNoDamage(ReportItem reportItem, final int subCategoryIdx, int childCatIdx) {
        int categoryIndex = reportModel.getCategories().indexOf(reportItem);
        // The sub-category counts as checked. The child index is not used, so no child flag
        // changes.
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIdx).uiComponentObject.setUserChecked(true);
        setSubCategoryDamageFlag(reportItem, subCategoryIdx, false);
    }

    @Override
    public void setSubCategoryDamageFlag(ReportItem reportItem, final int subCategoryIdx, boolean value) {
        int categoryIndex = reportModel.getCategories().indexOf(reportItem);
        // Sets only hasDamage. Not-applicable flags, checked state and photo stay as they were.
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIdx).setHasDamage(value);
    }


    @Override
    public void setSubCategoryDamageFlag(int categoryIdx, int subCategoryIdx, boolean value) {
        // Index overload: a damage answer also clears not-applicable on the sub-category and on
        // its parent category.
        reportModel.getCategories().get(categoryIdx).subItemsList.get(subCategoryIdx).setHasDamage(value);
        reportModel.getCategories().get(categoryIdx).subItemsList.get(subCategoryIdx).setItemIsNotApplicable(false);
        reportModel.getCategories().get(categoryIdx).setItemIsNotApplicable(false);
        // For a "no damage" answer, or a sub-category whose comment type is "other", an empty URL
        // is passed to the model's photo store for this slot.
        if (!value || reportModel.getCategories().get(categoryIdx).subItemsList.get(subCategoryIdx).uiComponentObject.isCommentTypeOther()) {
            reportModel.addPhotoToSubCategory(categoryIdx, subCategoryIdx, "");
        }
    }

    @Override
    public void setItemNotApplicable(int categoryIdx, int subCategoryIdx) {
        // Not applicable and damaged are set as opposites, and the item still counts as answered
        // by the user.
        reportModel.getCategories().get(categoryIdx).subItemsList.get(subCategoryIdx).setItemIsNotApplicable(true);
        reportModel.getCategories().get(categoryIdx).subItemsList.get(subCategoryIdx).setHasDamage(false);
        reportModel.getCategories().get(categoryIdx).subItemsList.get(subCategoryIdx).uiComponentObject.setUserChecked(true);
        reportModel.addPhotoToSubCategory(categoryIdx, subCategoryIdx, "");
    }


    @Override
    public boolean isSubCategoryHasDamage(ReportItem reportItem, final int subCategoryIdx) {
        int categoryIndex = reportModel.getCategories().indexOf(reportItem);
        return reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIdx).isHasDamage();
    }

    @Override
    public boolean isLastCategory(ReportItem category) {
        // Categories are matched by itemKey, not object equality, so a different instance with the
        // same key counts as the same category.
        List<ReportItem> categories = reportModel.getCategories();

        int currentIndex = getCurrentLocationIndex(category);

        // The >= 0 test matters for an empty list: a missing category gives -1, which would
        // otherwise equal size - 1 = -1.
        if (currentIndex >= 0 && currentIndex == categories.size() - 1) {
            return true;
        }
        return false;
    }


    @Override
    public int getNextLocationIndex(int currentCategoryIndex) {
        List<ReportItem> categories = reportModel.getCategories();

        // Any index from 0 to size - 1 returns index + 1. With 3 categories, 2 gives 3 (one past
        // the end), and 3 or -1 gives -1.
        if (currentCategoryIndex >= 0 && currentCategoryIndex <= categories.size() - 1) {

            return currentCategoryIndex + 1;
        }

        return -1;
    }

    private int getCurrentLocationIndex(ReportItem category) {
        List<ReportItem> categories = reportModel.getCategories();
        for (int currentLocIndex = 0; currentLocIndex < categories.size(); currentLocIndex++) {
            // Calls equals on each stored key, so a stored category with a null itemKey throws
            // NullPointerException here, unlike the null-safe lookup in getSubCategories.
            if (categories.get(currentLocIndex).itemKey.equals(category.itemKey)) {
                return currentLocIndex;
            }
        }

        return -1;
    }

    @Override
    public void addPhotoToSubCategory(final String url) {
        // Uses the tracked current indices, so setCurrentCategoryIndex and
        // setCurrentSubCategoryIndex must point at the intended slot before this call.
        reportModel.addPhotoToSubCategory(
                getCurrentCategoryIndex(),
                getCurrentSubCategoryIndex(),
                url);
    }


    @Override
    public int getCurrentCategoryIndex() {
        return currentCategoryIndex;
    }

    @Override
    public void setCurrentCategoryIndex(int currentVehicleLocationIndex) {
        currentCategoryIndex = currentVehicleLocationIndex;
    }

    @Override
    public int getCurrentSubCategoryIndex() {
        return currentSubCategoryIndex;
    }

    @Override
    public void setCurrentSubCategoryIndex(int currentVehicleLocationItemIndex) {
        currentSubCategoryIndex = currentVehicleLocationItemIndex;
    }

    @Override
    public boolean isCategoryHasDamage(final int categoryIndex) {
        // Only direct sub-items are checked; damage flags on the category itself or on
        // grandchildren are ignored.
        List<ReportItem> subItems = reportModel.getCategories().get(categoryIndex).subItemsList;
        for (int index = 0; index < subItems.size(); index++) {
            if (subItems.get(index).isHasDamage()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isSubCategoryNeedPhoto(int categoryIndex, int subCategoryIndex) {
        // Any failure on the way (index out of range, null list or UI object) is logged and
        // treated as "no photo needed".
        try {
            return reportModel
                    .getCategories()
                    .get(categoryIndex)
                    .subItemsList
                    .get(subCategoryIndex)
                    .uiComponentObject
                    .isNeedToTakePhoto();
        } catch (Exception ex) {
            logger.error("Json has issue,", ex);
            return false;
        }
    }

    @Override
    public void addDamageToSubCategory(final int categoryIndex, final int subCategoryIndex, String photoUrl) {
        // Damage is raised at both levels at once: the category and the sub-category are both
        // marked damaged and checked, and the URL is stored on the sub-category.
        reportModel.getCategories().get(categoryIndex).setHasDamage(true);
        reportModel.getCategories().get(categoryIndex).uiComponentObject.setUserChecked(true);
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIndex).photoUrl = photoUrl;
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIndex).uiComponentObject.setUserChecked(true);
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIndex).setHasDamage(true);
    }

    @Override
    public void removeDamageFromSubCategory(final int categoryIndex, final int subCategoryIndex) {
        // Clears only the sub-category; the category's own damage flag is left as it was.
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIndex).photoUrl = "";
        // Stays checked, because "no damage" is still an answer.
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIndex).uiComponentObject.setUserChecked(true);
        reportModel.getCategories().get(categoryIndex).subItemsList.get(subCategoryIndex).setHasDamage(false);
    }

    @Override
    public void addDamageToSubCategoryItems(final int categoryIndex, final int subCategoryIndex, final int index) {
        reportModel
                .getCategories()
                .get(categoryIndex)
                .subItemsList
                .get(subCategoryIndex)
                .subItemsList
                .get(index).uiComponentObject.setUserChecked(true);
        reportModel
                .getCategories()
                .get(categoryIndex)
                .subItemsList
                .get(subCategoryIndex)
                .subItemsList
                .get(index)
                .setHasDamage(true);

    }


    @Override
    public void removeDamageToSubCategoryItems(int categoryIndex, int subCategoryIndex, int index) {
        // Unlike the sub-category level, a child with its damage removed also goes back to
        // unchecked.
        reportModel
                .getCategories()
                .get(categoryIndex)
                .subItemsList
                .get(subCategoryIndex)
                .subItemsList
                .get(index).uiComponentObject.setUserChecked(false);
        reportModel
                .getCategories()
                .get(categoryIndex)
                .subItemsList
                .get(subCategoryIndex)
                .subItemsList
                .get(index)
                .setHasDamage(false);
    }


    @Override
    public void setCategoryThumbsUp(int categoryIndex) {
        // Marks the whole category as undamaged and answered, then clears every sub-category and
        // every child below it.
        reportModel.getCategories().get(categoryIndex).setHasDamage(false);
        reportModel.getCategories().get(categoryIndex).uiComponentObject.setUserChecked(true);
        List<ReportItem> subCategories = reportModel.getCategories().get(categoryIndex).subItemsList;
        for (int outerCounter = 0; outerCounter < subCategories.size(); outerCounter++) {
            // Each sub-category ends with an empty photo URL, checked and undamaged.
            removeDamageFromSubCategory(categoryIndex, outerCounter);

            List<ReportItem> subCat = subCategories.get(outerCounter).subItemsList;

            for (int subCounter = 0; subCounter < subCat.size(); subCounter++) {
                // Each child ends unchecked and undamaged.
                removeDamageToSubCategoryItems(categoryIndex, outerCounter, subCounter);
            }
        }
    }

    @Override
    public void setReportComment(String comment) {
        reportModel.setComment(comment);
    }

    @Override
    public void setPairId(String pairId) {
        reportModel.setPairId(pairId);
    }

    @Override
    public void setTimeUserSpentInUi(int timeSpentInDvirScreen) {
        reportModel.setTimeSpentInDvirScreen(timeSpentInDvirScreen);
    }

    @Override
    public long getTimeUserSpentInUi() {
        return reportModel.getTimeSpentInDvirScreen();
    }

    @Override
    public void setSubmitTime(long currentTime) {
        reportModel.setReportSubmitTime(currentTime);
    }

    @Override
    public DVIRReportBody getReportBody(boolean isSendMultimedia) {
        DVIRReportBody reportPost = new DVIRReportBody(reportModel.getType());
        reportPost.setSameCondition(reportModel.isSameCondition());
        reportPost.setVin(reportModel.getVin());
        reportPost.setReportTime(reportModel.getReportSubmitTime());
        reportPost.setReportTimezone(reportModel.getReportTimezone());
        reportPost.setPre_id(reportModel.getPairId());
        reportPost.setComment(reportModel.getComment());
        reportPost.setVersion(reportModel.getVersion());
        reportPost.setTimeSpentInDvirScreen(reportModel.getTimeSpentInDvirScreen());
        reportPost.setPairTime(reportModel.getPairTime());

        // The UI type picks the flattening: "guided_ui" gives one entry per category, any other
        // value gives one entry per sub-category.
        if (reportModel
                .getUiComponent()
                .getUiType()
                .equals("guided_ui")) {
            reportPost.setCategories(getSubCategoryListWithDamageStatusForGuidedMethod(isSendMultimedia));
        } else {
            reportPost.setCategories(getSubCategoryListWithDamageStatus(isSendMultimedia));
        }
        return reportPost;
    }

    @Override
    public ReportType getReportType() {
        try {
            // A name with no matching constant falls back to PRE. Only IllegalArgumentException is
            // caught, and Enum.valueOf throws NullPointerException for a null name.
            return ReportType.valueOf(reportModel.getType());
        } catch (IllegalArgumentException ex) {
            logger.error("Type is not found:");
            return ReportType.PRE;
        }
    }

    @Override
    public long getPairTime() {
        return reportModel.getPairTime();
    }

    @Override
    public void addCommentForOtherOption(int categoryIndex, int subCategoryIndex, int index, String comment) {
        // First marks the chosen child as checked and damaged.
        addDamageToSubCategoryItems(categoryIndex, subCategoryIndex, index);
        // The comment is stored on the sub-category that owns the child, not on the child, and
        // overwrites any earlier comment there.
        reportModel
                .getCategories()
                .get(categoryIndex)
                .subItemsList
                .get(subCategoryIndex)
                .userInputComment = comment;

    }

    @Override
    public void reSetReportModel(ReportModel reportModel) {
        logger.error("Resetting the report model from Activity");
        // Replaces the shared model for all callers; the tracked indices are kept, so they may
        // point into the new tree.
        ReportManager.reportModel = reportModel;
    }

    @Override
    public boolean isLastCategory(int currentIndex) {
        // An empty category list gives size - 1 = -1, so an index of -1 is reported as last.
        return (reportModel.getCategories().size() - 1) == currentIndex;
    }

    @Override
    public boolean isLastItemInCategory(int currentCategoryIdx, int currentSubCategoryIdx) {
        return (reportModel.getCategories().get(currentCategoryIdx).subItemsList.size() - 1) == currentSubCategoryIdx;
    }

    @Override
    public void userSelectSubCategory(int currentVehicleLocationIndex, int currentVehicleLocationItemIndex) {
        reportModel.getCategories().get(currentVehicleLocationIndex).subItemsList.get(currentVehicleLocationItemIndex).uiComponentObject.setUserChecked(true);
    }

    @Override
    public void addOtherCommentForSubCategory(int categoryIndex, int subCategoryIndex, String text) {

        reportModel
                .getCategories()
                .get(categoryIndex)
                .subItemsList
                .get(subCategoryIndex)
                .userInputComment = text;
        reportModel
                .getCategories()
                .get(categoryIndex)
                .setItemIsNotApplicable(false);
    }

    @Override
    public void markResetOfItemsInCategoryNotApplicable(int categoryIndex, int currentIndex) {
        int countItems = reportModel.getCategories().get(categoryIndex).subItemsList.size();
        // Runs from currentIndex to the end inclusive. With 5 sub-items and currentIndex 2, items
        // 2, 3 and 4 become not applicable, undamaged, checked and without a comment. If
        // currentIndex is at or past the end, the loop does nothing but the category is still
        // flagged.
        for (int index = currentIndex; index < countItems; index++) {
            setItemNotApplicable(categoryIndex, index);
            addOtherCommentForSubCategory(categoryIndex, index, "");
        }
        // Set after the loop, because blanking each comment clears the category flag.
        reportModel.getCategories().get(categoryIndex).setItemIsNotApplicable(true);
    }

    @Override
    public void addTextValueForSubCategory(int currentCategoryLocationIndex, int currentSubCategoryLocationIndex, String value) {
        // A text answer stores the value, counts as checked and clears damage. It also clears
        // not-applicable on the category, while the sub-item's own not-applicable flag is left
        // unchanged.
        reportModel
                .getCategories()
                .get(currentCategoryLocationIndex)
                .subItemsList
                .get(currentSubCategoryLocationIndex)
                .textFieldData = value;
        reportModel
                .getCategories()
                .get(currentCategoryLocationIndex)
                .subItemsList
                .get(currentSubCategoryLocationIndex)
                .uiComponentObject
                .setUserChecked(true);
        reportModel
                .getCategories()
                .get(currentCategoryLocationIndex)
                .subItemsList
                .get(currentSubCategoryLocationIndex)
                .setHasDamage(false);
        reportModel
                .getCategories()
                .get(currentCategoryLocationIndex)
                .setItemIsNotApplicable(false);

    }

    private List<DVIRReportItem> getSubCategoryListWithDamageStatusForGuidedMethod(boolean isSendMultimedia) {
        List<DVIRReportItem> result = new ArrayList<>();
        List<ReportItem> vehicleLocations = reportModel.getCategories();
        // Each category yields one entry. It starts undamaged with an empty photo URL and is
        // filled from five per-category buffers while its sub-items are scanned.
        for (int outerCounter = 0; outerCounter < vehicleLocations.size(); outerCounter++) {
            DVIRReportItem reportItem = new DVIRReportItem();
            reportItem.setName(vehicleLocations.get(outerCounter).itemKey);
            reportItem.setHasDamage(false);
            reportItem.setPhotoUrl("");//This Values would be changed later if have damage.
            List<ReportItem> vehicleSubLocations = vehicleLocations.get(outerCounter).subItemsList;
            StringBuilder photoUrlSb = new StringBuilder();
            StringBuilder parentCommentSb = new StringBuilder();
            StringBuilder notObserveSb = new StringBuilder();
            StringBuilder notApplicableSb = new StringBuilder();
            StringBuilder textFieldSb = new StringBuilder();
            for (int subCounter = 0; subCounter < vehicleSubLocations.size(); subCounter++) {
                ReportItem locationItem = vehicleSubLocations.get(subCounter);
                // Each sub-item lands in exactly one bucket, tested in this order: damaged, text
                // field, not applicable, else not observed. A damaged text item therefore never
                // appears in the text data.
                if (locationItem.isHasDamage())
                    reportItem.setHasDamage(true);
                else if (locationItem.uiComponentObject.getItemType() == ItemTypes.TEXT) {
                    if (textFieldSb.length() > 0) {
                        textFieldSb.append(",");
                    }
                    // Key and value are written as JSON strings, so quotes and backslashes are
                    // escaped. A value never entered is sent as the text "null".
                    textFieldSb.append("{");
                    textFieldSb.append(jsonText.toJson(locationItem.itemKey));
                    textFieldSb.append(" : ");
                    textFieldSb.append(jsonText.toJson(String.valueOf(locationItem.textFieldData)));
                    textFieldSb.append("}");

                } else if (locationItem.isItemIsNotApplicable()) {
                    if (notApplicableSb.length() > 0) {
                        notApplicableSb.append(",");
                    }
                    notApplicableSb.append(locationItem.itemKey);

                } else {
                    if (notObserveSb.length() > 0) {
                        notObserveSb.append(",");
                    }
                    notObserveSb.append(locationItem.itemKey);
                }


                // Damaged items that are not of the "other" comment type add their key to the
                // predefined comments, and a photo file name if that item needs a photo.
                if (locationItem.isHasDamage() && !locationItem.uiComponentObject.isCommentTypeOther()) {
                    //add all item which have damage to the damage comment
                    if (parentCommentSb.length() != 0) {
                        parentCommentSb.append(",");
                    }
                    parentCommentSb.append(locationItem.itemKey);
                    if (locationItem.uiComponentObject.isNeedToTakePhoto()) {
                        // A comma goes before every name, including the first. Photo URLs "a" and
                        // "b" give ",A.jpg,B.jpg", and the URL is upper-cased.
                        photoUrlSb.append(",");
                        photoUrlSb.append(locationItem.photoUrl.toUpperCase());
                        photoUrlSb.append(".jpg");
                    }
                }
                // An "other" item with a non-blank comment adds its key whether or not it is
                // damaged. Its comment becomes the entry's comment, so with several such items the
                // last one wins.
                if (locationItem.uiComponentObject.isCommentTypeOther() && !(locationItem.userInputComment.trim().isEmpty())) {
                    if (parentCommentSb.length() != 0) {
                        parentCommentSb.append(",");
                    }
                    parentCommentSb.append(locationItem.itemKey);
                    reportItem.setComment(locationItem.userInputComment);
                }
            }
            // The threshold is more than one character. A category whose only listed key is one
            // character long, such as "X", falls into the else branch.
            if (parentCommentSb.length() > 1) {
                reportItem.setPredefinedComments(parentCommentSb.toString());

                reportItem.setPhotoUrl(photoUrlSb.toString());

            } else {
                logger.warn("Attention, sub item list is null!!");
                // The else branch also clears a damage flag set during the scan, for example when
                // every damaged sub-item is of type "other" with a blank comment, so no key was
                // listed.
                reportItem.setHasDamage(false);
                reportItem.setPhotoUrl("");

            }
            if (notObserveSb.length() > 0) {
                reportItem.setNotObserveComments(notObserveSb.toString());
            }
            if (notApplicableSb.length() > 0) {
                reportItem.setNotApplicableComments(notApplicableSb.toString());
            }
            if (textFieldSb.length() > 0) {
                // Brackets wrap the objects into one array text. A single item with key tire and
                // value 32 gives [{"tire" : "32"}].
                textFieldSb.append("]");
                reportItem.setTextFieldData("[" + textFieldSb);
            }

            result.add(reportItem);
        }

        // When multimedia is sent, one fixed EXTRA entry is appended after all categories.
        if (isSendMultimedia) {
            final DVIRReportItem reportItem = new DVIRReportItem();
            reportItem.setName("EXTRA");
            reportItem.setHasDamage(true);
            reportItem.setPredefinedComments("EXTRA-VIN_PHOTO");//static value
            reportItem.setPhotoUrl("EXTRA.jpg");

            result.add(reportItem);//adding this extra report extra for multimedia
        }

        return result;

    }

    private List<DVIRReportItem> getSubCategoryListWithDamageStatus(boolean isSendMultimedia) {
        List<DVIRReportItem> result = new ArrayList<>();
        List<ReportItem> vehicleLocations = reportModel.getCategories();
        for (int outerCounter = 0; outerCounter < vehicleLocations.size(); outerCounter++) {
            // Non-guided flattening produces one entry per sub-category across all categories. The
            // category key itself is not sent.
            List<ReportItem> vehicleSubLocations = vehicleLocations.get(outerCounter).subItemsList;
            for (int subCounter = 0; subCounter < vehicleSubLocations.size(); subCounter++) {
                ReportItem locationItem = vehicleSubLocations.get(subCounter);
                // The entry copies the sub-category's key and damage flag. Its comment and photo
                // are filled only when damaged children supply a key list.
                DVIRReportItem reportItem = new DVIRReportItem();
                reportItem.setName(locationItem.itemKey);
                reportItem.setHasDamage(locationItem.isHasDamage());
                if (locationItem.isHasDamage()) {
                    List<ReportItem> selectedCommentList = locationItem.subItemsList;
                    StringBuilder sb = new StringBuilder();
                    for (ReportItem subItem : selectedCommentList) {
                        if (subItem.isHasDamage()) {
                            // Once a key is in the buffer, later damaged children are appended by
                            // key even if they are of "other" type. Damaged children A, B (other)
                            // and C give "A,B,C".
                            if (sb.length() != 0) {
                                sb.append(",");
                                sb.append(subItem.itemKey);
                            } else {
                                // If the first damaged child is of "other" type, the list is just
                                // OTHER and scanning stops there.
                                if (subItem.uiComponentObject.isCommentTypeOther()) {
                                    sb.append("OTHER");
                                    break;
                                } else {
                                    sb.append(subItem.itemKey);
                                }
                            }
                        }
                    }
                    // As in the guided path, a list of one character, such as a lone key "X", is
                    // treated as no selection, and damage is reported as false.
                    if (sb.length() > 1) {
                        reportItem.setPredefinedComments(sb.toString());
                        // Here the stored URL keeps its case, unlike the upper-cased names of the
                        // guided path, and the sub-category's free-text comment goes along with
                        // it.
                        reportItem.setPhotoUrl(locationItem.photoUrl + ".jpg");
                        reportItem.setComment(locationItem.userInputComment);

                    } else {
                        logger.warn("Attention, sub item list is null!!");
                        reportItem.setHasDamage(false);
                        reportItem.setPhotoUrl("");

                    }

                }
                result.add(reportItem);
            }
        }

        if (isSendMultimedia) {
            final DVIRReportItem reportItem = new DVIRReportItem();
            reportItem.setName("EXTRA");
            reportItem.setHasDamage(true);
            reportItem.setPredefinedComments("EXTRA-VIN_PHOTO");//static value
            reportItem.setPhotoUrl("EXTRA.jpg");

            result.add(reportItem);//adding this extra report extra for multimedia
        }

        return result;
    }


    @Override
    public String toString() {
        // Fields are joined with no separator between them, so the output reads, for example,
        // currentCategoryIndex=1currentSubCategoryIndex=2.
        return "DamageReportManager{" +
                "currentCategoryIndex=" + currentCategoryIndex +
                "currentSubCategoryIndex=" + currentSubCategoryIndex +
                "reportModel=" + reportModel +
                "}";
    }

}
