/*
 * Holds an array of as-on-date records, returned as is by getData.
 */
package com.fennevex.mclientdesk.object.mars;

public class MarsPerfAsOnDateBean {

    private AsOnDateDataBean[] data;

    public MarsPerfAsOnDateBean() {
    }

    /**
     * @return the data
     */
    public AsOnDateDataBean[] getData() {
        return data;
    }
}
