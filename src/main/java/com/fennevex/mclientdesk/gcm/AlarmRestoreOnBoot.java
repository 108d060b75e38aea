/*
 * On any broadcast, records a push-notification analytics event. It then regenerates the
 * notification from the persistent reminder that NotificationUtil returns for this context.
 */
package com.fennevex.mclientdesk.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennevex.mclientdesk.common.Utils;

public class AlarmRestoreOnBoot extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.logAnalyticsEvent(context.getApplicationContext(), "push_notification", "received");

        NotificationUtil.generateNotification(context, NotificationUtil.getPersistentReminder(context));
    }
}
