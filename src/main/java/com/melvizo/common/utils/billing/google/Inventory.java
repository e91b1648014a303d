package com.melvizo.common.utils.billing.google;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The verified purchases that the user owns and has not consumed yet, by sku.
 */
public class Inventory {
	/**
	 * One purchase per sku. A later purchase of the same sku replaces the earlier one but keeps
	 * its first position.
	 */
	private final Map<String, Purchase> mPurchaseMap = new LinkedHashMap<String, Purchase>();

	void addPurchase(final Purchase p) {
		mPurchaseMap.put(p.getSku(), p);
	}

	public List<Purchase> getAllPurchases() {
		// A new list each call, so changing it does not change the inventory.
		return new ArrayList<Purchase>(mPurchaseMap.values());
	}
}
