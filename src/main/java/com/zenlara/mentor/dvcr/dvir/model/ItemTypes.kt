/*
 * Turns a stored item type name into one of the four item kinds.
 */
package com.zenlara.mentor.dvcr.dvir.model

enum class ItemTypes {
    CATEGORY,
    GENERIC,
    TEXT,
    OTHER;

    companion object {
        /**
         * Matching is exact and case-sensitive; null or unknown names give GENERIC.
         */
        fun getItemType(name: String?): ItemTypes {
            return when {
                TEXT.name == name -> TEXT
                OTHER.name == name -> OTHER
                GENERIC.name == name -> GENERIC
                CATEGORY.name == name -> CATEGORY
                else -> GENERIC
            }
        }
    }
}
