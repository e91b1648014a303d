package com.melvizo.common.utils.billing.google;

/**
 * Outcome of an in-app billing operation: a Play billing response code (0 is success) or one of
 * IabHelper's own negative codes, with a message.
 */
public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(final int response, final String message) {
		mResponse = response;
		// The code is appended to the message. For example, "User canceled." with -1005 becomes
		// "User canceled. (response: -1005)".
		mMessage = message + " (response: " + response + ")";
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isSuccess() {
		// Only 0 is success; every other Play or helper code is a failure.
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	/** True when the server did not verify the purchase. */
	public boolean isVerifyFailed() {
		return mResponse == IabHelper.IABHELPER_VERIFICATION_FAILED;
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage;
	}
}
