/*
 * Kinds of report that createNewReport accepts and getReportType returns.
 */
package com.zenlara.mentor.dvcr.dvir.model;

public enum ReportType {
    PRE, POST, AUDIT, TRIP_INSPECTION
}
