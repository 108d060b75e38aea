/*
 * Holds four report-wide Double totals of a corpus movement response, each filled by Gson from its
 * JSON key. A total missing from the JSON stays null rather than 0.
 */
package com.fennevex.mclientdesk.object.pmsperformance.pmscorpus;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class GetCorpusMovementGrandBean {

	@SerializedName("grandAmountIN")
	private Double mGrandAmountIN;

	@SerializedName("grandAmountOUT")
	private Double mGrandAmountOUT;

	@SerializedName("grandDividend")
	private Double mGrandDividend;

	/**
	 * The key is spelled grandtotalTDS, with a lower-case t, unlike the grandAmount keys.
	 */
	@SerializedName("grandtotalTDS")
	private Double mGrandtotalTDS;

	public Double getGrandAmountIN() {
		return mGrandAmountIN;
	}

	public void setGrandAmountIN(Double grandAmountIN) {
		mGrandAmountIN = grandAmountIN;
	}

	public Double getGrandAmountOUT() {
		return mGrandAmountOUT;
	}

	public void setGrandAmountOUT(Double grandAmountOUT) {
		mGrandAmountOUT = grandAmountOUT;
	}

	public Double getGrandDividend() {
		return mGrandDividend;
	}

	public void setGrandDividend(Double grandDividend) {
		mGrandDividend = grandDividend;
	}

	public Double getGrandtotalTDS() {
		return mGrandtotalTDS;
	}

	public void setGrandtotalTDS(Double grandtotalTDS) {
		mGrandtotalTDS = grandtotalTDS;
	}

}
