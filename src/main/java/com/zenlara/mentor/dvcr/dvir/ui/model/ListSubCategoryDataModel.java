/*
 * Identifies one sub category row by its name, translation key, its own index and the index of its
 * parent category. All fields are set once in the constructor and only read afterwards.
 */
package com.zenlara.mentor.dvcr.dvir.ui.model;

import java.io.Serializable;

public class ListSubCategoryDataModel implements Serializable {
    private String subCategoryName;
    private String subCategoryNameKey;
    private int subCategoryIndex;
    private int parentIndex;

    /**
     * The parameter named itemNameKey is stored as subCategoryNameKey; subCategoryIndex and
     * parentIndex are kept exactly as passed.
     */
    public ListSubCategoryDataModel(String subCategoryName, String itemNameKey, int subCategoryIndex, int parentIndex) {
        this.subCategoryName = subCategoryName;
        this.subCategoryIndex = subCategoryIndex;
        this.parentIndex = parentIndex;
        this.subCategoryNameKey = itemNameKey;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public int getSubCategoryIndex() {
        return subCategoryIndex;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public String getSubCategoryNameKey() {
        return subCategoryNameKey;
    }
}
