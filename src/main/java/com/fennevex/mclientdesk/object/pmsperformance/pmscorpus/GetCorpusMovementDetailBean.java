/*
 * Maps one detail entry of a corpus movement response from JSON. Each field is bound to its
 * @SerializedName key, so Gson writes the fields directly and the accessors only read or replace
 * them. Every field has a boxed or reference type, so a key that is absent from the JSON, or sent
 * as null, leaves its field null. Callers must check for null before unboxing or dereferencing.
 */
package com.fennevex.mclientdesk.object.pmsperformance.pmscorpus;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class GetCorpusMovementDetailBean {

	@SerializedName("accountingdescription")
	private String mAccountingdescription;

	@SerializedName("accountingon")
	private String mAccountingon;

	/**
	 * A boxed Double, so unboxing a null amount, as in total += getAmount() with a double total,
	 * throws NullPointerException.
	 */
	@SerializedName("amount")
	private Double mAmount;

	/**
	 * The key is camel-cased clientCode while clientname is all lower-case; Gson matches JSON keys
	 * exactly, letter case included.
	 */
	@SerializedName("clientCode")
	private String mClientCode;

	@SerializedName("clientname")
	private String mClientname;

	/**
	 * Declared as Object, so Gson picks the runtime type from the JSON value: a string stays a
	 * String, a number becomes a Double and an object becomes a map. Callers must check the type
	 * before casting.
	 */
	@SerializedName("entrydate")
	private Object mEntrydate;

	@SerializedName("groupCode")
	private String mGroupCode;

	@SerializedName("groupName")
	private String mGroupName;

	@SerializedName("investorCode")
	private String mInvestorCode;

	@SerializedName("investorName")
	private String mInvestorName;

	@SerializedName("nature")
	private String mNature;

	/**
	 * A Long here, while the summary bean holds pfID as a Double. Matching a detail entry to its
	 * summary row therefore needs a conversion, because a Long 7 never equals a Double 7.0 under
	 * equals.
	 */
	@SerializedName("pfID")
	private Long mPfID;

	@SerializedName("portfolioName")
	private String mPortfolioName;

	@SerializedName("providerId")
	private String mProviderId;

	@SerializedName("providerName")
	private String mProviderName;

	@SerializedName("registrationdate")
	private String mRegistrationdate;

	@SerializedName("trantype")
	private String mTrantype;

	@SerializedName("trxn")
	private String mTrxn;

	public String getAccountingdescription() {
		return mAccountingdescription;
	}

	public void setAccountingdescription(String accountingdescription) {
		mAccountingdescription = accountingdescription;
	}

	public String getAccountingon() {
		return mAccountingon;
	}

	public void setAccountingon(String accountingon) {
		mAccountingon = accountingon;
	}

	public Double getAmount() {
		return mAmount;
	}

	public void setAmount(Double amount) {
		mAmount = amount;
	}

	public String getClientCode() {
		return mClientCode;
	}

	public void setClientCode(String clientCode) {
		mClientCode = clientCode;
	}

	public String getClientname() {
		return mClientname;
	}

	public void setClientname(String clientname) {
		mClientname = clientname;
	}

	public Object getEntrydate() {
		return mEntrydate;
	}

	/**
	 * Accepts any object, and getEntrydate then returns that same object with whatever type it
	 * has.
	 */
	public void setEntrydate(Object entrydate) {
		mEntrydate = entrydate;
	}

	public String getGroupCode() {
		return mGroupCode;
	}

	public void setGroupCode(String groupCode) {
		mGroupCode = groupCode;
	}

	public String getGroupName() {
		return mGroupName;
	}

	public void setGroupName(String groupName) {
		mGroupName = groupName;
	}

	public String getInvestorCode() {
		return mInvestorCode;
	}

	public void setInvestorCode(String investorCode) {
		mInvestorCode = investorCode;
	}

	public String getInvestorName() {
		return mInvestorName;
	}

	public void setInvestorName(String investorName) {
		mInvestorName = investorName;
	}

	public String getNature() {
		return mNature;
	}

	public void setNature(String nature) {
		mNature = nature;
	}

	public Long getPfID() {
		return mPfID;
	}

	public void setPfID(Long pfID) {
		mPfID = pfID;
	}

	public String getPortfolioName() {
		return mPortfolioName;
	}

	public void setPortfolioName(String portfolioName) {
		mPortfolioName = portfolioName;
	}

	public String getProviderId() {
		return mProviderId;
	}

	public void setProviderId(String providerId) {
		mProviderId = providerId;
	}

	public String getProviderName() {
		return mProviderName;
	}

	public void setProviderName(String providerName) {
		mProviderName = providerName;
	}

	public String getRegistrationdate() {
		return mRegistrationdate;
	}

	public void setRegistrationdate(String registrationdate) {
		mRegistrationdate = registrationdate;
	}

	public String getTrantype() {
		return mTrantype;
	}

	public void setTrantype(String trantype) {
		mTrantype = trantype;
	}

	public String getTrxn() {
		return mTrxn;
	}

	public void setTrxn(String trxn) {
		mTrxn = trxn;
	}

}
