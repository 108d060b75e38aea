/*
 * Holds a Gson-mapped response in which a success flag, an error code and two messages wrap a Data
 * payload. Data pairs one NetAssetGrandBean of grand figures with a list of NetAssetDetailBean
 * rows, and each row carries figures, an account code and an investor name. Gson fills the private
 * fields by reflection through the @SerializedName keys, so parsing does not need the setters;
 * they serve code that builds or edits an object by hand. No method computes or checks anything,
 * so any relation between the grand figures and the row figures is left to the sender.
 */
package com.fennevex.mclientdesk.object.net_assets_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetAssetInvestorWiseBean {

    @SerializedName("data")
    private Data data;
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @SerializedName("errCode")
    private String errCode;
    @SerializedName("displayMessage")
    private String displayMessage;
    @SerializedName("techMessage")
    private String techMessage;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Named setSuccess rather than setIsSuccess, but it writes the same isSuccess field that Gson
     * fills.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getTechMessage() {
        return techMessage;
    }

    public void setTechMessage(String techMessage) {
        this.techMessage = techMessage;
    }

    /**
     * Declared static, so an instance needs no enclosing NetAssetInvestorWiseBean and Gson can
     * create it on its own.
     */
    public static class Data {

        @SerializedName("netAssetGrandBean")
        private NetAssetGrandBean netAssetGrandBean;
        @SerializedName("netAssetDetailBeanList")
        private List<NetAssetDetailBean> netAssetDetailBeanList;

        public NetAssetGrandBean getNetAssetGrandBean() {
            return netAssetGrandBean;
        }

        public void setNetAssetGrandBean(NetAssetGrandBean netAssetGrandBean) {
            this.netAssetGrandBean = netAssetGrandBean;
        }

        /**
         * Returns the stored list itself rather than a copy, so a change a caller makes is seen by
         * every other holder of this Data.
         */
        public List<NetAssetDetailBean> getNetAssetDetailBeanList() {
            return netAssetDetailBeanList;
        }

        public void setNetAssetDetailBeanList(List<NetAssetDetailBean> netAssetDetailBeanList) {
            this.netAssetDetailBeanList = netAssetDetailBeanList;
        }
    }

    /**
     * Every field is a primitive double, so a key that is missing or null in the JSON reads back
     * as 0.0. A zero here cannot be told apart from an absent value.
     */
    public static class NetAssetGrandBean {

        @SerializedName("grandAbsReturn")
        private double grandAbsReturn;
        @SerializedName("grandAumHolding")
        private double grandAumHolding;
        @SerializedName("grandDebtAum")
        private double grandDebtAum;
        @SerializedName("grandEqtAum")
        private double grandEqtAum;
        @SerializedName("grandInvestmentValue")
        private double grandInvestmentValue;
        @SerializedName("grandNotionalGainloss")
        private double grandNotionalGainloss;
        @SerializedName("grandTotalAum")
        private double grandTotalAum;
        /**
         * Read from its own key and kept apart from grandTotalAum. Nothing in this class derives
         * one from the other.
         */
        @SerializedName("grandTotalAumWF")
        private double grandTotalAumWF;


        public double getGrandAbsReturn() { return grandAbsReturn; }

        public double getGrandAumHolding() { return grandAumHolding; }

        public double getGrandDebtAum() { return grandDebtAum; }

        public double getGrandEqtAum() { return grandEqtAum; }

        public double getGrandInvestmentValue() { return grandInvestmentValue; }

        public double getGrandNotionalGainloss() { return grandNotionalGainloss; }

        public double getGrandTotalAum() { return grandTotalAum; }

        public double getGrandTotalAumWF() { return grandTotalAumWF; }

        public void setGrandAbsReturn(double grandAbsReturn) { this.grandAbsReturn = grandAbsReturn; }

        public void setGrandAumHolding(double grandAumHolding) { this.grandAumHolding = grandAumHolding; }

        public void setGrandDebtAum(double grandDebtAum) { this.grandDebtAum = grandDebtAum; }

        public void setGrandEqtAum(double grandEqtAum) { this.grandEqtAum = grandEqtAum; }

        public void setGrandInvestmentValue(double grandInvestmentValue) { this.grandInvestmentValue = grandInvestmentValue; }

        public void setGrandNotionalGainloss(double grandNotionalGainloss) { this.grandNotionalGainloss = grandNotionalGainloss; }

        public void setGrandTotalAum(double grandTotalAum) { this.grandTotalAum = grandTotalAum; }

        public void setGrandTotalAumWF(double grandTotalAumWF) { this.grandTotalAumWF = grandTotalAumWF; }
    }

    /**
     * Stands for one element of the detail list. As in the grand bean, each double defaults to 0.0
     * when its key is missing.
     */
    public static class NetAssetDetailBean {

        @SerializedName("aumHolding")
        private double aumHolding;
        @SerializedName("debtAum")
        private double debtAum;
        @SerializedName("debtHolding")
        private double debtHolding;
        @SerializedName("eqtAum")
        private double eqtAum;
        @SerializedName("eqtHolding")
        private double eqtHolding;
        @SerializedName("investmentValue")
        private double investmentValue;
        @SerializedName("notionalGainloss")
        private double notionalGainloss;
        @SerializedName("totalAum")
        private double totalAum;

        /**
         * acCode and investorName are the only String fields in a row. Unlike the doubles, they
         * stay null when absent, so callers must guard them before use.
         */
        @SerializedName("acCode")
        private String acCode;

        @SerializedName("investorName")
        private String investorName;


        public double getAumHolding() { return aumHolding; }

        public double getDebtAum() { return debtAum; }

        public double getDebtHolding() { return debtHolding; }

        public double getEqtAum() { return eqtAum; }

        public double getEqtHolding() { return eqtHolding; }

        public double getInvestmentValue() { return investmentValue; }

        public double getNotionalGainloss() { return notionalGainloss; }

        public double getTotalAum() { return totalAum; }


        public void setAumHolding(double aumHolding) { this.aumHolding = aumHolding; }

        public void setDebtAum(double debtAum) { this.debtAum = debtAum; }

        public void setDebtHolding(double debtHolding) { this.debtHolding = debtHolding; }

        public void setEqtAum(double eqtAum) { this.eqtAum = eqtAum; }

        public void setEqtHolding(double eqtHolding) { this.eqtHolding = eqtHolding; }

        public void setInvestmentValue(double investmentValue) { this.investmentValue = investmentValue; }

        public void setNotionalGainloss(double notionalGainloss) { this.notionalGainloss = notionalGainloss; }

        public void setTotalAum(double totalAum) { this.totalAum = totalAum; }


        public String getAcCode() {
            return acCode;
        }

        public void setAcCode(String acCode) {
            this.acCode = acCode;
        }


        public String getInvestorName() {
            return investorName;
        }

        public void setInvestorName(String investorName) {
            this.investorName = investorName;
        }
    }
}
