/*
 * Maps a date to its fiscal year, where the year starts in April.
 */
package com.fennevex.mclientdesk.common;

import java.util.Calendar;
import java.util.Date;

public class FiscalDate {
    private Calendar c = Calendar.getInstance();

    public FiscalDate(Date date) {
        c.setTime(date);
    }

    public int getFiscalYear() {
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        // January to March belong to the previous fiscal year: 15 March 2024 gives 2023, 1 April
        // 2024 gives 2024.
        if (month < Calendar.APRIL)
            year--;
        return year;
    }
}
