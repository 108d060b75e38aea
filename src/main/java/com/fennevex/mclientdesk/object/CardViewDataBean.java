/*
 * Carries one card row: a title, up to four column strings, flags for a detail image and row
 * colouring, a header id and title for grouping, and an optional row id, footer note or
 * isNjEwealthTrnx string. The constructors differ only in which of these they fill; anything a
 * constructor does not take keeps its default of null, false or 0. Instances are ordered by
 * headerId through compareTo, so a stable sort such as Collections.sort groups the rows of one
 * header together and keeps their prior order within that header.
 */
package com.fennevex.mclientdesk.object;

public class CardViewDataBean implements Comparable<CardViewDataBean> {
    /**
     * Fields without an access modifier are package-private, so other classes in this package can
     * read or change them directly without going through the setters.
     */
    String title;
    String columnFirstText;
    String columnSecondText;
    String columnThirdText;
    boolean showDetailImage;
    private String columnForthText;
    String isNjEwealthTrnx;
    String headerTittle;
    long headerId;
    int count;
    private boolean colorRow;

    /**
     * Explicitly null, so a row built by any constructor other than the one taking rowId reports
     * no row id.
     */
    private String rowId = null;

    public CardViewDataBean(String title, String columnFirstText, String columnSecondText, String columnThirdText, boolean showDetailImage) {
        this.columnFirstText = columnFirstText;
        this.columnSecondText = columnSecondText;
        this.columnThirdText = columnThirdText;
        this.title = title;
        this.showDetailImage = showDetailImage;
    }

    public CardViewDataBean(String title, String columnFirstText, String columnSecondText, String columnThirdText, String columnForthText, boolean showDetailImage) {
        this.columnFirstText = columnFirstText;
        this.columnSecondText = columnSecondText;
        this.columnThirdText = columnThirdText;
        this.title = title;
        this.showDetailImage = showDetailImage;
        this.columnForthText = columnForthText;
    }

    /**
     * Fills the same fields as the six-argument constructor plus isNjEwealthTrnx; because that
     * String comes first, a call must put it before title.
     */
    public CardViewDataBean(String isNjEwealthTrnx, String title, String columnFirstText, String columnSecondText, String columnThirdText, String columnForthText, boolean showDetailImage) {
        this.isNjEwealthTrnx = isNjEwealthTrnx;
        this.columnFirstText = columnFirstText;
        this.columnSecondText = columnSecondText;
        this.columnThirdText = columnThirdText;
        this.title = title;
        this.showDetailImage = showDetailImage;
        this.columnForthText = columnForthText;
    }

    /**
     * Adds headerId and headerTittle, which compareTo relies on; the next two overloads add
     * colorRow or rowId and are told apart by the type of the last argument.
     */
    public CardViewDataBean(String title, String columnFirstText, String columnSecondText, String columnThirdText, boolean showDetailImage, long headerId, String headerTittle) {
        this.columnFirstText = columnFirstText;
        this.columnSecondText = columnSecondText;
        this.columnThirdText = columnThirdText;
        this.title = title;
        this.showDetailImage = showDetailImage;
        this.headerId = headerId;
        this.headerTittle = headerTittle;
    }


    public CardViewDataBean(String title, String columnFirstText, String columnSecondText, String columnThirdText, boolean showDetailImage, long headerId, String headerTittle, boolean colorRow) {
        this.columnFirstText = columnFirstText;
        this.columnSecondText = columnSecondText;
        this.columnThirdText = columnThirdText;
        this.title = title;
        this.showDetailImage = showDetailImage;
        this.headerId = headerId;
        this.headerTittle = headerTittle;
        this.colorRow = colorRow;
    }

    public CardViewDataBean(String title, String columnFirstText, String columnSecondText, String columnThirdText, boolean showDetailImage, long headerId, String headerTittle, String rowId) {
        this.columnFirstText = columnFirstText;
        this.columnSecondText = columnSecondText;
        this.columnThirdText = columnThirdText;
        this.title = title;
        this.showDetailImage = showDetailImage;
        this.headerId = headerId;
        this.headerTittle = headerTittle;
        this.rowId = rowId;
    }

    /**
     * Builds a footer-only row: every field but footerNote stays null, false or 0, including
     * headerId, so such a row sorts together with any row whose header id is 0.
     */
    public CardViewDataBean(String footerNote) {
       this.setFooterNote(footerNote);
    }

    public String getIsNjEwealthTrnx() {
        return isNjEwealthTrnx;
    }

    public void setIsNjEwealthTrnx(String isNjEwealthTrnx) {
        this.isNjEwealthTrnx = isNjEwealthTrnx;
    }

    String footerNote;

    public long getHeaderId() {
        return headerId;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public String getHeaderTittle() {
        return headerTittle;
    }

    public void setHeaderTittle(String headerTittle) {
        this.headerTittle = headerTittle;
    }

    public boolean getShowDetailImage() {
        return showDetailImage;
    }

    public void setShowDetailImage(boolean showDetailImage) {
        this.showDetailImage = showDetailImage;
    }

    public String getColumnForthText() {
        return columnForthText;
    }

    public void setColumnForthText(String columnForthText) {
        this.columnForthText = columnForthText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnFirstText() {
        return columnFirstText;
    }

    public void setColumnFirstText(String columnFirstText) {
        this.columnFirstText = columnFirstText;
    }

    public String getColumnSecondText() {
        return columnSecondText;
    }

    public void setColumnSecondText(String columnSecondText) {
        this.columnSecondText = columnSecondText;
    }

    public String getColumnThirdText() {
        return columnThirdText;
    }

    public void setColumnThirdText(String columnThirdText) {
        this.columnThirdText = columnThirdText;
    }

    public String getFooterNote() {
        return footerNote;
    }

    public void setFooterNote(String footerNote) {
        this.footerNote = footerNote;
    }

    /**
     * Compares headerId alone and returns 0 for equal ids whatever else differs, so a TreeSet
     * using this order keeps only one row per header id. It compares rather than subtracts:
     * subtracting Long.MIN_VALUE from 0 would overflow to a negative result, while this code
     * returns 1. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(CardViewDataBean cardViewDataBean) {
        if (this.headerId > cardViewDataBean.getHeaderId()) {
            return 1;
        }
        if (this.headerId < cardViewDataBean.getHeaderId()) {
            return -1;
        } else {
            return 0;
        }
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public boolean isColorRow() {
        return colorRow;
    }

    public void setColorRow(boolean colorRow) {
        this.colorRow = colorRow;
    }

    /**
     * No constructor fills this, so it stays 0 until setCount is called.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
