/*
 * Holds one SWP row of a report as twenty-six String fields with plain getters and setters. It
 * implements Serializable, so instances can pass through Java serialization. All values, dates and
 * amounts included, are text, and the class never parses or checks them. A caller that formats or
 * sums them must handle null and non-numeric strings itself.
 */
package com.fennevex.mclientdesk.object.swp;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class SwpDetail implements Serializable
{	
	private String ABSRETURN;
	private String ACCODE;
	private String BALUNIT;
	private String CAGR;
	/**
	 * CANCDATE, STARTDATE, ENDDATE and LATESTINSTDATE are plain strings in whatever format the
	 * source sent. Comparing them as strings orders them correctly only if that format sorts that
	 * way, so parse them before comparing.
	 */
	private String CANCDATE;
	private String CURNAV;
	private String CURRVALUE;
	private String DIVP;
	private String DIVR;
	private String ENDDATE;
	private String FREQ;
	private String INSTALL;
	private String INSTAMT;
	private String INVAMT;
	private String LATESTINSTDATE;
	private String NAME;
	private String REDAMT;
	private String REMARKS;
	private String SCHCODE;
	private String SCHNAME;
	/**
	 * Held as text, so sorting rows by it as strings puts 10 before 2; convert with
	 * Integer.parseInt to get numeric order.
	 */
	private String SRNO;
	private String STARTDATE;
	/**
	 * Kept as text, so any leading zeros in the value stay as given.
	 */
	private String SWPNO;
	private String SWPSTATUS;
	private String TOTAL;
	private String UCC;
	
	
	/**
	 * Getters return the stored string directly, so an unset field gives null, not an empty
	 * string.
	 */
	public String getABSRETURN() {
		return ABSRETURN;
	}
	public String getACCODE() {
		return ACCODE;
	}
	public String getBALUNIT() {
		return BALUNIT;
	}
	public String getCAGR() {
		return CAGR;
	}
	public String getCANCDATE() {
		return CANCDATE;
	}
	public String getCURNAV() {
		return CURNAV;
	}
	public String getCURRVALUE() {
		return CURRVALUE;
	}
	public String getDIVP() {
		return DIVP;
	}
	public String getDIVR() {
		return DIVR;
	}
	public String getENDDATE() {
		return ENDDATE;
	}
	public String getFREQ() {
		return FREQ;
	}
	public String getINSTALL() {
		return INSTALL;
	}
	public String getINSTAMT() {
		return INSTAMT;
	}
	public String getINVAMT() {
		return INVAMT;
	}
	public String getLATESTINSTDATE() {
		return LATESTINSTDATE;
	}
	public String getNAME() {
		return NAME;
	}
	public String getREDAMT() {
		return REDAMT;
	}
	public String getREMARKS() {
		return REMARKS;
	}
	public String getSCHCODE() {
		return SCHCODE;
	}
	public String getSCHNAME() {
		return SCHNAME;
	}
	public String getSRNO() {
		return SRNO;
	}
	public String getSTARTDATE() {
		return STARTDATE;
	}
	public String getSWPNO() {
		return SWPNO;
	}
	public String getSWPSTATUS() {
		return SWPSTATUS;
	}
	public String getTOTAL() {
		return TOTAL;
	}
	public String getUCC() {
		return UCC;
	}
	/**
	 * Each setter stores the value as given, with no trimming or conversion.
	 */
	public void setABSRETURN(String ABSRETURN) {
		this.ABSRETURN=ABSRETURN;
	}
	public void setACCODE(String ACCODE) {
		this.ACCODE=ACCODE;
	}
	public void setBALUNIT(String BALUNIT) {
		this.BALUNIT=BALUNIT;
	}
	public void setCAGR(String CAGR) {
		this.CAGR=CAGR;
	}
	public void setCANCDATE(String CANCDATE) {
		this.CANCDATE=CANCDATE;
	}
	public void setCURNAV(String CURNAV) {
		this.CURNAV=CURNAV;
	}
	public void setCURRVALUE(String CURRVALUE) {
		this.CURRVALUE=CURRVALUE;
	}
	public void setDIVP(String DIVP) {
		this.DIVP=DIVP;
	}
	public void setDIVR(String DIVR) {
		this.DIVR=DIVR;
	}
	public void setENDDATE(String ENDDATE) {
		this.ENDDATE=ENDDATE;
	}
	public void setFREQ(String FREQ) {
		this.FREQ=FREQ;
	}
	public void setINSTALL(String INSTALL) {
		this.INSTALL=INSTALL;
	}
	public void setINSTAMT(String INSTAMT) {
		this.INSTAMT=INSTAMT;
	}
	public void setINVAMT(String INVAMT) {
		this.INVAMT=INVAMT;
	}
	public void setLATESTINSTDATE(String LATESTINSTDATE) {
		this.LATESTINSTDATE=LATESTINSTDATE;
	}
	public void setNAME(String NAME) {
		this.NAME=NAME;
	}
	public void setREDAMT(String REDAMT) {
		this.REDAMT=REDAMT;
	}
	public void setREMARKS(String REMARKS) {
		this.REMARKS=REMARKS;
	}
	public void setSCHCODE(String SCHCODE) {
		this.SCHCODE=SCHCODE;
	}
	public void setSCHNAME(String SCHNAME) {
		this.SCHNAME=SCHNAME;
	}
	public void setSRNO(String SRNO) {
		this.SRNO=SRNO;
	}
	public void setSTARTDATE(String STARTDATE) {
		this.STARTDATE=STARTDATE;
	}
	public void setSWPNO(String SWPNO) {
		this.SWPNO=SWPNO;
	}
	public void setSWPSTATUS(String SWPSTATUS) {
		this.SWPSTATUS=SWPSTATUS;
	}
	public void setTOTAL(String TOTAL) {
		this.TOTAL=TOTAL;
	}
	public void setUCC(String UCC) {
		this.UCC=UCC;
	}
	/**
	 * Prints twenty-one of the twenty-six fields, in its own order; ACCODE, CANCDATE, REMARKS,
	 * SCHCODE and SRNO are not shown. The label reads SWPDetail rather than the class name. Null
	 * fields print as null, so an unset DIVP ends the string with DIVP = null].
	 */
	@Override	
	public String toString() {
		return "SWPDetail [" +
				"TOTAL = "+TOTAL +", "+
				"DIVR = "+DIVR +", "+
				"INSTALL = "+INSTALL +", "+
				"STARTDATE = "+STARTDATE +", "+
				"CURNAV = "+CURNAV +", "+
				"CURRVALUE = "+CURRVALUE +", "+
				"BALUNIT = "+BALUNIT +", "+
				"REDAMT = "+REDAMT +", "+
				"NAME = "+NAME +", "+
				"ENDDATE = "+ENDDATE +", "+
				"INVAMT = "+INVAMT +", "+
				"UCC = "+UCC +", "+
				"ABSRETURN = "+ABSRETURN +", "+
				"CAGR = "+CAGR +", "+
				"SCHNAME = "+SCHNAME +", "+
				"SWPSTATUS = "+SWPSTATUS +", "+
				"LATESTINSTDATE = "+LATESTINSTDATE +", "+
				"SWPNO = "+SWPNO +", "+
				"FREQ = "+FREQ +", "+
				"INSTAMT = "+INSTAMT +", "+
				"DIVP = "+DIVP +"]";	
	  }
}
