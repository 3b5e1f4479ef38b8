package com.zenlara.mentor.dvcr.util

import com.google.gson.Gson
import java.util.Locale

object Util {

    /**
     * The name a report photo is saved and uploaded under: the key in upper case, padded with "_"
     * to three characters because it also serves as a temporary file prefix. "EXTRA" stays "EXTRA",
     * "ab" becomes "AB_".
     */
    fun getStandardPhotoName(name: String): String {
        return name.uppercase(Locale.ROOT).padEnd(3, '_')
    }

    /**
     * Throws JsonSyntaxException when the text is not JSON of that shape; empty text gives null.
     */
    fun <T> getObjectFromJson(json: String, classOfT: Class<T>): T? {
        return Gson().fromJson(json, classOfT)
    }
}
