/*
 * Static native callbacks through which Java reports payment results, payment queries, coin grants
 * and ad events.
 */
package com.dorletor.agent;

public class GameJNI {

	public static native void postPay(boolean cancel, int id, int count);

	public static native void postPayQuery(boolean success, int id);

	public static native void addCoin(int count);

	public static native void onShowAd();

	public static native void onDismissedAd();
}
