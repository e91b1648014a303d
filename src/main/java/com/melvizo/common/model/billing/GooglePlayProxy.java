/*
 * Runs Google Play in-app purchases through an IabHelper and reports each outcome as notifications
 * to the rest of the app. createBillingService builds the helper and starts setup; only a
 * successful setup marks billing available, after which inventory is queried and every owned
 * purchase is consumed. launchPurchase stores a payload built from the purchase data and starts
 * the purchase flow, and the host activity must pass its results to onActivityResult so the helper
 * can deliver them. The purchase listener checks that payload, sends success and analytics
 * notifications, then consumes the purchase. stopBillingService disposes the helper, and the
 * listeners check for a null helper because this can happen while work is still pending.
 */
package com.melvizo.common.model.billing;

import android.app.Activity;
import android.content.Intent;

import com.melvizo.common.utils.billing.google.IabHelper;
import com.melvizo.common.utils.billing.google.IabResult;
import com.melvizo.common.utils.billing.google.Inventory;
import com.melvizo.common.utils.billing.google.Purchase;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;

public class GooglePlayProxy extends BillingBaseProxy {

	private static final String TAG = GooglePlayProxy.class.getSimpleName();

	/**
	 * Request code given to launchPurchaseFlow; onActivityResult passes every result to the
	 * helper, which reports whether it handled it.
	 */
	private static final int RC_REQUEST = 10001;

	private IabHelper mHelper;

	/**
	 * Set true only by the setup listener on success, and cleared on setup failure and by
	 * stopBillingService; while false, launchPurchase refuses to start.
	 */
	private boolean isBillingAvailable = false;

	/**
	 * Payload of the latest launchPurchase call; only one is kept, so starting a second purchase
	 * replaces the value the first one is checked against.
	 */
	private String pendingPayload;

	public GooglePlayProxy(String name, Activity activity) {
		super(name, activity);
	}

	@Override
	public void launchPurchase(String item_sku) {
		// Also refuses while another helper operation is running, such as the consume that follows
		// the inventory query after setup.
		if (!isBillingAvailable || mHelper == null || mHelper.isAsyncInProgress()) {
			sendNotification("billing_information_notification",
					"Billing is not available...");
			sendNotification("billing_failed");
			return;
		}

		// The success listener rebuilds a PurchaseVO from this same string to read coins, cost and
		// id, so toString and the String constructor must stay compatible.
		PurchaseVO purchaseVO = getPurchase(item_sku);
		String payload = purchaseVO.toString();
		pendingPayload = payload;
		mHelper.launchPurchaseFlow(getActivity(), item_sku, RC_REQUEST, mPurchaseFinishedListener, payload);
		// This funnel event is sent as soon as the flow starts, before any result is known.
		sendNotification("funnel_analytics",
				new AnalyticsVO.Builder().set("package_coins", purchaseVO.getCoins()).set("package_cost", purchaseVO.getCost()).build(),
				"ga_billing_dialog_purchase_hit");
	}

