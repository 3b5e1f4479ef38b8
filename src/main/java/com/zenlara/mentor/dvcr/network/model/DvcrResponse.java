/*
 * Gson wrapper whose top-level key "Mentor_Dvcr" holds a MentorDvcr; Java serialization works
 * because that nested type is Serializable too.
 */
package com.zenlara.mentor.dvcr.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DvcrResponse implements Serializable {

	@SerializedName("Mentor_Dvcr")
	private MentorDvcr mentorDvcr;

	public MentorDvcr getMentorDvcr(){
		return mentorDvcr;
	}

	@Override
	public String toString(){
		return 
			"DvcrResponse{" + 
			"mentor_Dvcr = '" + mentorDvcr + '\'' + "}";
		}
}
