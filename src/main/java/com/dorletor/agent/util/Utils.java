/*
 * Static helpers: the connection state from ConnectivityManager, and the device id, which is
 * DemoHelper's ANDROID_ID.
 */
package com.dorletor.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorletor.libsmartpush.DemoHelper;

public class Utils {

	/**
	 * True when the active network is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and this turns that into
		// false.
		return networkInfo != null && networkInfo.isConnected();
	}

	public static String getDeviceId(Context context) {
		return DemoHelper.getDeviceId(context);
	}
}
