/*
 * Keeps the latest user entitlements in a static field and mirrors them as JSON in the default
 * shared preferences, together with the millisecond time of the last update. Building the
 * singleton reads back any stored JSON, so the in-memory copy survives process restarts.
 * updateUserEntitlementManager writes both the model and the current time. resetTimeStamp stores
 * 0, the same value lastUpdateTimeStamp returns when no time was ever saved.
 */
package com.zenlara.mentor.dvcr.network;

import android.preference.PreferenceManager;

import com.zenlara.mentor.dvcr.EdMentorApp;
import com.zenlara.mentor.dvcr.network.model.UserEntitlements;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.log4j.Logger;

public class EntitlementManager {
    public static final String USER_ENTITLEMENT_KEY = "user_entitlement_key";
    private static final Logger logger = Logger.getLogger("EntitlementManager");
    public static final String LAST_PROFILE_CHECKING_TIMESTAMP = "last_entitlement_checking_timestamp";
    /**
     * Static and shared by every caller; set by saveEntitlementModel and by the constructor's
     * reload, and null when nothing valid is stored.
     */
    private static UserEntitlements entitlementModel = null;
    private static EntitlementManager instance;

    private EntitlementManager() {
        SessionManager.Companion.getInstance();
        getSavedEntitlementModel();
    }

    /**
     * Lazily creates the instance on first call and returns that same object afterwards, so the
     * saved model is reloaded from preferences once per process.
     */
    public static EntitlementManager getInstance() {
        if (instance == null)
            instance = new EntitlementManager();
        return instance;
    }
    /**
     * Returns 0 both when no time was ever saved and after resetTimeStamp, so callers cannot tell
     * the two cases apart.
     */
    public long lastUpdateTimeStamp() {
        return PreferenceManager.getDefaultSharedPreferences(EdMentorApp.Companion.getContext()).getLong(LAST_PROFILE_CHECKING_TIMESTAMP, 0);
    }

    private void setUpdateTimeStamp(long timeStamp) {
        PreferenceManager.getDefaultSharedPreferences(EdMentorApp.Companion.getContext()).edit().putLong(LAST_PROFILE_CHECKING_TIMESTAMP, timeStamp).apply();
    }

    /**
     * The model is saved before the time is stamped, so the time is written even when
     * serialization fails inside saveEntitlementModel.
     */
    public void updateUserEntitlementManager(UserEntitlements userEntitlements) {
        saveEntitlementModel(userEntitlements);
        setTimeStamp();
        logger.info("update User Entitlement done, data:" + userEntitlements);
    }

    private void saveEntitlementModel(UserEntitlements userEntitlements) {
        // The in-memory copy is replaced first, so it holds the new value even if serializing or
        // writing preferences throws.
        entitlementModel = userEntitlements;
        try {
            Gson gson = new Gson();
            String model = gson.toJson(userEntitlements);
            // apply commits to disk asynchronously, but the new value is readable from the same
            // preferences at once.
            PreferenceManager.getDefaultSharedPreferences(EdMentorApp.Companion.getContext()).edit().putString(USER_ENTITLEMENT_KEY, model).apply();
        } catch (Exception e) {
            logger.error("Error", e);
        }
    }

    public void resetTimeStamp() {
        setUpdateTimeStamp(0);
        logger.info("Reset User Entitlement Time Stamp");
    }

    public void setTimeStamp() {
        setUpdateTimeStamp(System.currentTimeMillis());
        logger.info("update User Entitlement Time Stamp");
    }

    private void getSavedEntitlementModel() {
        try {
            String model = PreferenceManager.getDefaultSharedPreferences(EdMentorApp.Companion.getContext()).getString(USER_ENTITLEMENT_KEY, "");
            // A missing key yields the empty default, so the model stays null instead of being
            // parsed.
            if(model != null && !model.isEmpty()) {
                try {
                    Gson gson = new Gson();
                    entitlementModel = gson.fromJson(model, UserEntitlements.class);
                } catch (JsonSyntaxException e) {
                    entitlementModel = null;
                    logger.error("Error", e);
                }
            }
            else
                entitlementModel = null;
        } catch (Exception e) {
            entitlementModel = null;
            logger.error("Error", e);
        }
    }

    /**
     * Returns true for every caller, whatever entitlements are stored.
     */
    public boolean shouldVinValidated() {
        return true;
    }

}
