/*
 * Receives alarm broadcasts and checks the current time against the hour and minute stored in the
 * extras. On a match, it parses the JSON notification parameters and hands them to
 * NotificationUtil for display.
 */
package com.fennevex.mclientdesk.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle=intent.getExtras();
        Calendar calendar = Calendar.getInstance();

        int alarmHour=bundle.getInt("HOUR_OF_DAY");
        int alarmMin=bundle.getInt("MINUTES");

        int currentHour=   calendar.get(Calendar.HOUR_OF_DAY);
        int currentMin= calendar.get(Calendar.MINUTE);

        // Either match is enough: with extras 9 and 30, a broadcast at 9:05 or at 14:30 passes
        // this test.
        if((currentHour==alarmHour)||(currentMin==alarmMin)) {

            String notificationParams = bundle.getString("notificationParams");

            Log.e("Alaram reciver ", "Noti recived");
           // Malformed JSON is caught and printed, so no notification is shown for it.
           try {
               JSONArray data=new JSONArray(notificationParams);

// display notification
                new NotificationUtil().setNotification(context,data);

           } catch (JSONException e) {
               e.printStackTrace();
           }
        }

    }
}
