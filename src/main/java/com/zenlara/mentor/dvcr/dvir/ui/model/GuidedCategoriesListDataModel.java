/*
 * Holds the state of one row in a guided category list: a display name, a translation key, and
 * flags for whether the user checked the item, found damage, or marked it not applicable. The
 * constructor sets every field and the class has only getters, so showing a changed row means
 * building a new instance.
 */
package com.zenlara.mentor.dvcr.dvir.ui.model;

import java.io.Serializable;

public class GuidedCategoriesListDataModel implements Serializable {
    private String itemName;
    private boolean hasUserChecked;
    private boolean hasDamage;
    private boolean isItemNotApplicable;
    /**
     * Key for a localized label; it is stored separately from itemName, which is kept as given.
     */
    private String translationKey;

    public GuidedCategoriesListDataModel(String itemName, boolean hasUserChecked, boolean hasDamage, boolean isItemNotApplicable, String translationKey) {
        this.itemName = itemName;
        this.hasUserChecked = hasUserChecked;
        this.hasDamage = hasDamage;
        this.isItemNotApplicable = isItemNotApplicable;
        this.translationKey = translationKey;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isHasUserChecked() {
        return hasUserChecked;
    }

    public boolean isHasDamage() {
        return hasDamage;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public boolean isItemNotApplicable() {
        return isItemNotApplicable;
    }

    @Override
    public String toString() {
        // Both strings are printed inside single quotes, so a null value shows as 'null'.
        return "GuidedCategoriesListDataModel{" +
                "itemName='" + itemName + '\'' +
                ", hasUserChecked=" + hasUserChecked +
                ", hasDamage=" + hasDamage +
                ", isItemNotApplicable=" + isItemNotApplicable +
                ", translationKey='" + translationKey + '\'' +
                '}';
    }
}
