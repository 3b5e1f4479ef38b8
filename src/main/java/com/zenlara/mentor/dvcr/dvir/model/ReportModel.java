/*
 * Mutable holder for one report, filled by Gson and Serializable, which contains the category tree
 * with the report's identity, times and comment. Only uiComponent and pairId name their JSON keys.
 * Under Gson's default naming the other fields use their own field names as keys. Callers reach
 * categories through the live list and put photo names on sub-items through addPhotoToSubCategory.
 */
package com.zenlara.mentor.dvcr.dvir.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This model class is a combination of Report Model Json body and Report Ui_component Json body.
 */
public class ReportModel implements Serializable {

    @SerializedName("ui_component")
    private ReportBodyUiComponent uiComponent;


    /**
     * Named pairId in code but stored under pre_id in JSON, and toString also labels it preId.
     */
    @SerializedName("pre_id")
    private String pairId;

    /**
     * A new instance starts with an empty list, so with Gson's default constructor path a JSON
     * body without this key still gives an empty list; setCategories can still replace it with
     * null.
     */
    private List<ReportItem> categories = new ArrayList<>();

    private long pairTime;

    /**
     * With default naming the JSON key is reportTime, even though its accessors call it the report
     * submit time.
     */
    private long reportTime;

    private String reportTimezone;

    private boolean sameCondition;

    /**
     * Stored as an int, unlike the long pair and report times.
     */
    private int timeSpentInDvirScreen;

    private String type;

    private String version;

    private String vin;

    private String comment;

    /**
     * Returns the model's own list, not a copy, so adding or removing through it changes this
     * report.
     */
    public List<ReportItem> getCategories() {
        return categories;
    }

    public void setCategories(List<ReportItem> categories) {
        this.categories = categories;
    }

    public long getPairTime() {
        return pairTime;
    }

    public void setPairTime(long pairTime) {
        this.pairTime = pairTime;
    }

    public long getReportSubmitTime() {
        return reportTime;
    }

    public void setReportSubmitTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportTimezone() {
        return reportTimezone;
    }

    public void setReportTimezone(String reportTimezone) {
        this.reportTimezone = reportTimezone;
    }

    public boolean isSameCondition() {
        return sameCondition;
    }

    public void setSameCondition(boolean sameCondition) {
        this.sameCondition = sameCondition;
    }

    public int getTimeSpentInDvirScreen() {
        return timeSpentInDvirScreen;
    }

    public void setTimeSpentInDvirScreen(int timeSpentInDvirScreen) {
        this.timeSpentInDvirScreen = timeSpentInDvirScreen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * The first index selects the category and the second selects within its subItemsList; an
     * index out of range throws IndexOutOfBoundsException, and a later call overwrites an earlier
     * photo name on the same sub-item.
     */
    public void addPhotoToSubCategory(int parentCategoryIndex, int currentCategoryIndex, String photoName) {
        categories.get(parentCategoryIndex).subItemsList.get(currentCategoryIndex).photoUrl = photoName;
    }

    public ReportBodyUiComponent getUiComponent() {
        return uiComponent;
    }

    public void setUiComponent(ReportBodyUiComponent uiComponent) {
        this.uiComponent = uiComponent;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPairId(String pairId) {
        this.pairId = pairId;
    }

    public String getPairId() {
        return pairId;
    }

    @Override
    public String toString() {
        return "ReportModel{" +
                "categories=" + categories +
                ", pairTime=" + pairTime +
                ", reportTime=" + reportTime +
                ", reportTimezone='" + reportTimezone + '\'' +
                ", sameCondition=" + sameCondition +
                ", timeSpentInDvirScreen=" + timeSpentInDvirScreen +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", vin='" + vin + '\'' +
                ", comment='" + comment + '\'' +
                ", preId='" + pairId + '\'' +
                ", uiComponent=" + uiComponent +
                '}';
    }
}
