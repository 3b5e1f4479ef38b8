package com.zenlara.mentor.dvcr.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * State of one vehicle as the server keeps it. Missing JSON keys leave the numbers at 0 and the
 * list null.
 */
public class VehicleHistory {

    /**
     * 1 means the vehicle is grounded.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("last_dvcr_max_severity")
    private int lastDvcrMaxSeverity;

    /**
     * Keys of the categories found damaged in the last report.
     */
    @SerializedName("damaged_categories")
    private List<String> damagedCategories;

    public int getStatus() {
        return status;
    }

    public int getLastDvcrMaxSeverity() {
        return lastDvcrMaxSeverity;
    }

    public List<String> getDamagedCategories() {
        return damagedCategories;
    }

    @Override
    public String toString() {
        return "VehicleHistory{" +
                "status=" + status +
                ", lastDvcrMaxSeverity=" + lastDvcrMaxSeverity +
                ", damagedCategories=" + damagedCategories +
                '}';
    }
}
