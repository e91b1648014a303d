/*
 * Hands Google purchase verification to the server through HttpConnectionManager, either through a
 * call that returns the outcome directly or asynchronously with retries. The async path reissues
 * the request after a transport failure, and also after a response whose Boolean payload is false,
 * until the retry count reaches zero. The final outcome is delivered to the listener from a
 * Runnable posted to the main looper.
 */
package com.melvizo.common.utils.billing.google;

import android.os.Handler;
import android.os.Looper;

import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;

/**
 * Purchase verification, delegated to the server.
 */
public class Security {
	private static final String TAG = "Security";

	/**
	 * Asks the server to verify the purchase data.
	 *
	 * @param signedData JSON that contains data for an In-app Billing purchase
	 * @param signature  of the data
	 * @return true while succeeded
	 */
	public static boolean verifyPurchase(final String verifyPurchasePrefix,
		final String userCid,
		final String userNewCid, final String userCsig, final String userNewCsig,
		final String signedData, final String signature, final String packageName) {
		// Null data is rejected locally without contacting the server.
		if (signedData == null) {
			Logging.d(TAG, "data is null");
			return false;
		}

		return HttpConnectionManager.requestGooglePurchaseVerification(verifyPurchasePrefix,
			userCid, userNewCid, userCsig, userNewCsig, signedData, signature,
			packageName);
	}

	public static void verifyPurchaseAsync(final String verifyPurchasePrefix, final String userCid, final String userNewCid, final String userCsig,
		final String userNewCsig, final String signedData, final String signature, final String packageName, final IVerifyPurchaseListener listener) {
		// A starting count of 4 allows a first attempt plus up to four retries, five requests in
		// all.
		verifyPurchaseAsync(verifyPurchasePrefix, userCid, userNewCid, userCsig, userNewCsig, signedData, signature, packageName, listener, 4);
	}

	private static final int RETRIES = 5;

	private static void verifyPurchaseAsync(final String verifyPurchasePrefix, final String userCid, final String userNewCid, final String userCsig,
		final String userNewCsig, final String signedData, final String signature, final String packageName,
		final IVerifyPurchaseListener listener, final int retries) {
		Logging.d(TAG, "Requesting verify from server");
		HttpConnectionManager.requestGooglePurchaseVerification(verifyPurchasePrefix, userCid, userNewCid, userCsig, userNewCsig, signedData, signature, packageName, new HttpConnectionManager.IConnectionListener() {

			@Override
			public void onDataReady(final Object dataObject) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						// The payload is cast to Boolean; false is treated like a transport
						// failure and goes through the same retry path, issued from the main
						// thread.
						if ((Boolean) dataObject) {
							// A null listener is allowed, and the outcome is then dropped.
							if (listener != null) {
								listener.purchaseVerified();
							}
						} else {
							onDataFailed("Verification failed");
						}
					}
				});
			}

			@Override
			public void onDataFailed(final String errorMessage) {
				Logging.d(TAG, "Verify failed. Retries left - " + retries + ";err message " + errorMessage);
				// Each failure recurses with retries minus one, and at 0 the listener gets
				// purchaseFailed. Starting from 4, successive failures log 4, 3, 2, 1, 0, and the
				// fifth failure ends the chain.
				if (retries > 0) {
					verifyPurchaseAsync(verifyPurchasePrefix, userCid, userNewCid, userCsig, userNewCsig, signedData, signature, packageName, listener, retries - 1);
				} else {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.purchaseFailed();
							}
						}
					});
				}
			}
		});
		Logging.d(TAG, "server verification finished");
	}
}
