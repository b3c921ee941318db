/*
 * Holds a single shared billing configuration that maps integer item keys 1001 to 1015 to fixed
 * billing code strings, together with app id and key constants.
 */
package com.dorletor.pay.libpaymm;

import android.util.SparseArray;

import com.dorletor.pay.BillingInfoConfig;

public class MMBillingInfoConfig extends BillingInfoConfig<String> {
	
	public static final String APP_ID = "YOUR_MM_APP_ID";
	public static final String APP_KEY = "YOUR_MM_APP_KEY";
	
	private static final MMBillingInfoConfig mConfig = new MMBillingInfoConfig();
	
	public static MMBillingInfoConfig getInstance() {
		return mConfig;
	}

	@Override
	protected void initBillingInfo(SparseArray<String> billingInfoConfig) {
		billingInfoConfig.put(1001, "30000891548801");
		billingInfoConfig.put(1002, "30000891548802");
		billingInfoConfig.put(1003, "30000891548803");
		billingInfoConfig.put(1004, "30000891548804");
		billingInfoConfig.put(1005, "30000891548805");
		billingInfoConfig.put(1006, "30000891548806");
		billingInfoConfig.put(1007, "30000891548807");
		billingInfoConfig.put(1008, "30000891548808");
		billingInfoConfig.put(1009, "30000891548809");
		billingInfoConfig.put(1010, "30000891548810");
		billingInfoConfig.put(1011, "30000891548811");
		billingInfoConfig.put(1012, "30000891548812");
		billingInfoConfig.put(1013, "30000891548813");
		billingInfoConfig.put(1014, "30000891548814");
		billingInfoConfig.put(1015, "30000891548815");
	}
}
