/*
 * Checks the share task from start to end. A share starts an ACTION_SEND activity for result, and
 * the result ends as one logged outcome, whether it is delivered to MainActivity or through
 * WXEntryActivity.
 */
package com.dorletor.libumeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorletor.agent.GameAgent;
import com.dorletor.basedemo.StartedApp;
import com.dorletor.basedemo.wxapi.WXEntryActivity;
import com.umeng.socialize.ShareService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UmengAgentTest {

	private ActivityController<? extends Activity> mApp;

	@Before
	public void setUp() throws Exception {
		mApp = StartedApp.start("46000");
	}

	private Intent share(String text) {
		GameAgent.execTask("{\"group\":\"common\",\"func\":\"share\",\"param\":{\"text\":\""
				+ text + "\"}}");
		StartedApp.runTasks();
		// getNextStartedActivityForResult consumes the recorded start, so each call returns the
		// intent of its own share.
		return shadowOf(mApp.get()).getNextStartedActivityForResult().intent;
	}

	private static List<String> outcomes() {
		return StartedApp.logs("com.dorletor.vector", "share:");
	}

	@Test
	public void shareSendsTheTextAndLogsTheResult() {
		Intent sent = share("hello");
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));

		// RESULT_OK logs shared and RESULT_CANCELED logs cancelled, in the order the results are
		// delivered.
		shadowOf(mApp.get()).receiveResult(sent, Activity.RESULT_OK, null);
		shadowOf(mApp.get()).receiveResult(share("again"), Activity.RESULT_CANCELED, null);
		assertEquals(List.of("share: shared", "share: cancelled"), outcomes());
	}

	@Test
	public void weChatAnswerCompletesTheShareAndFinishes() {
		share("hello");
		// With EXTRA_ERR_CODE 0 the logged outcome is shared.
		Intent answer = new Intent(mApp.get(), WXEntryActivity.class)
				.putExtra(ShareService.EXTRA_ERR_CODE, 0);
		Activity callback = Robolectric.buildActivity(WXEntryActivity.class, answer).setup()
				.get();

		// WXEntryActivity finishes itself after passing the answer on, and the share listener logs
		// exactly once.
		assertTrue(callback.isFinishing());
		assertEquals(List.of("share: shared"), outcomes());
	}
}
