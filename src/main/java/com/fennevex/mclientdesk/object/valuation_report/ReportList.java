/*
 * Models one entry of a valuation report's reportList, either filled by Gson from JSON or built by
 * hand through one of two constructors. The first constructor sets per-row figures, the
 * segregation flag and colour, mGRAND_CURVALUE and id. The second sets only the GRAND_ totals, id
 * and the segregated note, so a hand-built instance is either a row or a totals entry, and the
 * other group stays null. Numeric fields are boxed Double or Long, so any of them may be null and
 * must be checked before unboxing.
 */
package com.fennevex.mclientdesk.object.valuation_report;

import com.google.gson.annotations.SerializedName;

public class ReportList {

	@SerializedName("ACCODE")
	private String mACCODE;

	/**
	 * ann_ret_total and ann_ret_total1 are distinct keys feeding separate fields; neither is
	 * derived from the other here.
	 */
	@SerializedName("ann_ret_total")
	private Double mAnnRetTotal;

	@SerializedName("ann_ret_total1")
	private Double mAnnRetTotal1;

	@SerializedName("CLEINTSCHNAME")
	private String mCLEINTSCHNAME;

	/**
	 * CURR_NAV is stored as a String while the neighbouring figures are Double, so its value
	 * reaches callers as unparsed text.
	 */
	@SerializedName("CURR_NAV")
	private String mCURRNAV;

	@SerializedName("DIVP")
	private Double mDIVP;

	@SerializedName("DIVR")
	private Double mDIVR;

	@SerializedName("DIVREINVEST")
	private Double mDIVREINVEST;

	@SerializedName("gainAndLoss")
	private Double mGainAndLoss;

	/**
	 * IS_PROFIT and SRNO are boxed Long: a fractional or non-numeric JSON value makes Gson fail
	 * the whole parse, while a missing key just leaves null.
	 */
	@SerializedName("IS_PROFIT")
	private Long mISPROFIT;

	@SerializedName("SCHCODE")
	private String mSCHCODE;

	@SerializedName("SCHDESC")
	private String mSCHDESC;

	@SerializedName("SRNO")
	private Long mSRNO;

	@SerializedName("SUBSHORTDESC")
	private String mSUBSHORTDESC;

	@SerializedName("TOTAL_AMT")
	private Double mTOTALAMT;

	@SerializedName("UNITRATE")
	private Double mUNITRATE;

	/**
	 * Apart from Gson and the setters, only the second constructor fills these; the first sets
	 * just mGRAND_CURVALUE among them.
	 */
	@SerializedName("GRAND_AMOUNT")
	private Double mGRAND_AMOUNT;

	@SerializedName("GRAND_CURVALUE")
	private Double mGRAND_CURVALUE;

	@SerializedName("GRAND_NO_OF_UNIT")
	private Double mGRAND_NO_OF_UNIT;

	@SerializedName("GRAND_DIVP")
	private Double mGRAND_DIVP;

	@SerializedName("GRAND_DIVR")
	private Double mGRAND_DIVR;

	@SerializedName("GRAND_ABS_RETURN")
	private Double mGRAND_ABS_RETURN;

	@SerializedName("GRAND_XIRR")
	private Double mGRAND_XIRR;

	@SerializedName("GRAND_GAIN_LOSS")
	private Double mGRAND_GAIN_LOSS;

	private long id;
	@SerializedName("SEGREGATED_NOTE")
	private String mSEGREGATED_NOTE;

	@SerializedName("ABS_RETURN")
	private Double mABSRETURN;

	@SerializedName("AMOUNT")
	private Double mAMOUNT;

	@SerializedName("CURVALUE")
	private Double mCURVALUE;

	@SerializedName("INVESTOR_NAME")
	private String mINVESTORNAME;

	@SerializedName("NO_OF_UNIT")
	private Double mNOOFUNIT;

	@SerializedName("SCHTYPE")
	private String mSCHTYPE;

	@SerializedName("SUBTYPE")
	private String mSUBTYPE;

