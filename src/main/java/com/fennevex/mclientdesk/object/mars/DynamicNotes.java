/*
 * Holds one note string; without a setter it stays null unless written directly.
 */
package com.fennevex.mclientdesk.object.mars;

public class DynamicNotes {

    private String note;

    public DynamicNotes() {
    }

    /**
     * @return the note
     */
    public String getNote() {
        return note;
    }
}
