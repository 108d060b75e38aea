/*
 * Holds the body of a net-asset report response as Gson fills it from JSON. It contains one
 * grand-total bean and a list of per-investor entries, each bound by the key in its
 * @SerializedName.
 */
package com.fennevex.mclientdesk.object.pms_val_rpt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

	@SerializedName("netAssetGrandBean")
	private NetAssetGrandBean netAssetGrandBean;

	/**
	 * Null when the "netAssetInvestorBean" key is absent. An empty JSON array gives an empty list
	 * instead.
	 */
	@SerializedName("netAssetInvestorBean")
	private List<NetAssetInvestorBeanItem> netAssetInvestorBean;

	public NetAssetGrandBean getNetAssetGrandBean(){
		return netAssetGrandBean;
	}

	public List<NetAssetInvestorBeanItem> getNetAssetInvestorBean(){
		return netAssetInvestorBean;
	}
}
