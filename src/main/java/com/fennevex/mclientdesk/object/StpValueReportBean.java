/*
 * Holds one line of an STP valuation report in one of three forms, chosen by the constructor used:
 * a totals line, a text note line, or a transfer line pairing a source scheme with a target
 * scheme. Each constructor sets id, and the fields of the other forms keep their defaults: null
 * for Strings and 0 for STPsTot. Apart from id, the fields have no access modifier, so classes in
 * the same package can read or write them directly, bypassing the accessors.
 */
package com.fennevex.mclientdesk.object;

public class StpValueReportBean {

    /**
     * The totals group is set only by the first constructor or by its setters. STPsTot is an int,
     * so it reads 0 on note and transfer lines.
     */
    int STPsTot;
    String STPInstAmountTot;
    String AnnRetTot;
    String AmountTransfOutTot;
    String AmountTransfInTot;
    String AbsRetTot;


    /**
     * noteText is set only by the note constructor or by setNoteText. It stays null on totals and
     * transfer lines.
     */
    String noteText;

    /**
     * id is the only private field and is assigned by all three constructors.
     */
    private long id;


    /**
     * The From fields describe the outgoing side of a transfer. Only the transfer constructor sets
     * them, along with transMode and schemeNameTo.
     */
    String invNameFrom;
    String transMode;
    String schemeNameFrom;
    String schemeNameTo;
    String frequencyFrom;
    String stpAmountFrom;
    String amountTranfsOutFrom;
    String unitsRemainingFrom;
    String CurValueFrom;
    String annRetFrom;
    /**
     * The To fields describe the receiving side. Like the From fields, only the transfer
     * constructor or their setters fill them.
     */
    String folioNoTo;
    String unitsAccumTo;
    String amountTranfsInTo;
    String balUnitsTo;
    String curvalueTo;
    String annRetTo;

    /**
     * Builds a totals line. Every transfer field and noteText stay null.
     */
    public StpValueReportBean(int STPsTot, String STPInstAmountTot, String annRetTot, String amountTransfOutTot, String amountTransfInTot, String absRetTot, long id) {
        this.STPsTot = STPsTot;
        this.STPInstAmountTot = STPInstAmountTot;
        this.AnnRetTot = annRetTot;
        this.AmountTransfOutTot = amountTransfOutTot;
        this.AmountTransfInTot = amountTransfInTot;
        this.AbsRetTot = absRetTot;
        this.id=id;
    }

    /**
     * Builds a note line holding only text and id. Its totals read null, apart from STPsTot, which
     * reads 0.
     */
    public StpValueReportBean(String noteText, long id) {
        this.noteText = noteText;
        this.id=id;

    }

    /**
     * Builds a transfer line. The sixteen String arguments go to the From fields, transMode,
     * schemeNameTo and the To fields in the listed order, and id comes last. Passing them out of
     * order silently swaps values, because they share one type.
     */
    public StpValueReportBean(String invNameFrom, String transMode, String schemeNameFrom, String schemeNameTo, String frequencyFrom, String stpAmountFrom, String amountTranfsOutFrom, String unitsRemainingFrom, String curValueFrom, String annRetFrom, String folioNoTo, String unitsAccumTo, String amountTranfsInTo, String balUnitsTo, String curvalueTo, String annRetTo,long id) {
        this.invNameFrom = invNameFrom;
        this.transMode = transMode;
        this.schemeNameFrom = schemeNameFrom;
        this.schemeNameTo = schemeNameTo;
        this.frequencyFrom = frequencyFrom;
        this.stpAmountFrom = stpAmountFrom;
        this.amountTranfsOutFrom = amountTranfsOutFrom;
        this.unitsRemainingFrom = unitsRemainingFrom;
        this.CurValueFrom = curValueFrom;
        this.annRetFrom = annRetFrom;
        this.folioNoTo = folioNoTo;
        this.unitsAccumTo = unitsAccumTo;
        this.amountTranfsInTo = amountTranfsInTo;
        this.balUnitsTo = balUnitsTo;
        this.curvalueTo = curvalueTo;
        this.annRetTo = annRetTo;
        this.id=id;
    }

    public String getAbsRetTot() {
        return AbsRetTot;
    }

    public String getAmountTranfsInTo() {
        return amountTranfsInTo;
    }

    public String getAmountTranfsOutFrom() {
        return amountTranfsOutFrom;
    }

