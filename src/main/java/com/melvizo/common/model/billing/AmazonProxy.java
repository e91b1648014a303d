package com.melvizo.common.model.billing;

import android.app.Activity;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.melvizo.common.utils.billing.amazon.AmazonObserver;

/**
 * The Billing Proxy works with AmazonObserver for billing.
 * It holds the reference to the installing Activity
 *
 */
public class AmazonProxy extends BillingBaseProxy {

	private static final String TAG = "AmazonProxy";


	public AmazonProxy(String pxyName, Activity activity) {
		super(pxyName, activity);
	}

	@Override
	public void launchPurchase(String marketID) {
		// Only starts the request; the result arrives through the observer registered in
		// createBillingService.
		PurchasingManager.initiatePurchaseRequest(marketID);
	}

	/**
	 * 
	 * Remove billing service
	 */
	@Override
	public void stopBillingService() {
		// Passing null replaces any observer registered by createBillingService.
		PurchasingManager.registerObserver(null);
	}

	@Override
	public void createBillingService(String userCid, String userNewCid, String userCsig, String userNewCsig) {
		// Each call registers a new observer that captures the credentials and the current
		// Activity.
		PurchasingManager.registerObserver(new AmazonObserver(userCid, userNewCid, userCsig, userNewCsig,getActivity()));
	}
}
