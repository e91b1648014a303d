/*
 * Holds one achievement of a challenge: its display text, image id and target amount, plus
 * progress that setStatus copies from a ChallengeStatus. Once the copied amount reaches the
 * target, the achieved flag is set, and no code here clears it again.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.utils.development.Logging;

public class ChallengeAchievementData {
	private static final String TAG = "ChallengeAchievementData";
	public static final int INVALID_ID = -1;
	
	// Page variables
	private String title;
	private String description;
	private int imageId;
	
	// Challenge variables
	private int totalAmount;
	private int currentAmount;
	private int level = 0;
	private boolean isAchieved = false;
	private int cid;
	private String gameName;
	
	public ChallengeAchievementData (String gameName, int cid, String title, String description, int imageId, int totalAmount) {
		this.gameName = gameName;
		this.cid = cid;
		this.title = title;
		this.description = description;
		this.imageId = imageId;
		this.totalAmount = totalAmount;
	}
	
	public void setStatus(ChallengeStatus status) {
		currentAmount = status.getAmount();
		level = status.getLevel();
		// The flag only turns on. For example, with totalAmount 10, an amount of 10 sets it, and a
		// later status with amount 9 leaves it true.
		if (currentAmount >= totalAmount) {
			isAchieved = true;
		}
	}
	
	public String getGameName() {
		return gameName;
	}

	public int getCid() {
		return cid;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getImageId() {
		return imageId;
	}

	public boolean isAchieved() {
		Logging.i(TAG, cid + " - isAchieved - " + isAchieved);
		return isAchieved;
	}

	public int getLevel() {
		return level;
	}

	public int getTotalAmount() {
		return totalAmount;
	}
}
