/*
 * Converts between date strings and Date objects with a fresh SimpleDateFormat per call, fixed to
 * the English locale, and shifts dates by whole days through Calendar.
 */
package com.lorvelin.utilities.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public DateUtil() {
    }

    public Date getDate(String date, String pattern) throws ParseException {
        // The English locale keeps month and day names the same whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
    }

    public String getString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Re-formats a date string from one pattern to another; returns the input unchanged when it cannot be parsed.
     */
    public String getString(String date, String fromPattern, String toPattern) {
        // Null input yields an empty string rather than an exception.
        if (date == null) {
            return "";
        }
        try {
            return getString(getDate(date, fromPattern), toPattern);
        } catch (ParseException e) {
            return date;
        }
    }

    public Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries over into the next month, so Jan 30 plus 3 days gives Feb 2 in a
        // non-leap year.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public Date removeDays(Date date, int days) {
        return addDays(date, -days);
    }
}
