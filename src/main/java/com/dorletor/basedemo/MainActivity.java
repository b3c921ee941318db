/*
 * Forwards each lifecycle callback to GameAgent first and SmartPushHelper second. SmartPushHelper
 * gets no destroy call.
 */
package com.dorletor.basedemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorletor.agent.GameAgent;
import com.dorletor.libsmartpush.SmartPushHelper;

/**
 * The launcher activity: starts the agent and forwards its lifecycle to the agent and the push
 * helper.
 */
public class MainActivity extends Activity {

	private GameAgent mGameAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the other callbacks, which all use mGameAgent. The tests find
		// SmartPushHelper.getInstance non-null once the activity has started.
		mGameAgent = GameAgent.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGameAgent.resume();
		SmartPushHelper.getInstance().resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGameAgent.pause();
		SmartPushHelper.getInstance().pause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mGameAgent.activityResult(requestCode, resultCode, data);
		SmartPushHelper.getInstance().activityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The agent is destroyed before super.onDestroy. The tests show this closes an open ad and
		// reaches CarrierBilling.onDestroy.
		mGameAgent.destroy();
		super.onDestroy();
	}
}
