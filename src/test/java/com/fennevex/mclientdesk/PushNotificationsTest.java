/*
 * Delivers FCM data messages to MyFirebaseInstanceService and checks what follows from them. It
 * checks the reminder stored through NotificationUtil, the alarm scheduled with the alarm manager,
 * and the notification posted when that alarm is fired. It also checks the notificationArray
 * preference that the Notifications list reads. Payloads come from price, with timestamps from at
 * relative to now, so a day offset decides whether an alarm is set. Further tests send the boot
 * and connectivity broadcasts, remove the task through ClearRecentService and post through
 * Utils.createNotification.
 */
package com.fennevex.mclientdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.common.ClearRecentService;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.others.NotificationFragment;
import com.fennevex.mclientdesk.gcm.AlarmReceiver;
import com.fennevex.mclientdesk.gcm.FCMClientManager;
import com.fennevex.mclientdesk.gcm.NotificationUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Pushes (FCM), their alarms and local notifications, the boot restore and the Notifications list. */
public class PushNotificationsTest extends AppTest {

    /**
     * Payload timestamps use this pattern, and alarm trigger times are formatted back with it for
     * exact comparison to the second.
     */
    private static final SimpleDateFormat DATE = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    @Test
    public void pushStoresTheReminderAndSetsItsAlarmWhenItsDateIsAhead() {
        Application app = RuntimeEnvironment.getApplication();
        String when = at(1);
        MyFirebaseInstanceService service = push(price(when, "Returns -crt- 12%", "SIP due", "NA", "NA"));

        // The stored reminder has the payload's quotes restored and "-crt-" turned into "^".
        assertTrue(NotificationUtil.getPersistentReminder(app).contains("\"Returns ^ 12%\",\"SIP due\""));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The alarm fires at exactly the timestamp sent in the payload.
        assertEquals(when, DATE.format(alarm.triggerAtTime));
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        push(price(at(-1), "Old news", "Past", "NA", "NA"));
        assertTrue(NotificationUtil.getPersistentReminder(app).contains("Old news"));
        // A push dated in the past is still stored, but it adds no alarm, so the count stays at
        // one.
        assertEquals(1, alarms().getScheduledAlarms().size());

        service.onNewToken("new-token");
        // The new token leaves a registration_id key in the FCM preferences.
        assertTrue(FCMClientManager.getFCMPreferences(app).contains("registration_id"));
        assertEquals("", FCMClientManager.getRegistrationId(app));
    }

