/*
 * Holds the contact and address block of a valuation report as Gson reads it from JSON, each field
 * filled from the upper-case key in its @SerializedName annotation and read or replaced through
 * plain getters and setters. Every field is a String, so phone numbers and pincodes stay as text
 * with no numeric parsing, and a key missing from the payload leaves its field null.
 */
package com.fennevex.mclientdesk.object.valuation_report;

import com.google.gson.annotations.SerializedName;

public class ClientDetails {

	/**
	 * Gson matches these key strings exactly, so renaming a Java field is harmless, but editing an
	 * annotation value stops that field from being filled.
	 */
	@SerializedName("ADDRESS1")
	private String mADDRESS1;

	@SerializedName("ADDRESS2")
	private String mADDRESS2;

	@SerializedName("CITY")
	private String mCITY;

	@SerializedName("EMAIL")
	private String mEMAIL;

	@SerializedName("FAX")
	private String mFAX;

	@SerializedName("MOBILE")
	private String mMOBILE;

	@SerializedName("NAME")
	private String mNAME;

	@SerializedName("PHONE")
	private String mPHONE;

	@SerializedName("PINCODE")
	private String mPINCODE;

	@SerializedName("TYPE")
	private String mTYPE;

	public String getADDRESS1(){
		return mADDRESS1;
	}

	public String getADDRESS2(){
		return mADDRESS2;
	}

	public String getCITY(){
		return mCITY;
	}

	public String getEMAIL(){
		return mEMAIL;
	}

	public String getFAX(){
		return mFAX;
	}

	public String getMOBILE(){
		return mMOBILE;
	}

	public String getNAME(){
		return mNAME;
	}

	public String getPHONE(){
		return mPHONE;
	}

	public String getPINCODE(){
		return mPINCODE;
	}

	public String getTYPE(){
		return mTYPE;
	}

	public void setADDRESS1(String ADDRESS1){
		this.mADDRESS1 = ADDRESS1;
	}

	public void setADDRESS2(String ADDRESS2){
		this.mADDRESS2 = ADDRESS2;
	}

	public void setCITY(String CITY){
		this.mCITY = CITY;
	}

	public void setEMAIL(String EMAIL){
		this.mEMAIL = EMAIL;
	}

	public void setFAX(String FAX){
		this.mFAX = FAX;
	}

	public void setMOBILE(String MOBILE){
		this.mMOBILE = MOBILE;
	}

	public void setNAME(String NAME){
		this.mNAME = NAME;
	}

	public void setPHONE(String PHONE){
		this.mPHONE = PHONE;
	}

	public void setPINCODE(String PINCODE){
		this.mPINCODE = PINCODE;
	}

	public void setTYPE(String TYPE){
		this.mTYPE = TYPE;
	}
}
