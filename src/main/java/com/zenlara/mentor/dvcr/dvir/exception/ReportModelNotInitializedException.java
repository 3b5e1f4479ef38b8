/*
 * Checked exception declared by getReport and getReportToString of the report manager interface;
 * it can be built with no detail, with a message, or around any Throwable as its cause.
 */
package com.zenlara.mentor.dvcr.dvir.exception;

public class ReportModelNotInitializedException extends Exception {

    public ReportModelNotInitializedException() {
        super();
    }

    public ReportModelNotInitializedException(String error) {
        super(error);

    }

    public ReportModelNotInitializedException(Throwable ex) {
        super(ex);
    }

}
