/*
 * Holds one cid together with two SparseArray maps of InventoryItemVO keyed by int, one for the
 * full inventory and one for the displayed items. The constructor stores the given maps by
 * reference and the setters can replace them later, but cid is fixed once built.
 */
package com.melvizo.common.vo;

import android.util.SparseArray;

public class InventoryBundleVO {
	
	private String cid;
	private SparseArray<InventoryItemVO> inventory;
	private SparseArray<InventoryItemVO> displayedItems;
	
	public InventoryBundleVO(String cid, SparseArray<InventoryItemVO> inventory, SparseArray<InventoryItemVO> displayedItems){
		this.cid = cid;
		this.inventory = inventory;
		this.displayedItems = displayedItems;
	}
	
	public SparseArray<InventoryItemVO> getInventory() {
		return inventory;
	}
	
	public void setInventory(SparseArray<InventoryItemVO> inventory) {
		this.inventory = inventory;
	}

	public SparseArray<InventoryItemVO> getDisplayedItems() {
		return displayedItems;
	}

	public void setDisplayedItems(SparseArray<InventoryItemVO> displayedItems) {
		this.displayedItems = displayedItems;
	}

	public String getCid() {
		return cid;
	}
	
}
