/*
 * Resolves display strings in two ways, each falling back to a default: getStringFromTranslation
 * searches the session's translation list by key, and getStringResourceByName looks up an Android
 * string resource by its name.
 */
package com.zenlara.mentor.dvcr.dvir.utils;

import android.content.Context;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.Translation;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class StringUtil {

    private static final Logger logger = Logger.getLogger(StringUtil.class.getSimpleName());

    /**
     * Fetch the string from translation key
     *
     * @param key          translation Key
     * @param defaultValue default value if key not found
     * @return translation String
     */
    public static String getStringFromTranslation(String key, String defaultValue) {
        try {
            List<Translation> translations = SessionManager.Companion.getInstance().getTranslation();
            // If the translation list or the key is null, the default value is returned.
            if (translations != null && key != null) {
                Iterator<Translation> iterator = translations.iterator();
                while (iterator.hasNext()) {
                    Translation translation = iterator.next();
                    // Both keys are trimmed and compared without case, so " Brakes " matches
                    // "brakes". The first match decides the result: an empty or null translation
                    // returns the default without checking later entries.
                    if (key.trim().equalsIgnoreCase(translation.getKey().trim())) {
                        if (translation.getTranslation() != null && !translation.getTranslation().isEmpty()) {
                            return translation.getTranslation();
                        }
                        return defaultValue;
                    }
                }
            }
        } catch (Exception e) {
            logger.error("get String From Translation " + e.getLocalizedMessage());
        }
        return defaultValue;
    }

    public static String getStringResourceByName(String resourceName, String defaultString) {
        try {
            Context context = EdMentorApp.Companion.getContext();
            // getIdentifier returns 0 for an unknown name; getString(0) then throws
            // Resources.NotFoundException, which is caught so defaultString is returned.
            int resourceId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            return context.getString(resourceId);
        } catch (Exception e) {
            return defaultString;
        }
    }
}
