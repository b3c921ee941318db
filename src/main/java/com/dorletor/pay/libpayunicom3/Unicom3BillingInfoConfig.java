/*
 * Holds a single shared billing configuration mapping integer item keys to three-digit code
 * strings.
 */
package com.dorletor.pay.libpayunicom3;

import android.util.SparseArray;

import com.dorletor.pay.BillingInfoConfig;

public class Unicom3BillingInfoConfig extends BillingInfoConfig<String> {
	
	private static final Unicom3BillingInfoConfig mConfig = new Unicom3BillingInfoConfig();
	
	public static Unicom3BillingInfoConfig getInstance() {
		return mConfig;
	}

	@Override
	protected void initBillingInfo(SparseArray<String> billingInfoConfig) {
		billingInfoConfig.put(1001, "001");
		billingInfoConfig.put(1002, "002");
		billingInfoConfig.put(1003, "003");
		billingInfoConfig.put(1004, "004");
		billingInfoConfig.put(1005, "005");
		billingInfoConfig.put(1006, "006");
		billingInfoConfig.put(1007, "007");
		billingInfoConfig.put(1008, "008");
		billingInfoConfig.put(1011, "009");
		billingInfoConfig.put(1012, "010");
		billingInfoConfig.put(1013, "011");
		billingInfoConfig.put(1014, "012");
	}
}
