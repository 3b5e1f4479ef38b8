/*
 * Per-item UI settings that Gson fills from JSON, with each field mapped to its JSON key by
 * @SerializedName. Only userChecked and the not-applicable jump flag have setters, so the other
 * values stay as parsed. The item type is kept as the raw JSON string and is turned into an
 * ItemTypes value only when getItemType is called. The class is Serializable, so Java
 * serialization can copy whole instances.
 */
package com.zenlara.mentor.dvcr.dvir.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * UI settings of a report item, read from its JSON.
 */
public class ItemUiComponent implements Serializable {

    @SerializedName("user_checked")
    private boolean userChecked;

    @SerializedName("need_to_take_photo")
    private boolean needToTakePhoto;

    @SerializedName("comment_type_other")
    private boolean commentTypeOther;

    /**
     * The JSON key differs from the field name; the field keeps the is prefix, so the getter reads
     * isItemSelectedNotApplicableMoveToNextCategory.
     */
    @SerializedName("jump_to_next_category_if_not_applicable")
    private boolean isItemSelectedNotApplicableMoveToNextCategory;

    @SerializedName("item_desc")
    private String itemDescription;

    @SerializedName("item_fail_pass_reason")
    private String itemFailOrPassReason;

    @SerializedName("item_name_key")
    private String itemNameKey;

    @SerializedName("item_fail_pass_reason_key")
    private String itemFailPassReasonKey;

    /**
     * Kept as the raw string from JSON; toString prints this raw value, not the converted type.
     */
    @SerializedName("item_type")
    private String itemType;

    /**
     * Whether the item is checked by the user.
     */
    public boolean isUserChecked() {
        return userChecked;
    }

    public void setUserChecked(boolean userChecked) {
        this.userChecked = userChecked;
    }


    public boolean isCommentTypeOther() {
        return commentTypeOther;
    }

    public boolean isNeedToTakePhoto() {
        return needToTakePhoto;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getItemFailOrPassReason() {
        return itemFailOrPassReason;
    }

    public String getItemNameKey() {
        return itemNameKey;
    }

    public String getItemFailPassReasonKey() {
        return itemFailPassReasonKey;
    }

    public boolean isItemSelectedNotApplicableMoveToNextCategory() {
        return isItemSelectedNotApplicableMoveToNextCategory;
    }

    public void setItemSelectedNotApplicableMoveToNextCategory(boolean itemSelectedNotApplicableMoveToNextCategory) {
        isItemSelectedNotApplicableMoveToNextCategory = itemSelectedNotApplicableMoveToNextCategory;
    }

    public ItemTypes getItemType() {
        // Converts through the ItemTypes companion lookup on every call, so no converted value is
        // cached.
        return ItemTypes.Companion.getItemType(itemType);
    }

    @Override
    public String toString() {
        return "ItemUiComponent{" +
                "userChecked=" + userChecked +
                ", commentTypeOther=" + commentTypeOther +
                ", needToTakePhoto=" + needToTakePhoto +
                ", isItemSelectedNotApplicableMoveToNextCategory=" + isItemSelectedNotApplicableMoveToNextCategory +
                ", itemDescription='" + itemDescription + '\'' +
                ", itemFailOrPassReason='" + itemFailOrPassReason + '\'' +
                ", itemNameKey='" + itemNameKey + '\'' +
                ", itemFailPassReasonKey='" + itemFailPassReasonKey + '\'' +
                ", type='" + itemType + '\'' +
                '}';
    }
}
