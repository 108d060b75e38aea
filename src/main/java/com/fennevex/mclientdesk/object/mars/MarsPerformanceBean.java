/*
 * Holds an array of MarsPerfData records, read through its single getter.
 */
package com.fennevex.mclientdesk.object.mars;

public class MarsPerformanceBean {

    private MarsPerfData[] data;

    public MarsPerformanceBean() {
    }

    /**
     * @return the data
     */
    public MarsPerfData[] getData() {
        return data;
    }
}
