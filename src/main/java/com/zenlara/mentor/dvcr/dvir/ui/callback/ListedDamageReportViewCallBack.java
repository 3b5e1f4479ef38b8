/*
 * Events a listed damage report view sends: thumbs-up a category, toggle its sub-categories, show
 * comments.
 */
package com.zenlara.mentor.dvcr.dvir.ui.callback;

public interface ListedDamageReportViewCallBack {
    void setCategoryThumbsUp(int categoryIndex);
    void collapseOrExpandSubCategories(int categoryIndex);
    void showSubCategoryComments(int categoryIndex, int subCategoryIndex);
}
