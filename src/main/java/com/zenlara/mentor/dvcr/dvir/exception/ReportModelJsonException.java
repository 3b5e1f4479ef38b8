/*
 * Checked exception that wraps either another exception as its cause or a plain message;
 * createNewReport in the report manager interface declares it.
 */
package com.zenlara.mentor.dvcr.dvir.exception;

public class ReportModelJsonException extends Exception {

    public ReportModelJsonException(Exception ex) {
        super(ex);
    }

    public ReportModelJsonException(String error) {
        super(error);

    }
}
