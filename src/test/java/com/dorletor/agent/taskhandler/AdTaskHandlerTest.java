/*
 * Runs ad tasks through GameAgent.execTask, whose work is posted to the main looper. It then
 * follows the dialogs AdService opens and the calls ShadowGameJNI records.
 */
package com.dorletor.agent.taskhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ads.AdService;

import com.dorletor.agent.GameAgent;
import com.dorletor.basedemo.StartedApp;
import com.dorletor.engine.ShadowGameJNI;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdTaskHandlerTest {

	private ActivityController<? extends Activity> mApp;

	@Before
	public void setUp() throws Exception {
		mApp = StartedApp.start("46000");
	}

	private static AlertDialog exec(String func) {
		GameAgent.execTask("{\"group\":\"ad\",\"func\":\"" + func + "\",\"param\":{}}");
		// Without running the looper the dialog would not exist yet, and getLatestAlertDialog
		// would return an older one or null.
		StartedApp.runTasks();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void adTellsTheGameWhenItShowsAndWhenItIsClosed() {
		AlertDialog ad = exec("showAd");
		assertTrue(ad.isShowing());
		assertEquals(Arrays.asList("GameJNI.onShowAd()"), ShadowGameJNI.calls);

		// The click dismisses the dialog, and the looper runs again so the posted dismiss callback
		// reaches the game before the check.
		ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StartedApp.runTasks();
		assertFalse(ad.isShowing());
		assertEquals(Arrays.asList("GameJNI.onShowAd()", "GameJNI.onDismissedAd()"),
				ShadowGameJNI.calls);
	}

	@Test
	public void destroyClosesTheAdThatIsShowing() {
		AlertDialog ad = exec("showAd");
		// Destroying the activity reaches AdService.close through the agent, and that dismissal
		// reports onDismissedAd just as a click does.
		mApp.pause().stop().destroy();
		StartedApp.runTasks();

		assertFalse(ad.isShowing());
		assertEquals(Arrays.asList("GameJNI.onShowAd()", "GameJNI.onDismissedAd()"),
				ShadowGameJNI.calls);
	}

	@Test
	public void offerWallPointsReachTheGame() {
		assertTrue(exec("showOffers").isShowing());
		// Points come from the test rather than a click, and they reach GameJNI.addCoin at once,
		// so no runTasks is needed.
		AdService.grantPoints(30);

		assertEquals(Arrays.asList("GameJNI.addCoin(count=30)"), ShadowGameJNI.calls);
	}
}