	@SerializedName("SCHNAME")
	private String mSCHNAME;

	@SerializedName("SUBDESC")
	private String mSUBDESC;

	@SerializedName("XIRR")
	private Double mXIRR;

	/**
	 * Segregation values are plain Strings taken as sent; nothing here interprets ISSEGREGATED or
	 * SEGREGATED_COLOR.
	 */
	@SerializedName("ISSEGREGATED")
	private String mISSEGREGATED;

	@SerializedName("SEGREGATED_COLOR")
	private String mSEGREGATED_COLOR;

	/**
	 * Builds a row entry. The String parameters mSCHTYPE, mSCHNAME, mSUBDESC and mSUBTYPE sit side
	 * by side and match by position, with mSUBTYPE after mSUBDESC, so a swapped call compiles but
	 * stores text in the wrong field. The GRAND_ totals other than mGRAND_CURVALUE, and the note,
	 * stay null.
	 */
	public ReportList(Double mABSRETURN, Double mAMOUNT, Double mCURVALUE, String mINVESTORNAME,
					  Double mNOOFUNIT, String mSCHTYPE, String mSCHNAME, String mSUBDESC,
					  String mSUBTYPE, Double mXIRR, Double mGRAND_CURVALUE, long id, String mISSEGREGATED, String mSEGREGATED_COLOR) {
		this.mABSRETURN = mABSRETURN;
		this.mAMOUNT = mAMOUNT;
		this.mCURVALUE = mCURVALUE;
		this.mINVESTORNAME = mINVESTORNAME;
		this.mNOOFUNIT = mNOOFUNIT;
		this.mSCHTYPE = mSCHTYPE;
		this.mSUBTYPE = mSUBTYPE;
		this.mSCHNAME = mSCHNAME;
		this.mSUBDESC = mSUBDESC;
		this.mXIRR = mXIRR;
		this.mGRAND_CURVALUE = mGRAND_CURVALUE;
		this.id = id;
		this.mISSEGREGATED = mISSEGREGATED;
		this.mSEGREGATED_COLOR = mSEGREGATED_COLOR;
	}

	/**
	 * Builds a totals entry: every per-row field, the segregation flag and the colour stay null,
	 * so getAMOUNT or getXIRR on such an entry return null. The eight Double parameters share one
	 * type, so callers must keep their order from GRAND_AMOUNT through GRAND_GAIN_LOSS.
	 */
	public ReportList(Double gRAND_AMOUNT, Double gRAND_CURVALUE, Double gRAND_NO_OF_UNIT,
					  Double gRAND_DIVP, Double gRAND_DIVR, Double gRAND_ABS_RETURN, Double gRAND_XIRR,
					  Double gRAND_GAIN_LOSS, long id, String mSEGREGATED_NOTE) {
		this.mGRAND_AMOUNT = gRAND_AMOUNT;
		this.mGRAND_CURVALUE = gRAND_CURVALUE;
		this.mGRAND_NO_OF_UNIT = gRAND_NO_OF_UNIT;
		this.mGRAND_DIVP = gRAND_DIVP;
		this.mGRAND_DIVR = gRAND_DIVR;
		this.mGRAND_ABS_RETURN = gRAND_ABS_RETURN;
		this.mGRAND_XIRR = gRAND_XIRR;
		this.mGRAND_GAIN_LOSS = gRAND_GAIN_LOSS;
		this.id = id;
		this.mSEGREGATED_NOTE = mSEGREGATED_NOTE;
	}

	public Double getABSRETURN() {
		return mABSRETURN;
	}

	public Double getAMOUNT() {
		return mAMOUNT;
	}

	public Double getCURVALUE() {
		return mCURVALUE;
	}

	public String getINVESTORNAME() {
		return mINVESTORNAME;
	}

	public Double getNOOFUNIT() {
		return mNOOFUNIT;
	}

	public String getSCHTYPE() {
		return mSCHTYPE;
	}

	public String getSUBTYPE() {
		return mSUBTYPE;
	}

