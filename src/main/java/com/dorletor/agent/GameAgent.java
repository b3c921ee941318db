/*
 * Receives JSON commands and routes them to the common, ad and pay task handlers, Umeng and
 * smart-push helpers, which the single instance initializes when created. Lifecycle callbacks are
 * forwarded to the pay handler and Umeng, and destroy reaches all three task handlers. init must
 * run first, because getInstance and the device-id and network queries depend on what it stores.
 */
package com.dorletor.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorletor.agent.taskhandler.AdTaskHandler;
import com.dorletor.agent.taskhandler.CommonTaskHandler;
import com.dorletor.agent.taskhandler.PayTaskHandler;
import com.dorletor.agent.util.Utils;
import com.dorletor.libsmartpush.SmartPushHelper;
import com.dorletor.libumeng.UmengAgent;
import com.dorletor.vector.ActivityLifeCycle;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAgent implements ActivityLifeCycle {

	private static GameAgent mGameAgent = null;

	private static Context mContext = null;

	private static final Handler mHandler = new Handler(
			Looper.getMainLooper());

	/**
	 * Not synchronized. Later calls return the existing instance and do not replace the stored
	 * context.
	 */
	public static GameAgent init(Context context) {
		if (mGameAgent == null) {
			mContext = context;
			mGameAgent = new GameAgent(context);
		}

		return mGameAgent;
	}

	/**
	 * Returns null until init has run, so the lifecycle calls below need init first.
	 */
	public static GameAgent getInstance() {
		return mGameAgent;
	}

	private GameAgent(Context context) {

		CommonTaskHandler.init(context);
		AdTaskHandler.init(context);
		PayTaskHandler.init(context);

		UmengAgent.init(context);
		SmartPushHelper.init(context);
	}

	@Override
	public void resume() {
		PayTaskHandler.getInstance().resume();
	}

	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {
		UmengAgent.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void pause() {
		PayTaskHandler.getInstance().pause();
	}

	public void destroy() {
		CommonTaskHandler.getInstance().destroy();
		AdTaskHandler.getInstance().destroy();
		PayTaskHandler.getInstance().destroy();
	}

	public static void execTask(final String jsonData) {
		Log.i("com.dorletor.vector", "-------- execTask --------");
		Log.i("com.dorletor.vector", "json data: " + jsonData);

		// Posting to a main-looper handler runs the dispatch on the UI thread after 50 ms,
		// whatever thread calls execTask. Parse errors therefore surface only in the log, after
		// this method has returned.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(jsonData);

					String group = jsonObject.getString("group");
					String func = jsonObject.getString("func");
					// A missing or mistyped group, func or param throws JSONException, which is
					// caught below, so the whole command is dropped. An unknown group is ignored
					// silently.
					JSONObject param = jsonObject.getJSONObject("param");

					if ("common".equals(group)) {
						CommonTaskHandler.getInstance().execCommonTask(func,
								param);
					} else if ("ad".equals(group)) {
						AdTaskHandler.getInstance().execAdTask(func, param);
					} else if ("pay".equals(group)) {
						PayTaskHandler.getInstance().execPayTask(func, param);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, 50);
	}

	/**
	 * Answers synchronously on the caller's thread. An unknown func, a missing key or malformed
	 * JSON all yield false.
	 */
	public static boolean execBooleanTask(final String jsonData) {
		Log.i("com.dorletor.vector", "-------- execBooleanTask --------");
		Log.i("com.dorletor.vector", "json data: " + jsonData);

		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			String func = jsonObject.getString("func");

			if ("isNetworkAvailable".equals(func)) {
				return Utils.isNetworkAvailable(mContext);
			} else if ("isCN".equals(func)) {
				// Checks only the language and not the region, so zh_TW and zh_CN both return
				// true.
				String language = Locale.getDefault().getLanguage();
				return "zh".equals(language);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Answers synchronously. An unknown func or a parse failure returns null.
	 */
	public static String execStringTask(final String jsonData) {
		Log.i("com.dorletor.vector", "-------- execStringTask --------");
		Log.i("com.dorletor.vector", "json data: " + jsonData);

		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			String func = jsonObject.getString("func");

			if ("getDeviceId".equals(func)) {
				return Utils.getDeviceId(mContext);
			} else if ("getSDCardRootPath".equals(func)) {
				return Environment.getExternalStorageDirectory()
						.getAbsolutePath();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
