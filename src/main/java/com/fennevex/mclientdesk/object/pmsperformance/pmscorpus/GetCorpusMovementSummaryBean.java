/*
 * Maps one summary row of a corpus movement response: the client code and pfID it belongs to, plus
 * four Double subtotals. Gson fills each field from its JSON key, and a key that is absent leaves
 * its field null.
 */
package com.fennevex.mclientdesk.object.pmsperformance.pmscorpus;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class GetCorpusMovementSummaryBean {

	@SerializedName("clientCode")
	private String mClientCode;

	/**
	 * A Double, unlike the Long pfID in the detail bean. A JSON value of 12 arrives here as 12.0,
	 * so convert it with longValue() before comparing it with a detail entry's pfID.
	 */
	@SerializedName("pfID")
	private Double mPfID;

	@SerializedName("subtotalAmountIN")
	private Double mSubtotalAmountIN;

	@SerializedName("subtotalAmountOUT")
	private Double mSubtotalAmountOUT;

	@SerializedName("subtotalDividend")
	private Double mSubtotalDividend;

	@SerializedName("subtotalTDS")
	private Double mSubtotalTDS;

	public String getClientCode() {
		return mClientCode;
	}

	public void setClientCode(String clientCode) {
		mClientCode = clientCode;
	}

	public Double getPfID() {
		return mPfID;
	}

	public void setPfID(Double pfID) {
		mPfID = pfID;
	}

	public Double getSubtotalAmountIN() {
		return mSubtotalAmountIN;
	}

	public void setSubtotalAmountIN(Double subtotalAmountIN) {
		mSubtotalAmountIN = subtotalAmountIN;
	}

	public Double getSubtotalAmountOUT() {
		return mSubtotalAmountOUT;
	}

	public void setSubtotalAmountOUT(Double subtotalAmountOUT) {
		mSubtotalAmountOUT = subtotalAmountOUT;
	}

	public Double getSubtotalDividend() {
		return mSubtotalDividend;
	}

	public void setSubtotalDividend(Double subtotalDividend) {
		mSubtotalDividend = subtotalDividend;
	}

	public Double getSubtotalTDS() {
		return mSubtotalTDS;
	}

	public void setSubtotalTDS(Double subtotalTDS) {
		mSubtotalTDS = subtotalTDS;
	}

}
