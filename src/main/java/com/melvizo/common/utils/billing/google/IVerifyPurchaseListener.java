/*
 * Callback for the final outcome of asynchronous purchase verification in Security.
 */
package com.melvizo.common.utils.billing.google;

public interface IVerifyPurchaseListener {
	void purchaseVerified();

	void purchaseFailed();
}
