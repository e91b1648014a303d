package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Play Store's in-app billing service (IAB v3), bound by the app's IabHelper.
 * It sells in-app (consumable) items: getBuyIntent opens the purchase screen, whose result
 * (finishPurchase) is USER_CANCELED, nothing paid, unless a test has called approveNextPurchase
 * for the sku. A paid purchase carries INAPP_PURCHASE_DATA (JSON with the purchase token) signed
 * with this service's own RSA key, and is owned until consumed.
 */
public class InAppBillingService extends IInAppBillingService.Stub {

	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_BILLING_UNAVAILABLE = 3;
	private static final int RESULT_ITEM_NOT_OWNED = 8;
	private static final String ITEM_TYPE_INAPP = "inapp";

	private static final Map<String, String> approvedPurchases = new HashMap<String, String>();

	private static KeyPair signingKey;

	private final Context context;

	/** The purchases not consumed yet, by purchase token. */
	private final Map<String, JSONObject> ownedPurchases = new LinkedHashMap<String, JSONObject>();

	private int buyIntentCount;

	private int orderCount;

	public InAppBillingService(final Context context) {
		this.context = context;
	}

	/**
	 * For tests only: the next purchase of this sku goes through. Returns the purchase token that
	 * its purchase data will carry to the app's server.
	 */
	public static String approveNextPurchase(final String sku) {
		final String purchaseToken = "play-token-" + UUID.randomUUID();
		synchronized (approvedPurchases) {
			approvedPurchases.put(sku, purchaseToken);
		}
		return purchaseToken;
	}

	@Override
	public int isBillingSupported(final int apiVersion, final String packageName, final String type) {
		// Subscriptions ("subs") count as unsupported here, though the Play Store's IAB v3 sells
		// them.
		return apiVersion >= 3 && ITEM_TYPE_INAPP.equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getBuyIntent(final int apiVersion, final String packageName, final String sku, final String type,
			final String developerPayload) {
		final Bundle bundle = new Bundle();
		if (isBillingSupported(apiVersion, packageName, type) != RESULT_OK) {
			bundle.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
			return bundle;
		}
		// An sku still owned gets a buy intent here, while the Play Store answers
		// ITEM_ALREADY_OWNED (7) instead.
		final Intent purchaseScreen = new Intent(ACTION_PURCHASE).setPackage("com.android.vending")
				.putExtra("packageName", packageName).putExtra("sku", sku).putExtra("developerPayload", developerPayload);
		bundle.putInt("RESPONSE_CODE", RESULT_OK);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, ++buyIntentCount, purchaseScreen,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	/**
	 * The purchase screen that a buy intent opened closes: fills its result data and returns its
	 * activity result code.
	 */
	public synchronized int finishPurchase(final Intent purchaseScreen, final Intent result) {
		final String sku = purchaseScreen.getStringExtra("sku");
		final String purchaseToken;
		synchronized (approvedPurchases) {
			purchaseToken = approvedPurchases.remove(sku);
		}
		if (purchaseToken == null) {
			result.putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
			return Activity.RESULT_CANCELED;
		}
		try {
			final JSONObject purchase = new JSONObject().put("orderId", "GPA.stand-in." + (++orderCount))
					.put("packageName", purchaseScreen.getStringExtra("packageName")).put("productId", sku)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", purchaseScreen.getStringExtra("developerPayload"))
					.put("purchaseToken", purchaseToken);
			ownedPurchases.put(purchaseToken, purchase);
			result.putExtra("RESPONSE_CODE", RESULT_OK);
			result.putExtra("INAPP_PURCHASE_DATA", purchase.toString());
			result.putExtra("INAPP_DATA_SIGNATURE", sign(purchase.toString()));
			return Activity.RESULT_OK;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public synchronized Bundle getPurchases(final int apiVersion, final String packageName, final String type,
			final String continuationToken) {
		final Bundle bundle = new Bundle();
		final ArrayList<String> skus = new ArrayList<String>();
		final ArrayList<String> purchaseData = new ArrayList<String>();
		final ArrayList<String> signatures = new ArrayList<String>();
		if (ITEM_TYPE_INAPP.equals(type)) {
			for (JSONObject purchase : ownedPurchases.values()) {
				skus.add(purchase.optString("productId"));
				purchaseData.add(purchase.toString());
				signatures.add(sign(purchase.toString()));
			}
		}
		// Everything owned comes in one page with no INAPP_CONTINUATION_TOKEN. The continuation
		// token and packageName are ignored.
		bundle.putInt("RESPONSE_CODE", RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchaseData);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return bundle;
	}

	@Override
	public synchronized int consumePurchase(final int apiVersion, final String packageName, final String purchaseToken) {
		return ownedPurchases.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}

	/** SHA1withRSA signature, Base64, with a key made once per process. */
	private static synchronized String sign(final String data) {
		try {
			if (signingKey == null) {
				signingKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
			}
			final Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(signingKey.getPrivate());
			signature.update(data.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(signature.sign());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
