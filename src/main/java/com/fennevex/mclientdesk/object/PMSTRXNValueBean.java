/*
 * Groups one investor's PMSTrxnBean rows with that investor's code, name, and purchase and
 * redemption totals, all held as strings. The list is stored and returned by reference, so whoever
 * sets it shares it with every reader.
 */
package com.fennevex.mclientdesk.object;

import java.util.List;

public class PMSTRXNValueBean {

    /**
     * Defaults to 0 until setHeaderId is called and is never checked, so a 0 cannot be told apart
     * from an id that was never set.
     */
    private long headerId;
    private String investorCode;
    private String investorName;
    private String totalPurchase;
    private String totalRedemption;
    private List<PMSTrxnBean> pmsTrxnList;

    public PMSTRXNValueBean() {
    }

    public long getHeaderId() {
        return headerId;
    }

    public String getInvestorCode() {
        return investorCode;
    }

    public String getInvestorName() {
        return investorName;
    }

    public List<PMSTrxnBean> getPmsTrxnList() {
        return pmsTrxnList;
    }

    public String getTotalPurchase() {
        return totalPurchase;
    }

    public String getTotalRedemption() {
        return totalRedemption;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public void setInvestorCode(String investorCode) {
        this.investorCode = investorCode;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    public void setPmsTrxnList(List<PMSTrxnBean> pmsTrxnList) {
        this.pmsTrxnList = pmsTrxnList;
    }

    public void setTotalPurchase(String totalPurchase) {
        this.totalPurchase = totalPurchase;
    }

    public void setTotalRedemption(String totalRedemption) {
        this.totalRedemption = totalRedemption;
    }


}
