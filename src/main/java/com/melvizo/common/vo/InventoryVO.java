/*
 * Wraps a SparseArray of InventoryItemVO that the constructor creates empty. addItem unboxes its
 * Integer key and replaces any item already stored under that key.
 */
package com.melvizo.common.vo;

import android.util.SparseArray;

import com.melvizo.common.vo.base.BaseVO;

public class InventoryVO extends BaseVO{
	
	private SparseArray<InventoryItemVO> inventory;
	
	public InventoryVO(){
		inventory = new SparseArray<InventoryItemVO>();
	}
	
	public final SparseArray<InventoryItemVO> getInventory() {
		return inventory;
	}
	
	public void addItem(Integer key, InventoryItemVO value){
		inventory.put(key, value);
	}
	
}
