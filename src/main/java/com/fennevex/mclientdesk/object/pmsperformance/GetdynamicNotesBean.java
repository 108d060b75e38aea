/*
 * Holds an array of note strings, null until written directly, with no setter.
 */
package com.fennevex.mclientdesk.object.pmsperformance;

public class GetdynamicNotesBean
{
    private String[] note;

    public String[] getNote ()
    {
        return note;
    }
}
