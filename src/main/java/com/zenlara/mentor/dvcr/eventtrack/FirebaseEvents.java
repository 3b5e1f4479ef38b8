/*
 * Fixed set of seven event kinds, from logging in to posting.
 */
package com.zenlara.mentor.dvcr.eventtrack;

public enum FirebaseEvents {
    LOGGING,
    LOGGING_SUCCESSFUL,
    LOGOUT,
    FOREGROUND,
    BARCODE_SCAN,
    RESET_PASSWORD,
    POST_DVCR
}
