/*
 * Holds one combo-box entry: a code and name fixed at construction, plus a mutable scheme code,
 * type, camId and a list of child entries of the same type, so entries can nest into a tree.
 */
package com.fennevex.mclientdesk.common;

import java.util.ArrayList;

public class FillComboBean {

    private final String code;
    private final String name;
    /**
     * schemeCode and camId start as empty strings rather than null, while type stays null until
     * set.
     */
    private String schemeCode = "";
    private String type;
    private String camId = "";
    /**
     * Starts as an empty list, so the getter returns null only after setSubTypeList(null); it
     * hands back the live list, so callers' edits change this entry.
     */
    private ArrayList<FillComboBean> subTypeList = new ArrayList<>();

    public FillComboBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public ArrayList<FillComboBean> getSubTypeList() {
        return subTypeList;
    }

    public void setSubTypeList(ArrayList<FillComboBean> subTypeList) {
        this.subTypeList = subTypeList;
    }
}
