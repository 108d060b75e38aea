/*
 * One portfolio row of the net-asset report, holding amounts, a scheme id and a portfolio name.
 * Gson fills the annotated fields from their JSON keys. investorName, headerId and isSubTotalCell
 * have no annotation, so Gson binds them by field name if those keys appear. Otherwise only their
 * setters give them values. Four setters let a caller overwrite totalAum, aumHolding,
 * investmentValue and notionalGainloss after construction.
 */
package com.fennevex.mclientdesk.object.pms_val_rpt;

import com.google.gson.annotations.SerializedName;

public class NetAssetAssetInvestorPFBeanItem {

	@SerializedName("totalAum")
	private double totalAum;

	@SerializedName("investmentValue")
	private double investmentValue;

	@SerializedName("productSchemeID")
	private int productSchemeID;

	@SerializedName("debtAum")
	private double debtAum;

	@SerializedName("eqtAum")
	private double eqtAum;

	@SerializedName("totalAumWF")
	private double totalAumWF;

	@SerializedName("notionalGainloss")
	private double notionalGainloss;

	@SerializedName("aumHolding")
	private double aumHolding;

	@SerializedName("portfolioName")
	private String portfolioName;

	/**
	 * Not set by the nine-argument constructor. It stays null until setInvestorName runs, unless
	 * the JSON carries an "investorName" key.
	 */
	private String investorName;

	/**
	 * Defaults to 0 until setHeaderId is called.
	 */
	private int headerId;

	/**
	 * Both constructors set this to false. A caller that marks a row as a subtotal does so through
	 * setIsSubTotalCell(true).
	 */
	private boolean isSubTotalCell;


	/**
	 * Copies every annotated field. investorName and headerId keep their defaults of null and 0.
	 */
	public NetAssetAssetInvestorPFBeanItem(double totalAum, double investmentValue, int productSchemeID,
			double debtAum, double eqtAum, double totalAumWF, double notionalGainloss, double aumHolding,
			String portfolioName) {
		this.totalAum = totalAum;
		this.investmentValue = investmentValue;
		this.productSchemeID = productSchemeID;
		this.debtAum = debtAum;
		this.eqtAum = eqtAum;
		this.totalAumWF = totalAumWF;
		this.notionalGainloss = notionalGainloss;
		this.aumHolding = aumHolding;
		this.portfolioName = portfolioName;
		this.isSubTotalCell = false;
	}

	/**
	 * Gson calls a no-arg constructor when one exists, so parsed rows also start with
	 * isSubTotalCell false.
	 */
	public NetAssetAssetInvestorPFBeanItem(){
		this.isSubTotalCell = false;
	}

	public boolean isSubTotalCell() {
		return isSubTotalCell;
	}

	public void setIsSubTotalCell(boolean subTotalCell) {
		isSubTotalCell = subTotalCell;
	}

	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}

	public String getInvestorName() {
		return investorName;
	}

	public int getHeaderId() {
		return headerId;
	}

	public void setHeaderId(int headerId) {
		this.headerId = headerId;
	}

	public double getTotalAum(){
		return totalAum;
	}

	public double getInvestmentValue(){
		return investmentValue;
	}

	public int getProductSchemeID(){
		return productSchemeID;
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

	public String getPortfolioName(){
		return portfolioName;
	}

	/**
	 * These four amount setters are the only ones. debtAum, eqtAum, totalAumWF and productSchemeID
	 * change only through the constructor or JSON.
	 */
	public void setTotalAum(double mTotalAum){
		this.totalAum = mTotalAum;
	}

	public void setAumHolding(double mAumHolding){
		this.aumHolding = mAumHolding;
	}
	public void setInvestmentValue(double mInvestmentValue){
		this.investmentValue = mInvestmentValue;
	}
	public void setNotionalGainloss(double mNotionalGainLoss){
		this.notionalGainloss = mNotionalGainLoss;
	}
}
