/*
 * Handles Firebase Cloud Messaging callbacks: a data message with a "price" entry becomes a local
 * notification through NotificationUtil, and a token refresh stores a registration id through
 * FCMClientManager.
 */
package com.fennevex.mclientdesk;

import android.util.Log;

import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.gcm.FCMClientManager;
import com.fennevex.mclientdesk.gcm.NotificationUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseInstanceService extends FirebaseMessagingService {

    /**
     * Stores the given registration id through the FCM client manager.
     *
     * @param token The registration id to store.
     */
    private void sendRegistrationToServer(String token) {
        FCMClientManager.storeRegistrationId(getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with no data entries are ignored entirely.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> map = remoteMessage.getData();
            Log.d("MyFirebaseInstance", "Message Data" + map.toString());
            String price = map.get("price");

            // A message without a "price" key is logged but raises no notification.
            if(price != null) {
                NotificationUtil.generateNotification(getApplicationContext(), price);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The stored id comes from Utils.getServerRegId, not from the token argument.
        sendRegistrationToServer(Utils.getServerRegId(getApplicationContext()));
    }
}
