/*
 * Holds six grand-total values as strings behind plain getters and setters. Nothing here computes,
 * parses or checks them, so each total is exactly what the caller set, and null until then.
 */
package com.fennevex.mclientdesk.object;

/**
 * Unlike ElssGrandTotalBean, this class does not implement Serializable, so ObjectOutputStream
 * rejects an instance with NotSerializableException.
 */
public class GrandTotalBean {
    private String grandTotalPurchase;
    private String grandTotalRedemption;
    private String grandTotalAum;
    private String grandTotalGainLoss;
    private String grandTotalAbsReturn;
    private String grandcagr;

    public String getGrandTotalPurchase() {
        return grandTotalPurchase;
    }

    public void setGrandTotalPurchase(String grandTotalPurchase) {
        this.grandTotalPurchase = grandTotalPurchase;
    }

    public String getGrandTotalRedemption() {
        return grandTotalRedemption;
    }

    public void setGrandTotalRedemption(String grandTotalRedemption) {
        this.grandTotalRedemption = grandTotalRedemption;
    }

    public String getGrandTotalAum() {
        return grandTotalAum;
    }

    public void setGrandTotalAum(String grandTotalAum) {
        this.grandTotalAum = grandTotalAum;
    }

    public String getGrandTotalGainLoss() {
        return grandTotalGainLoss;
    }

    public void setGrandTotalGainLoss(String grandTotalGainLoss) {
        this.grandTotalGainLoss = grandTotalGainLoss;
    }

    public String getGrandTotalAbsReturn() {
        return grandTotalAbsReturn;
    }

    public void setGrandTotalAbsReturn(String grandTotalAbsReturn) {
        this.grandTotalAbsReturn = grandTotalAbsReturn;
    }

    /**
     * The accessor keeps the field's lowercase spelling, getGrandcagr, so property-name mapping
     * sees grandcagr.
     */
    public String getGrandcagr() {
        return grandcagr;
    }

    public void setGrandcagr(String grandcagr) {
        this.grandcagr = grandcagr;
    }
}
