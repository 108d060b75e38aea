/*
 * Holds one banner record as plain mutable fields behind getters and setters, with no validation
 * or conversion, so every value, including the start and end dates, stays the string it was set
 * as. The banner id, name, image and URL each have two accessor pairs, one with and one without
 * the "m" prefix. Both pairs read and write the same field, so a value set through either pair is
 * returned by both.
 */
package com.fennevex.mclientdesk.object;

public class BannerResponseBean {
    private String userCode;
    private String mBannerName;
    private String category;
    /**
     * Only int field; it reads 0 until setIsUpdated is called, since the class declares no
     * constructor and the implicit one sets nothing.
     */
    private int isUpdated;
    private String mBannerImg;
    private String positionId;
    private String projectId;
    private String postData;
    private String mUrl;
    /**
     * Dates are kept as raw strings with no parsing or range check, so an end date earlier than
     * the start date is stored exactly as given.
     */
    private String startDate;
    private String endDate;
    private String mBannerId;

    public String getBannerName() {
        return mBannerName;
    }


    public String getBannerId() {
        return mBannerId;
    }

    public void setBannerId(String bannerId) {
        this.mBannerId = bannerId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }


    public String getBannerImg() {
        return mBannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.mBannerImg = bannerImg;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    public void setBannerName(String bannerName) {
        this.mBannerName = bannerName;
    }


    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Reads the same field as getBannerId and setBannerId; the prefixed pairs below mirror the
     * unprefixed ones for name, image and URL in the same way.
     */
    public String getmBannerId() {
        return mBannerId;
    }

    public void setmBannerId(String mBannerId) {
        this.mBannerId = mBannerId;
    }

    public String getmBannerName() {
        return mBannerName;
    }

    public void setmBannerName(String mBannerName) {
        this.mBannerName = mBannerName;
    }

    public String getmBannerImg() {
        return mBannerImg;
    }

    public void setmBannerImg(String mBannerImg) {
        this.mBannerImg = mBannerImg;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
