/*
 * Configures log4j through LogConfigurator to write a rolling log file under the app's logger
 * path, and builds the feedback paths where log archives are placed. configLog must run before the
 * path getters return the app's real folders, because it is the only code that fills the static
 * path and time-zone fields from EdMentorApp. When no app instance exists yet, those fields keep
 * their initial values and the logger is still configured with them. Each feedback getter goes
 * through getFeedBackDirectory, which creates that folder on demand.
 */
package com.zenlara.mentor.dvcr.util;

import com.zenlara.mentor.dvcr.EdMentorApp;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.util.TimeZone;

import org.apache.log4j.Level;

public class DataCollectorLogger {

    /**
     * Single configurator reused by every configLog call; each call applies the same settings
     * again.
     */
    private final static LogConfigurator logConfigurator = new LogConfigurator();
    private static String feedBackDirectory = "";
    private static String pathName = "";
    /**
     * Label written into each log line; it is captured once at configuration, so a later time-zone
     * change does not update it.
     */
    private static String timeZone = "N/A";

    public static void configLog() {
        DataCollectorLogger.initLogging();
    }

    private static void initLogging() {
        EdMentorApp app = EdMentorApp.Companion.getInstance();
        if (app != null) {
            DataCollectorLogger.feedBackDirectory = app.getUserFeedbackPath();
            DataCollectorLogger.pathName = app.getLoggerPath();
            try {
                // A lookup failure keeps the "N/A" label and does not stop the logger from being
                // configured.
                DataCollectorLogger.timeZone = TimeZone.getDefault().getID();
            } catch (Exception e) {
                // keep the default time zone label
            }
        }
        DataCollectorLogger.logConfigurator.setFileName(DataCollectorLogger.pathName + File.separator
                + "mentor_log.log");
        // Each line carries the date, the time-zone label, thread, level padded to five
        // characters, the last two logger-name components, source line number and message.
        DataCollectorLogger.logConfigurator
                .setFilePattern(
                        "%d [" + timeZone + "] "
                                + "[%t]  %-5p [%c{2}]-[%L] %m%n");
        // The file rolls over at 2 MiB, and four older files are kept.
        DataCollectorLogger.logConfigurator.setMaxFileSize(2 * 1024 * 1024);
        DataCollectorLogger.logConfigurator.setMaxBackupSize(4);
        DataCollectorLogger.logConfigurator.setRootLevel(Level.ALL);
        DataCollectorLogger.logConfigurator.setLevel("org.apache", Level.ALL);
        // Every event is written at once, so the log is complete even if the process dies
        // abruptly.
        DataCollectorLogger.logConfigurator.setImmediateFlush(true);
        DataCollectorLogger.logConfigurator.configure();

    }

    public static String getPathName() {
        return DataCollectorLogger.pathName;
    }

    /**
     * Creates the feedback folder as a side effect, so every path built from it has an existing
     * parent.
     */
    public static String getFeedBackDirectory() {
        File file = new File(DataCollectorLogger.feedBackDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        return DataCollectorLogger.feedBackDirectory;
    }

    public static String getLoggerZipFileName() {
        return getFeedBackDirectory() + File.separator + "mentor-log.zip";
    }

    /**
     * Takes only the last component of the log path, so a log path ending in "logs" maps to
     * "<feedback>/logs".
     */
    public static String getUserFeedbackLogsDirectory() {
        String logDirectory = getPathName();
        File file = new File(logDirectory);
        return getFeedBackDirectory() + File.separator + file.getName();
    }

    /**
     * Example: name "trip" at millisecond 12345 gives "<feedback>/trip_12345.zip"; the timestamp
     * keeps repeated names apart.
     */
    public static String getZipFileName(String name) {
        StringBuilder builder = new StringBuilder();
        builder.append(getFeedBackDirectory());
        builder.append(File.separator);
        builder.append(name);
        builder.append("_");
        builder.append(System.currentTimeMillis());
        builder.append(".zip");
        return builder.toString();
    }

    static String getZipPathName() {
        return getFeedBackDirectory() + File.separator + "zip";
    }

    /**
     * Only the feedback folder is created along the way; the "zip" subfolder is not created here.
     */
    public static String getFailTripZipFileName() {
        return getZipPathName() + File.separator + "mentor-fail-trips.zip";
    }

}
