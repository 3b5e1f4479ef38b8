/*
 * Pairs a failed category with its text content, both set once in the constructor and only read
 * back through the getters or toString.
 */
package com.zenlara.mentor.dvcr.dvir.ui.model;

public class ReportFailModel {
    private String failCategory;
    private String failContent;

    public ReportFailModel(String failCategory, String failContent) {
        this.failCategory = failCategory;
        this.failContent = failContent;
    }

    public String getFailCategory() {
        return failCategory;
    }

    public String getFailContent() {
        return failContent;
    }

    @Override
    public String toString() {
        return "ReportFailModel{" +
                "failCategory='" + failCategory + '\'' +
                ", failContent='" + failContent + '\'' +
                '}';
    }
}
