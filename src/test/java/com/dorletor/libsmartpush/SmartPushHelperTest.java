/*
 * Checks that launching the app saves the PushServer token, binds it to the device's ANDROID_ID as
 * player id and uploads it. It also checks how later tokens and server messages are handled.
 */
package com.dorletor.libsmartpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.altetix.sdk.push.api.SmartPushOpenUtils;
import com.altetix.sdk.push.server.PushServer;
import com.dorletor.basedemo.StartedApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmartPushHelperTest {

	private ActivityController<? extends Activity> mApp;

	private String mAndroidId;

	@Before
	public void setUp() throws Exception {
		mApp = StartedApp.start("46000");
		mAndroidId = Settings.Secure.getString(mApp.get().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	@Test
	public void startSavesBindsAndUploadsTheServersToken() {
		SharedPreferences prefs = mApp.get().getSharedPreferences("ngds_smart_push_info3",
				Context.MODE_PRIVATE);
		// The token the server gave at start, in the string form PushInfoStore keeps; getPlayerId
		// looks up the player id uploaded with it.
		String token = prefs.getString("device_token", null);

		assertNotNull(token);
		assertEquals(mAndroidId, prefs.getString("playerid_on_bind", null));
		assertTrue(prefs.getBoolean("device_token_uploaded", false));
		assertEquals(mAndroidId, PushServer.getPlayerId(token));
	}

	@Test
	public void serverMessageIsLogged() {
		// Reaches the receiver at once, and the receiver logs it under com.dorletor.vector with a
		// fixed prefix.
		PushServer.send("hello");

		assertEquals(List.of("透传消息:hello"), StartedApp.logs("com.dorletor.vector", "透传消息"));
	}

	@Test
	public void tokenSavedAfterTheBindIsUploadedAtTheNextPause() {
		SmartPushOpenUtils.saveDeviceToken(mApp.get(), "0a0b0c");
		// Saving alone uploads nothing; pausing the activity does, with the player id bound at
		// start.
		assertNull(PushServer.getPlayerId("0a0b0c"));

		mApp.pause();
		assertEquals(mAndroidId, PushServer.getPlayerId("0a0b0c"));
	}
}
