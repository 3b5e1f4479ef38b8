/*
 * Reads device and app state through Android system services and settings, and opens system
 * settings screens. Meta-data values come from this package's manifest through the application
 * context held by EdMentorApp. The battery-optimization check reports true when it fails. Opening
 * the battery-optimization screen falls back to the app details screen if its intent cannot be
 * started. The time check needs both automatic time and automatic time zone to be on, and each
 * counts as on when its setting is missing.
 */
package com.zenlara.mentor.dvcr.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import com.zenlara.mentor.dvcr.EdMentorApp;

import org.apache.log4j.Logger;

public class SystemUtil {

    private static Logger logger = Logger.getLogger(SystemUtil.class.getSimpleName());

    public static String getFromMetaData(String key) {
        try {
            Context context = EdMentorApp.Companion.getContext();
            // The package name is fixed rather than taken from the context, so if it differs from
            // the installed package the lookup fails and an empty string is returned.
            final String PACKAGE_NAME = "com.zenlara.mentor.dvcr";
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);

            Bundle bundle = info.metaData;

            // A key absent from the bundle returns null, while any exception, including a null
            // meta-data bundle, returns an empty string.
            return bundle.getString(key);

        } catch (Exception e) {
            logger.error("load meta-data failed: " + e.getMessage());
            return "";
        }
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // The method starts and falls back to true, so a failed lookup looks the same as an app
        // that is already exempt from battery optimization.
        boolean isIgnoringBatteryOptimizations = true;
        try {
            PowerManager powerManager = (PowerManager) context.getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.getApplicationContext().getPackageName());
        } catch (Exception e) {
            logger.error("Failed to get the battery optimizations state:" + e.getLocalizedMessage());
            return true;
        }
        return isIgnoringBatteryOptimizations;
    }

    public static void startBatteryOptimizationSetting(Context context) {
        try {
            Intent batteryOptimizationSettingIntent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            context.startActivity(batteryOptimizationSettingIntent);
        } catch (Exception e) {
            logger.error("Failed to take the user to the battery optimizations setting:" + e.getLocalizedMessage());
            // Fall back to the app settings screen when the battery optimization settings cannot be opened
            startAppSetting(context);
        }
    }

    public static boolean isAutoTimeSet(Context context) {
        return isAutoTime(context) && isAutoTimeZoneSet(context);
    }

    public static boolean isAutoTime(Context context) {
        // Starts at 1 so a missing setting counts as automatic time on.
        int autoTime = 1;
        try {
            autoTime = Settings.Global
                    .getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
        } catch (Settings.SettingNotFoundException e) {
            logger.error("Failed to read device auto time setting:" + e.getLocalizedMessage());
        }
        return autoTime == 1;
    }

    private static boolean isAutoTimeZoneSet(Context context) {
        // Same default as isAutoTime: a missing setting counts as enabled.
        int autoTimeZone = 1;
        try {
            autoTimeZone = Settings.Global
                    .getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
        } catch (Settings.SettingNotFoundException e) {
            logger.error("Failed to read device auto time zone setting:" + e.getLocalizedMessage());
        }
        return autoTimeZone == 1;
    }

    public static void startAppSetting(Context context) {
        try {
            Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the settings screen at this app's own details page.
            appSettingsIntent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
            context.startActivity(appSettingsIntent);
        } catch (Exception e) {
            logger.error("Failed to take the user to the app setting:" + e.getLocalizedMessage());
        }
    }
}
