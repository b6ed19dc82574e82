/*
 * Reacts to a broadcast by checking whether the mobile or Wi-Fi network is connected and, if
 * either one is, starting SystemService; when neither is connected it only logs the broadcast's
 * action.
 */
package com.android.epaybank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.epaybank.bll.http.SystemService;

public class NetWorkChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {

		Log.e("SlashInfo", "NetWorkChangeReceiver:action= "
				+ intent.getAction());
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// getNetworkInfo returns null on devices without that network type, so each is
		// null-checked before isConnected; either transport alone is enough.
		if ((mobNetInfo != null && mobNetInfo.isConnected())
				|| (wifiNetInfo != null && wifiNetInfo.isConnected())) {
			// wifi is connectd or mobile is connected
			Log.e("SlashInfo", "NetWorkChangeReceiver  check update now");
			Intent mStartService = new Intent(context, SystemService.class);
			context.startService(mStartService);
		}

	}
}
