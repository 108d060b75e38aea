/*
 * Holds the detail of one SIP in a valuation report, with its amounts as boxed Double values
 * rather than text. One constructor fills the investor, scheme, folio and valuation figures, and
 * the other fills the SIP schedule. Both constructors set the field exposed as totNoOfInstms.
 * Annotated fields can also be filled by Gson from JSON.
 */
package com.fennevex.mclientdesk.object;

import com.google.gson.annotations.SerializedName;

public class SipValueReportDetailBean {

    @SerializedName("invName")
    private String InvName;

    @SerializedName("schName")
    private String SchName;

    @SerializedName("foliono")
    private String Foliono;

    @SerializedName("folioStatus")
    private String FolioStatus;

    /**
     * The figures use boxed Double, so a JSON null or a missing key leaves them null rather than
     * 0.0. Assigning a getter's result to a primitive double then throws NullPointerException.
     */
    @SerializedName("absoluteReturn")
    private Double AbsoluteReturn;

    @SerializedName("annReturnTotal")
    private Double AnnReturnTotal;

    @SerializedName("balanceUnit")
    private Double BalanceUnit;

    @SerializedName("curVal")
    private Double CurVal;

    @SerializedName("currentNav")
    private Double CurrentNav;

    @SerializedName("divP")
    private Double DivP;

    @SerializedName("divR")
    private Double DivR;

    @SerializedName("invAmt")
    private Double InvAmt;

    @SerializedName("cagr")
    private Double Cagr;

    @SerializedName("annReturnAbsTotal")
    private Double AnnReturnAbsTotal;

    private long id;

    @SerializedName("invCode")
    private String InvCode;

    @SerializedName("schCode")
    private String SchCode;

    /**
     * A boxed Long, so it can be null. Neither constructor sets it.
     */
    @SerializedName("invSchFolAmtCnt")
    private Long InvSchFolAmtCnt;

    /**
     * Gson fills this field from the JSON key latestInstDate, even though the Java name and
     * accessors say totNoOfInstms. Both constructors take it as their last argument.
     */
    @SerializedName("latestInstDate")
    private String totNoOfInstms;

    /**
     * These schedule fields are set only by the second constructor, by their setters, or by Gson.
     */
    @SerializedName("startDate")
    private String StartDate;
    @SerializedName("endDate")
    private String EndDate;
    @SerializedName("ceaseDate")
    private String CeaseDate;
    @SerializedName("frequency")
    private String Frequency;
    @SerializedName("sipInstAmt")
    private Double SipInstAmt;


    /**
     * Fills the investor, scheme and folio fields, the valuation figures and totNoOfInstms. It
     * leaves null Cagr, AnnReturnAbsTotal, InvCode, SchCode, InvSchFolAmtCnt, the dates, Frequency
     * and SipInstAmt, and leaves id at 0.
     */
    public SipValueReportDetailBean(String invName, String schName, String foliono, String folioStatus, Double absoluteReturn, Double annReturnTotal, Double balanceUnit, Double curVal, Double currentNav, Double divP, Double divR, Double invAmt, String totNoOfInstms) {
        this.InvName = invName;
        this.SchName = schName;
        this.Foliono = foliono;
        this.FolioStatus = folioStatus;
        this.AbsoluteReturn = absoluteReturn;
        this.AnnReturnTotal = annReturnTotal;
        this.BalanceUnit = balanceUnit;
        this.CurVal = curVal;
        this.CurrentNav = currentNav;
        this.DivP = divP;
        this.DivR = divR;
        this.InvAmt = invAmt;
        this.totNoOfInstms = totNoOfInstms;
    }

