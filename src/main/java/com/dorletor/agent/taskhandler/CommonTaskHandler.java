/*
 * Singleton that routes common tasks by func name, where only "share" acts. UmengAgent.init must
 * have run first, since its getInstance returns null until then.
 */
package com.dorletor.agent.taskhandler;

import android.content.Context;

import com.dorletor.libumeng.UmengAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonTaskHandler {

	private static CommonTaskHandler mCommonTaskHandler = null;

	/**
	 * The context argument is not used.
	 */
	public static CommonTaskHandler init(Context context) {
		if (mCommonTaskHandler == null) {
			mCommonTaskHandler = new CommonTaskHandler();
		}

		return mCommonTaskHandler;
	}

	public static CommonTaskHandler getInstance() {
		return mCommonTaskHandler;
	}

	/**
	 * "share", param {"text"}: shares the text through UmengAgent.
	 */
	public void execCommonTask(String func, JSONObject param)
			throws JSONException {
		if ("share".equals(func)) {
			// getString throws JSONException when "text" is missing, and the exception reaches the
			// caller.
			UmengAgent.getInstance().share(param.getString("text"));
		}
	}

	/**
	 * Holds nothing to release.
	 */
	public void destroy() {
	}
}
