/*
 * Static helpers around HTTP calls: building a multipart file part for upload, turning an error
 * ResponseBody into a message string or an ErrorResponse object, checking connectivity through the
 * app context, and testing a status string. The error helpers read the whole body with bytes(),
 * and an OkHttp body can be consumed only once, so a given body should go to just one of them.
 * They fall back to the internal_error string, or to null, when the body is missing or cannot be
 * read or parsed.
 */
package com.zenlara.mentor.dvcr.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.model.ErrorResponse;
import com.zenlara.mentor.dvcr.util.MentorValues;
import com.zenlara.mentor.dvcr.util.Util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

public class NetworkUtil {

    private static final Logger log = Logger.getLogger(NetworkUtil.class.getName());

    /**
     * Get A multi part body.
     *
     * @param file File system file.
     * @param fieldName Form field name of the part.
     * @return Multi part body to push to server.
     */
    public static MultipartBody.Part getFilePart(File file,String fieldName) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part carries the file's own name, and every part is labelled multipart/form-data
        // whatever the file's real type.
        return MultipartBody.Part.createFormData(fieldName, file.getName(), requestFile);

    }

    public static String extractErrorMessage(ResponseBody errorBody){
        String errorMessage = MentorValues.INSTANCE.getString(R.string.internal_error);
        if(errorBody != null) {
            try {
                // Decodes the bytes with the platform default charset.
                String error = new String(errorBody.bytes());
                ErrorResponse errorResponse= Util.INSTANCE.getObjectFromJson(error, ErrorResponse.class);
                if(errorResponse != null){
                   // If the parsed ErrorResponse holds a null message, null is returned instead of
                   // the fallback text.
                   errorMessage= errorResponse.getMessage();
                }
            } catch (Exception e) {
                log.error("Error:"+e.getMessage(),e);
            }
        }

        return errorMessage;
    }

    public static String extractErrorMessageJson(ResponseBody errorBody){
        String errorMessage = MentorValues.INSTANCE.getString(R.string.internal_error);
        if(errorBody != null) {
            try {
                 // Returns the raw body text unparsed; the fallback text remains only when reading
                 // throws.
                 errorMessage = new String(errorBody.bytes());
            } catch (Exception e) {
                log.error("Error:"+e.getMessage(),e);
            }
        }

        return errorMessage;
    }

    public static boolean isNetworkAvailable() {
        try {
           ConnectivityManager connectivityManager
                    = (ConnectivityManager) EdMentorApp.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting counts a network that is still connecting as available.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }catch (Exception e){
            log.error("Error"+ e.getLocalizedMessage());
        }
        // Reached only when the lookup throws, in which case the network is reported as available.
        return true;
    }

    public static ErrorResponse getErrorResponse(ResponseBody errorBody){
        ErrorResponse errorResponse = null;
        if (errorBody != null) {
            try {
                String error = new String(errorBody.bytes());
                errorResponse = Util.INSTANCE.getObjectFromJson(error, ErrorResponse.class);
            } catch (Exception e) {
                log.error("Error:"+e.getMessage(),e);
            }
        }
        return errorResponse;
    }

    public static boolean isSuccessResponse(String response) {
      // Only the leading character is checked: "200", "204" and "2" pass, while "404" and "" fail.
      return  response  != null && !response.isEmpty() && response.startsWith("2");
    }
}
