/*
 * Holds one family-need record as plain fields (mostly strings, plus a few ints and doubles) and
 * carries it across Android Parcel boundaries. writeToParcel writes all 25 fields in a fixed
 * sequence, and the private constructor, reached only through CREATOR, reads them back in that
 * same sequence, so the two lists must change together. clone reuses that pair: it turns the
 * object into bytes and rebuilds a fresh instance from them. Outside those paths, state changes
 * only through the getter and setter pairs.
 */
package com.fennevex.mclientdesk.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Its only constructor is private, so new instances come from CREATOR, either during unparcelling
 * or inside clone.
 */
public class FamilyNeedDataBean implements Parcelable, Cloneable {

    /**
     * Each field's type fixes the Parcel call used for it: id and need_type_id as int, the two bar
     * values and two totals as double, and every other field as String.
     */
    private int id;
    private String needTitle;
    private String companyName;
    private String grpCode;
    private String invCurValue;
    private String target;
    private String targetMonthYear;
    private String timeRemaining;
    private String status;
    private String addSip;
    private String inFlowAmount;
    private String outFlowAmount;
    private String addSipReq;
    private String addLumpsumReq;
    private double projectedBar;
    private double tarBar;
    private String projectedValue;
    private String returnPer;
    private String gapInProgress;
    private String defaultLogo;
    private String uploadedLogo;
    private int need_type_id;
    private String totalCurrentAmount;
    private double totalAddSip;
    private double totalLumpsumAmount;

    /**
     * Reads fields by position with no tags, so each read must mirror the matching write in
     * writeToParcel. Swapping two String reads would silently exchange their values, and a read of
     * a different type out of place throws off every later read. A null String that was written
     * comes back as null.
     */
    private FamilyNeedDataBean(Parcel parcel) {
        id = parcel.readInt();
        needTitle = parcel.readString();
        companyName = parcel.readString();
        grpCode = parcel.readString();
        invCurValue = parcel.readString();
        target = parcel.readString();
        targetMonthYear = parcel.readString();
        timeRemaining = parcel.readString();
        status = parcel.readString();
        addSip = parcel.readString();
        inFlowAmount = parcel.readString();
        outFlowAmount = parcel.readString();
        addSipReq = parcel.readString();
        addLumpsumReq = parcel.readString();
        projectedBar = parcel.readDouble();
        tarBar = parcel.readDouble();
        projectedValue = parcel.readString();
        returnPer = parcel.readString();
        gapInProgress = parcel.readString();
        defaultLogo = parcel.readString();
        uploadedLogo = parcel.readString();
        need_type_id = parcel.readInt();
        totalCurrentAmount = parcel.readString();
        totalAddSip = parcel.readDouble();
        totalLumpsumAmount = parcel.readDouble();
    }

