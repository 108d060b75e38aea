/*
 * Turns pushed payloads into reminders, stored notification lists and system notifications.
 * generateNotification restores escaped characters and keeps the payload in preferences. If the
 * payload's first data field is in the future, it hands the array to AlarmHelper with index 1
 * clamped to no earlier than now. setNotification appends each array to a "----"-joined preference
 * string. It then either refreshes a visible NotificationFragment or calls displayNotification.
 * displayNotification fetches an image on an AsyncTask before showLocalNotification, or shows the
 * notification without one. showLocalNotification reads index 3 as the text, index 4 as the title
 * and index 6 as an optional deep-link path, then posts on the "cDesk_Channel" channel.
 */
package com.fennevex.mclientdesk.gcm;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fennevex.mclientdesk.LoginActivity;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.others.NotificationFragment;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil {

    public static void generateNotification(Context context, String message) {
        try {
            // replaceAll takes a regex, so the caret is escaped. The order matters: carets first
            // become double quotes, then "-crt-" becomes a literal caret. Reversing the steps
            // would also turn those restored carets into quotes.
            message = message.replaceAll("\\^", "\"");
            message = message.replaceAll("-crt-", "\\^");
            // The unescaped text is stored before scheduling, and any exception from either step
            // is only printed.
            savePersistentReminder(context, message);
            setReminderNoti(context, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single key is overwritten each time, so only the latest reminder payload is kept. commit
     * writes synchronously.
     */
    public static void savePersistentReminder(Context context, String json) {
        SharedPreferences prefs = context.getSharedPreferences("reminderJsonPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("reminderJson", json);
        editor.commit();
    }

    public static String getPersistentReminder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("reminderJsonPrefs", Context.MODE_PRIVATE);
        // Returns "NA" when no reminder has been saved.
        return prefs.getString("reminderJson", "NA");
    }

    public static boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        // Returns true as soon as any task's base activity belongs to this package.
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) {
                Log.e(" common util  " , " +++++++++++ application is in running mode   ++++++++++++ ");
                return true;
            }
        }

        Log.e(" common util  " , " ------------- application is not in running mode -------------- ");
        return false;
    }


    /**
     * getString throws JSONException when index 3 or 4 is absent, so the caller must supply at
     * least five entries.
     */
    public static void showLocalNotification(Context ctx, JSONArray notificationParams, Bitmap bmp) throws JSONException {

        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        String appName = "";


            appName = notificationParams.getString(4);

        String NotificationText ;
        NotificationText = notificationParams.getString(3);
        String deepLink = "";
        // The deep link is built only when index 6 exists and is neither "NA" nor empty.
        if (notificationParams.length() > 6) {
            if ((notificationParams.getString(6) != null) && (!"NA".equals(notificationParams.getString(6))) && (!"".equals(notificationParams.getString(6)))) {
                deepLink = Constants.URL_NOTIFICATIONURL + notificationParams.getString(6);
            }
        }
        // The timestamp, cast to int, is both the pending-intent request code and the notification
        // id. This keeps separate notifications from replacing one another.
        long id = System.currentTimeMillis();

        Intent notificationIntent = null;
        // optString gives "" for a missing index, so arrays shorter than seven entries take the
        // app-launch branch rather than the view intent.
        if (("".equals(notificationParams.optString(6))) || ("NA".equals(notificationParams.optString(6)))) {

            if (SharedPrefsUtils.getBooleanPreference(ctx,"autoLoginStatus",false)) {

                if (SharedPrefsUtils.getBooleanPreference(ctx,"autoLoginStatus",false)) {
                    // The int id and the text go to MainActivity as extras. When autoLoginStatus
                    // is false or absent, LoginActivity opens instead.
                    notificationIntent = new Intent(ctx, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    notificationIntent.putExtra("id",(int) id);
                    notificationIntent.putExtra("notificationSubText",NotificationText);

                } else {
                    notificationIntent = new Intent(ctx, LoginActivity.class);
                }
            } else {
                notificationIntent = new Intent(ctx, LoginActivity.class);
            }
        } else {
            notificationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(deepLink));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, (int) id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n = null;
        NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
        bigPicStyle.setBigContentTitle(appName);
        bigPicStyle.setSummaryText(NotificationText);

        // On Lollipop and newer, a downloaded bitmap selects a big-picture layout, and its absence
        // selects a big-text layout. Both set the channel id that is created further down.
        boolean isLollipopOrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (isLollipopOrNewer) {
            Bitmap mlargeIcon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.app_logo);
            if (bmp != null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
                builder.setSmallIcon(R.drawable.notismall);

                builder.setContentText(NotificationText);
                builder.setContentTitle(appName);
                builder.setContentText(NotificationText);
                builder.setChannelId("cDesk_Channel");

                builder.setLargeIcon(mlargeIcon);
                builder.setContentIntent(pendingIntent);
                NotificationCompat.BigPictureStyle bigPicStyle1 = new NotificationCompat.BigPictureStyle();
                bigPicStyle1.bigPicture(bmp);
                bigPicStyle1.bigLargeIcon(mlargeIcon);
                bigPicStyle1.setSummaryText(NotificationText);
                builder.setStyle(bigPicStyle1);

                n = builder.build();
            } else {


                NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
                builder.setSmallIcon(R.drawable.notismall);

                builder.setContentTitle(appName);
                builder.setContentText(NotificationText);
                NotificationCompat.BigTextStyle bigtextstyleobj =new NotificationCompat.BigTextStyle();
                bigtextstyleobj.bigText(NotificationText);
                builder.setStyle(bigtextstyleobj);

                builder.setChannelId("cDesk_Channel");
                builder.setContentIntent(pendingIntent);
                builder.setLargeIcon(mlargeIcon);
                n = builder.build();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            // Pre-Lollipop devices get a plain title-and-text notification.
            n = new NotificationCompat.Builder(ctx)
                    .setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(appName)
                    .setContentText(NotificationText)

                    .build();
        } else {
            n = new Notification(R.drawable.app_logo, NotificationText,
                    id);
        }

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // These bits are OR-ed in after building, so they apply on every branch. The notification
        // dismisses on tap and alerts only once, with default vibration and sound.
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        n.defaults |= Notification.DEFAULT_VIBRATE;
        n.defaults |= Notification.DEFAULT_SOUND;
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android O and newer the channel must exist before notify. Creating it again with the
        // same id on each call is harmless, and it uses IMPORTANCE_HIGH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = ctx.getString(R.string.app_name);
            String description = name.toString();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("cDesk_Channel", name, importance);
            mChannel.setDescription(description);
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify((int) id, n);

        // The analytics event is logged only after notify, so a JSON failure earlier skips it.
        Utils.logAnalyticsEvent(ctx.getApplicationContext(), "push_notification", "displayed");
    }

    private static void setReminderNoti(Context ctx, String rem) {
        JSONArray notiparam = null;
        try {
            // Expects the payload shape {"rows":[{"data":[...]}]}. Only the first row is used, and
            // a different shape is caught as a JSONException.
            notiparam = (((JSONArray) new JSONObject(rem).get("rows")).getJSONObject(0).getJSONArray("data"));
            if (isFutureDate(notiparam.get(0).toString())) {
                String sdate = notiparam.get(1).toString();
                // Index 1 is rewritten in place, so the array given to AlarmHelper carries the
                // clamped date. AlarmHelper's boolean result is ignored.
                notiparam.put(1, updateDate(sdate));
                AlarmHelper.addAlarm(ctx, notiparam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isFutureDate(String eventDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date eDate = null;

        try {
            eDate = dateFormat.parse(eventDate);
            // Formatting and re-parsing the current time drops milliseconds, so the comparison
            // works to the second. A time equal to now counts as not future, and an unparsable
            // date also returns false.
            Date dateNow = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));
            if (eDate.after(dateNow)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the event time if it is later than now, and otherwise the current time. For example,
     * an event at 10:00:00 checked at 10:05:00 returns the 10:05:00 string. A parse failure also
     * falls back to now.
     */
    private static String updateDate(String eventDat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date eDate = null;

        try {
            eDate = dateFormat.parse(eventDat);
            Date dateNow = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));

            if (eDate.after(dateNow)) {
                return dateFormat.format(eDate);
            } else {
                return dateFormat.format(dateNow);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(Calendar.getInstance().getTime());
    }


    public void setNotification(Context context,JSONArray params) throws JSONException {
        // get stored notification

        String notificationStr= SharedPrefsUtils.getStringPreference(context,"notificationArray");

        // An empty or "NA" stored value is replaced outright. Otherwise the new array is appended
        // after a "----" separator, so the stored string holds every notification in arrival
        // order.
        if(notificationStr.equals("") || notificationStr=="NA" || notificationStr.equalsIgnoreCase("NA")){
            notificationStr= params.toString();
        }else{
            notificationStr+="----";
            notificationStr+= params.toString();
        }
        // add new notification
        SharedPrefsUtils.setStringPreference(context,"notificationArray",notificationStr);

        // When the app is running and the fragment in fragment_content is a NotificationFragment,
        // only its adapter is reset and no system notification is posted. In every other case a
        // notification is shown.
        if(isRunning(context) && MainActivity.getInstance()!=null){
            // refresh the list if notification fragment visible
            FragmentManager fm = MainActivity.getInstance().getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.fragment_content);
            if(fragment!=null && fragment.getClass().equals(NotificationFragment.class)) {
                ((NotificationFragment)fragment).resetNotificationAdapter();
            }else{
                displayNotification(context,params);
            }

        }else{
            displayNotification(context,params);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void displayNotification(Context context,JSONArray params) throws JSONException {

        // Arrays with five or fewer entries show nothing. Index 5 names the image, and a blank or
        // "NA" value skips the download.
        if (params.length() > 5) {
            if ((params.getString(5) != null) && (!"".equals(params.getString(5))) && (!"NA".equals(params.getString(5)))) {
                //download image, then show it in local notification
                new DownloadNotificationImage(context).execute(params);
            } else {
                //show local notification without image
                showLocalNotification(context, params, null);
            }
        }

    }


    /**
     * Downloads the image off the main thread, then shows the notification from onPostExecute on
     * the main thread. As a non-static inner class, it needs a NotificationUtil instance.
     */
    private class DownloadNotificationImage extends AsyncTask<JSONArray, Void, Bitmap> {

        Context ctx;
        JSONArray messageBody;

        public DownloadNotificationImage(Context context) {

            ctx = context;


        }

        @Override
        protected Bitmap doInBackground(JSONArray... params) {
            // The array is kept in a field so that onPostExecute can pass it to
            // showLocalNotification.
            messageBody = params[0];

            try {


                String imgUrl = "";
                if ((messageBody.getString(5) != null) && (!"NA".equals(messageBody.getString(5))) && (!"".equals(messageBody.getString(5)))) {
                    imgUrl = Constants.URL_NOTIFICATION_IMAGE + messageBody.getString(5);
                }
                // An empty imgUrl makes the URL constructor throw MalformedURLException. That path
                // returns null, and the notification falls back to the text layout.
                URL url = new URL(imgUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream yields null when the bytes are not a decodable image. That null
                // also selects the text layout.
                return BitmapFactory.decodeStream(input);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            try {
                // JSON errors here are only printed, so no notification appears for a malformed
                // array.
                showLocalNotification(ctx, messageBody, bitmap);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
