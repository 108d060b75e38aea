/*
 * Holds the JSON "note" array as a list of strings that Gson fills, stored and returned as the
 * same list instance.
 */
package com.fennevex.mclientdesk.object.pmsperformance.pmscorpus;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class DynamicNotesBean {

	@SerializedName("note")
	private ArrayList<String> mNote;

	public ArrayList<String> getNote() {
		return mNote;
	}

	public void setNote(ArrayList<String> note) {
		mNote = note;
	}

}
