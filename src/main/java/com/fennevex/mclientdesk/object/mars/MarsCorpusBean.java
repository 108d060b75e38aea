/*
 * Mutable holder for a group of transactions under a header: an id, separate purchase and
 * redemption detail lists, a total amount and a note, each with a getter and setter.
 */
package com.fennevex.mclientdesk.object.mars;

import java.util.ArrayList;

public class MarsCorpusBean {

    private long id;
    private String header;
    /**
     * Both lists start null, not empty, and the getters return the stored list, so callers must
     * check for null and their edits change this bean.
     */
    private ArrayList<PurTrxnDetailBean> purTrxnList;
    private ArrayList<RedTrxnDetailBean> redTrxnList;
    /**
     * The total is kept as text; no code here sums the lists or checks it against them.
     */
    private String totalAmount;
    private String noteString;

    public MarsCorpusBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<PurTrxnDetailBean> getPurTrxnList() {
        return purTrxnList;
    }

    public void setPurTrxnList(ArrayList<PurTrxnDetailBean> purTrxnList) {
        this.purTrxnList = purTrxnList;
    }

    public ArrayList<RedTrxnDetailBean> getRedTrxnList() {
        return redTrxnList;
    }

    public void setRedTrxnList(ArrayList<RedTrxnDetailBean> redTrxnList) {
        this.redTrxnList = redTrxnList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getNoteString() {
        return noteString;
    }

    public void setNoteString(String noteString) {
        this.noteString = noteString;
    }
}
