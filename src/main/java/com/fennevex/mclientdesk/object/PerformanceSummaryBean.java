/*
 * Holds grand-total performance figures that Gson fills from JSON keys named by @SerializedName.
 * Every field is a boxed Double, so a key that is missing or given as null leaves that field null
 * instead of 0. Most figures pair a plain value with a Bench-named one, such as grandNetGain with
 * grandBenchNetGain. redDiv, grandDividend and netInvestment have no such twin.
 */
package com.fennevex.mclientdesk.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PerformanceSummaryBean {
    /**
     * Assigning a getter's result to a primitive double unboxes it, which throws
     * NullPointerException when the key was absent, so check for null first.
     */
    @SerializedName("grandTotalAbsReturn")
    @Expose
    private Double grandTotalAbsReturn;
    /**
     * The annotation value, not the field name, decides which JSON key fills this field; renaming
     * the field alone leaves parsing unchanged.
     */
    @SerializedName("redDiv")
    @Expose
    private Double redDiv;
    @SerializedName("grandBenchNetGain")
    @Expose
    private Double grandBenchNetGain;
    @SerializedName("grandNetGain")
    @Expose
    private Double grandNetGain;
    /**
     * Parsing {"grandAmountIN": 1500} sets this field to 1500.0 and leaves every other field in
     * the class null.
     */
    @SerializedName("grandAmountIN")
    @Expose
    private Double grandAmountIN;
    @SerializedName("grandDividend")
    @Expose
    private Double grandDividend;
    @SerializedName("grandBenchTotalAbsReturn")
    @Expose
    private Double grandBenchTotalAbsReturn;
    @SerializedName("grandFromDateAmount")
    @Expose
    private Double grandFromDateAmount;
    @SerializedName("grandBenchTotalIN")
    @Expose
    private Double grandBenchTotalIN;
    @SerializedName("grandBenchTotalFromAmount")
    @Expose
    private Double grandBenchTotalFromAmount;
    @SerializedName("grandToDateAmount")
    @Expose
    private Double grandToDateAmount;
    @SerializedName("grandAmountOUT")
    @Expose
    private Double grandAmountOUT;
    /**
     * grandBenchxirr and grandxirr use a lowercase xirr that matches their keys, and Gson matches
     * keys by exact case, so a key written "grandXirr" would not fill them.
     */
    @SerializedName("grandBenchxirr")
    @Expose
    private Double grandBenchxirr;
    @SerializedName("grandBenchTotalOUT")
    @Expose
    private Double grandBenchTotalOUT;
    @SerializedName("netInvestment")
    @Expose
    private Double netInvestment;
    @SerializedName("grandBenchTotalToAmount")
    @Expose
    private Double grandBenchTotalToAmount;
    @SerializedName("grandxirr")
    @Expose
    private Double grandxirr;

    /**
     * Getters return the stored Double, null included; comparing two of them with == compares
     * references, so use equals, or unbox after a null check.
     */
    public Double getGrandAmountIN() {
        return grandAmountIN;
    }

    public Double getGrandAmountOUT() {
        return grandAmountOUT;
    }

    public Double getGrandBenchNetGain() {
        return grandBenchNetGain;
    }

    public Double getGrandBenchTotalAbsReturn() {
        return grandBenchTotalAbsReturn;
    }

    public Double getGrandBenchTotalFromAmount() {
        return grandBenchTotalFromAmount;
    }

    public Double getGrandBenchTotalIN() {
        return grandBenchTotalIN;
    }

    public Double getGrandBenchTotalOUT() {
        return grandBenchTotalOUT;
    }

    public Double getGrandBenchTotalToAmount() {
        return grandBenchTotalToAmount;
    }

    public Double getGrandBenchxirr() {
        return grandBenchxirr;
    }

    public Double getGrandDividend() {
        return grandDividend;
    }

    public Double getGrandFromDateAmount() {
        return grandFromDateAmount;
    }

    public Double getGrandNetGain() {
        return grandNetGain;
    }

    public Double getGrandToDateAmount() {
        return grandToDateAmount;
    }

    public Double getGrandTotalAbsReturn() {
        return grandTotalAbsReturn;
    }

    public Double getGrandxirr() {
        return grandxirr;
    }

    public Double getNetInvestment() {
        return netInvestment;
    }

    public Double getRedDiv() {
        return redDiv;
    }

    /**
     * Setters accept null, and by default Gson leaves a null field out of its JSON output unless
     * serializeNulls is enabled.
     */
    public void setGrandAmountIN(Double grandAmountIN) {
        this.grandAmountIN = grandAmountIN;
    }

    public void setGrandAmountOUT(Double grandAmountOUT) {
        this.grandAmountOUT = grandAmountOUT;
    }

    public void setGrandBenchNetGain(Double grandBenchNetGain) {
        this.grandBenchNetGain = grandBenchNetGain;
    }

    public void setGrandBenchTotalAbsReturn(Double grandBenchTotalAbsReturn) {
        this.grandBenchTotalAbsReturn = grandBenchTotalAbsReturn;
    }

    public void setGrandBenchTotalFromAmount(Double grandBenchTotalFromAmount) {
        this.grandBenchTotalFromAmount = grandBenchTotalFromAmount;
    }

    public void setGrandBenchTotalIN(Double grandBenchTotalIN) {
        this.grandBenchTotalIN = grandBenchTotalIN;
    }

    public void setGrandBenchTotalOUT(Double grandBenchTotalOUT) {
        this.grandBenchTotalOUT = grandBenchTotalOUT;
    }

    public void setGrandBenchTotalToAmount(Double grandBenchTotalToAmount) {
        this.grandBenchTotalToAmount = grandBenchTotalToAmount;
    }

    public void setGrandBenchxirr(Double grandBenchxirr) {
        this.grandBenchxirr = grandBenchxirr;
    }

    public void setGrandDividend(Double grandDividend) {
        this.grandDividend = grandDividend;
    }

    public void setGrandFromDateAmount(Double grandFromDateAmount) {
        this.grandFromDateAmount = grandFromDateAmount;
    }

    public void setGrandNetGain(Double grandNetGain) {
        this.grandNetGain = grandNetGain;
    }

    public void setGrandToDateAmount(Double grandToDateAmount) {
        this.grandToDateAmount = grandToDateAmount;
    }

    public void setGrandTotalAbsReturn(Double grandTotalAbsReturn) {
        this.grandTotalAbsReturn = grandTotalAbsReturn;
    }

    public void setGrandxirr(Double grandxirr) {
        this.grandxirr = grandxirr;
    }

    public void setNetInvestment(Double netInvestment) {
        this.netInvestment = netInvestment;
    }

    public void setRedDiv(Double redDiv) {
        this.redDiv = redDiv;
    }


}
