/*
 * Holds one investor's code, name, purchase total and redemption total, all as strings, with no
 * checks or conversion between setter and getter. Unset fields stay null, and toString joins all
 * four values into one line.
 */
package com.fennevex.mclientdesk.object;

public class PMSInvSummaryBean {
    private String investorCode;
    private String investorName;
    /**
     * The totals are kept as text, so a caller must parse them before sorting or adding; compared
     * as strings, "1000" sorts before "900".
     */
    private String totalPurchase;
    private String totalRedemption;

    public PMSInvSummaryBean() {
    }

    public String getInvestorCode() {
        return investorCode;
    }

    public String getInvestorName() {
        return investorName;
    }

    public String getTotalPurchase() {
        return totalPurchase;
    }

    public String getTotalRedemption() {
        return totalRedemption;
    }

    public void setInvestorCode(String investorCode) {
        this.investorCode = investorCode;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    public void setTotalPurchase(String totalPurchase) {
        this.totalPurchase = totalPurchase;
    }

    public void setTotalRedemption(String totalRedemption) {
        this.totalRedemption = totalRedemption;
    }

    @Override
    public String toString() {
        return "PMSGrandTrxnBean [investorCode = "+investorCode+", investorName = "+investorName+", totalPurchase = "+totalPurchase+", totalRedemption = "+totalRedemption+"]";
    }


}