	public String getSCHNAME() {
		return mSCHNAME;
	}

	public String getSUBDESC() {
		return mSUBDESC;
	}

	public Double getXIRR() {
		return mXIRR;
	}

	public long getId() {
		return id;
	}

	/**
	 * Returns null for entries built with the first constructor unless the setter or the
	 * SEGREGATED_NOTE key supplied a value.
	 */
	public String getmSEGREGATED_NOTE() {
		return mSEGREGATED_NOTE;
	}

	public String getACCODE(){
		return mACCODE;
	}

	public Double getAnnRetTotal(){
		return mAnnRetTotal;
	}

	public Double getAnnRetTotal1(){
		return mAnnRetTotal1;
	}

	public String getCLEINTSCHNAME(){
		return mCLEINTSCHNAME;
	}

	public String getCURRNAV(){
		return mCURRNAV;
	}

	public Double getDIVP(){
		return mDIVP;
	}

	public Double getDIVR(){
		return mDIVR;
	}

	public Double getDIVREINVEST(){
		return mDIVREINVEST;
	}

	public Double getGainAndLoss(){
		return mGainAndLoss;
	}

	/**
	 * Returns the raw Long. Comparing two such values with == compares references, so use equals,
	 * or unbox after a null check.
	 */
	public Long getISPROFIT(){
		return mISPROFIT;
	}

	public String getSCHCODE(){
		return mSCHCODE;
	}

	public String getSCHDESC(){
		return mSCHDESC;
	}

	public Long getSRNO(){
		return mSRNO;
	}

	public String getSUBSHORTDESC(){
		return mSUBSHORTDESC;
	}

	public Double getTOTALAMT(){
		return mTOTALAMT;
	}

	public Double getUNITRATE(){
		return mUNITRATE;
	}

	/**
	 * These getters carry the field's m prefix, so bean-style tools deriving property names from
	 * getters see names such as mGRAND_AMOUNT.
	 */
	public Double getmGRAND_AMOUNT() {
		return mGRAND_AMOUNT;
	}

	public Double getmGRAND_CURVALUE() {
		return mGRAND_CURVALUE;
	}

	public Double getmGRAND_NO_OF_UNIT() {
		return mGRAND_NO_OF_UNIT;
	}

	public Double getmGRAND_DIVP() {
		return mGRAND_DIVP;
	}

	public Double getmGRAND_DIVR() {
		return mGRAND_DIVR;
	}

	public Double getmGRAND_ABS_RETURN() {
		return mGRAND_ABS_RETURN;
	}

	public Double getmGRAND_XIRR() {
		return mGRAND_XIRR;
	}

	public Double getmGRAND_GAIN_LOSS() {
		return mGRAND_GAIN_LOSS;
	}

	public String getmISSEGREGATED() {
		return mISSEGREGATED;
	}

	public String getmSEGREGATED_COLOR() {
		return mSEGREGATED_COLOR;
	}

	public void setABSRETURN(Double mABSRETURN) {
		this.mABSRETURN = mABSRETURN;
	}

	public void setAMOUNT(Double mAMOUNT) {
		this.mAMOUNT = mAMOUNT;
	}

	public void setCURVALUE(Double mCURVALUE) {
		this.mCURVALUE = mCURVALUE;
	}

	public void setINVESTORNAME(String mINVESTORNAME) {
		this.mINVESTORNAME = mINVESTORNAME;
	}

	public void setNOOFUNIT(Double mNOOFUNIT) {
		this.mNOOFUNIT = mNOOFUNIT;
	}

	public void setSCHTYPE(String mSCHTYPE) {
		this.mSCHTYPE = mSCHTYPE;
	}

	public void setSUBTYPE(String mSUBTYPE) {
		this.mSUBTYPE = mSUBTYPE;
	}

	public void setSCHNAME(String mSCHNAME) {
		this.mSCHNAME = mSCHNAME;
	}

	public void setSUBDESC(String mSUBDESC) {
		this.mSUBDESC = mSUBDESC;
	}

