package com.amazon.inapp.purchasing;

import android.content.Context;

/**
 * Stand-in for Amazon In-App Purchasing v1's observer base class: the callbacks that
 * PurchasingManager answers with, each doing nothing until a subclass overrides it.
 */
public class BasePurchasingObserver {

	public BasePurchasingObserver(final Context context) {
	}

	public void onSdkAvailable(final boolean isSandboxMode) {
	}

	public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse) {
	}

	public void onItemDataResponse(final ItemDataResponse itemDataResponse) {
	}

	public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
	}

	public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
	}
}
