package com.fennevex.mclientdesk.object.mars;

public class AsOnDateRtrn {

    private String pfRtrn;
    private String freq;
    private String bmRtrn;

    public AsOnDateRtrn() {
    }

    /**
     * @return the bmRtrn
     */
    public String getBmRtrn() {
        return bmRtrn;
    }

    /**
     * @return the freq
     */
    public String getFreq() {
        return freq;
    }

    /**
     * @return the pfRtrn
     */
    public String getPfRtrn() {
        return pfRtrn;
    }

    /**
     * @param bmRtrn the bmRtrn to set
     */
    public void setBmRtrn(String bmRtrn) {
        this.bmRtrn = bmRtrn;
    }

    /**
     * @param freq the freq to set
     */
    public void setFreq(String freq) {
        this.freq = freq;
    }

    /**
     * @param pfRtrn the pfRtrn to set
     */
    public void setPfRtrn(String pfRtrn) {
        this.pfRtrn = pfRtrn;
    }

    @Override
    public String toString() {
        return "AsOnDateRtrn [pfRtrn = " + pfRtrn + ", freq = " + freq + ", bmRtrn = " + bmRtrn + "]";
    }
    
    
}
