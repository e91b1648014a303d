/*
 * Holds a game user's profile: ids, name, money in cents, experience, achievement levels, customer
 * level, last room, two inventories keyed by item id, and a scratch countdown. The countdown is
 * stored with the moment it was set, so reading it later subtracts the time passed since then.
 * Achievement levels live in a map that starts null and must be given through setAchievements
 * before addAchievement is used.
 */
package com.melvizo.common.vo;

import android.util.SparseArray;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.base.BaseVO;

import java.util.Map;

public class GameUserVO extends BaseVO {

	private static final String TAG = "GameUserVO";
	
	private int id;
	private String cid;
	private String fullName;
	private long availibleMoneyCents;
	private long experience;
	private Map<Integer, Integer> achievements;
	private long timeRemainForScratch;
	private int customerLevel;
	private int lastRoom;
	private SparseArray<InventoryItemVO> inventory = new SparseArray<InventoryItemVO>();
	private SparseArray<InventoryItemVO> displayedItems = new SparseArray<InventoryItemVO>();
	private long scratchTimeStamp;

	public GameUserVO() {
		
	}
	/**
	 * Copies each field, but the achievements map and both inventory arrays are shared with the
	 * source, so changes through one object show in the other.
	 */
	public GameUserVO(GameUserVO gameUserVO) {
		this.id = gameUserVO.id;
		this.cid = gameUserVO.cid;
		this.fullName = gameUserVO.fullName;
		this.availibleMoneyCents = gameUserVO.availibleMoneyCents;
		this.experience = gameUserVO.experience;
		this.achievements = gameUserVO.achievements;
		this.timeRemainForScratch = gameUserVO.timeRemainForScratch;
		this.customerLevel = gameUserVO.customerLevel;
		this.lastRoom = gameUserVO.lastRoom;
		this.inventory = gameUserVO.inventory;
		this.displayedItems = gameUserVO.displayedItems;
		this.scratchTimeStamp = gameUserVO.scratchTimeStamp;
	}

	public void putInventory(Integer id, InventoryItemVO inventoryItemVO) {
		inventory.put(id, inventoryItemVO);
	}

	public void putDisplayedInventory(Integer id, InventoryItemVO inventoryItemVO) {
		displayedItems.put(id, inventoryItemVO);
	}

	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public long getAvailibleMoneyCents() {
		return availibleMoneyCents;
	}
	public void setAvailibleMoneyCents(long availibleMoneyCents) {
		this.availibleMoneyCents = availibleMoneyCents;
	}
	public long getExperience() {
		return experience;
	}
	public void setExperience(long experience) {
		this.experience = experience;
	}
	public Map<Integer, Integer> getAchievements() {
		return achievements;
	}
	public void setAchievements(Map<Integer, Integer> achievements) {
		this.achievements = achievements;
	}

	// Remaining time in seconds, reduced by the time elapsed since it was set
	public long getTimeRemainForScratch() {
		// Whole seconds since the setter ran; for example a value set to 60 is stored as 62, and
		// 10.5 s later this gives offset 10 and a result of 52. There is no lower bound, so the
		// result falls below zero once the time has passed.
		long timeOffset = (System.currentTimeMillis() - scratchTimeStamp) / 1000;
		Logging.i(TAG, "scratch timeOffset " + timeOffset);
		return timeRemainForScratch - timeOffset;
	}

	public void setTimeRemainForScratch(long timeRemainForScratch) {
		this.timeRemainForScratch = timeRemainForScratch;
		
		// Only a positive value gets the 2 extra seconds; zero or negative values are stored as
		// given.
		if (timeRemainForScratch > 0) {
			this.timeRemainForScratch += 2;
		}
		
		// The timestamp is reset on every set, including zero, so the getter always measures from
		// the latest call.
		scratchTimeStamp = System.currentTimeMillis();
	}
	public int getCustomerLevel() {
		return customerLevel;
	}
	public void setCustomerLevel(int customerLevel) {
		this.customerLevel = customerLevel;
	}
	public int getLastRoom() {
		return lastRoom;
	}

	public void setLastRoom(int lastRoom) {
		this.lastRoom = lastRoom;
	}

	public SparseArray<InventoryItemVO> getInventory() {
		return inventory;
	}

	public SparseArray<InventoryItemVO> getDisplayedItems() {
		return displayedItems;
	}

	public int getAchievementsSumOfCrowns() {
		int sum = 0;
		// A null map yields 0; otherwise the result is the sum of every stored level, e.g. levels
		// 2 and 3 give 5.
		if (achievements != null) {
			for (Map.Entry<Integer, Integer> achievement : achievements.entrySet()) {
				sum += achievement.getValue();
			}
		}
		return sum;
	}
	
	public void addAchievement(int id, int level) {
		achievements.put(id, level);
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
}