    /**
     * Standard Parcelable factory, used by the framework to rebuild instances and by clone below.
     */
    public static final Creator<FamilyNeedDataBean> CREATOR = new Creator<FamilyNeedDataBean>() {
        @Override
        public FamilyNeedDataBean createFromParcel(Parcel in) {
            return new FamilyNeedDataBean(in);
        }

        @Override
        public FamilyNeedDataBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; no beans are created
            // here.
            return new FamilyNeedDataBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNeedTitle() {
        return needTitle;
    }

    public void setNeedTitle(String needTitle) {
        this.needTitle = needTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGrpCode() {
        return grpCode;
    }

    public void setGrpCode(String grpCode) {
        this.grpCode = grpCode;
    }

    public String getInvCurValue() {
        return invCurValue;
    }

    public void setInvCurValue(String invCurValue) {
        this.invCurValue = invCurValue;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTargetMonthYear() {
        return targetMonthYear;
    }

    public void setTargetMonthYear(String targetMonthYear) {
        this.targetMonthYear = targetMonthYear;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddSip() {
        return addSip;
    }

    public void setAddSip(String addSip) {
        this.addSip = addSip;
    }

    public String getInFlowAmount() {
        return inFlowAmount;
    }

    public void setInFlowAmount(String inFlowAmount) {
        this.inFlowAmount = inFlowAmount;
    }

    public String getOutFlowAmount() {
        return outFlowAmount;
    }

    public void setOutFlowAmount(String outFlowAmount) {
        this.outFlowAmount = outFlowAmount;
    }

    public String getAddSipReq() {
        return addSipReq;
    }

    public void setAddSipReq(String addSipReq) {
        this.addSipReq = addSipReq;
    }

    public String getAddLumpsumReq() {
        return addLumpsumReq;
    }

    public void setAddLumpsumReq(String addLumpsumReq) {
        this.addLumpsumReq = addLumpsumReq;
    }

    public double getProjectedBar() {
        return projectedBar;
    }

    public void setProjectedBar(double projectedBar) {
        this.projectedBar = projectedBar;
    }

    public double getTarBar() {
        return tarBar;
    }

    public void setTarBar(double tarBar) {
        this.tarBar = tarBar;
    }

    public String getProjectedValue() {
        return projectedValue;
    }

    public void setProjectedValue(String projectedValue) {
        this.projectedValue = projectedValue;
    }

    public String getReturnPer() {
        return returnPer;
    }

    public void setReturnPer(String returnPer) {
        this.returnPer = returnPer;
    }

    public String getGapInProgress() {
        return gapInProgress;
    }

    public void setGapInProgress(String gapInProgress) {
        this.gapInProgress = gapInProgress;
    }

    public String getDefaultLogo() {
        return defaultLogo;
    }

    public void setDefaultLogo(String defaultLogo) {
        this.defaultLogo = defaultLogo;
    }

    public String getUploadedLogo() {
        return uploadedLogo;
    }

    public void setUploadedLogo(String uploadedLogo) {
        this.uploadedLogo = uploadedLogo;
    }

    public int getNeedTypeId() {
        return need_type_id;
    }

    public void setNeedTypeId(int need_type_id) {
        this.need_type_id = need_type_id;
    }

    public String getTotalCurrentAmount() {
        return totalCurrentAmount;
    }

    public void setTotalCurrentAmount(String totalCurrentAmount) {
        this.totalCurrentAmount = totalCurrentAmount;
    }

    public double getTotalAddSip() {
        return totalAddSip;
    }

    public void setTotalAddSip(double totalAddSip) {
        this.totalAddSip = totalAddSip;
    }

    public double getTotalLumpsumAmount() {
        return totalLumpsumAmount;
    }

    public void setTotalLumpsumAmount(double totalLumpsumAmount) {
        this.totalLumpsumAmount = totalLumpsumAmount;
    }

    /**
     * Builds an independent copy without listing the fields by hand, by writing to a Parcel and
     * reading back. For example, calling setStatus on the returned copy leaves this object's
     * status unchanged. Since every field is a primitive or a String, these values are all that
     * need copying.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        super.clone();
        // Deep copy via a parcel round trip
        Parcel parcel = Parcel.obtain();
        // Uses the same routine as normal parcelling, so clone always covers exactly the fields
        // writeToParcel covers.
        this.writeToParcel(parcel, 0);
        // Captures the raw bytes before recycling, because the first parcel must not be used after
        // recycle returns it to the pool.
        byte[] bytes = parcel.marshall();
        parcel.recycle();

        Parcel copyParcel = Parcel.obtain();

        copyParcel.unmarshall(bytes, 0, bytes.length);

        // Rewinds to the start so that createFromParcel begins at the first field, id; reading
        // from any other position would misalign every field.
        copyParcel.setDataPosition(0);
        FamilyNeedDataBean copy = FamilyNeedDataBean.CREATOR.createFromParcel(copyParcel);
        // Recycled only after the constructor has read every value out of it.
        copyParcel.recycle();
        return copy;

    }

    /**
     * Writes all 25 fields in the order the private constructor reads them. The flags argument i
     * is never read, so the output is identical for every flag value. To add a field, append its
     * write here and the matching read in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(needTitle);
        parcel.writeString(companyName);
        parcel.writeString(grpCode);
        parcel.writeString(invCurValue);
        parcel.writeString(target);
        parcel.writeString(targetMonthYear);
        parcel.writeString(timeRemaining);
        parcel.writeString(status);
        parcel.writeString(addSip);
        parcel.writeString(inFlowAmount);
        parcel.writeString(outFlowAmount);
        parcel.writeString(addSipReq);
        parcel.writeString(addLumpsumReq);
        parcel.writeDouble(projectedBar);
        parcel.writeDouble(tarBar);
        parcel.writeString(projectedValue);
        parcel.writeString(returnPer);
        parcel.writeString(gapInProgress);
        parcel.writeString(defaultLogo);
        parcel.writeString(uploadedLogo);
        // need_type_id is written as an int between two String writes, matching its place in the
        // constructor.
        parcel.writeInt(need_type_id);
        parcel.writeString(totalCurrentAmount);
        parcel.writeDouble(totalAddSip);
        parcel.writeDouble(totalLumpsumAmount);
    }

    /**
     * Returns 0 because only ints, doubles and Strings are written; there are no file descriptors
     * that would need the CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