    @Test
    public void alarmStoresTheMessageAndPostsItWithItsPictureAndLink() {
        push(price(at(1), "Subscribe by Friday", "New NFO", "push_offer.png", "101"));
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        AppHost.idleUntil(() -> posted("New NFO") != null);

        Notification n = posted("New NFO");
        assertEquals("Subscribe by Friday", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Either picture extra is accepted, since which one the big-picture style sets depends on
        // the platform level.
        assertTrue(n.extras.containsKey(Notification.EXTRA_PICTURE) || n.extras.containsKey(Notification.EXTRA_PICTURE_ICON));
        // The notification opens URL_NOTIFICATIONURL followed by the payload's url id.
        assertEquals(Constants.URL_NOTIFICATIONURL + "101", shadowOf(n.contentIntent).getSavedIntent().getDataString());
        assertTrue(SharedPrefsUtils.getStringPreference(RuntimeEnvironment.getApplication(), "notificationArray").contains("New NFO"));

        // a payload of six entries: a picture and no link field
        push(price(at(1), "Results are out", "Six entries", "push_offer.png", "").replace(",^^]", "]"));
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        AppHost.idleUntil(() -> posted("Six entries") != null);
        assertNotNull(posted("Six entries"));
    }

    @Test
    public void bootSetsTheLastRemindersAlarmAgain() {
        String when = at(2);
        push(price(when, "Premium due", "LIC", "NA", "NA"));
        AlarmManager manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // The alarm is cancelled so that only the boot receiver can set it again.
        manager.cancel(alarms().peekNextScheduledAlarm().operation);
        assertNull(alarms().peekNextScheduledAlarm());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.idleUntil(() -> alarms().peekNextScheduledAlarm() != null);

        // The alarm is set again for the reminder's original time, read from the stored reminder.
        assertEquals(when, DATE.format(alarms().peekNextScheduledAlarm().triggerAtTime));
    }

    @Test
    public void notificationsListShowsNewestFirstAndOpensItsLink() throws Exception {
        MainActivity main = AppHost.loginToMain();
        // Position 1 in the Others group opens the Notifications list, which shows the no-records
        // text while it is empty.
        Fragment empty = AppHost.openDrawerItem(main, "Others", 1);
        assertTrue(empty instanceof NotificationFragment);
        assertEquals("No notifications found", ((TextView) empty.getView().findViewById(R.id.noRecordsTextView)).getText().toString());

        // the device lists the app's task while it runs, so an alarm refreshes the visible list instead of posting
        shadowOf(main.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task(main)));
        // With the task listed, the alarm posts nothing, so posted finds no notification for this
        // title.
        assertNull(pushAndFire("Your statement is ready", "Statement", "NA"));
        pushAndFire("Read the market update", "Market update", "102");
        RecyclerView list = empty.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        String screen = AppHost.screen(main);
        // (?s) lets . match newlines, and the order checked is the later push first.
        assertTrue(screen, screen.matches("(?s).*Market update\nRead the market update.*Statement\nYour statement is ready.*"));
        // Stored entries are separated by "----", so index 1 is the second push. Its second field
        // is a timestamp that the list row shows as dd-MMM-yy HH:mm.
        String stored = SharedPrefsUtils.getStringPreference(main, "notificationArray").split("----")[1];
        String shown = new SimpleDateFormat("dd-MMM-yy HH:mm").format(DATE.parse(new JSONArray(stored).getString(1)));
        // Row 0 shows the later push, matching the newest-first order.
        assertEquals(shown, ((TextView) list.getChildAt(0).findViewById(R.id.dateTimeTextView)).getText().toString());

        list.getChildAt(0).findViewById(R.id.contentTextView).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Constants.URL_NOTIFICATIONURL + "102", opened.getDataString());
    }

    @Test
    public void notificationsListKeepsTheNewestUpToItsLimit() {
        MainActivity main = AppHost.loginToMain();
        StringBuilder stored = new StringBuilder();
        // Entries N01, N02 and onward are built up to NOTIFICATION_LIMIT + 2, with "----" before
        // each entry but the first.
        for (int i = 1; i <= Constants.NOTIFICATION_LIMIT + 2; i++) {
            stored.append(i == 1 ? "" : "----").append(new JSONArray(List.of(String.format("N%02d", i), at(0), at(0), "Text", "Title")));
        }
        SharedPrefsUtils.setStringPreference(main, "notificationArray", stored.toString());

        Fragment list = AppHost.openDrawerItem(main, "Others", 1);
        assertEquals(25, ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The stored string now starts at N03, so the two oldest entries, N01 and N02, were
        // dropped when the list was opened.
        assertTrue(SharedPrefsUtils.getStringPreference(main, "notificationArray").startsWith("[\"N03\""));
    }

    @Test
    public void tappingAPostedNotificationWithoutALinkOpensNotifications() {
        MainActivity main = AppHost.loginToMain();
        Intent tap = shadowOf(pushAndFire("Your statement is ready", "Statement", "NA").contentIntent).getSavedIntent();
        // Without a link, the notification's tap intent targets MainActivity instead of a URL.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // The tap intent is handed to the running activity as a relaunch would, and the content
        // area switches to the Notifications list.
        main.onNewIntent(tap);
        AppHost.settle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof NotificationFragment);
        assertTrue(AppHost.screen(main).contains("Your statement is ready"));
    }

    @Test
    public void removingTheTaskCancelsTheSyncNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // This posts a syncing notification, which is found under id 5512.
        Utils.createNotification(app, "Client Desk", app.getString(R.string.notifySyncing), 1);
        assertNotNull(notifications().getNotification(5512));

        // Removing the task from recents makes the service cancel notification 5512.
        Robolectric.buildService(ClearRecentService.class).create().get().onTaskRemoved(new Intent());

        assertNull(notifications().getNotification(5512));
    }

    @Test
    public void connectivityChangeMarksTheNetworkUnchecked() {
        // The flag is set to true first, so the wait can only end when the receiver clears it.
        Constants.isNetworkConnected = true;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idleUntil(() -> !Constants.isNetworkConnected);
        assertFalse(Constants.isNetworkConnected);
    }

    /** The FCM data payload as the server sends it: `"` written as `^`, `^` as `-crt-`. */
    private static String price(String when, String text, String title, String image, String urlId) {
        // The data array holds seven entries: the timestamp three times, then the text, title,
        // image name and url id.
        String json = "{\"rows\":[{\"data\":[\"" + when + "\",\"" + when + "\",\"" + when + "\",\"" + text + "\",\""
                + title + "\",\"" + image + "\",\"" + urlId + "\"]}]}";
        // For example {"rows" becomes {^rows^.
        return json.replace("\"", "^");
    }

    /** Now plus the given days, same time of day (the alarm checks the hour when it fires). */
    private static String at(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return DATE.format(c.getTime());
    }

    /** Delivers a data message to the app's messaging service as Firebase does. */
    private static MyFirebaseInstanceService push(String price) {
        // handleIntent with the RECEIVE action passes the extras as message data, and the service
        // reads the payload from the "price" key.
        MyFirebaseInstanceService service = Robolectric.setupService(MyFirebaseInstanceService.class);
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("price", price);
        intent.putExtra("from", "1234567890");
        service.handleIntent(intent);
        return service;
    }

    /** A push without picture whose alarm then fires; returns the notification it posts. */
    private static Notification pushAndFire(String text, String title, String urlId) {
        push(price(at(1), text, title, "NA", urlId));
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        // Idling the main looper once finishes the alarm's work before the lookup; posted returns
        // null when nothing was posted.
        shadowOf(Looper.getMainLooper()).idle();
        return posted(title);
    }

    private static ActivityManager.RunningTaskInfo task(MainActivity main) {
        // Only baseActivity is filled in, set to MainActivity's component.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = main.getComponentName();
        return task;
    }

    private static Notification posted(String title) {
        for (Notification n : notifications().getAllNotifications()) {
            // String.valueOf turns a missing title into "null", so a notification without a title
            // never matches a real title.
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }
}
