package com.fennevex.mclientdesk.object.mars;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.fennevex.mclientdesk.common.Utils;
import com.google.gson.Gson;

/**
 * Parcelable holder for one set of portfolio performance figures. Amounts, returns and dates stay
 * as strings and are only formatted when shown, through the static helpers below. The two nested
 * arrays cross the parcel as JSON text rather than as Parcelable objects.
 */
public class MarsPerfData implements Parcelable, Cloneable {
    private long id;
    private String header;
    private String annualReturn;
    private String toDisplayDate;
    private String toDate;
    private String investorName;
    private String benchAnnualReturn;
    private String totalDivi;
    private String invValue;
    private String fromDate;
    private String rebalRatio;
    private String fromDisplayDate;
    private String benchNetGain;
    private DynamicNotes[] dynamicNotes;
    private ReBalanceDetailBean[] rebalDetails;
    private String netGain;
    private String totalInv;
    private String totalRed;
    private String displayFyear;
    private String portfolioName;
    private String currentValue;
    private String benchName;
    private String closedDate;
    private String inceptionDate;

    /**
     * Shows value run through Utils.getPercentValue; field must not be null.
     */
    public static void setPercentText(TextView field, String value) {
        field.setText(Utils.getPercentValue(value));
    }

    /**
     * Shows value run through Utils.getRupeeFormattedValueWithDecimal; field must not be null.
     */
    public static void setFormattedText(TextView field, String value) {
        field.setText(Utils.getRupeeFormattedValueWithDecimal(value));
    }

