// The start example: stands in for the host and the native game engine. It gives the device what a
// phone has, starts the launcher activity that the manifest names, and sends GameAgent each line
// of a commands file (-Dcommands=FILE, by default stubs/example-commands.txt):
// "execTask JSON", "execBooleanTask JSON" or "execStringTask JSON".
// Run: mvn -q test -Dtest=GameEngineStandIn
package com.dorletor.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dorletor.agent.GameAgent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GameEngineStandIn {

	/** Gives the device an ANDROID_ID, a connected network and the SIM of the operator given. */
	public static void setUpPhone(String simOperator) {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
				"a1b2c3d4e5f60718");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
	}

	/** Starts the launcher activity that the manifest names. */
	public static ActivityController<? extends Activity> startLauncher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, launch).setup();
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		setUpPhone("46000");
		ActivityController<? extends Activity> controller = startLauncher();
		System.out.println("started " + controller.get().getClass().getName());

		String commands = System.getProperty("commands", "stubs/example-commands.txt");
		for (String line : Files.readAllLines(Paths.get(commands))) {
			String[] command = line.trim().split("\\s+", 2);
			if (command.length < 2) {
				continue;
			}
			Object result;
			if ("execTask".equals(command[0])) {
				GameAgent.execTask(command[1]);
				result = "(runs in 50 ms)";
			} else if ("execBooleanTask".equals(command[0])) {
				result = GameAgent.execBooleanTask(command[1]);
			} else if ("execStringTask".equals(command[0])) {
				result = GameAgent.execStringTask(command[1]);
			} else {
				result = "unknown command " + command[0];
			}
			System.out.println(line.trim() + " -> " + result);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		controller.pause().resume();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
