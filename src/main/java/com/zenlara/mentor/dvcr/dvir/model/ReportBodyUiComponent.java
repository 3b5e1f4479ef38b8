package com.zenlara.mentor.dvcr.dvir.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * UI settings of a whole report, read from the form's JSON. The ui type "guided_ui" selects the
 * guided report; any other value the listed one.
 */
public class ReportBodyUiComponent implements Serializable {

    @SerializedName("ui_type")
    private String uiType;

    public String getUiType() {
        return uiType;
    }

    @Override
    public String toString() {
        return "ReportBodyUiComponent{" +
                "uiType='" + uiType + '\'' +
                '}';
    }
}
