/*
 * Parses the purchase JSON once in the constructor and keeps the sku, token and payload, plus the
 * raw text for toString.
 */
package com.melvizo.common.utils.billing.google;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase, read from the purchase data JSON that the billing service returns.
 */
public class Purchase {
	private final String mItemType;
	private final String mSku;
	private final String mDeveloperPayload;
	private final String mToken;
	private final String mOriginalJson;

	public Purchase(final String itemType, final String jsonPurchaseInfo) throws JSONException {
		mItemType = itemType;
		mOriginalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		// productId and purchaseToken are required, so getString throws JSONException if either is
		// missing; developerPayload is optional and null when absent.
		mSku = o.getString("productId");
		mDeveloperPayload = o.optString("developerPayload", null);
		mToken = o.getString("purchaseToken");
	}

	public String getItemType() {
		return mItemType;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String getToken() {
		return mToken;
	}

	@Override
	public String toString() {
		return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
	}
}
