package com.amazon.inapp.purchasing;

/**
 * Stand-in for Amazon In-App Purchasing v1: the answer to PurchasingManager.initiateGetUserIdRequest.
 */
public class GetUserIdResponse {

	/**
	 * The SDK's status also has FAILED; this stub has only SUCCESSFUL.
	 */
	public enum GetUserIdRequestStatus {
		SUCCESSFUL
	}

	private final String requestId;
	private final GetUserIdRequestStatus status;
	private final String userId;

	GetUserIdResponse(final String requestId, final GetUserIdRequestStatus status, final String userId) {
		this.requestId = requestId;
		this.status = status;
		this.userId = userId;
	}

	public String getRequestId() {
		return requestId;
	}

	public GetUserIdRequestStatus getUserIdRequestStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}
}
