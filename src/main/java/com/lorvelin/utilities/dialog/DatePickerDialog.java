/*
 * Wraps the platform date picker dialog so callers get the chosen date as epoch milliseconds. The
 * constructor seeds a calendar from the given time or the current time and opens the dialog on
 * that day; on confirmation the picked day is written into the same calendar and its milliseconds
 * go to the listener, which may be set any time before then.
 */
package com.lorvelin.utilities.dialog;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog {
    private final Context mContext;
    /**
     * Shared with the callback; only year, month and day are overwritten, so the time of day set
     * at construction carries into the result.
     */
    private final Calendar mCalendar;
    android.app.DatePickerDialog dialog;
    private OnDatePickedListener mOnDatePickedListener;

    /**
     * Creates new DatePickerDialog
     *
     * @param context The calling Activity.
     * @param date    The initial date in milliseconds, or 0 for the current date.
     */
    public DatePickerDialog(Context context, long date) {
        mContext = context;

        mCalendar = Calendar.getInstance();
        // Zero keeps the current time already held by the new instance.
        if (date != 0) mCalendar.setTimeInMillis(date);

        int year = mCalendar.get(Calendar.YEAR);
        // Zero-based, matching what the platform dialog expects, so January is 0.
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        dialog = new android.app.DatePickerDialog(context, new android.app.DatePickerDialog.OnDateSetListener() {
            boolean ignore = true;

            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                mCalendar.set(y, m, d);
                // With no listener set, a pick only updates the calendar.
                if (mOnDatePickedListener != null)
                    mOnDatePickedListener.onDatePicked(mCalendar.getTimeInMillis());
            }

        }, year, month, day);
    }

    public DatePicker getDatePicker() {
        return dialog.getDatePicker();
    }

    public void setOnDatePickedListener(OnDatePickedListener dateListener) {
        mOnDatePickedListener = dateListener;
    }

    /**
     * Show date picker
     */
    public void show() {
        dialog.show();
    }

    /**
     * Date selection listener
     */
    public static interface OnDatePickedListener {
        void onDatePicked(long millis);
    }

}
