/*
 * Holds one holding row, covering scheme, folio, units, amounts, returns and status, as mutable
 * fields behind getters and setters. Every value except headerId and isSchemewise is stored as a
 * string with no parsing or check. The class implements Serializable, and all its fields are
 * strings or primitives, so an instance can be written whole by Java serialization.
 */
package com.fennevex.mclientdesk.object;

import java.io.Serializable;

public class ElssValueBean implements Serializable{
    /**
     * The capitalised name applies only to the field; the accessors are getInvName and setInvName,
     * and the setter assigns it without this because the parameter name differs in case.
     */
    private String InvName;
    private String marketCap;
    private String schemeName;
    private String fundType;
    /**
     * Units, amounts and returns are strings, so any sum or comparison needs parsing first, and a
     * non-numeric value would fail at that point rather than here.
     */
    private String noOfUnit;
    private String divP;
    private String foliono;
    private String amount;
    private String currentValue;
    private String holding;
    private String tenure;
    /**
     * A primitive long, so it reads 0 until set; this class is not Comparable, so sorting
     * instances by header id needs an explicit Comparator.
     */
    private long headerId;
    private String divR;
    private String absReturn;
    private String annReturn;
    private String subType;
    private String elssStatus;
    /**
     * Defaults to false; because the getter is isSchemewise and the setter is setSchemewise,
     * JavaBeans introspection sees a property named schemewise, not isSchemewise.
     */
    private boolean isSchemewise;

    public String getInvName() {
        return InvName;
    }

    public void setInvName(String invName) {
        InvName = invName;
    }

    public String getMarketCap() {
        return marketCap;
    }

    public void setMarketCap(String marketCap) {
        this.marketCap = marketCap;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getNoOfUnit() {
        return noOfUnit;
    }

    public void setNoOfUnit(String noOfUnit) {
        this.noOfUnit = noOfUnit;
    }

    public String getDivP() {
        return divP;
    }

    public void setDivP(String divP) {
        this.divP = divP;
    }

    public String getFoliono() {
        return foliono;
    }

    public void setFoliono(String foliono) {
        this.foliono = foliono;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getHolding() {
        return holding;
    }

    public void setHolding(String holding) {
        this.holding = holding;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public long getHeaderId() {
        return headerId;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public String getDivR() {
        return divR;
    }

    public void setDivR(String divR) {
        this.divR = divR;
    }

    public String getAbsReturn() {
        return absReturn;
    }

    public void setAbsReturn(String absReturn) {
        this.absReturn = absReturn;
    }

    public String getAnnReturn() {
        return annReturn;
    }

    public void setAnnReturn(String annReturn) {
        this.annReturn = annReturn;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getElssStatus() {
        return elssStatus;
    }

    public void setElssStatus(String elssStatus) {
        this.elssStatus = elssStatus;
    }

    public boolean isSchemewise() {
        return isSchemewise;
    }

    public void setSchemewise(boolean schemewise) {
        isSchemewise = schemewise;
    }
}
