/*
 * Subclasses fill the map in initBillingInfo, which the base constructor calls. It therefore runs
 * before the subclass's own field initializers and constructor body, so those cannot be used
 * there.
 */
package com.dorletor.pay;

import android.util.SparseArray;

/**
 * A carrier's billing entries by item id, filled once through initBillingInfo.
 */
public abstract class BillingInfoConfig<T> {

	private final SparseArray<T> mBillingInfoConfig = new SparseArray<T>();

	protected BillingInfoConfig() {
		initBillingInfo(mBillingInfoConfig);
	}

	protected abstract void initBillingInfo(SparseArray<T> billingInfoConfig);

	/**
	 * The entry for an item id, or null where there is none.
	 */
	public T getBillingInfo(int id) {
		return mBillingInfoConfig.get(id);
	}
}
