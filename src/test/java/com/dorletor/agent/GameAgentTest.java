/*
 * Drives GameAgent's JSON task entry points through a launched MainActivity with a 46000 SIM.
 * execBooleanTask and execStringTask take a JSON string naming a func. They answer false or null
 * for a func they cannot serve or for text that does not parse, without throwing.
 */
package com.dorletor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;

import com.dorletor.agent.taskhandler.AdTaskHandler;
import com.dorletor.agent.taskhandler.CommonTaskHandler;
import com.dorletor.agent.taskhandler.PayTaskHandler;
import com.dorletor.basedemo.MainActivity;
import com.dorletor.basedemo.StartedApp;
import com.dorletor.libsmartpush.SmartPushHelper;
import com.dorletor.libumeng.UmengAgent;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameAgentTest {

	private ActivityController<? extends Activity> mApp;

	@Before
	public void setUp() throws Exception {
		// Each test relaunches, which resets every singleton so no state carries over.
		mApp = StartedApp.start("46000");
	}

	@Test
	public void startCreatesTheAgentAndItsParts() {
		assertTrue(mApp.get() instanceof MainActivity);
		assertNotNull(GameAgent.getInstance());
		assertNotNull(CommonTaskHandler.getInstance());
		assertNotNull(AdTaskHandler.getInstance());
		assertNotNull(PayTaskHandler.getInstance());
		assertNotNull(UmengAgent.getInstance());
		assertNotNull(SmartPushHelper.getInstance());
	}

	@Test
	public void isNetworkAvailableWhileConnected() {
		assertTrue(GameAgent.execBooleanTask("{\"func\":\"isNetworkAvailable\"}"));
	}

	@Test
	public void isCNUnderAChineseLocale() {
		// Locale.setDefault is not undone afterwards; queriesAnswerFalseOrNullWhereTheyCannot sets
		// its own locale before relying on it.
		Locale.setDefault(Locale.TRADITIONAL_CHINESE);
		assertTrue(GameAgent.execBooleanTask("{\"func\":\"isCN\"}"));
	}

	@Test
	public void getDeviceIdGivesTheAndroidId() {
		String androidId = Settings.Secure.getString(mApp.get().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Guards against comparing null with null, which would pass without proving anything.
		assertNotNull(androidId);
		assertEquals(androidId, GameAgent.execStringTask("{\"func\":\"getDeviceId\"}"));
	}

	@Test
	public void getSDCardRootPathGivesTheExternalStorage() {
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
				GameAgent.execStringTask("{\"func\":\"getSDCardRootPath\"}"));
	}

	@Test
	public void queriesAnswerFalseOrNullWhereTheyCannot() {
		Locale.setDefault(Locale.ENGLISH);
		assertFalse(GameAgent.execBooleanTask("{\"func\":\"isCN\"}"));

		// Clearing the active network makes getActiveNetworkInfo return null, the case Utils maps
		// to false.
		shadowOf(mApp.get().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		assertFalse(GameAgent.execBooleanTask("{\"func\":\"isNetworkAvailable\"}"));

		// On the default Robolectric device these answer false and null.
		assertFalse(GameAgent.execBooleanTask("{\"func\":\"isTablet\"}"));
		assertNull(GameAgent.execStringTask("{\"func\":\"getPhoneNumber\"}"));
		// Truncated JSON and text that is not JSON are answered like an unknown func.
		assertFalse(GameAgent.execBooleanTask("{\"func\""));
		assertNull(GameAgent.execStringTask("not json"));
	}

	@Test
	public void lifecycleReachesTheCarrierBilling() {
		ShadowLog.clear();
		// The logs from start are cleared first. Pause, resume, then pause, stop, destroy give
		// exactly four CarrierBilling lines, because stop is not forwarded.
		mApp.pause().resume();
		mApp.pause().stop().destroy();

		assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onDestroy"),
				StartedApp.logs("CarrierBilling", ""));
	}
}
