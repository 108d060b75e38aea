/*
 * Holds one row of a SIP valuation report, either a per-folio line or a grand-total line. Which
 * fields are filled depends on which of the two constructors built the object: the totals
 * constructor fills the tot* fields and TotalSipcount, while the row constructor fills the folio,
 * scheme and investor fields. Fields carrying @SerializedName can also be filled by Gson from
 * JSON. Every amount, return and date is kept as a String, so any parsing or formatting is left to
 * whoever creates or reads the bean.
 */
package com.fennevex.mclientdesk.object;

import com.google.gson.annotations.SerializedName;

public class SipValueReportBean {

    @SerializedName("cagr")
    private String Cagr;
    @SerializedName("foliono")
    private String Foliono;
    @SerializedName("sipInstAmt")
    private String SipInstAmt;
    @SerializedName("schName")
    private String SchName;
    private long id;
    @SerializedName("invName")
    private String InvName;
    @SerializedName("invAmt")
    private String InvAmt;
    @SerializedName("curVal")
    private String CurVal;
    @SerializedName("folioStatus")
    private String FolioStatus;
    /**
     * The tot* fields carry no annotation and are set only by the totals constructor or their own
     * setters. On a bean built by the row constructor every one of them stays null.
     */
    private String totcagr;
    private String totsipInstAmt;
    private String totinvAmt;
    private String totcurVal;
    private String totabsReturn;
    private String totdivP;
    private String totdivR;
    private String totbalUnit;
    private String totMainTotal;

    /**
     * Neither constructor sets this field or the annotated fields that follow it, up to
     * LatestInstDate. They get values only through their setters or through Gson deserialization.
     */
    @SerializedName("startDate")
    private String StartDate;
    @SerializedName("endDate")
    private String EndDate;
    @SerializedName("ceaseDate")
    private String CeaseDate;
    @SerializedName("frequency")
    private String Frequency;
    @SerializedName("absoluteReturn")
    private String AbsoluteReturn;

    @SerializedName("annReturnTotal")
    private String AnnReturnTotal;

    @SerializedName("annReturnAbsTotal")
    private String AnnReturnAbsTotal;

    @SerializedName("balanceUnit")
    private String BalanceUnit;

    @SerializedName("divP")
    private String DivP;
    @SerializedName("divR")
    private String DivR;
    @SerializedName("currentNav")
    private String CurrentNav;

    @SerializedName("invCode")
    private String InvCode;

    @SerializedName("schCode")
    private String SchCode;

    @SerializedName("invSchFolAmtCnt")
    private String InvSchFolAmtCnt;

    @SerializedName("latestInstDate")
    private String LatestInstDate;



    private int SipCount;

    /**
     * TotalSipcount is a String filled only by the totals constructor's last argument. It is
     * separate from the int SipCount that the row constructor sets.
     */
    private String TotalSipcount;

    /**
     * TotalCurrentValue is filled only by the row constructor, from its totalCurrentValue
     * argument. For example, the row constructor given "1500.00" makes getTotalCurrenValue()
     * return "1500.00" while getTotcurVal() stays null.
     */
    private String TotalCurrentValue;

    /**
     * Builds a totals line. It sets id, the nine tot* values in order and TotalSipcount. Cagr,
     * Foliono and the other per-folio fields stay null, and SipCount stays 0.
     */
    public SipValueReportBean(long id, String totcagr, String totsipInstAmt, String totinvAmt, String totcurVal, String totabsReturn, String totdivP, String totdivR, String totbalUnit, String totMainTotal,String totalSipcount) {
        this.id = id;
        this.totcagr = totcagr;
        this.totsipInstAmt = totsipInstAmt;
        this.totinvAmt = totinvAmt;
        this.totcurVal = totcurVal;
        this.totabsReturn = totabsReturn;
        this.totdivP = totdivP;
        this.totdivR = totdivR;
        this.totbalUnit = totbalUnit;
        this.totMainTotal = totMainTotal;
        this.TotalSipcount = totalSipcount;
    }

    /**
     * Builds a per-folio line. It sets the folio and scheme fields, plus SipCount,
     * TotalCurrentValue and AbsoluteReturn. Every tot* field and TotalSipcount stay null.
     */
    public SipValueReportBean(String cagr, String foliono, String sipInstAmt, String schName, long id, String invName, String invAmt, String curVal, String folioStatus, int sipCount, String totalCurrentValue,String absoluteReturn) {
        this.Cagr = cagr;
        this.Foliono = foliono;
        this.SipInstAmt = sipInstAmt;
        this.SchName = schName;
        this.id = id;
        this.InvName = invName;
        this.InvAmt = invAmt;
        this.CurVal = curVal;
        this.FolioStatus = folioStatus;
        this.SipCount = sipCount;
        this.TotalCurrentValue = totalCurrentValue;
        this.AbsoluteReturn = absoluteReturn;

    }

    /**
     * Only the row constructor or setAbsoluteReturn set this value. The totals line keeps its
     * return in totabsReturn instead.
     */
    public String getAbsoluteReturn() {
        return AbsoluteReturn;
    }

    public String getAnnReturnAbsTotal() {
        return AnnReturnAbsTotal;
    }

    public String getAnnReturnTotal() {
        return AnnReturnTotal;
    }

