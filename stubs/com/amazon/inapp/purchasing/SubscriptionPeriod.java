package com.amazon.inapp.purchasing;

import java.util.Date;

/**
 * Stand-in for Amazon In-App Purchasing v1: the period of a subscription receipt.
 */
public class SubscriptionPeriod {

	private final Date startDate;

	SubscriptionPeriod(final Date startDate) {
		this.startDate = startDate;
	}

	public Date getStartDate() {
		return startDate;
	}
}
