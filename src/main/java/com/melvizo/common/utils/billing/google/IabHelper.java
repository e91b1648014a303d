/*
 * Every operation after setup goes through mService, which is set only in onServiceConnected, so
 * startSetup's listener must have reported success before anything else is called. flagStartAsync
 * and flagEndAsync bracket each asynchronous operation, and starting a second one while one is
 * open throws IllegalStateException. Inventory queries and consumes run on a new thread and post
 * their results to mHandler. A purchase keeps the flag set from launchPurchaseFlow until
 * handleActivityResult, or the server verification it starts, reaches finishPurchase.
 */
package com.melvizo.common.utils.billing.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.melvizo.common.utils.development.Logging;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Google Play in-app billing (API version 3) for in-app items: binds the Play billing service,
 * queries the owned purchases, runs the purchase flow and consumes. Purchases are verified by the
 * game server through Security with the user's cid and csig values, not with a key kept in the
 * app. One asynchronous operation runs at a time, and listeners are called on the main thread,
 * unless the helper has been disposed by then.
 */
public class IabHelper {
	private static final String TAG = "IabHelper";

	// Play billing response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	/**
	 * Reported by startSetup when bindService returns false, meaning no Play billing service could
	 * be bound.
	 */
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// The helper's own result codes
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	/**
	 * These codes are negative, so they never collide with Play's response codes, which start at
	 * 0; IabResult.isSuccess counts each of them as a failure.
	 */
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

	public static final String ITEM_TYPE_INAPP = "inapp";

	/**
	 * Passed on every service call; isBillingSupported checks that the service offers this version
	 * for in-app items.
	 */
	private static final int API_VERSION = 3;

	// Keys of the bundles and intents that the billing service returns
	private static final String RESPONSE_CODE = "RESPONSE_CODE";
	private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	/**
	 * This list runs parallel to the data list: entry i of the signature list signs entry i of the
	 * data list.
	 */
	private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	/**
	 * Present when getPurchases has more pages; queryInventory passes it back until it is null or
	 * empty.
	 */
	private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

	/**
	 * Called once per startSetup: from onServiceConnected on the main thread, or at once on the
	 * caller's thread when bindService fails.
	 */
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	/**
	 * purchase is null when the flow failed before the purchase data was parsed; on
	 * IABHELPER_VERIFICATION_FAILED it is set, so the caller can see which sku failed.
	 */
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	/**
	 * The order is purchase first, then result, unlike the multi listener and the purchase
	 * listener.
	 */
	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * results.get(i) is the outcome for purchases.get(i).
	 */
	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	private final Context mContext;
	private final String mPackageName;
	/**
	 * The four user values and the prefix URL are passed unchanged to Security for every purchase
	 * check.
	 */
	private final String mUserCid;
	private final String mUserNewCid;
	private final String mUserCsig;
	private final String mUserNewCsig;
	private final String mVerifyPurchasePrefixUrl;
	/**
	 * Worker threads post their results here, which moves them onto the main looper.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private boolean mDebugLog = false;
	/**
	 * Set by dispose and never cleared, so a disposed helper drops even a later setup's
	 * connection.
	 */
	private boolean mDisposed = false;
	/**
	 * Allows one operation at a time; mAsyncOperation holds its name for logs and for the
	 * IllegalStateException message.
	 */
	private boolean mAsyncInProgress = false;
	private String mAsyncOperation = "";

	/**
	 * Null until the service connects, and null again after a disconnect or dispose.
	 */
	private IInAppBillingService mService;
	/**
	 * Kept so dispose can unbind it; it is assigned even when bindService then fails.
	 */
	private ServiceConnection mServiceConn;

	// The purchase flow in progress: its request code and listener
	private int mRequestCode;
	/**
	 * Cleared as soon as a result is taken, so a second delivery of the same request code returns
	 * false.
	 */
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(final Activity activity, final String userCid, final String userNewCid, final String userCsig,
			final String userNewCsig, final String verifyPurchasePrefixUrl) {
		// Only the activity's application context is kept, and bindService and unbindService run
		// on it.
		mContext = activity.getApplicationContext();
		mPackageName = mContext.getPackageName();
		mUserCid = userCid;
		mUserNewCid = userNewCid;
		mUserCsig = userCsig;
		mUserNewCsig = userNewCsig;
		mVerifyPurchasePrefixUrl = verifyPurchasePrefixUrl;
	}

	public void enableDebugLogging(final boolean enable) {
		mDebugLog = enable;
	}

	public boolean isAsyncInProgress() {
		return mAsyncInProgress;
	}

