/*
 * Models performance data for one investor as Gson reads it: a code, a name and a list of
 * InvestorDetail rows, each carrying dates, amounts, returns and benchmark figures as strings.
 * @SerializedName ties each field to its JSON key, which lets Java names differ from the keys, as
 * divReceived does from div_received. The two InvestorDetail fields without annotations, headerId
 * and showBenchMark, have no JSON key of their own. They keep their defaults unless a setter
 * changes them or Gson matches them by field name.
 */
package com.fennevex.mclientdesk.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PMSPerformanceInvWiseBean {

    @SerializedName("investorCode")
    @Expose
    private String investorCode;
    @SerializedName("investorName")
    @Expose
    private String investorName;
    /**
     * Gson leaves this null when the JSON has no investorDetails key, so any loop over
     * getInvestorDetails() needs a null check first.
     */
    @SerializedName("investorDetails")
    @Expose
    private List<InvestorDetail> investorDetails;

    public String getInvestorCode() {
        return investorCode;
    }

    public List<InvestorDetail> getInvestorDetails() {
        return investorDetails;
    }

    public String getInvestorName() {
        return investorName;
    }

    public void setInvestorCode(String investorCode) {
        this.investorCode = investorCode;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up through
     * getInvestorDetails().
     */
    public void setInvestorDetails(List<InvestorDetail> investorDetails) {
        this.investorDetails = investorDetails;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    /**
     * Being static lets Gson create each row on its own, because Gson cannot deserialize a
     * non-static inner class without extra setup.
     */
    public static class InvestorDetail {

        @SerializedName("fromDate")
        @Expose
        private String fromDate;
        @SerializedName("currentInvestment")
        @Expose
        private String currentInvestment;
        @SerializedName("investments")
        @Expose
        private String investments;
        /**
         * The field name differs from the JSON key div_received; renaming the field is harmless,
         * but changing the annotation value stops that key from being read.
         */
        @SerializedName("div_received")
        @Expose
        private String divReceived;
        @SerializedName("netInvestments")
        @Expose
        private String netInvestments;
        @SerializedName("fromDateAmount")
        @Expose
        private String fromDateAmount;
        @SerializedName("toDate")
        @Expose
        private String toDate;
        @SerializedName("invName")
        @Expose
        private String invName;
        @SerializedName("invCode")
        @Expose
        private String invCode;
        @SerializedName("folioName")
        @Expose
        private String folioName;
        /**
         * Filled from xirr_bench and, like every figure in this class, kept as a string, so a
         * reader must parse a value such as "12.5" before doing any arithmetic.
         */
        @SerializedName("xirr_bench")
        @Expose
        private String xirrBench;
        @SerializedName("annReturn")
        @Expose
        private String annReturn;
        @SerializedName("netGain")
        @Expose
        private String netGain;
        @SerializedName("benchmarkName")
        @Expose
        private String benchmarkName;
        @SerializedName("benchnetGain")
        @Expose
        private String benchnetGain;

        private int headerId;
        private boolean showBenchMark = false;

        public String getAnnReturn() {
            return annReturn;
        }

        public String getBenchmarkName() {
            return benchmarkName;
        }

        public String getBenchnetGain() {
            return benchnetGain;
        }

        public String getCurrentInvestment() {
            return currentInvestment;
        }

        public String getDivReceived() {
            return divReceived;
        }

        public String getFolioName() {
            return folioName;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getFromDateAmount() {
            return fromDateAmount;
        }

        public int getHeaderId() {
            return headerId;
        }

        public String getInvCode() {
            return invCode;
        }

        public String getInvName() {
            return invName;
        }

        public String getInvestments() {
            return investments;
        }

        public String getNetGain() {
            return netGain;
        }

        public String getNetInvestments() {
            return netInvestments;
        }

        public String getToDate() {
            return toDate;
        }

        public String getXirrBench() {
            return xirrBench;
        }

        public boolean isShowBenchMark() {
            return showBenchMark;
        }

        public void setAnnReturn(String annReturn) {
            this.annReturn = annReturn;
        }

        public void setBenchmarkName(String benchmarkName) {
            this.benchmarkName = benchmarkName;
        }

        public void setBenchnetGain(String benchnetGain) {
            this.benchnetGain = benchnetGain;
        }

        public void setCurrentInvestment(String currentInvestment) {
            this.currentInvestment = currentInvestment;
        }

        public void setDivReceived(String divReceived) {
            this.divReceived = divReceived;
        }

        public void setFolioName(String folioName) {
            this.folioName = folioName;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setFromDateAmount(String fromDateAmount) {
            this.fromDateAmount = fromDateAmount;
        }

        /**
         * This headerId is an int while PMSTRXNValueBean and PMSValueBean use long, so copying a
         * value across from them needs a narrowing cast.
         */
        public void setHeaderId(int headerId) {
            this.headerId = headerId;
        }

        public void setInvCode(String invCode) {
            this.invCode = invCode;
        }

        public void setInvName(String invName) {
            this.invName = invName;
        }

        public void setInvestments(String investments) {
            this.investments = investments;
        }

        public void setNetGain(String netGain) {
            this.netGain = netGain;
        }

        public void setNetInvestments(String netInvestments) {
            this.netInvestments = netInvestments;
        }

        public void setShowBenchMark(boolean showBenchMark) {
            this.showBenchMark = showBenchMark;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public void setXirrBench(String xirrBench) {
            this.xirrBench = xirrBench;
        }
    }

}