    public String getAmountTransfInTot() {
        return AmountTransfInTot;
    }

    public String getAmountTransfOutTot() {
        return AmountTransfOutTot;
    }

    public String getAnnRetFrom() {
        return annRetFrom;
    }

    public String getAnnRetTo() {
        return annRetTo;
    }

    public String getAnnRetTot() {
        return AnnRetTot;
    }

    public String getBalUnitsTo() {
        return balUnitsTo;
    }

    public String getCurValueFrom() {
        return CurValueFrom;
    }

    public String getCurvalueTo() {
        return curvalueTo;
    }

    public String getFolioNoTo() {
        return folioNoTo;
    }

    public String getFrequencyFrom() {
        return frequencyFrom;
    }

    public long getId() {
        return id;
    }

    public String getInvNameFrom() {
        return invNameFrom;
    }


    public String getNoteText() {
        return noteText;
    }

    public String getSTPInstAmountTot() {
        return STPInstAmountTot;
    }

    /**
     * Returns 0 for note and transfer lines, which never assign STPsTot.
     */
    public int getSTPsTot() {
        return STPsTot;
    }

    public String getSchemeNameFrom() {
        return schemeNameFrom;
    }

    public String getSchemeNameTo() {
        return schemeNameTo;
    }

    public String getStpAmountFrom() {
        return stpAmountFrom;
    }

    public String getTransMode() {
        return transMode;
    }

    public String getUnitsAccumTo() {
        return unitsAccumTo;
    }

    public String getUnitsRemainingFrom() {
        return unitsRemainingFrom;
    }

    public void setAbsRetTot(String absRetTot) {
        AbsRetTot = absRetTot;
    }

    public void setAmountTranfsInTo(String amountTranfsInTo) {
        this.amountTranfsInTo = amountTranfsInTo;
    }

    public void setAmountTranfsOutFrom(String amountTranfsOutFrom) {
        this.amountTranfsOutFrom = amountTranfsOutFrom;
    }

    public void setAmountTransfInTot(String amountTransfInTot) {
        AmountTransfInTot = amountTransfInTot;
    }

    public void setAmountTransfOutTot(String amountTransfOutTot) {
        AmountTransfOutTot = amountTransfOutTot;
    }

    public void setAnnRetFrom(String annRetFrom) {
        this.annRetFrom = annRetFrom;
    }

    public void setAnnRetTo(String annRetTo) {
        this.annRetTo = annRetTo;
    }

    public void setAnnRetTot(String annRetTot) {
        AnnRetTot = annRetTot;
    }

    public void setBalUnitsTo(String balUnitsTo) {
        this.balUnitsTo = balUnitsTo;
    }

    public void setCurValueFrom(String curValueFrom) {
        CurValueFrom = curValueFrom;
    }

    public void setCurvalueTo(String curvalueTo) {
        this.curvalueTo = curvalueTo;
    }

    public void setFolioNoTo(String folioNoTo) {
        this.folioNoTo = folioNoTo;
    }

    public void setFrequencyFrom(String frequencyFrom) {
        this.frequencyFrom = frequencyFrom;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvNameFrom(String invNameFrom) {
        this.invNameFrom = invNameFrom;
    }

    /**
     * Turns any line into one that carries a note, without clearing its totals or transfer fields.
     */
    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setSTPInstAmountTot(String STPInstAmountTot) {
        this.STPInstAmountTot = STPInstAmountTot;
    }

    public void setSTPsTot(int STPsTot) {
        this.STPsTot = STPsTot;
    }

    public void setSchemeNameFrom(String schemeNameFrom) {
        this.schemeNameFrom = schemeNameFrom;
    }

    public void setSchemeNameTo(String schemeNameTo) {
        this.schemeNameTo = schemeNameTo;
    }

    public void setStpAmountFrom(String stpAmountFrom) {
        this.stpAmountFrom = stpAmountFrom;
    }

    public void setTransMode(String transMode) {
        this.transMode = transMode;
    }

    public void setUnitsAccumTo(String unitsAccumTo) {
        this.unitsAccumTo = unitsAccumTo;
    }

    /**
     * None of the setters check their argument, so null or any text is stored as-is.
     */
    public void setUnitsRemainingFrom(String unitsRemainingFrom) {
        this.unitsRemainingFrom = unitsRemainingFrom;
    }
}
