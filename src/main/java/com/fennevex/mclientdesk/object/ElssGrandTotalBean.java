/*
 * Holds one set of grand totals as mutable fields behind getters and setters, with no arithmetic
 * of its own. Every total is a string except the absolute return, which is a double and so reads
 * 0.0 until set. The class implements Serializable without declaring a serialVersionUID, so the
 * JVM derives one from the class shape, and changing fields or methods can make earlier serialized
 * instances unreadable.
 */
package com.fennevex.mclientdesk.object;

import java.io.Serializable;

public class ElssGrandTotalBean implements Serializable {

    private double GRAND_ABS_RETURN;
    private String grandAnnRetTotal;
    private String GRAND_XIRR;
    private String GRAND_NO_OF_UNIT;
    private String GRAND_DIVREINVEST;
    private String GRAND_CURVALUE;
    private String GRAND_GAIN_LOSS;
    private String  GRAND_TOTAL_INVEST;

    public double getGRAND_ABS_RETURN() {
        return GRAND_ABS_RETURN;
    }

    public void setGRAND_ABS_RETURN(double GRAND_ABS_RETURN) {
        this.GRAND_ABS_RETURN = GRAND_ABS_RETURN;
    }


    public String getGRAND_XIRR() {
        return GRAND_XIRR;
    }

    public void setGRAND_XIRR(String GRAND_XIRR) {
        this.GRAND_XIRR = GRAND_XIRR;
    }

    /**
     * Reads and writes GRAND_TOTAL_INVEST; no accessor carries that field's own name, so this pair
     * is the only way to reach it.
     */
    public String getGRAND_AMOUNT() {
        return GRAND_TOTAL_INVEST;
    }

    public void setGRAND_AMOUNT(String GRAND_AMOUNT) {
        this.GRAND_TOTAL_INVEST = GRAND_AMOUNT;
    }

    public String getGRAND_NO_OF_UNIT() {
        return GRAND_NO_OF_UNIT;
    }

    public void setGRAND_NO_OF_UNIT(String GRAND_NO_OF_UNIT) {
        this.GRAND_NO_OF_UNIT = GRAND_NO_OF_UNIT;
    }

    public String getGRAND_DIVREINVEST() {
        return GRAND_DIVREINVEST;
    }

    public void setGRAND_DIVREINVEST(String GRAND_DIVREINVEST) {
        this.GRAND_DIVREINVEST = GRAND_DIVREINVEST;
    }

    public String getGRAND_CURVALUE() {
        return GRAND_CURVALUE;
    }

    public void setGRAND_CURVALUE(String GRAND_CURVALUE) {
        this.GRAND_CURVALUE = GRAND_CURVALUE;
    }

    public String getGRAND_GAIN_LOSS() {
        return GRAND_GAIN_LOSS;
    }

    public void setGRAND_GAIN_LOSS(String GRAND_GAIN_LOSS) {
        this.GRAND_GAIN_LOSS = GRAND_GAIN_LOSS;
    }

    public void setGrandAnnRetTotal(String grandAnnRetTotal) {
        this.grandAnnRetTotal = grandAnnRetTotal;
    }

    public String getGrandAnnRetTotal() {
        return grandAnnRetTotal;
    }
}
