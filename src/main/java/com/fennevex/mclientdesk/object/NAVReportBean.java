/*
 * Holds one report row of DATE, NAV, SRNO, SCHNAME and CHANGE as strings behind getters and
 * setters, with no parsing, and each stays null until set. SRNO is text, so compared as strings
 * "10" sorts before "9".
 */
package com.fennevex.mclientdesk.object;

public class NAVReportBean {

    private String DATE;
    private String NAV;
    private String SRNO;
    private String SCHNAME;
    private String CHANGE;

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getNAV() {
        return NAV;
    }

    public void setNAV(String NAV) {
        this.NAV = NAV;
    }

    public String getSRNO() {
        return SRNO;
    }

    public void setSRNO(String SRNO) {
        this.SRNO = SRNO;
    }

    public String getSCHNAME() {
        return SCHNAME;
    }

    public void setSCHNAME(String SCHNAME) {
        this.SCHNAME = SCHNAME;
    }

    public String getCHANGE() {
        return CHANGE;
    }

    public void setCHANGE(String CHANGE) {
        this.CHANGE = CHANGE;
    }
}
