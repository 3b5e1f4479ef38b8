/*
 * Wraps one shared Gson instance to turn JSON strings into objects and objects into JSON. It also
 * reads a JSON asset file from the app context into a string and encodes a bitmap as Base64 PNG
 * text.
 */
package com.zenlara.mentor.dvcr.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public class JsonDataUtil {

    private static Gson gson = new Gson();

    public static <T> T getObject(String json, Class<T> classOfT) {
        T object = null;
        // A null json returns null instead of being passed to Gson.
        if (json != null) {
            object = gson.fromJson(json, classOfT);
        }
        return object;
    }


    /**
     * The Type form lets generic types such as parameterized lists be parsed, and it passes json
     * straight to Gson without a null check.
     */
    public static Object getObject(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String getJsonString(Object data) {
        return gson.toJson(data);
    }

    public static String readJSONFromAsset(String jsonAssetName) {

        String json = null;
        try {
            InputStream input = EdMentorApp.Companion.getContext().getAssets().open(jsonAssetName);
            // The buffer is sized from available() and filled with a single read() call before
            // being decoded as UTF-8.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();

            // byte buffer into a string
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // Any IO failure, such as an asset name that does not exist, yields null.
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    public static String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value. Base64.DEFAULT output also
        // contains line breaks.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }


}