    /**
     * Shows value run through Utils.getUnderLinedText; field must not be null.
     */
    public static void setUnderLinedText(TextView field, String value) {
        field.setText(Utils.getUnderLinedText(value));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or moving a read here without the same change there shifts every
     * later value into the wrong field.
     */
    protected MarsPerfData(Parcel parcel) {
        id = parcel.readLong();
        header = parcel.readString();
        annualReturn = parcel.readString();
        toDisplayDate = parcel.readString();
        toDate = parcel.readString();
        investorName = parcel.readString();
        benchAnnualReturn = parcel.readString();
        totalDivi = parcel.readString();
        invValue = parcel.readString();
        fromDate = parcel.readString();
        rebalRatio = parcel.readString();
        fromDisplayDate = parcel.readString();
        benchNetGain = parcel.readString();
        // These two strings are Gson JSON written by writeToParcel. A null array was written as
        // "null" and reads back as null, and an empty array reads back as empty. Element types
        // must be ones Gson can build and fill by reflection.
        dynamicNotes = new Gson().fromJson(parcel.readString(), DynamicNotes[].class);
        rebalDetails = new Gson().fromJson(parcel.readString(), ReBalanceDetailBean[].class);
        netGain = parcel.readString();
        totalInv = parcel.readString();
        totalRed = parcel.readString();
        displayFyear = parcel.readString();
        portfolioName = parcel.readString();
        currentValue = parcel.readString();
        benchName = parcel.readString();
        closedDate = parcel.readString();
        inceptionDate = parcel.readString();
    }

    /**
     * The framework finds this field by the name CREATOR to rebuild instances from a Parcel.
     * Renaming it or making it non-public breaks unparceling.
     */
    public static final Creator<MarsPerfData> CREATOR = new Creator<MarsPerfData>() {
        @Override
        public MarsPerfData createFromParcel(Parcel in) {
            return new MarsPerfData(in);
        }

        @Override
        public MarsPerfData[] newArray(int size) {
            // Only allocates the array; every slot is null until the caller fills it.
            return new MarsPerfData[size];
        }
    };

    /**
     * @return the annualReturn
     */
    public String getAnnualReturn() {
        return annualReturn;
    }

    /**
     * @return the benchAnnualReturn
     */
    public String getBenchAnnualReturn() {
        return benchAnnualReturn;
    }

    /**
     * @return the benchName
     */
    public String getBenchName() {
        return benchName;
    }

    /**
     * @return the benchNetGain
     */
    public String getBenchNetGain() {
        return benchNetGain;
    }

    /**
     * @return the closedDate
     */
    public String getClosedDate() {
        return closedDate;
    }

    /**
     * @return the currentValue
     */
    public String getCurrentValue() {
        return currentValue;
    }

    /**
     * @return the displayFyear
     */
    public String getDisplayFyear() {
        return displayFyear;
    }

    /**
     * @return the dynamicNotes
     */
    public DynamicNotes[] getDynamicNotes() {
        return dynamicNotes;
    }

    /**
     * @return the fromDate
     */
    public String getFromDate() {
        return fromDate;
    }

    /**
     * @return the fromDisplayDate
     */
    public String getFromDisplayDate() {
        return fromDisplayDate;
    }

    /**
     * @return the header
     */
    public String getHeader() {
        return header;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the inceptionDate
     */
    public String getInceptionDate() {
        return inceptionDate;
    }

    /**
     * @return the invValue
     */
    public String getInvValue() {
        return invValue;
    }

    /**
     * @return the investorName
     */
    public String getInvestorName() {
        return investorName;
    }

    /**
     * @return the netGain
     */
    public String getNetGain() {
        return netGain;
    }

    /**
     * @return the portfolioName
     */
    public String getPortfolioName() {
        return portfolioName;
    }

    /**
     * @return the rebalDetails
     */
    public ReBalanceDetailBean[] getRebalDetails() {
        return rebalDetails;
    }

    /**
     * @return the rebalRatio
     */
    public String getRebalRatio() {
        return rebalRatio;
    }

    /**
     * @return the toDate
     */
    public String getToDate() {
        return toDate;
    }

    /**
     * @return the toDisplayDate
     */
    public String getToDisplayDate() {
        return toDisplayDate;
    }

    /**
     * @return the totalDivi
     */
    public String getTotalDivi() {
        return totalDivi;
    }

    /**
     * @return the totalInv
     */
    public String getTotalInv() {
        return totalInv;
    }

    /**
     * @return the totalRed
     */
    public String getTotalRed() {
        return totalRed;
    }

    /**
     * @param annualReturn the annualReturn to set
     */
    public void setAnnualReturn(String annualReturn) {
        this.annualReturn = annualReturn;
    }

    /**
     * @param benchAnnualReturn the benchAnnualReturn to set
     */
    public void setBenchAnnualReturn(String benchAnnualReturn) {
        this.benchAnnualReturn = benchAnnualReturn;
    }

    /**
     * @param benchName the benchName to set
     */
    public void setBenchName(String benchName) {
        this.benchName = benchName;
    }

    /**
     * @param benchNetGain the benchNetGain to set
     */
    public void setBenchNetGain(String benchNetGain) {
        this.benchNetGain = benchNetGain;
    }

    /**
     * @param closedDate the closedDate to set
     */
    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    /**
     * @param currentValue the currentValue to set
     */
    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * @param displayFyear the displayFyear to set
     */
    public void setDisplayFyear(String displayFyear) {
        this.displayFyear = displayFyear;
    }

    /**
     * @param dynamicNotes the dynamicNotes to set
     */
    public void setDynamicNotes(DynamicNotes[] dynamicNotes) {
        this.dynamicNotes = dynamicNotes;
    }

    /**
     * @param fromDate the fromDate to set
     */
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * @param fromDisplayDate the fromDisplayDate to set
     */
    public void setFromDisplayDate(String fromDisplayDate) {
        this.fromDisplayDate = fromDisplayDate;
    }

    /**
     * @param header the header to set
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param inceptionDate the inceptionDate to set
     */
    public void setInceptionDate(String inceptionDate) {
        this.inceptionDate = inceptionDate;
    }

    /**
     * @param invValue the invValue to set
     */
    public void setInvValue(String invValue) {
        this.invValue = invValue;
    }

    /**
     * @param investorName the investorName to set
     */
    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    /**
     * @param netGain the netGain to set
     */
    public void setNetGain(String netGain) {
        this.netGain = netGain;
    }

    /**
     * @param portfolioName the portfolioName to set
     */
    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    /**
     * @param rebalDetails the rebalDetails to set
     */
    public void setRebalDetails(ReBalanceDetailBean[] rebalDetails) {
        this.rebalDetails = rebalDetails;
    }

    /**
     * @param rebalRatio the rebalRatio to set
     */
    public void setRebalRatio(String rebalRatio) {
        this.rebalRatio = rebalRatio;
    }

    /**
     * @param toDate the toDate to set
     */
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * @param toDisplayDate the toDisplayDate to set
     */
    public void setToDisplayDate(String toDisplayDate) {
        this.toDisplayDate = toDisplayDate;
    }

    /**
     * @param totalDivi the totalDivi to set
     */
    public void setTotalDivi(String totalDivi) {
        this.totalDivi = totalDivi;
    }

    /**
     * @param totalInv the totalInv to set
     */
    public void setTotalInv(String totalInv) {
        this.totalInv = totalInv;
    }

    /**
     * @param totalRed the totalRed to set
     */
    public void setTotalRed(String totalRed) {
        this.totalRed = totalRed;
    }

    /**
     * dynamicNotes is concatenated as an array, so this prints its type and identity hash, not its
     * elements.
     */
    @Override
    public String toString() {
        return "MarsPerfData [annualReturn = " + annualReturn + ", toDisplayDate = " + toDisplayDate + ", toDate = "
                + toDate + ", investorName = " + investorName + ", benchAnnualReturn = " + benchAnnualReturn
                + ", totalDivi = " + totalDivi + ", invValue = " + invValue + ", fromDate = " + fromDate
                + ", rebalRatio = " + rebalRatio + ", fromDisplayDate = " + fromDisplayDate + ", benchNetGain = "
                + benchNetGain + ", dynamicNotes = " + dynamicNotes + ", netGain = " + netGain + ", totalInv = "
                + totalInv + ", totalRed = " + totalRed + ", portfolioName = " + portfolioName + ", currentValue = "
                + currentValue + ", benchName = " + benchName + ", closedDate = " + closedDate + ", inceptionDate = "
                + inceptionDate + "]";
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field: id first as a long, then the strings in
     * the same sequence. writeString accepts null and the reader gets null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(header);
        dest.writeString(annualReturn);
        dest.writeString(toDisplayDate);
        dest.writeString(toDate);
        dest.writeString(investorName);
        dest.writeString(benchAnnualReturn);
        dest.writeString(totalDivi);
        dest.writeString(invValue);
        dest.writeString(fromDate);
        dest.writeString(rebalRatio);
        dest.writeString(fromDisplayDate);
        dest.writeString(benchNetGain);
        // Arrays are flattened to JSON strings, so the element classes need not implement
        // Parcelable. Each call builds a new Gson instance.
        dest.writeString(new Gson().toJson(dynamicNotes));
        dest.writeString(new Gson().toJson(rebalDetails));
        dest.writeString(netGain);
        dest.writeString(totalInv);
        dest.writeString(totalRed);
        dest.writeString(displayFyear);
        dest.writeString(portfolioName);
        dest.writeString(currentValue);
        dest.writeString(benchName);
        dest.writeString(closedDate);
        dest.writeString(inceptionDate);
    }
}
