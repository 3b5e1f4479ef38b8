/*
 * Callback for a click on a list entry, passing the category index and the sub-category index.
 */
package com.zenlara.mentor.dvcr.dvir.interfaces;

public interface GuidedReportListInterface {

    void clickOnCategory(int catIdx, int subCatIdx);
}
