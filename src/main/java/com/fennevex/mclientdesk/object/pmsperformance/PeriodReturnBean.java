/*
 * One row of period-wise returns. It holds a periodName plus periodReturn and benchPeriodReturn
 * values, all Strings. Plain getters and setters replace single fields, and toString prints all
 * three.
 */
package com.fennevex.mclientdesk.object.pmsperformance;

public class PeriodReturnBean {
    private String benchPeriodReturn;
    private String periodName;
    /**
     * A String like the bench value. Nothing here parses it, checks its range or rejects a blank.
     */
    private String periodReturn;

    public String getBenchPeriodReturn ()
    {
        return benchPeriodReturn;
    }

    public void setBenchPeriodReturn (String benchPeriodReturn)
    {
        this.benchPeriodReturn = benchPeriodReturn;
    }

    public String getPeriodName ()
    {
        return periodName;
    }

    public void setPeriodName (String periodName)
    {
        this.periodName = periodName;
    }

    public String getPeriodReturn ()
    {
        return periodReturn;
    }

    public void setPeriodReturn (String periodReturn)
    {
        this.periodReturn = periodReturn;
    }

    @Override
    public String toString()
    {
        // A null field prints as "null". GetPerformanceDetailBean's toString does not reach this
        // method, because it prints its array by identity.
        return "PeriodReturnBean [benchPeriodReturn = "+benchPeriodReturn+", periodName = "+periodName+", periodReturn = "+periodReturn+"]";
    }
}
