package com.zenlara.mentor.dvcr.util.uiutil;

/**
 * Callback for the only button of a one-option dialog.
 */
public interface DialogOneOptionClickListener {
    void onOptionClicked();
}
