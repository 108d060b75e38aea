/*
 * Serializable holder for one valuation summary: investor, portfolio and provider names, the value
 * date, and figures such as totals of purchase, redemption and dividend, notional gain or loss,
 * aum, absolute return and cagr, all kept as strings. There is no setter or constructor argument,
 * so the fields are filled only by code that writes private fields directly; a plain new instance
 * returns null from every getter.
 */
package com.fennevex.mclientdesk.object;

import java.io.Serializable;

public class ValuationBean implements Serializable {
    private String absReturn;
    private String aum;
    private String cagr;
    private String investorName;
    private String notionalGainLoss;
    private String portfolioName;
    private String providerName;
    private String totalDividend;
    private String totalPurchase;
    private String totalRedemption;
    private String valueDate;

    public ValuationBean() {
    }

    public String getAbsReturn() {
        return absReturn;
    }

    public String getAum() {
        return aum;
    }

    public String getCagr() {
        return cagr;
    }

    public String getInvestorName() {
        return investorName;
    }

    public String getNotionalGainLoss() {
        return notionalGainLoss;
    }

    public String getPortfolioName() {
        return portfolioName;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getTotalDividend() {
        return totalDividend;
    }

    public String getTotalPurchase() {
        return totalPurchase;
    }

    public String getTotalRedemption() {
        return totalRedemption;
    }

    public String getValueDate() {
        return valueDate;
    }
}
