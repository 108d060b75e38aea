/*
 * Any broadcast it receives clears the shared Constants.isNetworkConnected flag, without reading
 * the intent.
 */
package com.fennevex.mclientdesk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Constants.isNetworkConnected = false;
	}

}
