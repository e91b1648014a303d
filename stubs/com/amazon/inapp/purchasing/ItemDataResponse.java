package com.amazon.inapp.purchasing;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Amazon In-App Purchasing v1: the answer to an item data request, the items found
 * by sku and the skus that were not.
 */
public class ItemDataResponse {

	public enum ItemDataRequestStatus {
		/**
		 * The SDK's status also has FAILED.
		 */
		SUCCESSFUL, SUCCESSFUL_WITH_UNAVAILABLE_SKUS
	}

	private final String requestId;
	private final ItemDataRequestStatus status;
	private final Set<String> unavailableSkus;
	private final Map<String, Item> itemData;

	ItemDataResponse(final String requestId, final ItemDataRequestStatus status,
			final Set<String> unavailableSkus, final Map<String, Item> itemData) {
		this.requestId = requestId;
		this.status = status;
		this.unavailableSkus = unavailableSkus;
		this.itemData = itemData;
	}

	public String getRequestId() {
		return requestId;
	}

	public ItemDataRequestStatus getItemDataRequestStatus() {
		return status;
	}

	public Set<String> getUnavailableSkus() {
		return unavailableSkus;
	}

	public Map<String, Item> getItemData() {
		return itemData;
	}
}
