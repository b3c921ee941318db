/*
 * Lazily creates one process-wide handler around one AdService. execAdTask routes a func name to
 * the ad or the offer wall and relays the listener events to GameJNI.
 */
package com.dorletor.agent.taskhandler;

import android.content.Context;

import cn.ads.AdService;

import com.dorletor.agent.GameJNI;

import org.json.JSONObject;

/**
 * Shows ads and the offer wall and answers the native game through GameJNI.
 */
public class AdTaskHandler {

	private static AdTaskHandler mAdTaskHandler = null;

	private AdService mAdService;

	/**
	 * Only the first call's context is kept; later calls return the existing handler and ignore
	 * their argument.
	 */
	public static AdTaskHandler init(Context context) {
		if (mAdTaskHandler == null) {
			mAdTaskHandler = new AdTaskHandler(context);
		}

		return mAdTaskHandler;
	}

	public static AdTaskHandler getInstance() {
		return mAdTaskHandler;
	}

	private AdTaskHandler(Context context) {
		mAdService = new AdService(context);
	}

	/**
	 * An unknown func name does nothing, and neither branch reads param.
	 */
	public void execAdTask(String func, JSONObject param) {
		if ("showAd".equals(func)) {
			mAdService.showAd(new AdService.AdListener() {

				@Override
				public void onAdShow() {
					GameJNI.onShowAd();
				}

				@Override
				public void onAdDismiss() {
					GameJNI.onDismissedAd();
				}
			});
		} else if ("showOffers".equals(func)) {
			mAdService.showOffers(new AdService.OffersListener() {

				@Override
				public void onPoints(int points) {
					GameJNI.addCoin(points);
				}
			});
		}
	}

	/**
	 * Closes what is showing.
	 */
	public void destroy() {
		mAdService.close();
	}
}
