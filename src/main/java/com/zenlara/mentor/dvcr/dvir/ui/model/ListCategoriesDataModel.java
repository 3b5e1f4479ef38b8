/*
 * Holds the state of one top-level category row: its name, translation key, checked and damage
 * flags, and its position in the category list. The two flags can change after construction
 * through their setters. Damaged sub category names are collected into a single display string by
 * calling addDamageSubCategoryName once for each damaged sub category.
 */
package com.zenlara.mentor.dvcr.dvir.ui.model;

import java.io.Serializable;

public class ListCategoriesDataModel implements Serializable {
    private String itemName;
    private String itemNameKey;
    private boolean hasUserChecked;
    private boolean hasDamage;
    /**
     * Position of this category in the list it was built from; no setter exists, so it stays fixed
     * for the object's life.
     */
    private int currentCategoryIndex;
    /*
     * Comma-separated names of the sub categories that have damage
     * */
    private String subCategoriesNameWithDamage;

    public ListCategoriesDataModel(String itemName, String itemNameKey, boolean hasUserChecked, boolean hasDamage, int currentCategoryIndex) {
        this.itemName = itemName;
        this.hasUserChecked = hasUserChecked;
        this.hasDamage = hasDamage;
        this.itemNameKey = itemNameKey;
        this.currentCategoryIndex = currentCategoryIndex;
        // Starting from an empty string instead of null lets addDamageSubCategoryName call isEmpty
        // and concatenate without a null check.
        this.subCategoriesNameWithDamage = "";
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

    public int getCurrentCategoryIndex() {
        return currentCategoryIndex;
    }

    public void setHasUserChecked(boolean hasUserChecked) {
        this.hasUserChecked = hasUserChecked;
    }

    public void setHasDamage(boolean hasDamage) {
        this.hasDamage = hasDamage;
    }

    public String getItemNameKey() {
        return itemNameKey;
    }

    /**
     * A separator goes before each name except the first. For example, adding "Tires" and then
     * "Brakes" gives "Tires, Brakes". Repeated names are appended again. If an empty name is added
     * first, the string stays empty, so the next name gets no leading separator.
     */
    public void addDamageSubCategoryName(String subCategoryName) {
        if(subCategoriesNameWithDamage.isEmpty()) {
            this.subCategoriesNameWithDamage += subCategoryName;
        } else {
            this.subCategoriesNameWithDamage += ", "+subCategoryName;
        }
    }

    public String getSubCategoriesNameWithDamage() {
        return subCategoriesNameWithDamage;
    }

    @Override
    public String toString() {
        return "ListCategoriesDataModel{" +
                "itemName='" + itemName + '\'' +
                ", itemNameKey='" + itemNameKey + '\'' +
                ", hasUserChecked=" + hasUserChecked +
                ", hasDamage=" + hasDamage +
                ", currentCategoryIndex=" + currentCategoryIndex +
                ", subCategoriesNameWithDamage='" + subCategoriesNameWithDamage + '\'' +
                '}';
    }
}
