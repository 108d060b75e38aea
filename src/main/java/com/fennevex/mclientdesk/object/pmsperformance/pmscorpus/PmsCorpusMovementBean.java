/*
 * Top-level object Gson builds from a corpus movement response, holding the notes, the grand
 * totals and a list of Rowlist groups. Each nested bean is filled from its own JSON key. Any part
 * missing from the JSON stays null, so a caller must check getRowlist() for null before iterating
 * it.
 */
package com.fennevex.mclientdesk.object.pmsperformance.pmscorpus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class PmsCorpusMovementBean {

	@SerializedName("dynamicNotesBean")
	private DynamicNotesBean mDynamicNotesBean;

	@SerializedName("getCorpusMovementGrandBean")
	private GetCorpusMovementGrandBean mGetCorpusMovementGrandBean;

	@SerializedName("rowlist")
	private List<Rowlist> mRowlist;

	public DynamicNotesBean getDynamicNotesBean() {
		return mDynamicNotesBean;
	}

	public void setDynamicNotesBean(DynamicNotesBean dynamicNotesBean) {
		mDynamicNotesBean = dynamicNotesBean;
	}

	public GetCorpusMovementGrandBean getGetCorpusMovementGrandBean() {
		return mGetCorpusMovementGrandBean;
	}

	public void setGetCorpusMovementGrandBean(GetCorpusMovementGrandBean getCorpusMovementGrandBean) {
		mGetCorpusMovementGrandBean = getCorpusMovementGrandBean;
	}

	public List<Rowlist> getRowlist() {
		return mRowlist;
	}

	public void setRowlist(List<Rowlist> rowlist) {
		mRowlist = rowlist;
	}

}
