/*
 * Holds one subtotal block: the codes it is grouped by, a header id, seven subtotal figures as
 * strings, and the ValuationBean rows it lists. The subtotals are set separately from the list, so
 * nothing here keeps them in step with valuationList, and whoever builds the bean must fill both.
 * The list reference is stored and returned exactly as given.
 */
package com.fennevex.mclientdesk.object;

import java.util.List;

public class PMSValueBean {
    /**
     * Defaults to 0 until setHeaderId is called, and it is a long, unlike the int headerId of
     * PMSPerformanceInvWiseBean.InvestorDetail.
     */
    private long headerId;

    /**
     * These four codes identify the block; none of them is checked, so any of them may be null.
     */
    private String investorCode;
    private String pfID;
    private String providerID;
    private String groupCode;

    /**
     * The subtotals are text exactly as supplied, so reading them as numbers means parsing them,
     * and an unset one is null and must be handled before that.
     */
    private String subTotalAum;
    private String subTotalAbsReturn;
    private String subTotalPurchase;
    private String subTotalRedemption;
    private String subcagr;
    private String subTotalDividend;
    private String subTotalGainLoss;

    /**
     * Set as a reference rather than a copy, so later changes the caller makes to the list are
     * seen through getValuationList().
     */
    private List<ValuationBean> valuationList;

    public PMSValueBean() {
    }

    public String getGroupCode() {
        return groupCode;
    }

    public long getHeaderId() {
        return headerId;
    }

    public String getInvestorCode() {
        return investorCode;
    }

    public String getPfID() {
        return pfID;
    }

    public String getProviderID() {
        return providerID;
    }

    public String getSubTotalAbsReturn() {
        return subTotalAbsReturn;
    }

    public String getSubTotalAum() {
        return subTotalAum;
    }

    public String getSubTotalDividend() {
        return subTotalDividend;
    }

    public String getSubTotalGainLoss() {
        return subTotalGainLoss;
    }

    public String getSubTotalPurchase() {
        return subTotalPurchase;
    }

    public String getSubTotalRedemption() {
        return subTotalRedemption;
    }

    public String getSubcagr() {
        return subcagr;
    }

    public List<ValuationBean> getValuationList() {
        return valuationList;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public void setInvestorCode(String investorCode) {
        this.investorCode = investorCode;
    }

    public void setPfID(String pfID) {
        this.pfID = pfID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public void setSubTotalAbsReturn(String subTotalAbsReturn) {
        this.subTotalAbsReturn = subTotalAbsReturn;
    }

    public void setSubTotalAum(String subTotalAum) {
        this.subTotalAum = subTotalAum;
    }

    public void setSubTotalDividend(String subTotalDividend) {
        this.subTotalDividend = subTotalDividend;
    }

    public void setSubTotalGainLoss(String subTotalGainLoss) {
        this.subTotalGainLoss = subTotalGainLoss;
    }

    public void setSubTotalPurchase(String subTotalPurchase) {
        this.subTotalPurchase = subTotalPurchase;
    }

    public void setSubTotalRedemption(String subTotalRedemption) {
        this.subTotalRedemption = subTotalRedemption;
    }

    public void setSubcagr(String subcagr) {
        this.subcagr = subcagr;
    }

    public void setValuationList(List<ValuationBean> valuationList) {
        this.valuationList = valuationList;
    }
}
