/*
 * Gson model for the "Mentor_Dvcr" body: a list of UI definition items plus the translation list,
 * kept as one raw string rather than parsed into Translation objects.
 */
package com.zenlara.mentor.dvcr.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MentorDvcr implements Serializable {

	@SerializedName("ui_def")
	private List<UiDefItem> uiDef;

	@SerializedName("translation_list")
	private String translationList;

	public List<UiDefItem> getUiDef(){
		return uiDef;
	}

	public String getTranslationList() {
		return translationList;
	}

	@Override
	public String toString() {
		return "MentorDvcr{" +
				"ui_def = '" + uiDef + '\'' +
				",translation_list = '" + translationList + '\'' +
				"}";
	}
}
