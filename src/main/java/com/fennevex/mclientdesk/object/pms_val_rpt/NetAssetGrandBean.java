/*
 * Holds the report-wide totals that Gson reads from the "netAssetGrandBean" object. It has no
 * setters, so values come only from parsing. Any key missing from the JSON leaves its double at
 * 0.0.
 */
package com.fennevex.mclientdesk.object.pms_val_rpt;

import com.google.gson.annotations.SerializedName;

public class NetAssetGrandBean{

	/**
	 * The other seven fields carry the "grand" prefix on the same amount names that
	 * NetAssetInvestorBeanItem has. grandAbsReturn has no per-investor counterpart in the shown
	 * beans.
	 */
	@SerializedName("grandAbsReturn")
	private double grandAbsReturn;

	@SerializedName("grandAumHolding")
	private double grandAumHolding;

	@SerializedName("grandDebtAum")
	private double grandDebtAum;

	@SerializedName("grandEqtAum")
	private double grandEqtAum;

	@SerializedName("grandInvestmentValue")
	private double grandInvestmentValue;

	@SerializedName("grandNotionalGainloss")
	private double grandNotionalGainloss;

	@SerializedName("grandTotalAum")
	private double grandTotalAum;

	@SerializedName("grandTotalAumWF")
	private double grandTotalAumWF;

	public double getGrandAbsReturn(){
		return grandAbsReturn;
	}

	public double getGrandAumHolding(){
		return grandAumHolding;
	}

	public double getGrandDebtAum(){
		return grandDebtAum;
	}

	public double getGrandEqtAum(){
		return grandEqtAum;
	}

	public double getGrandInvestmentValue(){
		return grandInvestmentValue;
	}

	public double getGrandNotionalGainloss(){
		return grandNotionalGainloss;
	}

	public double getGrandTotalAum(){
		return grandTotalAum;
	}

	public double getGrandTotalAumWF(){
		return grandTotalAumWF;
	}
}