	/**
	 * Binds the Play billing service; the listener learns whether it supports in-app items.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(final ComponentName name) {
				logDebug("Billing service disconnected.");
				mService = null;
			}

			@Override
			public void onServiceConnected(final ComponentName name, final IBinder service) {
				// Once disposed, a late connection is ignored and the setup listener never hears
				// back.
				if (mDisposed) {
					return;
				}
				logDebug("Billing service connected.");
				mService = IInAppBillingService.Stub.asInterface(service);
				IabResult result;
				try {
					// A non-zero answer means the service lacks this API version for in-app items;
					// that code becomes the listener's result.
					int response = mService.isBillingSupported(API_VERSION, mPackageName, ITEM_TYPE_INAPP);
					result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful."
							: "Error checking for billing v3 support.");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
				}
				listener.onIabSetupFinished(result);
			}
		};
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// With no matching service, bindService returns false and the listener gets code 3 right
		// away.
		if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	/**
	 * Unbinds the billing service. Results of operations still running are dropped.
	 */
	public void dispose() {
		logDebug("Disposing.");
		// Set before unbinding, so any result already posted to the main thread is dropped when it
		// runs.
		mDisposed = true;
		if (mServiceConn != null) {
			mContext.unbindService(mServiceConn);
		}
		mServiceConn = null;
		mService = null;
		// With the listener gone, a later handleActivityResult returns false.
		mPurchaseListener = null;
	}

