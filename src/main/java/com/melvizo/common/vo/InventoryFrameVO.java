/*
 * Describes one inventory item for display: its ids, area, price, icon URL, title and description,
 * plus two status fields that both use one enum. The first status holds ownership or sale state.
 * It starts as NOT_FOR_SALE, becomes FOR_SALE when the constructor gets a positive price, and
 * changes to EQUIPPED or OWNED through the setters. The second status switches between PROGRESS
 * and NOT_IN_PROGREES through setProgress. The isMe flag is separate and only stored.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class InventoryFrameVO extends BaseVO{
	
	public enum eInventoryItemStatus{ EQUIPPED, OWNED, FOR_SALE, NOT_FOR_SALE, PROGRESS, NOT_IN_PROGREES}
	
	private int itemId;
	private int itemArea;
	private int inventoryId;
	private long itemPrice;
	private String iconUrl;
	private String title;
	private String description;
	
	/**
	 * Ownership or sale state, read by isEquipped and getInventoryItemStatus. setEquipped and
	 * setOwned overwrite it, and no method sets it back to a sale state.
	 */
	private eInventoryItemStatus inventoryItemType = eInventoryItemStatus.NOT_FOR_SALE;
	private eInventoryItemStatus inventoryItemStatusProgrees = eInventoryItemStatus.NOT_IN_PROGREES;
	
	private boolean isMe = false;
	
	public InventoryFrameVO(int itemId, int itemArea, int inventoryId, long itemPrice, String iconUrl, String title, String description){
		this.itemId = itemId;
		this.itemArea = itemArea;
		this.inventoryId = inventoryId;
		this.iconUrl = iconUrl;
		this.itemPrice = itemPrice;
		this.title = title;
		this.description = description;

		// A price of 0 or less keeps NOT_FOR_SALE, so a price of 500 gives FOR_SALE while a price
		// of 0 does not.
		if (itemPrice > 0){
			inventoryItemType = eInventoryItemStatus.FOR_SALE;
		}
	}
	
	public boolean isProgress(){
		return inventoryItemStatusProgrees.equals(eInventoryItemStatus.PROGRESS);
	}
	
	public void setProgress(boolean isProgress){
		if (isProgress){
			inventoryItemStatusProgrees = eInventoryItemStatus.PROGRESS;
		}else{
			inventoryItemStatusProgrees = eInventoryItemStatus.NOT_IN_PROGREES;
		}
	}
	
	public String getIconUrl(){
		return iconUrl;
	}
	
	public void setEquipped(){
		inventoryItemType = eInventoryItemStatus.EQUIPPED;
	}
	
	public void setOwned(){
		inventoryItemType = eInventoryItemStatus.OWNED;
	}
	
	public eInventoryItemStatus getInventoryItemStatus(){
		return inventoryItemType;
	}

	public long getPrice() {
		return itemPrice;
	}

	public int getItemId() {
		return itemId;
	}

	public int getItemArea() {
		return itemArea;
	}

	public void setItemArea(int itemArea) {
		this.itemArea = itemArea;
	}

	public int getInventoryId() {
		return inventoryId;
	}

	public void setInventoryId(int inventoryId) {
		this.inventoryId = inventoryId;
	}

	public boolean isEquipped() {
		return inventoryItemType.equals(eInventoryItemStatus.EQUIPPED);
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public boolean isMe() {
		return isMe;
	}

	public void setMe(boolean isMe) {
		this.isMe = isMe;
	}
	
}
