/*
 * Cancels the sync notification and stops itself when the app's task is removed from recents;
 * onBind returns null, so clients cannot bind to it.
 */
package com.fennevex.mclientdesk.common;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ClearRecentService extends Service {

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(Utils.SYNC_NOTIFICATION_ID);
         // The service has no other work, so it stops once the notification is cleared.
         stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
