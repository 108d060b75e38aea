/*
 * One investor's entry in the report, parsed by Gson with no setters. It holds an account code, a
 * name and the seven amount fields that a portfolio row also has. The investor's portfolio rows
 * are nested under "netAssetAssetInvestorPFBean".
 */
package com.fennevex.mclientdesk.object.pms_val_rpt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetAssetInvestorBeanItem{

	@SerializedName("acCode")
	private String acCode;

	@SerializedName("investorName")
	private String investorName;

	/**
	 * Null when the key is missing from the JSON, so check it before iterating. The investor's
	 * name lives on this object. It is copied onto the rows only if code calls their
	 * setInvestorName.
	 */
	@SerializedName("netAssetAssetInvestorPFBean")
	private List<NetAssetAssetInvestorPFBeanItem> netAssetAssetInvestorPFBean;

	@SerializedName("totalAum")
	private double totalAum;

	@SerializedName("investmentValue")
	private double investmentValue;

	@SerializedName("debtAum")
	private double debtAum;

	@SerializedName("eqtAum")
	private double eqtAum;

	@SerializedName("totalAumWF")
	private double totalAumWF;

	@SerializedName("notionalGainloss")
	private double notionalGainloss;

	/**
	 * Like the other amounts, this stays 0.0 when its key is absent, so 0.0 cannot tell a missing
	 * value from a real zero.
	 */
	@SerializedName("aumHolding")
	private double aumHolding;

	public String getAcCode(){
		return acCode;
	}

	public String getInvestorName(){
		return investorName;
	}

	public List<NetAssetAssetInvestorPFBeanItem> getNetAssetAssetInvestorPFBean(){
		return netAssetAssetInvestorPFBean;
	}

	public double getTotalAum(){
		return totalAum;
	}

	public double getInvestmentValue(){
		return investmentValue;
	}

	public double getDebtAum(){
		return debtAum;
	}

	public double getEqtAum(){
		return eqtAum;
	}

	public double getTotalAumWF(){
		return totalAumWF;
	}

	public double getNotionalGainloss(){
		return notionalGainloss;
	}

	public double getAumHolding(){
		return aumHolding;
	}
}
