/*
 * Gson data model for one vehicle's audit record, tied to a VIN and holding audit and report ids,
 * timestamps, a status code and descriptive vehicle fields. Only id, status and vin have setters;
 * every other field is set only by deserialization. toString dumps every field, including array
 * contents, for logging.
 */
package com.zenlara.mentor.dvcr.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class AuditHistory {

    /**
     * Numeric fields stay 0 and object fields null when their key is absent from the JSON, because
     * Gson leaves the defaults untouched.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("status")
    private int status;

    @SerializedName("first_audit_ts")
    private long firstAuditTimeStamp;

    @SerializedName("last_audit_ts")
    private long lastAuditTimeStamp;

    @SerializedName("last_audit_id")
    private long lastAuditId;

    @SerializedName("vin")
    private String vin;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("dsp_code")
    private String dspCode;

    /**
     * No SerializedName here, so Gson matches the JSON key to the field name itself; the same
     * holds for model, make and extraDetails.
     */
    private String year;

    @SerializedName("dsp_filled")
    private String dspFilled;

    @SerializedName("last_dvcr_id")
    private String lastDvcrId;

    @SerializedName("last_dvcr_time")
    private String lastDvcrTime;

    @SerializedName("type")//vehicle type
    private String vehicleType;

    @SerializedName("last_dvcr_max_severity")
    private String lastDvcrMaxSeverity;

    /**
     * Kept as a String rather than a boolean, so the raw JSON value is exposed unchanged.
     */
    @SerializedName("is_geotab")
    private String isGeotab;

    @SerializedName("damaged_categories")
    private String[] damagedCategories;

    @SerializedName("last_dvcr_userid")
    private String lastDvcrUserid;


    private String model;

    @SerializedName("category")
    private String vehicleCategory;

    /**
     * Read from a JSON array of arrays; each inner row may have its own length.
     */
    private String[][] extraDetails;

    private String make;

    public long getId() {
        return id;
    }

    /**
     * Takes a boxed Integer that widens into the long field; a null argument throws
     * NullPointerException on unboxing.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The same unboxing rule as setId applies, so a null argument throws.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getFirstAuditTimeStamp() {
        return firstAuditTimeStamp;
    }

    /**
     * Returns the same field as getLastAuditTimeStamp under a shorter name.
     */
    public long getLastAuditTs() {
        return lastAuditTimeStamp;
    }

    public long getLastAuditId() {
        return lastAuditId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getLastAuditTimeStamp() {
        return lastAuditTimeStamp;
    }

    public String getDspCode() {
        return dspCode;
    }

    public String getYear() {
        return year;
    }

    public String getDspFilled() {
        return dspFilled;
    }

    public String getLastDvcrId() {
        return lastDvcrId;
    }

    public String getLastDvcrTime() {
        return lastDvcrTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getLastDvcrMaxSeverity() {
        return lastDvcrMaxSeverity;
    }

    public String getIsGeotab() {
        return isGeotab;
    }

    public String[] getDamagedCategories() {
        return damagedCategories;
    }

    public String getLastDvcrUserid() {
        return lastDvcrUserid;
    }

    public String getModel() {
        return model;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public String[][] getExtraDetails() {
        return extraDetails;
    }

    public String getMake() {
        return make;
    }

    /**
     * Arrays.toString and deepToString print element contents rather than array identities; the
     * labels type and category follow the JSON keys, not the field names.
     */
    @Override
    public String toString() {
        return "AuditHistory{" +
                "id=" + id +
                ", status=" + status +
                ", firstAuditTimeStamp=" + firstAuditTimeStamp +
                ", lastAuditTimeStamp=" + lastAuditTimeStamp +
                ", lastAuditId=" + lastAuditId +
                ", vin='" + vin + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", dspCode='" + dspCode + '\'' +
                ", year='" + year + '\'' +
                ", dspFilled='" + dspFilled + '\'' +
                ", lastDvcrId='" + lastDvcrId + '\'' +
                ", lastDvcrTime='" + lastDvcrTime + '\'' +
                ", type='" + vehicleType + '\'' +
                ", lastDvcrMaxSeverity='" + lastDvcrMaxSeverity + '\'' +
                ", isGeotab='" + isGeotab + '\'' +
                ", damagedCategories=" + Arrays.toString(damagedCategories) +
                ", lastDvcrUserid='" + lastDvcrUserid + '\'' +
                ", model='" + model + '\'' +
                ", category='" + vehicleCategory + '\'' +
                ", extraDetails=" + Arrays.deepToString(extraDetails) +
                ", make='" + make + '\'' +
                '}';
    }
}
