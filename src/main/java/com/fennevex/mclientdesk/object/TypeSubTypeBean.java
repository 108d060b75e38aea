/*
 * Holds a description and a type or sub-type value for a scheme category. All three fields are set
 * only through setters.
 */
package com.fennevex.mclientdesk.object;

public class TypeSubTypeBean {


    /**
     * isSubType is a String rather than a boolean, and it stays null until setIsSubType is called.
     */
    private String isSubType;
    private String desc, schTypeSubType;

    public String getDesc() {
        return desc;
    }

    public String getIsSubType() {
        return isSubType;
    }

    public String getSchTypeSubType() {
        return schTypeSubType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsSubType(String isSubType) {
        this.isSubType = isSubType;
    }

    public void setSchTypeSubType(String schTypeSubType) {
        this.schTypeSubType = schTypeSubType;
    }
}
