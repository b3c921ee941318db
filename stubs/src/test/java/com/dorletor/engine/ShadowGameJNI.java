// Stand-in for the native game engine's side of GameJNI: a Robolectric shadow, registered in
// robolectric.properties, that prints each call with its arguments and keeps it for the tests.
package com.dorletor.engine;

import com.dorletor.agent.GameJNI;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameJNI.class)
public class ShadowGameJNI {

	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void postPay(boolean cancel, int id, int count) {
		record("postPay(cancel=" + cancel + ", id=" + id + ", count=" + count + ")");
	}

	@Implementation
	protected static void postPayQuery(boolean success, int id) {
		record("postPayQuery(success=" + success + ", id=" + id + ")");
	}

	@Implementation
	protected static void addCoin(int count) {
		record("addCoin(count=" + count + ")");
	}

	@Implementation
	protected static void onShowAd() {
		record("onShowAd()");
	}

	@Implementation
	protected static void onDismissedAd() {
		record("onDismissedAd()");
	}

	private static void record(String call) {
		String line = "GameJNI." + call;
		System.out.println(line);
		calls.add(line);
	}
}