	/**
	 * Starts the Play purchase screen for the sku; its result comes back through the activity's
	 * onActivityResult, which must hand it to handleActivityResult.
	 */
	public void launchPurchaseFlow(final Activity activity, final String sku, final int requestCode,
			final OnIabPurchaseFinishedListener listener, final String developerPayload) {
		// Throws IllegalStateException if another operation is open; the flag then stays set until
		// finishPurchase runs.
		flagStartAsync("launchPurchaseFlow");
		try {
			logDebug("Constructing buy intent for " + sku);
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mPackageName, sku, ITEM_TYPE_INAPP, developerPayload);
			// A bundle without a response code counts as success.
			int response = buyIntentBundle.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				// finishPurchase clears the async flag, so the caller may try again.
				finishPurchase(listener, new IabResult(response, "Unable to buy item"), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			// Stored only once the buy intent is in hand, so handleActivityResult ignores results
			// while no flow is waiting.
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			// The listener was stored just above; clearing it keeps a stray result for this
			// request code from being taken.
			mPurchaseListener = null;
			finishPurchase(listener, new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			// getBuyIntent failed before the listener was stored, so there is nothing to clear.
			finishPurchase(listener, new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
		}
	}

	/**
	 * Takes the result of the purchase screen. A paid purchase is verified by the server before the
	 * purchase listener hears of it.
	 *
	 * @return false when the result is not the one of the purchase flow in progress
	 */
	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Returning false lets the activity handle results that belong to its other requests.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		final OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// The listener is taken and cleared first, so each flow finishes at most once.
		mPurchaseListener = null;

		if (resultCode == Activity.RESULT_CANCELED) {
			finishPurchase(listener, new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
			return true;
		}
		// Any result other than OK or CANCELED, or OK without an Intent, is reported as unknown.
		if (resultCode != Activity.RESULT_OK || data == null) {
			finishPurchase(listener, new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
			return true;
		}
		// As with the buy intent, a missing code means success.
		int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			finishPurchase(listener, new IabResult(response, "Problem purchasing item."), null);
			return true;
		}
		if (purchaseData == null || dataSignature == null) {
			finishPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Null purchase data or signature."), null);
			return true;
		}
		final Purchase purchase;
		try {
			// Parsing needs productId and purchaseToken; without either it throws, and that is
			// reported as a bad response.
			purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData);
		} catch (JSONException e) {
			finishPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
			return true;
		}
		logDebug("Purchase data: " + purchaseData + ", signature: " + dataSignature);
		// The async flag stays set until the server answers, and both branches then reach
		// finishPurchase; on failure the parsed purchase is still passed so its sku is known.
		Security.verifyPurchaseAsync(mVerifyPurchasePrefixUrl, mUserCid, mUserNewCid, mUserCsig, mUserNewCsig,
				purchaseData, dataSignature, mPackageName, new IVerifyPurchaseListener() {
					@Override
					public void purchaseVerified() {
						finishPurchase(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
					}

					@Override
					public void purchaseFailed() {
						finishPurchase(listener, new IabResult(IABHELPER_VERIFICATION_FAILED,
								"Purchase verification failed for sku " + purchase.getSku()), purchase);
					}
				});
		// True even while verification is pending, since the result belonged to this flow.
		return true;
	}

	/**
	 * Reads the owned purchases on a worker thread; only those the server verifies are in the
	 * inventory.
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		flagStartAsync("refresh inventory");
		new Thread(new Runnable() {
			public void run() {
				// Starts as success and is replaced only if queryInventory throws, in which case
				// inventory stays null.
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
				Inventory inventory = null;
				try {
					inventory = queryInventory();
				} catch (IabException e) {
					result = e.getResult();
				}
				final IabResult finalResult = result;
				final Inventory finalInventory = inventory;
				mHandler.post(new Runnable() {
					public void run() {
						// Cleared on the main thread before the listener runs, so the listener may
						// start the next operation.
						flagEndAsync();
						if (!mDisposed) {
							listener.onQueryInventoryFinished(finalResult, finalInventory);
						}
					}
				});
			}
		}).start();
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		// A one-element list; the single listener then reads index 0 of the purchases and the
		// results.
		consumeAsyncInternal(Collections.singletonList(purchase), listener, null);
	}

	public void consumeAsync(final List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
		// An empty list gives the listener two empty lists.
		consumeAsyncInternal(purchases, null, listener);
	}

	private void consumeAsyncInternal(final List<Purchase> purchases, final OnConsumeFinishedListener singleListener,
			final OnConsumeMultiFinishedListener multiListener) {
		flagStartAsync("consume");
		new Thread(new Runnable() {
			public void run() {
				final List<IabResult> results = new ArrayList<IabResult>();
				// Purchases are consumed in turn; a failure is recorded as that purchase's result
				// and does not stop the rest.
				for (Purchase purchase : purchases) {
					results.add(consume(purchase));
				}
				mHandler.post(new Runnable() {
					public void run() {
						flagEndAsync();
						if (mDisposed) {
							return;
						}
						if (singleListener != null) {
							// Exactly one of the two listeners is non-null, as the two public
							// overloads pass them.
							singleListener.onConsumeFinished(purchases.get(0), results.get(0));
						}
						if (multiListener != null) {
							multiListener.onConsumeMultiFinished(purchases, results);
						}
					}
				});
			}
		}).start();
	}

	private IabResult consume(final Purchase purchase) {
		try {
			logDebug("Consuming sku: " + purchase.getSku() + ", token: " + purchase.getToken());
			// A non-zero response is returned as the result, not thrown; consuming by token lets
			// the same sku be bought again.
			int response = mService.consumePurchase(API_VERSION, mPackageName, purchase.getToken());
			return new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku "
					: "Error consuming sku ") + purchase.getSku());
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. " + purchase);
		}
	}

	private Inventory queryInventory() throws IabException {
		Inventory inventory = new Inventory();
		// Null asks for the first page.
		String continuationToken = null;
		try {
			do {
				Bundle ownedItems = mService.getPurchases(API_VERSION, mPackageName, ITEM_TYPE_INAPP, continuationToken);
				int response = ownedItems.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					// Leaves the loop, and pages already read are dropped along with the partial
					// inventory.
					throw new IabException(response, "Error refreshing inventory (querying owned items).");
				}
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
				ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
				// Both lists are indexed in step, so each data entry is checked against the
				// signature at the same index.
				for (int i = 0; i < purchaseDataList.size(); i++) {
					String purchaseData = purchaseDataList.get(i);
					// verifyPurchase returns a boolean, so each check finishes on this worker
					// thread before the next one starts.
					if (Security.verifyPurchase(mVerifyPurchasePrefixUrl, mUserCid, mUserNewCid, mUserCsig, mUserNewCsig,
							purchaseData, signatureList.get(i), mPackageName)) {
						// Inventory keys by sku, so a later purchase of the same sku replaces an
						// earlier one.
						inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, purchaseData));
					} else {
						logDebug("Purchase not verified, not added to the inventory: " + purchaseData);
					}
				}
				// Example: a first page that carries a token and a second page without one give
				// two passes of the loop.
				continuationToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
			} while (!TextUtils.isEmpty(continuationToken));
		} catch (RemoteException e) {
			// Each failure becomes an IabException, whose result queryInventoryAsync hands to the
			// listener with a null inventory.
			throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
		} catch (JSONException e) {
			throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
		}
		return inventory;
	}

	private void finishPurchase(final OnIabPurchaseFinishedListener listener, final IabResult result, final Purchase purchase) {
		// Cleared before the listener runs, so the listener can start another operation from its
		// callback; a disposed helper or a null listener still has the flag cleared.
		flagEndAsync();
		logDebug("Purchase finished: " + result);
		if (!mDisposed && listener != null) {
			listener.onIabPurchaseFinished(result, purchase);
		}
	}

	private void flagStartAsync(final String operation) {
		// Example: consumeAsync called from onIabPurchaseFinished works because the flag is
		// already cleared, but called while a purchase screen is open it throws.
		if (mAsyncInProgress) {
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation (" + mAsyncOperation + ") is in progress.");
		}
		mAsyncOperation = operation;
		mAsyncInProgress = true;
		logDebug("Starting async operation: " + operation);
	}

	private void flagEndAsync() {
		logDebug("Ending async operation: " + mAsyncOperation);
		// An empty name means no operation is open.
		mAsyncOperation = "";
		mAsyncInProgress = false;
	}

	private void logDebug(final String msg) {
		if (mDebugLog) {
			Logging.d(TAG, msg);
		}
	}
}
