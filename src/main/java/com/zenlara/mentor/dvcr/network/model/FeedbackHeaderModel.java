/*
 * Immutable pair of a header title and a flag for showing an info icon; both are fixed in the
 * constructor.
 */
package com.zenlara.mentor.dvcr.network.model;

public class FeedbackHeaderModel {
    private final String title;
    private final boolean needToShowInfoIcon;

    public FeedbackHeaderModel(String title, boolean needToShowInfoIcon) {
        this.title = title;
        this.needToShowInfoIcon = needToShowInfoIcon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedToShowInfoIcon() {
        return needToShowInfoIcon;
    }
}
