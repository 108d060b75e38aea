/*
 * Groups the detail entries and summary rows of one element of the response's row list; Gson fills
 * both ArrayLists from their JSON arrays.
 */
package com.fennevex.mclientdesk.object.pmsperformance.pmscorpus;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class Rowlist {

	/**
	 * Null when the key is absent; an empty JSON array gives an empty list instead.
	 */
	@SerializedName("getCorpusMovementDetailBean")
	private ArrayList<GetCorpusMovementDetailBean> mGetCorpusMovementDetailBean;

	@SerializedName("getCorpusMovementSummaryBean")
	private ArrayList<GetCorpusMovementSummaryBean> mGetCorpusMovementSummaryBean;

	/**
	 * Returns the stored list itself, so adding or removing items through it changes this bean's
	 * contents.
	 */
	public ArrayList<GetCorpusMovementDetailBean> getGetCorpusMovementDetailBean() {
		return mGetCorpusMovementDetailBean;
	}

	public void setGetCorpusMovementDetailBean(ArrayList<GetCorpusMovementDetailBean> getCorpusMovementDetailBean) {
		mGetCorpusMovementDetailBean = getCorpusMovementDetailBean;
	}

	public ArrayList<GetCorpusMovementSummaryBean> getGetCorpusMovementSummaryBean() {
		return mGetCorpusMovementSummaryBean;
	}

	public void setGetCorpusMovementSummaryBean(ArrayList<GetCorpusMovementSummaryBean> getCorpusMovementSummaryBean) {
		mGetCorpusMovementSummaryBean = getCorpusMovementSummaryBean;
	}

}
