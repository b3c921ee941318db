/*
 * Picks a billing config and a CarrierBilling once, from the SIM operator at construction, and
 * keeps them for the process. execPayTask looks up the item's code and then either orders it,
 * answering GameJNI.postPay from the order listener, or checks isBought and answers postPayQuery.
 * resume, pause and destroy are forwarded only when a billing was made.
 */
package com.dorletor.agent.taskhandler;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.carrier.billing.CarrierBilling;

import com.dorletor.agent.GameJNI;
import com.dorletor.pay.BillingInfoConfig;
import com.dorletor.pay.libpaymm.MMBillingInfoConfig;
import com.dorletor.pay.libpayunicom3.Unicom3BillingInfoConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays through the carrier of the SIM and answers the native game through GameJNI.
 */
public class PayTaskHandler {

	private static PayTaskHandler mPayTaskHandler = null;

	/**
	 * Set together with mCarrierBilling, and both stay null for an unmatched operator, so a
	 * non-null code always comes with a billing.
	 */
	private BillingInfoConfig<String> mBillingInfoConfig = null;

	private CarrierBilling mCarrierBilling = null;

	public static PayTaskHandler init(Context context) {
		if (mPayTaskHandler == null) {
			mPayTaskHandler = new PayTaskHandler(context);
		}

		return mPayTaskHandler;
	}

	public static PayTaskHandler getInstance() {
		return mPayTaskHandler;
	}

	/**
	 * China Mobile (46000, 46002, 46007) pays through MM, China Unicom (46001, 46006) through
	 * Unicom3; any other SIM, or none, has no billing.
	 */
	private PayTaskHandler(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// An operator that matches neither branch, such as "" in the tests, leaves both fields
		// null.
		String operator = telephonyManager.getSimOperator();

		if ("46000".equals(operator) || "46002".equals(operator)
				|| "46007".equals(operator)) {
			mBillingInfoConfig = MMBillingInfoConfig.getInstance();
			mCarrierBilling = new CarrierBilling(context,
					MMBillingInfoConfig.APP_ID, MMBillingInfoConfig.APP_KEY);
		} else if ("46001".equals(operator) || "46006".equals(operator)) {
			mBillingInfoConfig = Unicom3BillingInfoConfig.getInstance();
			mCarrierBilling = new CarrierBilling(context, null, null);
		}
	}

	/**
	 * "pay" buys the item's code count times and answers postPay, cancel being true unless it
	 * was paid; an item without a code, or no billing, answers cancel at once. "query" answers
	 * postPayQuery with whether the item's code was bought.
	 */
	public void execPayTask(String func, JSONObject param) throws JSONException {
		final int id = param.getInt("id");
		// Read before the branch, so pay and query both need "id"; a missing id throws
		// JSONException before anything is answered.
		final String code = mBillingInfoConfig == null ? null
				: mBillingInfoConfig.getBillingInfo(id);

		if ("pay".equals(func)) {
			final int count = param.getInt("count");

			// Covers both the no-billing case and an id the config lacks, and the game still gets
			// an answer with cancel true. For example, with the Unicom3 config, id 1011 gives
			// postPay(true, 1011, 1).
			if (code == null) {
				GameJNI.postPay(true, id, count);
				return;
			}

			mCarrierBilling.order(code, count,
					new CarrierBilling.OnOrderListener() {

						@Override
						public void onOrderResult(boolean paid) {
							// Inverts paid into the cancel flag: paid true gives postPay(false,
							// id, count).
							GameJNI.postPay(!paid, id, count);
						}
					});
		} else if ("query".equals(func)) {
			// code is tested first, so isBought is reached only when a billing exists; with no
			// code the answer is false.
			GameJNI.postPayQuery(code != null && mCarrierBilling.isBought(code),
					id);
		}
	}

	public void resume() {
		if (mCarrierBilling != null) {
			mCarrierBilling.onResume();
		}
	}

	public void pause() {
		if (mCarrierBilling != null) {
			mCarrierBilling.onPause();
		}
	}

	public void destroy() {
		if (mCarrierBilling != null) {
			mCarrierBilling.onDestroy();
		}
	}
}
