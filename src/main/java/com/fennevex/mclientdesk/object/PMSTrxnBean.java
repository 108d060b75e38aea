/*
 * Carries one portfolio transaction as plain string fields covering the amount, dates, identifying
 * codes and names, status, type and stock valuation, with a getter and setter for each field and
 * no logic between them. It is the row type held in PMSTRXNValueBean's list. It implements
 * Serializable so instances can be written with Java object streams. Dates and amounts keep
 * whatever text form they were set with, since nothing here parses, validates or defaults them.
 */
package com.fennevex.mclientdesk.object;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the JVM computes one from the class shape, so adding,
 * removing or retyping a field makes earlier serialized copies fail to read with
 * InvalidClassException.
 */
public class PMSTrxnBean implements Serializable {
    /**
     * Every field is a String, and String is Serializable, so the default serialization mechanism
     * covers the whole object.
     */
    private String amount ;
    private String activationDate ;
    private String brCode ;
    private String clientCode ;
    private String groupCode ;
    private String investmentMode ;
    private String investorCode ;
    private String partnerName ;
    private String pfID ;
    private String portfolioName ;
    private String pmsRefNo ;
    private String providerID ;
    private String providerName ;
    private String status;
    private String submissionDate ;
    /**
     * trxn, trxnType and trxnSubType are separate values; nothing here ties them together or
     * checks that a subtype fits its type.
     */
    private String trxn ;
    private String trxnSubType ;
    private String trxnType ;
    private String groupName;
    private String investorName;
    private String vistaClientCode;
    /**
     * stockDate and stockValue are both text; sorting rows by stockDate as a string matches date
     * order only if the stored format puts the year first.
     */
    private String stockDate;
    private String stockValue;

    /**
     * The no-argument constructor leaves every field null, so callers fill a row one setter at a
     * time.
     */
    public PMSTrxnBean() {
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getBrCode() {
        return brCode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInvestmentMode() {
        return investmentMode;
    }

    public String getInvestorCode() {
        return investorCode;
    }

    public String getInvestorName() {
        return investorName;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPfID() {
        return pfID;
    }

    public String getPmsRefNo() {
        return pmsRefNo;
    }

    public String getPortfolioName() {
        return portfolioName;
    }

    public String getProviderID() {
        return providerID;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getStatus() {
        return status;
    }

    public String getStockDate() {
        return stockDate;
    }

    public String getStockValue() {
        return stockValue;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public String getTrxn() {
        return trxn;
    }

    public String getTrxnSubType() {
        return trxnSubType;
    }

    public String getTrxnType() {
        return trxnType;
    }

    public String getVistaClientCode() {
        return vistaClientCode;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBrCode(String brCode) {
        this.brCode = brCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInvestmentMode(String investmentMode) {
        this.investmentMode = investmentMode;
    }

    public void setInvestorCode(String investorCode) {
        this.investorCode = investorCode;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPfID(String pfID) {
        this.pfID = pfID;
    }

    public void setPmsRefNo(String pmsRefNo) {
        this.pmsRefNo = pmsRefNo;
    }

    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockDate(String stockDate) {
        this.stockDate = stockDate;
    }

    public void setStockValue(String stockValue) {
        this.stockValue = stockValue;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public void setTrxn(String trxn) {
        this.trxn = trxn;
    }

    public void setTrxnSubType(String trxnSubType) {
        this.trxnSubType = trxnSubType;
    }

    public void setTrxnType(String trxnType) {
        this.trxnType = trxnType;
    }

    public void setVistaClientCode(String vistaClientCode) {
        this.vistaClientCode = vistaClientCode;
    }
}
