/*
 * Gson model for one UI definition entry: a template string linked to a vehicle type by key, name
 * and type, plus app name, interpreter version and created and updated stamps. No setters exist,
 * so values change only through deserialization. Being Serializable lets lists of these travel
 * inside MentorDvcr.
 */
package com.zenlara.mentor.dvcr.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UiDefItem implements Serializable {

	@SerializedName("template")
	private String template;

	@SerializedName("app_name")
	private String appName;

	@SerializedName("vehicle_type_name")
	private String vehicleTypeName;

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * Kept as a String, so any version comparison has to parse it first.
	 */
	@SerializedName("interpreter_version")
	private String interpreterVersion;

	@SerializedName("vehicle_type")
	private String vehicleType;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("vehicle_type_key")
	private String vehicleTypeKey;

	/**
	 * Defaults to 0 when the JSON omits the key.
	 */
	@SerializedName("id")
	private int id;

	public String getTemplate(){
		return template;
	}

	public String getAppName(){
		return appName;
	}

	public String getVehicleTypeName(){
		return vehicleTypeName;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public String getInterpreterVersion(){
		return interpreterVersion;
	}

	public String getVehicleType(){
		return vehicleType;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getVehicleTypeKey(){
		return vehicleTypeKey;
	}

	public int getId(){
		return id;
	}

	/**
	 * Quotes id like the string fields, so 7 prints as '7'.
	 */
	@Override
	public String toString() {
		return "UiDefItem{" +
				"template = '" + template + '\'' +
				",app_name = '" + appName + '\'' +
				",vehicle_type_name = '" + vehicleTypeName + '\'' +
				",updated_at = '" + updatedAt + '\'' +
				",interpreter_version = '" + interpreterVersion + '\'' +
				",vehicle_type = '" + vehicleType + '\'' +
				",created_at = '" + createdAt + '\'' +
				",vehicle_type_key = '" + vehicleTypeKey + '\'' +
				",id = '" + id + '\'' +
				"}";
	}
}