	/**
	 * The host activity must forward its results here, or the purchase listener never runs; the
	 * helper's verdict is only logged.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Logging.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if (mHelper != null) {
			// Pass on the activity result to the helper for handling
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				Logging.d(TAG, "onActivityResult not handled by IABUtil.");
			} else {
				Logging.d(TAG, "onActivityResult handled by IABUtil.");
			}
		} else {
			Logging.d(TAG, "mHelper is null");
		}
	}

	/**
	 * Returns false for a null purchase or payload, and true only when the payload exactly equals
	 * the one stored by the last launchPurchase.
	 */
	private boolean verifyDeveloperPayload(Purchase mPurchase) {
		if (mPurchase == null) {
			return false;
		}
		String payload = mPurchase.getDeveloperPayload();
		return payload != null && payload.equals(pendingPayload);
	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Runs once after a successful setup; a failed query sends the same connection-error
		// message and failure notification as a purchase error.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Logging.d(TAG, "Query inventory finished.");

			if (result.isFailure()) {
				Logging.d(TAG, "Failed to query inventory: " + result);
				sendNotification("billing_information_notification",
						"Billing connection error.\nPlease reconnect.");
				sendNotification("billing_failed");
				return;
			}
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null || mHelper.isAsyncInProgress()) return;
			Logging.d(TAG, "Query inventory was successful.");
			Logging.d(TAG, "Consuming purchases.");
			// Consumes every owned purchase with no listener, so these results are not reported.
			mHelper.consumeAsync(inventory.getAllPurchases(), null);
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Checks run in this order: a failed result notifies failure; a payload mismatch returns
		// with no notification and no consume; otherwise success is notified and then the item is
		// consumed.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Logging.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			if (result.isFailure()) {
				Logging.d(TAG, "Error purchasing: " + result);
				String billing_error_msg = "Purchase canelled!\nNo money was removed from your account.";
				// A verification failure gets the connection message instead of the cancellation
				// message.
				if (result.isVerifyFailed()) {
					billing_error_msg = "Billing connection error.\nPlease reconnect.";
				}
				sendNotification("billing_information_notification", billing_error_msg);
				sendNotification("billing_failed");
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				Logging.d(TAG, "Error purchasing. Authenticity verification failed.");
				// TODO: send to analytics
				return;
			}

			Logging.d(TAG, "Purchase successful.");

			sendNotification("billing_information_notification",
					"Purchase successful!\nYou will receive your reward soon!");
			sendNotification("billing_succeed");
			// Analytics failures, including a payload that cannot be parsed, are only reported and
			// do not stop the consume below.
			try {
				PurchaseVO purchaseVO = new PurchaseVO(purchase.getDeveloperPayload());
				sendNotification("funnel_analytics",
						new AnalyticsVO.Builder().set("package_coins", purchaseVO.getCoins()).set("package_cost", purchaseVO.getCost()).build(),
						"ga_billing_dialog_purchase_success");
				sendNotification("tracking_events",
						new AnalyticsVO.Builder().set("package_id", purchaseVO.getId()).set("package_coins", purchaseVO.getCoins()).set("package_cost", purchaseVO.getCost()).build(),
						"fb_purchase");
			} catch (Exception e) {
				ErrorUtils.exception(e);
			}

			// If the helper is gone or busy, the purchase is left unconsumed until a later setup's
			// inventory query consumes it.
			if (mHelper == null || mHelper.isAsyncInProgress())  return;
			Logging.d(TAG, "Consuming " + purchase.getSku() + purchase.getItemType());
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Logging.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result.toString());

			if (result.isSuccess()) {
				Logging.d(TAG, "Consumption successful. Provisioning.");
			} else {
				Logging.d(TAG, "Error while consuming: " + result);
			}
			Logging.d(TAG, "End consumption flow.");
		}
	};

	/**
	 * The helper also gets the verification prefix URL from the base class, and its debug logging
	 * follows the app's Logging switch.
	 */
	private void createIabHelpr(String product_key, String product_id_test, String product_id_full, String base64EncodedPublicKey) {
		Logging.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(getActivity(), product_key, product_id_test, product_id_full, base64EncodedPublicKey, getBillingVerificationPrefixUrl());

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(Logging.isEnabled());

		Logging.d(TAG, "Starting setup.");
		IabHelper.OnIabSetupFinishedListener mSetupFinishedListener = createIABSetupFinishedListener();
		mHelper.startSetup(mSetupFinishedListener);
	}

	private IabHelper.OnIabSetupFinishedListener createIABSetupFinishedListener() {
		return new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {
				Logging.d(TAG, "Setup finished.");

				// stopBillingService may have disposed the helper before this asynchronous setup
				// finished.
				if (mHelper == null) {
					Logging.d(TAG, "Problem setting up in-app billing: mHelper is null");
					isBillingAvailable = false;
					return;
				}

				if (!result.isSuccess()) {
					Logging.d(TAG, "Problem setting up in-app billing: " + result);
					isBillingAvailable = false;
					return;
				} else {
					isBillingAvailable = true;
				}

				Logging.d(TAG, "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		};
	}

	@Override
	public void stopBillingService() {
		Logging.d(TAG, "Stoping billing");
		// Cleared first, so launchPurchase refuses at once even if dispose fails.
		isBillingAvailable = false;

		Logging.d(TAG, "Destroying helper.");
		if (mHelper != null) {
			try {
				mHelper.dispose();
			} catch (Exception e) {
				ErrorUtils.exception(e);
			}
			// Nulled even when dispose throws, so pending callbacks see no helper and stop.
			mHelper = null;
		}
	}

	/**
	 * Setup is asynchronous, so a launchPurchase made before it succeeds fails with the
	 * not-available notification.
	 */
	@Override
	public void createBillingService(String product_key, String product_id_test, String product_id_full, String base64EncodedPublicKey) {
		Logging.d(TAG, "Creating billing");
		createIabHelpr(product_key, product_id_test, product_id_full, base64EncodedPublicKey);
	}
}
