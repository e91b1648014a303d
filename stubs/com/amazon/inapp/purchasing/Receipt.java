package com.amazon.inapp.purchasing;

/**
 * Stand-in for Amazon In-App Purchasing v1: the receipt of a purchase, whose purchase token the
 * app's server verifies.
 */
public class Receipt {

	private final String sku;
	private final Item.ItemType itemType;
	private final SubscriptionPeriod subscriptionPeriod;
	private final String purchaseToken;

	Receipt(final String sku, final Item.ItemType itemType, final SubscriptionPeriod subscriptionPeriod, final String purchaseToken) {
		this.sku = sku;
		this.itemType = itemType;
		this.subscriptionPeriod = subscriptionPeriod;
		this.purchaseToken = purchaseToken;
	}

	public String getSku() {
		return sku;
	}

	public Item.ItemType getItemType() {
		return itemType;
	}

	/** Null unless the item is a subscription. */
	public SubscriptionPeriod getSubscriptionPeriod() {
		return subscriptionPeriod;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}
}