	public void setXIRR(Double mXIRR) {
		this.mXIRR = mXIRR;
	}

	/**
	 * Replaces the id given at construction; nothing here keeps ids unique across entries.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setmSEGREGATED_NOTE(String mSEGREGATED_NOTE) {
		this.mSEGREGATED_NOTE = mSEGREGATED_NOTE;
	}

	public void setACCODE(String ACCODE){
		this.mACCODE = ACCODE;
	}

	public void setAnnRetTotal(Double ann_ret_total){
		this.mAnnRetTotal = ann_ret_total;
	}

	public void setAnnRetTotal1(Double ann_ret_total1){
		this.mAnnRetTotal1 = ann_ret_total1;
	}

	public void setCLEINTSCHNAME(String CLEINTSCHNAME){
		this.mCLEINTSCHNAME = CLEINTSCHNAME;
	}

	public void setCURRNAV(String CURR_NAV){
		this.mCURRNAV = CURR_NAV;
	}

	public void setDIVP(Double DIVP){
		this.mDIVP = DIVP;
	}

	public void setDIVR(Double DIVR){
		this.mDIVR = DIVR;
	}

	public void setDIVREINVEST(Double DIVREINVEST){
		this.mDIVREINVEST = DIVREINVEST;
	}

	public void setGainAndLoss(Double gainAndLoss){
		this.mGainAndLoss = gainAndLoss;
	}

	public void setISPROFIT(Long IS_PROFIT){
		this.mISPROFIT = IS_PROFIT;
	}

	public void setSCHCODE(String SCHCODE){
		this.mSCHCODE = SCHCODE;
	}

	public void setSCHDESC(String SCHDESC){
		this.mSCHDESC = SCHDESC;
	}

	public void setSRNO(Long SRNO){
		this.mSRNO = SRNO;
	}

	public void setSUBSHORTDESC(String SUBSHORTDESC){
		this.mSUBSHORTDESC = SUBSHORTDESC;
	}

	public void setTOTALAMT(Double TOTAL_AMT){
		this.mTOTALAMT = TOTAL_AMT;
	}

	public void setUNITRATE(Double UNITRATE){
		this.mUNITRATE = UNITRATE;
	}

	public void setmGRAND_AMOUNT(Double mGRAND_AMOUNT) {
		this.mGRAND_AMOUNT = mGRAND_AMOUNT;
	}

	public void setmGRAND_CURVALUE(Double mGRAND_CURVALUE) {
		this.mGRAND_CURVALUE = mGRAND_CURVALUE;
	}

	public void setmGRAND_NO_OF_UNIT(Double mGRAND_NO_OF_UNIT) {
		this.mGRAND_NO_OF_UNIT = mGRAND_NO_OF_UNIT;
	}

	public void setmGRAND_DIVP(Double mGRAND_DIVP) {
		this.mGRAND_DIVP = mGRAND_DIVP;
	}

	public void setmGRAND_DIVR(Double mGRAND_DIVR) {
		this.mGRAND_DIVR = mGRAND_DIVR;
	}

	public void setmGRAND_ABS_RETURN(Double mGRAND_ABS_RETURN) {
		this.mGRAND_ABS_RETURN = mGRAND_ABS_RETURN;
	}

	public void setmGRAND_XIRR(Double mGRAND_XIRR) {
		this.mGRAND_XIRR = mGRAND_XIRR;
	}

	public void setmGRAND_GAIN_LOSS(Double mGRAND_GAIN_LOSS) {
		this.mGRAND_GAIN_LOSS = mGRAND_GAIN_LOSS;
	}

	/**
	 * Like every setter here, this stores the value with no check, so null or unexpected text
	 * passes straight to readers.
	 */
	public void setmISSEGREGATED(String mISSEGREGATED) {
		this.mISSEGREGATED = mISSEGREGATED;
	}

	public void setmSEGREGATED_COLOR(String mSEGREGATED_COLOR) {
		this.mSEGREGATED_COLOR = mSEGREGATED_COLOR;
	}
}
