/*
 * Process-wide singleton holding the first context it was given. share casts that context to
 * Activity, so init must receive an Activity, and share results reach ShareService through
 * onActivityResult.
 */
package com.dorletor.libumeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.ShareService;

/**
 * Shares through Umeng's share service and logs the outcome.
 */
public class UmengAgent {

	private static UmengAgent mUmengAgent = null;

	private Context mContext;

	/**
	 * One listener serves every share. It only logs, under the tag com.dorletor.vector, which the
	 * tests read.
	 */
	private final ShareService.ShareListener mShareListener = new ShareService.ShareListener() {

		@Override
		public void onComplete(boolean shared) {
			Log.i("com.dorletor.vector", shared ? "share: shared"
					: "share: cancelled");
		}
	};

	public static UmengAgent init(Context context) {
		if (mUmengAgent == null) {
			mUmengAgent = new UmengAgent(context);
		}

		return mUmengAgent;
	}

	public static UmengAgent getInstance() {
		return mUmengAgent;
	}

	private UmengAgent(Context context) {
		mContext = context;
	}

	public void share(String text) {
		// A context that is not an Activity throws ClassCastException here.
		ShareService.share((Activity) mContext, text, mShareListener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ShareService.onActivityResult(requestCode, resultCode, data);
	}
}
