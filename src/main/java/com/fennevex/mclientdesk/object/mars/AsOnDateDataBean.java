package com.fennevex.mclientdesk.object.mars;

public class AsOnDateDataBean {
    
    private String asOnDate;
    private DynamicNotes[] dynamicNotes;
    private String inceptionDate;
    private String investorName;   
    private String portfolioName;
    private String benchName;
    private AsOnDateRtrn[] asOnDateRtrn;
    private String closedDate;

    public AsOnDateDataBean() {
    }

    /**
     * @return the asOnDate
     */
    public String getAsOnDate() {
        return asOnDate;
    }

    /**
     * @return the asOnDateRtrn
     */
    public AsOnDateRtrn[] getAsOnDateRtrn() {
        return asOnDateRtrn;
    }

    /**
     * @return the benchName
     */
    public String getBenchName() {
        return benchName;
    }

    /**
     * @return the closedDate
     */
    public String getClosedDate() {
        return closedDate;
    }

    /**
     * @return the dynamicNotes
     */
    public DynamicNotes[] getDynamicNotes() {
        return dynamicNotes;
    }

    /**
     * @return the inceptionDate
     */
    public String getInceptionDate() {
        return inceptionDate;
    }

    /**
     * @return the investorName
     */
    public String getInvestorName() {
        return investorName;
    }    

    /**
     * @return the portfolioName
     */
    public String getPortfolioName() {
        return portfolioName;
    }

    /**
     * @param asOnDate the asOnDate to set
     */
    public void setAsOnDate(String asOnDate) {
        this.asOnDate = asOnDate;
    }

    /**
     * @param asOnDateRtrn the asOnDateRtrn to set
     */
    public void setAsOnDateRtrn(AsOnDateRtrn[] asOnDateRtrn) {
        this.asOnDateRtrn = asOnDateRtrn;
    }

    /**
     * @param benchName the benchName to set
     */
    public void setBenchName(String benchName) {
        this.benchName = benchName;
    }

    /**
     * @param closedDate the closedDate to set
     */
    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    /**
     * @param dynamicNotes the dynamicNotes to set
     */
    public void setDynamicNotes(DynamicNotes[] dynamicNotes) {
        this.dynamicNotes = dynamicNotes;
    }

    /**
     * @param inceptionDate the inceptionDate to set
     */
    public void setInceptionDate(String inceptionDate) {
        this.inceptionDate = inceptionDate;
    }

    /**
     * @param investorName the investorName to set
     */
    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    /**
     * @param portfolioName the portfolioName to set
     */
    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    @Override
    public String toString() {
        return "AsOnDateRtrn [asOnDate = " + asOnDate + ", dynamicNotes = " + dynamicNotes + ", inceptionDate = "
                + inceptionDate + ", investorName = " + investorName + ", portfolioName = " + portfolioName
                + ", benchName = " + benchName + ", asOnDateRtrn = " + asOnDateRtrn
                + ", closedDate = " + closedDate + "]";
    }       
}
