/*
 * Describes one inspection report entry that Gson reads and writes under the snake_case keys
 * below, and that can be passed around as a Java Serializable; items nest through their sub-item
 * list to form a tree.
 */
package com.zenlara.mentor.dvcr.dvir.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReportItem : Serializable {
  @SerializedName("item_key") @JvmField var itemKey: String? = null

  @SerializedName("item_name") @JvmField var itemName: String? = null

  @SerializedName("user_input_comment") @JvmField var userInputComment: String? = null

  @SerializedName("photo_url") @JvmField var photoUrl: String? = null

  @SerializedName("has_damage") var isHasDamage: Boolean = false

  @SerializedName("item_is_not_applicable") var isItemIsNotApplicable: Boolean = false

  @SerializedName("item_could_be_not_applicable") @JvmField var isItemCouldBeNotApplicable: Boolean = false

  @SerializedName("ui_component") @JvmField var uiComponentObject: ItemUiComponent? = null

  @SerializedName("just_post_dvcr") var isJustPostDvcr = false

  /**
   * The key keeps this spelling because it must match the JSON exactly.
   */
  @SerializedName("text_filed_data")
  @JvmField var textFieldData: String? = null


  /**
   * Stays an empty list when the key is absent, since Gson fills fields after the no-argument
   * constructor has run.
   */
  @SerializedName("sub_items_list") @JvmField var subItemsList: List<ReportItem> = ArrayList()

  override fun toString(): String {
    return ("ReportItem{" + "itemKey='" + itemKey + '\'' + ", itemName='" + itemName + '\'' + ", userInputComment='" + userInputComment + '\'' + ", photoUrl='" + photoUrl + '\'' + ", hasDamage=" + isHasDamage + ", itemIsNotApplicable=" + isItemIsNotApplicable + ", isItemCouldBeNotApplicable=" + isItemCouldBeNotApplicable + ", uiComponentObject=" + uiComponentObject + ", isJustPostDvcr=" + isJustPostDvcr + ", textFieldData=" + textFieldData + ", subItemsList=" + subItemsList + '}')
  }

}
