/*
 * Describes one predefined comment choice: a display name, a translation key, a position, whether
 * it is the "other" type, and its ItemTypes value. Only the index and the selected flag can change
 * after construction, so a list of these can be renumbered and toggled in place.
 */
package com.zenlara.mentor.dvcr.dvir.ui.model;

import com.zenlara.mentor.dvcr.dvir.model.ItemTypes;

public class PredefinedCommentItemModel {
    private String itemName;
    private String itemNameKey;
    private int index;
    private boolean typeOther;
    private boolean selected;
    private ItemTypes itemType;

    public PredefinedCommentItemModel(String itemName, String itemNameKey, int index, boolean typeOther, ItemTypes itemType){
        this.itemName = itemName;
        this.itemNameKey = itemNameKey;
        this.index = index;
        this.typeOther = typeOther;
        // Every new item starts unselected, whatever the caller intends.
        this.selected = false;
        this.itemType = itemType;

    }

    public String getItemName() {
        return itemName;
    }

    public String getItemNameKey(){
        return itemNameKey;
    }

    public boolean isTypeOther() {
        return typeOther;
    }

    public boolean isSelected(){
        return selected;
    }

    public int getIndex() {
        return index;
    }

    public ItemTypes getItemType(){
        return itemType;
    }

    /**
     * The index is the only identifying field with a setter, so an item can be moved to a new
     * position without being rebuilt.
     */
    public void setIndex(int index){
        this.index = index;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

}