    /**
     * Fills only the schedule: the three dates, Frequency, SipInstAmt and totNoOfInstms. Names and
     * valuation figures stay null, so getCurVal() returns null here.
     */
    public SipValueReportDetailBean(String startDate, String endDate, String ceaseDate, String frequency, Double sipInstAmt, String totNoOfInstms) {
        this.StartDate = startDate;
        this.EndDate = endDate;
        this.CeaseDate = ceaseDate;
        this.Frequency = frequency;
        this.SipInstAmt = sipInstAmt;
        this.totNoOfInstms = totNoOfInstms;
    }

    public Double getAbsoluteReturn() {
        return AbsoluteReturn;
    }

    public Double getAnnReturnAbsTotal() {
        return AnnReturnAbsTotal;
    }

    public Double getAnnReturnTotal() {
        return AnnReturnTotal;
    }

    public Double getBalanceUnit() {
        return BalanceUnit;
    }

    /**
     * Only setCagr or Gson set this value, since neither constructor assigns Cagr.
     */
    public Double getCagr() {
        return Cagr;
    }

    public String getCeaseDate() {
        return CeaseDate;
    }

    public Double getCurVal() {
        return CurVal;
    }

    public Double getCurrentNav() {
        return CurrentNav;
    }

    public Double getDivP() {
        return DivP;
    }

    public Double getDivR() {
        return DivR;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getFolioStatus() {
        return FolioStatus;
    }

    public String getFoliono() {
        return Foliono;
    }

    public String getFrequency() {
        return Frequency;
    }

    public long getId() {
        return id;
    }

    public Double getInvAmt() {
        return InvAmt;
    }

    public String getInvCode() {
        return InvCode;
    }

    public String getInvName() {
        return InvName;
    }

    public Long getInvSchFolAmtCnt() {
        return InvSchFolAmtCnt;
    }

    public String getSchCode() {
        return SchCode;
    }

    public String getSchName() {
        return SchName;
    }

    public Double getSipInstAmt() {
        return SipInstAmt;
    }

    public String getStartDate() {
        return StartDate;
    }

    /**
     * Returns whatever was stored from the latestInstDate key or from either constructor's last
     * argument.
     */
    public String getTotNoOfInstms() {
        return totNoOfInstms;
    }

    public void setAbsoluteReturn(Double absoluteReturn) {
        AbsoluteReturn = absoluteReturn;
    }

    public void setAnnReturnAbsTotal(Double annReturnAbsTotal) {
        AnnReturnAbsTotal = annReturnAbsTotal;
    }

    public void setAnnReturnTotal(Double annReturnTotal) {
        AnnReturnTotal = annReturnTotal;
    }

    public void setBalanceUnit(Double balanceUnit) {
        BalanceUnit = balanceUnit;
    }

    public void setCagr(Double cagr) {
        Cagr = cagr;
    }

    public void setCeaseDate(String ceaseDate) {
        CeaseDate = ceaseDate;
    }

    public void setCurVal(Double curVal) {
        CurVal = curVal;
    }

    public void setCurrentNav(Double currentNav) {
        CurrentNav = currentNav;
    }

    public void setDivP(Double divP) {
        DivP = divP;
    }

    public void setDivR(Double divR) {
        DivR = divR;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFolioStatus(String folioStatus) {
        FolioStatus = folioStatus;
    }

    public void setFoliono(String foliono) {
        Foliono = foliono;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvAmt(Double invAmt) {
        InvAmt = invAmt;
    }

    public void setInvCode(String invCode) {
        InvCode = invCode;
    }

    public void setInvName(String invName) {
        InvName = invName;
    }

    public void setInvSchFolAmtCnt(Long invSchFolAmtCnt) {
        InvSchFolAmtCnt = invSchFolAmtCnt;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public void setSchName(String schName) {
        SchName = schName;
    }

    public void setSipInstAmt(Double sipInstAmt) {
        SipInstAmt = sipInstAmt;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Overwrites the value that Gson would otherwise read from latestInstDate.
     */
    public void setTotNoOfInstms(String totNoOfInstms) {
        this.totNoOfInstms = totNoOfInstms;
    }
}
