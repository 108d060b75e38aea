/*
 * Schedules a one-shot wake-up alarm from a JSON array whose index 1 holds a "day-month-year
 * hour:minute:second" string. The string is split into a Calendar, and the whole array plus the
 * hour and minute go into a broadcast intent for AlarmReceiver. That intent is registered with
 * AlarmManager, and the method reports whether every step succeeded.
 */
package com.fennevex.mclientdesk.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fennevex.mclientdesk.R;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;

public class AlarmHelper {

    public static boolean addAlarm(Context context, JSONArray data) {
        try {
        // Splitting on one space, then on "-" and ":", expects exactly this layout; a missing part
        // raises an index error that the catch turns into false.
        String stDate=data.getString(1);// dd-mm-yyyy hh:mm:ss
        String[] dateAndTime = stDate.split(" ");

        String[] date=dateAndTime[0].split("-");

        String[] time=dateAndTime[1].split(":");

            // Starts from the current instant, so any field not set below, such as milliseconds,
            // keeps its value from now.
            Calendar calendarStartTime = Calendar.getInstance();
            calendarStartTime.set(Calendar.DATE, Integer.parseInt(date[0]));
            // Calendar months are zero-based, so a month field of 3 becomes MONTH 2.
            calendarStartTime.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
            calendarStartTime.set(Calendar.YEAR, Integer.parseInt(date[2]));

            calendarStartTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            calendarStartTime.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            calendarStartTime.set(Calendar.SECOND, Integer.parseInt(time[2]));

            Log.e("add Alarm ", "stDate :"+calendarStartTime.toString());

            long alarmStart = calendarStartTime.getTimeInMillis();

            Intent alarmIntent = new Intent(context, AlarmReceiver.class);

            // A random value from 0 to 99 serves as both the request code and the notification id.
            // With FLAG_CANCEL_CURRENT, a later alarm that draws the same value replaces the
            // earlier pending intent.
            int notificationId = new Random().nextInt(100);
            alarmIntent.putExtra("ALARM_TITLE", context.getString(R.string.app_name));
            alarmIntent.putExtra("notificationParams", data.toString());
            alarmIntent.putExtra("ALARM_TICKER", "");
            alarmIntent.putExtra("NOTIFICATION_ID", notificationId);
            alarmIntent.putExtra("HOUR_OF_DAY", Integer.parseInt(time[0]));
            alarmIntent.putExtra("MINUTES", Integer.parseInt(time[1]));

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    notificationId,
                    alarmIntent,PendingIntent.FLAG_CANCEL_CURRENT
            );

            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStart,
                    pendingIntent);


            return true;
        } catch (Exception e) {
            // Any parse, index or JSON failure lands here, and nothing is scheduled.
            return false;
        }
    }
}
