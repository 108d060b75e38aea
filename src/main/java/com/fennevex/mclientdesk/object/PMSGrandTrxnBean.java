/*
 * Holds the grand totals for purchases and redemptions as text, filled through the setters and
 * read back through the getters; toString prints both values on one line.
 */
package com.fennevex.mclientdesk.object;

public class PMSGrandTrxnBean {

    /**
     * Both totals stay null until they are set, and because they are strings they are never parsed
     * or summed here.
     */
    private String totalPurchase;
    private String totalRedemption ;

    public PMSGrandTrxnBean() {
    }

    public String getTotalPurchase() {
        return totalPurchase;
    }

    public String getTotalRedemption() {
        return totalRedemption;
    }

    public void setTotalPurchase(String totalPurchase) {
        this.totalPurchase = totalPurchase;
    }

    public void setTotalRedemption(String totalRedemption) {
        this.totalRedemption = totalRedemption;
    }

    @Override
    public String toString() {
        return "PMSGrandTrxnBean [totalPurchase = "+totalPurchase+", totalRedemption = "+totalRedemption+"]";
    }
}
