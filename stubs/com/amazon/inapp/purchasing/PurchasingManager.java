package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Amazon In-App Purchasing v1's PurchasingManager. Each request returns its request
 * id at once and is answered later on the main thread to the registered observer, as the SDK
 * does. The device's Amazon user is one account per process. Every sku sells as a consumable,
 * so purchase updates (entitlements and subscriptions) hold no receipts.
 * A purchase is not paid: it answers FAILED, as when the user leaves the purchase screen, unless
 * a test has called approveNextPurchase for its sku.
 */
public class PurchasingManager {

	private static final String USER_ID = "amzn1.account." + UUID.randomUUID();

	private static final Map<String, String> approvedPurchases = new HashMap<String, String>();

	private static BasePurchasingObserver observer;

	private static int requestCount;

	/** Keeps the observer (null removes it) and tells it that the SDK is available. */
	public static void registerObserver(final BasePurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
		answer(new Runnable() {
			public void run() {
				// Always reports sandbox mode, while the SDK passes false outside its sandbox.
				purchasingObserver.onSdkAvailable(true);
			}
		}, purchasingObserver);
	}

	public static String initiateGetUserIdRequest() {
		final GetUserIdResponse response = new GetUserIdResponse(nextRequestId(),
				GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, USER_ID);
		answer(new Runnable() {
			public void run() {
				observer.onGetUserIdResponse(response);
			}
		}, observer);
		return response.getRequestId();
	}

	public static String initiatePurchaseUpdatesRequest(final Offset offset) {
		// Answers with the caller's offset unchanged and no further pages, while the SDK answers
		// with the offset to resume from.
		final PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(nextRequestId(), USER_ID,
				PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL, Collections.<Receipt>emptySet(),
				Collections.<String>emptySet(), offset, false);
		answer(new Runnable() {
			public void run() {
				observer.onPurchaseUpdatesResponse(response);
			}
		}, observer);
		return response.getRequestId();
	}

	public static String initiatePurchaseRequest(final String sku) {
		final String purchaseToken;
		synchronized (approvedPurchases) {
			purchaseToken = approvedPurchases.remove(sku);
		}
		final PurchaseResponse response = purchaseToken == null
				? new PurchaseResponse(nextRequestId(), USER_ID, PurchaseResponse.PurchaseRequestStatus.FAILED, null)
				: new PurchaseResponse(nextRequestId(), USER_ID, PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL,
						new Receipt(sku, Item.ItemType.CONSUMABLE, null, purchaseToken));
		answer(new Runnable() {
			public void run() {
				observer.onPurchaseResponse(response);
			}
		}, observer);
		return response.getRequestId();
	}

	/**
	 * For tests only: the next purchase of this sku goes through. Returns the purchase token that
	 * its receipt will carry to the app's server.
	 */
	public static String approveNextPurchase(final String sku) {
		final String purchaseToken = "amzn-token-" + UUID.randomUUID();
		synchronized (approvedPurchases) {
			approvedPurchases.put(sku, purchaseToken);
		}
		return purchaseToken;
	}

	private static synchronized String nextRequestId() {
		return "request-" + (++requestCount);
	}

	/** Posts the answer; it is dropped if the observer it was meant for is gone by then. */
	private static void answer(final Runnable callback, final BasePurchasingObserver addressee) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (addressee != null && addressee == observer) {
					callback.run();
				}
			}
		});
	}
}
