/*
 * Top-level envelope of the net-asset report response. isSuccess, errCode, displayMessage and
 * techMessage describe the outcome, and data holds the report body. data is null whenever the
 * "data" key is missing.
 */
package com.fennevex.mclientdesk.object.pms_val_rpt;

import com.google.gson.annotations.SerializedName;

public class PMSInvWiseRptBean {

	@SerializedName("data")
	private Data data;

	@SerializedName("displayMessage")
	private String displayMessage;

	@SerializedName("errCode")
	private String errCode;

	@SerializedName("isSuccess")
	private boolean isSuccess;

	@SerializedName("techMessage")
	private String techMessage;

	public Data getData(){
		return data;
	}

	public String getDisplayMessage(){
		return displayMessage;
	}

	public String getErrCode(){
		return errCode;
	}

	/**
	 * The getter is named isIsSuccess because the field itself starts with "is".
	 */
	public boolean isIsSuccess(){
		return isSuccess;
	}

	public String getTechMessage(){
		return techMessage;
	}
}
