/*
 * Sets up SmartPush once through a lazily created shared instance; construction registers a
 * receiver, then the service, and the receiver stores each device token and binds it to the device
 * id.
 */
package com.dorletor.libsmartpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.altetix.sdk.push.api.IMsgReceiver;
import com.altetix.sdk.push.api.SmartPush;
import com.altetix.sdk.push.api.SmartPushOpenUtils;
import com.dorletor.vector.ActivityLifeCycle;

public final class SmartPushHelper implements ActivityLifeCycle {

	private Context mContext;
	private static SmartPushHelper mSmartPushHelper;

	/**
	 * Only the first call creates the instance; later calls return it and ignore their context.
	 */
	public static SmartPushHelper init(Context context) {
		if (mSmartPushHelper == null) {
			mSmartPushHelper = new SmartPushHelper(context);
		}

		return mSmartPushHelper;
	}

	/**
	 * Returns null until init has run.
	 */
	public static SmartPushHelper getInstance() {
		return mSmartPushHelper;
	}

	public SmartPushHelper(Context context) {
		this.mContext = context;
		SmartPush.registerReceiver(new IMsgReceiver() {

			@Override
			public void onMessage(String msg) {
				Log.i("com.dorletor.vector", "透传消息:" + msg);
			}

			@Override
			public void onDeviceToken(String token) {
				// The token is stored, then bound together with the device id taken from
				// DemoHelper.
				SmartPushOpenUtils.saveDeviceToken(mContext, token);
				String deviceId = DemoHelper.getDeviceId(mContext);
				SmartPush.bindDevice(mContext, token,deviceId);

				Log.i("com.dorletor.vector", "deviceId：" + deviceId);
				Log.i("com.dorletor.vector", "deviceToken：" + token);
			}
		});

		SmartPush.registerService(mContext);
	}

	@Override
	public void resume() {
		SmartPush.onActivityPause(mContext);
	}

	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void pause() {
		SmartPush.onActivityPause(mContext);
	}

}
