/*
 * Exercises pay and query against the CarrierBilling used in tests, which logs every order and
 * answers unpaid unless setPaid(true). Each test starts the app with its own SIM operator, and
 * that operator decides the billing config.
 */
package com.dorletor.agent.taskhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.carrier.billing.CarrierBilling;

import com.dorletor.agent.GameAgent;
import com.dorletor.basedemo.StartedApp;
import com.dorletor.engine.ShadowGameJNI;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTaskHandlerTest {

	private static void exec(String func, String param) {
		GameAgent.execTask("{\"group\":\"pay\",\"func\":\"" + func + "\",\"param\":" + param + "}");
		StartedApp.runTasks();
	}

	private static List<String> orders() {
		// Keeps only the order lines, so the init and lifecycle lines under the same tag are left
		// out.
		return StartedApp.logs("CarrierBilling", "order");
	}

	@Test
	public void payBuysTheCodeOfTheChinaMobileSim() throws Exception {
		StartedApp.start("46000");
		exec("pay", "{\"id\":1007,\"count\":2}");

		// Item 1007 maps to this code in the MM config. The order is logged once with count 2, not
		// once per unit.
		assertEquals(Arrays.asList("order code=30000891548807 count=2 paid=false"), orders());
		assertEquals(Arrays.asList("GameJNI.postPay(cancel=true, id=1007, count=2)"),
				ShadowGameJNI.calls);
	}

	@Test
	public void queryAnswersWhetherTheItemWasBought() throws Exception {
		StartedApp.start("46000");
		exec("query", "{\"id\":1007}");

		assertEquals(Arrays.asList("GameJNI.postPayQuery(success=false, id=1007)"),
				ShadowGameJNI.calls);
	}

	@Test
	public void paidOrderAnswersPaidAndIsFoundByQuery() throws Exception {
		StartedApp.start("46000");
		// Set after start because start resets it to false.
		CarrierBilling.setPaid(true);
		exec("pay", "{\"id\":1007,\"count\":2}");
		exec("query", "{\"id\":1007}");
		// 1008 was never ordered, so its query answers false even though orders now succeed.
		exec("query", "{\"id\":1008}");

		assertEquals(Arrays.asList("GameJNI.postPay(cancel=false, id=1007, count=2)",
				"GameJNI.postPayQuery(success=true, id=1007)",
				"GameJNI.postPayQuery(success=false, id=1008)"), ShadowGameJNI.calls);
	}

	@Test
	public void unicomSimBuysItsCodesAndCancelsItemsWithout() throws Exception {
		StartedApp.start("46001");
		exec("pay", "{\"id\":1011,\"count\":1}");
		// 1011 has no Unicom3 code, so only 1009 reaches order. Both still answer cancel, because
		// the order is unpaid.
		exec("pay", "{\"id\":1009,\"count\":1}");

		assertEquals(Arrays.asList("order code=009 count=1 paid=false"), orders());
		assertEquals(Arrays.asList("GameJNI.postPay(cancel=true, id=1011, count=1)",
				"GameJNI.postPay(cancel=true, id=1009, count=1)"), ShadowGameJNI.calls);
	}

	@Test
	public void withoutACarrierPayCancelsAtOnce() throws Exception {
		// An empty operator matches no carrier, so no config or billing exists. The CarrierBilling
		// tag stays empty because its constructor never runs.
		StartedApp.start("");
		exec("pay", "{\"id\":1001,\"count\":1}");
		exec("query", "{\"id\":1001}");

		assertTrue(ShadowLog.getLogsForTag("CarrierBilling").isEmpty());
		assertEquals(Arrays.asList("GameJNI.postPay(cancel=true, id=1001, count=1)",
				"GameJNI.postPayQuery(success=false, id=1001)"), ShadowGameJNI.calls);
	}
}
