/*
 * Mutable holder for one achievement record, with eight private fields that each have a getter and
 * setter storing and returning the value unchanged, with no checks or derived state.
 */
package com.melvizo.common.view.dialogs.managed;

public class UserAchievement {
	
	/**
	 * Until a setter runs, fields keep Java defaults: numbers read 0, strings null and the flag
	 * false.
	 */
	private int roomId;
	private String achievementText;
	private int achievementId;
	private String iconUrl;
	private int level;
	private String gameName;
	private boolean isNew;
	private int totalAchievement;
	
	public int getRoomId() {
		return roomId;
		}
	
	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	
	public String getAchievementText() {
		return achievementText;
	}
	
	public void setAchievementText(String achievementText) {
		this.achievementText = achievementText;
	}

	public int getAchievementId() {
		return achievementId;
	}

	public void setAchievementId(int achievementId) {
		this.achievementId = achievementId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public boolean isNew() {
		return isNew;
	}

	/**
	 * The parameter shadows the field, so the this qualifier is what makes the assignment reach
	 * the field.
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public int getTotalAchievement() {
		return totalAchievement;
	}

	public void setTotalAchievement(int totalAchievement) {
		this.totalAchievement = totalAchievement;
	}

}
