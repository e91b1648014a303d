package com.amazon.inapp.purchasing;

/**
 * Stand-in for Amazon In-App Purchasing v1: the answer to PurchasingManager.initiatePurchaseRequest.
 */
public class PurchaseResponse {

	public enum PurchaseRequestStatus {
		SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_ENTITLED
	}

	private final String requestId;
	private final String userId;
	private final PurchaseRequestStatus status;
	private final Receipt receipt;

	PurchaseResponse(final String requestId, final String userId, final PurchaseRequestStatus status, final Receipt receipt) {
		this.requestId = requestId;
		this.userId = userId;
		this.status = status;
		this.receipt = receipt;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getUserId() {
		return userId;
	}

	public PurchaseRequestStatus getPurchaseRequestStatus() {
		return status;
	}

	/** Null unless the purchase was SUCCESSFUL. */
	public Receipt getReceipt() {
		return receipt;
	}
}
