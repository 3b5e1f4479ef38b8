/*
 * Gson model pairing one key with its translated text; its toString label, TranslationItem,
 * differs from the class name.
 */
package com.zenlara.mentor.dvcr.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Translation implements Serializable {

	@SerializedName("translation")
	private String translation;

	@SerializedName("key")
	private String key;

	public String getTranslation(){
		return translation;
	}

	public String getKey(){
		return key;
	}

	@Override
	public String toString() {
		return "TranslationItem{" +
				"translation = '" + translation + '\'' +
				",key = '" + key + '\'' +
				"}";
	}
}