    public String getBalanceUnit() {
        return BalanceUnit;
    }

    public String getCagr() {
        return Cagr;
    }

    public String getCeaseDate() {
        return CeaseDate;
    }

    public String getCurVal() {
        return CurVal;
    }

    public String getCurrentNav() {
        return CurrentNav;
    }

    public String getDivP() {
        return DivP;
    }

    public String getDivR() {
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

    public String getInvAmt() {
        return InvAmt;
    }

    public String getInvCode() {
        return InvCode;
    }

    public String getInvName() {
        return InvName;
    }

    public String getInvSchFolAmtCnt() {
        return InvSchFolAmtCnt;
    }

    public String getLatestInstDate() {
        return LatestInstDate;
    }

    public String getSchCode() {
        return SchCode;
    }

    public String getSchName() {
        return SchName;
    }

    /**
     * Returns 0 for a bean built by the totals constructor, because only the row constructor
     * assigns SipCount.
     */
    public int getSipCount() {
        return SipCount;
    }

    public String getSipInstAmt() {
        return SipInstAmt;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getTotMainTotal() {
        return totMainTotal;
    }

    public String getTotabsReturn() {
        return totabsReturn;
    }

    /**
     * Reads the field written by setTotalCurrentValue and by the row constructor. The getter and
     * setter names differ, so code that finds properties by name will not pair them.
     */
    public String getTotalCurrenValue() {
        return TotalCurrentValue;
    }

    /**
     * Holds the count as text. On a row built by the row constructor it is null, so use
     * getSipCount there.
     */
    public String getTotalSipcount() {
        return TotalSipcount;
    }

    public String getTotbalUnit() {
        return totbalUnit;
    }

    public String getTotcagr() {
        return totcagr;
    }

    public String getTotcurVal() {
        return totcurVal;
    }

    public String getTotdivP() {
        return totdivP;
    }

    public String getTotdivR() {
        return totdivR;
    }

    public String getTotinvAmt() {
        return totinvAmt;
    }

    public String getTotsipInstAmt() {
        return totsipInstAmt;
    }

    /**
     * The setters below only assign their argument, with no checks, so null or any text is
     * accepted as-is.
     */
    public void setAbsoluteReturn(String absoluteReturn) {
        AbsoluteReturn = absoluteReturn;
    }

    public void setAnnReturnAbsTotal(String annReturnAbsTotal) {
        AnnReturnAbsTotal = annReturnAbsTotal;
    }

    public void setAnnReturnTotal(String annReturnTotal) {
        AnnReturnTotal = annReturnTotal;
    }

    public void setBalanceUnit(String balanceUnit) {
        BalanceUnit = balanceUnit;
    }

    public void setCagr(String cagr) {
        Cagr = cagr;
    }

    public void setCeaseDate(String ceaseDate) {
        CeaseDate = ceaseDate;
    }

    public void setCurVal(String curVal) {
        CurVal = curVal;
    }

    public void setCurrentNav(String currentNav) {
        CurrentNav = currentNav;
    }

    public void setDivP(String divP) {
        DivP = divP;
    }

    public void setDivR(String divR) {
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

    public void setInvAmt(String invAmt) {
        InvAmt = invAmt;
    }

    public void setInvCode(String invCode) {
        InvCode = invCode;
    }

    public void setInvName(String invName) {
        InvName = invName;
    }

    public void setInvSchFolAmtCnt(String invSchFolAmtCnt) {
        InvSchFolAmtCnt = invSchFolAmtCnt;
    }

    public void setLatestInstDate(String latestInstDate) {
        LatestInstDate = latestInstDate;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public void setSchName(String schName) {
        SchName = schName;
    }

    public void setSipCount(int sipCount) {
        SipCount = sipCount;
    }

    public void setSipInstAmt(String sipInstAmt) {
        SipInstAmt = sipInstAmt;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setTotMainTotal(String totMainTotal) {
        this.totMainTotal = totMainTotal;
    }

    public void setTotabsReturn(String totabsReturn) {
        this.totabsReturn = totabsReturn;
    }

    /**
     * Writes the same field that getTotalCurrenValue reads.
     */
    public void setTotalCurrentValue(String totalCurrentValue) {
        TotalCurrentValue = totalCurrentValue;
    }

    public void setTotalSipcount(String totalSipcount) {
        TotalSipcount = totalSipcount;
    }

    public void setTotbalUnit(String totbalUnit) {
        this.totbalUnit = totbalUnit;
    }

    public void setTotcagr(String totcagr) {
        this.totcagr = totcagr;
    }

    public void setTotcurVal(String totcurVal) {
        this.totcurVal = totcurVal;
    }

    public void setTotdivP(String totdivP) {
        this.totdivP = totdivP;
    }

    public void setTotdivR(String totdivR) {
        this.totdivR = totdivR;
    }

    public void setTotinvAmt(String totinvAmt) {
        this.totinvAmt = totinvAmt;
    }

    /**
     * The last of the tot* setters. A per-folio bean can be turned into a totals line by calling
     * these, since no constructor-only state separates the two kinds of row.
     */
    public void setTotsipInstAmt(String totsipInstAmt) {
        this.totsipInstAmt = totsipInstAmt;
    }
}
