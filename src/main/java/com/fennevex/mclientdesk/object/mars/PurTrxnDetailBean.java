package com.fennevex.mclientdesk.object.mars;

public class PurTrxnDetailBean {

    private String trxnMode;
    private String trxnMainId;
    private String amount;
    private String procDate;
    private String portfolioId;
    private String trxnNature;
    private String portfolioName;
    private long headerId;

    public PurTrxnDetailBean() {
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }   
    
    /**
     * @return the headerId
     */
    public long getHeaderId() {
        return headerId;
    }

    /**
     * @return the portfolioId
     */
    public String getPortfolioId() {
        return portfolioId;
    }

    /**
     * @return the portfolioName
     */
    public String getPortfolioName() {
        return portfolioName;
    }

    /**
     * @return the procDate
     */
    public String getProcDate() {
        return procDate;
    }

    /**
     * @return the trxnMainId
     */
    public String getTrxnMainId() {
        return trxnMainId;
    }

    /**
     * @return the trxnMode
     */
    public String getTrxnMode() {
        return trxnMode;
    }

    /**
     * @return the trxnNature
     */
    public String getTrxnNature() {
        return trxnNature;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param headerId the headerId to set
     */
    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    /**
     * @param portfolioId the portfolioId to set
     */
    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    /**
     * @param portfolioName the portfolioName to set
     */
    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    /**
     * @param procDate the procDate to set
     */
    public void setProcDate(String procDate) {
        this.procDate = procDate;
    }

    /**
     * @param trxnMainId the trxnMainId to set
     */
    public void setTrxnMainId(String trxnMainId) {
        this.trxnMainId = trxnMainId;
    }

    /**
     * @param trxnMode the trxnMode to set
     */
    public void setTrxnMode(String trxnMode) {
        this.trxnMode = trxnMode;
    }

    /**
     * @param trxnNature the trxnNature to set
     */
    public void setTrxnNature(String trxnNature) {
        this.trxnNature = trxnNature;
    }

    @Override
    public String toString() {
        return "PurTrxnDetailBean [trxnMode = " + trxnMode + ", trxnMainId = " + trxnMainId + ", amount = "+ amount
                + ", procDate = " + procDate + ", portfolioId = " + portfolioId + ", trxnNature = "+ trxnNature 
                + ", portfolioName = " + portfolioName + "]";
    }     
}
