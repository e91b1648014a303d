/*
 * Describes one player at a table seat: room and seat numbers, user id, money on the seat and
 * available, pictures, money level, experience, an inventory map of item id to level, and names. A
 * new instance starts in the cleared state, where numbers are -1 and strings empty, and clear puts
 * an instance back there. Setting the full name also derives the first name.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.Map;

public class BaseSeatVO extends BaseVO {

	protected int roomId;
	protected int seatNumber;
	protected int userId;
	protected long moneyOnSeat;
	protected long moneyAvailable;
	protected String picSmallUrl;
	protected String picLargeUrl;
	protected int moneyLevel;
	protected long totalExperience;
	protected Map<Integer, Integer> inventory;
	protected String fullName;
	protected String firstName = "";
	protected String cid = "";
	
	public BaseSeatVO() {
		clear();
	}

	/**
	 * Copies every field, but the inventory map is shared rather than copied, so item changes
	 * through either seat show in both.
	 */
	public BaseSeatVO(BaseSeatVO baseSeatVO) {
		this.roomId = baseSeatVO.getRoomId();
		this.seatNumber = baseSeatVO.getSeatNumber();
		this.userId = baseSeatVO.getUserId();
		this.moneyOnSeat = baseSeatVO.getMoneyOnSeat();
		this.moneyAvailable = baseSeatVO.getMoneyAvailable();
		this.picSmallUrl = baseSeatVO.getPicSmallUrl();
		this.picLargeUrl = baseSeatVO.getPicLargeUrl();
		this.moneyLevel = baseSeatVO.getMoneyLevel();
		this.totalExperience = baseSeatVO.getTotalExperience();
		this.inventory = baseSeatVO.getInventory();
		this.fullName = baseSeatVO.getFullName();
		this.firstName = baseSeatVO.getFirstName();
		this.cid = baseSeatVO.getCid();
	}
	
	public int getRoomId() {
		return roomId;
	}
	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	public int getSeatNumber() {
		return seatNumber;
	}
	public void setSeatNumber(int seatNumber) {
		this.seatNumber = seatNumber;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public long getMoneyOnSeat() {
		return moneyOnSeat;
	}
	public void setMoneyOnSeat(long moneyOnSeat) {
		this.moneyOnSeat = moneyOnSeat;
	}
	public long getMoneyAvailable() {
		return moneyAvailable;
	}
	public void setMoneyAvailable(long moneyAvailable) {
		this.moneyAvailable = moneyAvailable;
	}
	public String getPicSmallUrl() {
		return picSmallUrl;
	}
	public void setPicSmallUrl(String picSmallUrl) {
		this.picSmallUrl = picSmallUrl;
	}
	public String getPicLargeUrl() {
		return picLargeUrl;
	}

	public void setPicLargeUrl(String picLargeUrl) {
		this.picLargeUrl = picLargeUrl;
	}
	
	public int getMoneyLevel() {
		return moneyLevel;
	}

	public void setMoneyLevel(int moneyLevel) {
		this.moneyLevel = moneyLevel;
	}

	public long getTotalExperience() {
		return totalExperience;
	}

	public void setTotalExperience(long totalExperience) {
		this.totalExperience = totalExperience;
	}

	public Map<Integer, Integer> getInventory() {
		return inventory;
	}

	public void setInventory(Map<Integer, Integer> inventory) {
		this.inventory = inventory;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
		// A null name leaves firstName unchanged; otherwise it becomes the text before the first
		// space, e.g. "Ann Lee" gives "Ann", and a name without spaces is used whole.
		if (fullName != null) {
			String[] names = fullName.split(" ");
			if (names.length >= 1) {
				firstName = names[0];
			}
		}
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getFirstName() {
		return firstName;
	}
	
	/**
	 * The inventory must have been set first, since the default constructor leaves it null.
	 */
	public void removeInventoryItem(int inventoryItemId) {
		// The cast boxes the id so it is looked up as a map key.
		inventory.remove((Integer)inventoryItemId);
	}
	
	public void addInventoryItem(int inventoryItemId, int inventoryItemLevel) {
		// Any existing level for the same id is dropped before the new one is stored.
		removeInventoryItem(inventoryItemId);
		inventory.put(inventoryItemId, inventoryItemLevel);
	}
	
	public void clear() {
		this.roomId = -1;
		this.seatNumber = -1;
		this.userId = -1;
		this.moneyOnSeat = -1;
		this.moneyAvailable = -1;
		this.picSmallUrl ="";
		this.picLargeUrl= "";
		this.moneyLevel = -1;
		this.totalExperience = -1;
		// The map is emptied in place, not replaced, so copies sharing it are emptied too; a null
		// map stays null.
		if(inventory != null) {
			inventory.clear();
		}
		this.fullName = "";
		this.firstName = "";
		this.cid = "";
	}
}
