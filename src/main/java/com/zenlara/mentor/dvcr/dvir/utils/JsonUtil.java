/*
 * Loads text files bundled in the app's assets and decodes them as UTF-8 strings, using the
 * application context held by EdMentorApp.
 */
package com.zenlara.mentor.dvcr.dvir.utils;

import com.zenlara.mentor.dvcr.EdMentorApp;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * Read JSON from the asset
     *
     * @param fileName file name
     * @return JSON string
     */
    public static String readJSONFromAsset(String fileName) {
        String json;
        try {
            InputStream is = EdMentorApp.Companion.getContext().getAssets().open(fileName);
            // The buffer is sized from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Does nothing.
    public static void updateJsonValue(JSONObject json, String oldValue, String newValue) {
    }
}
