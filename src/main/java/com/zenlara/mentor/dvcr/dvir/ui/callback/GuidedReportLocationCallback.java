/*
 * Navigation actions the guided report screens ask their host to perform, mostly addressed by a
 * category index and a sub-category index; the guided report fragments take it from the context
 * they attach to.
 */
package com.zenlara.mentor.dvcr.dvir.ui.callback;

public interface GuidedReportLocationCallback {
    void clickOnCategory(int index);
    void clickOnSubCategory(int categoryIndex, int subCategoryIndex);
    void showClosePage(int categoryIndex, int subCategoryIndex);
    void showInformationPage();
    void gotoTakePhotoUi(int categoryIndex, int subCategoryIndex);
    void takePhoto(int categoryIndex, int subCategoryIndex);
    void submitDvcr();
    void handelHamburgerMenu(int categoryIndex, int subCategoryIndex);
    void closeReport();
    void onBackPressed(int categoryNumber);
    void gotoNextItem(int categoryIndex, int subCategoryIndex);
    void showSubmitPage();
    void showInsufficientTimeDialog();
    void updateUserUiTime();
    void onInspectionButtonClick(int categoryNumber);
}
