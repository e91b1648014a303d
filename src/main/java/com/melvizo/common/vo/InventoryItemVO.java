package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * One inventory item in one of three roles: a catalogue entry (title, price, category), an item
 * the user owns (description, area, inventory id) or a displayed item (area and id only).
 * The catalogue has no description text, so a catalogue entry's description is empty.
 */
public class InventoryItemVO extends BaseVO {

	private int itemId;
	private int itemArea;
	private int inventoryId;
	private String title;
	/**
	 * Defaults to "" for the catalogue and display constructors. The owned-item constructor
	 * overwrites it with whatever it is given, null included.
	 */
	private String description = "";
	private long price;
	private String iconUrl;
	private String itemCategory;
	private String itemType;
	private String material;
	/**
	 * False until setEquipped is called.
	 */
	private boolean equipped;

	/**
	 * Owned-item role: title and category stay null, and price stays 0.
	 */
	public InventoryItemVO(String description, int itemArea, int inventoryId, int itemId, String iconUrl) {
		this.description = description;
		this.itemArea = itemArea;
		this.inventoryId = inventoryId;
		this.itemId = itemId;
		this.iconUrl = iconUrl;
	}

	/**
	 * Catalogue role: itemArea and inventoryId stay 0, and description stays "".
	 */
	public InventoryItemVO(String title, long price, String iconUrl, String itemCategory, int itemId,
			String itemType, String material) {
		this.title = title;
		this.price = price;
		this.iconUrl = iconUrl;
		this.itemCategory = itemCategory;
		this.itemId = itemId;
		this.itemType = itemType;
		this.material = material;
	}

	/**
	 * Display role: everything but area and id keeps its default.
	 */
	public InventoryItemVO(int itemArea, int itemId) {
		this.itemArea = itemArea;
		this.itemId = itemId;
	}

	public int getItemId() {
		return itemId;
	}

	public int getItemArea() {
		return itemArea;
	}

	public int getInventoryId() {
		return inventoryId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public long getPrice() {
		return price;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getItemCategory() {
		return itemCategory;
	}

	public boolean isEquipped() {
		return equipped;
	}

	public void setEquipped(boolean equipped) {
		this.equipped = equipped;
	}

}
