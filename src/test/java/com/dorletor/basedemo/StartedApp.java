/*
 * Test helper for the Robolectric tests. start resets the singletons and recorded state, prepares
 * the phone with a SIM operator and launches through GameEngineStandIn. runTasks drains the main
 * looper, and logs filters ShadowLog.
 */
package com.dorletor.basedemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.carrier.billing.CarrierBilling;

import com.altetix.sdk.push.api.store.PushInfoStore;
import com.dorletor.agent.GameAgent;
import com.dorletor.agent.taskhandler.AdTaskHandler;
import com.dorletor.agent.taskhandler.CommonTaskHandler;
import com.dorletor.agent.taskhandler.PayTaskHandler;
import com.dorletor.engine.GameEngineStandIn;
import com.dorletor.engine.ShadowGameJNI;
import com.dorletor.libsmartpush.SmartPushHelper;
import com.dorletor.libumeng.UmengAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app from its launcher as a phone would. The app's singletons outlive a test in one
 * Robolectric sandbox, so each start makes them anew.
 */
public final class StartedApp {

	public static void resetSingletons() throws Exception {
		// Every singleton class must be listed; one left out keeps its instance, and the old
		// context inside it, into the next test.
		for (Class<?> singleton : new Class<?>[] {GameAgent.class, CommonTaskHandler.class,
				AdTaskHandler.class, PayTaskHandler.class, UmengAgent.class, SmartPushHelper.class,
				PushInfoStore.class}) {
			for (Field field : singleton.getDeclaredFields()) {
				// A field counts as the instance when it is static and of the class's own type,
				// such as AdTaskHandler.mAdTaskHandler. Static fields of other types are left as
				// they are.
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == singleton) {
					// Needed because the instance fields are private.
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	public static ActivityController<? extends Activity> start(String simOperator) throws Exception {
		resetSingletons();
		ShadowGameJNI.calls.clear();
		// Reset here because the flag is static, and a test that sets it true would otherwise make
		// the next test's orders paid.
		CarrierBilling.setPaid(false);
		GameEngineStandIn.setUpPhone(simOperator);
		return GameEngineStandIn.startLauncher();
	}

	/** Runs what execTask posted, and what the dialogs post. */
	public static void runTasks() {
		// Runs posted tasks, and delayed ones that fall due within 50 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The messages logged under the tag that start with the prefix. */
	public static List<String> logs(String tag, String prefix) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg);
			}
		}
		return messages;
	}
}
