/*
 * Exception carrying an IabResult; every constructor ends in the (IabResult, Exception) one, which
 * takes the exception message from the result and keeps the result for getResult.
 */
package com.melvizo.common.utils.billing.google;

public class IabException extends Exception {
	IabResult mResult;

	public IabException(final IabResult r) {
		this(r, null);
	}

	public IabException(final int response, final String message) {
		this(new IabResult(response, message));
	}

	public IabException(final IabResult r, final Exception cause) {
		super(r.getMessage(), cause);
		mResult = r;
	}

	public IabException(final int response, final String message,
			final Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IAB result (error) that this exception signals. */
	public IabResult getResult() {
		return mResult;
	}
}
