/*
 * Holds a level and an amount, set once at construction and read by
 * ChallengeAchievementData.setStatus to update one achievement.
 */
package com.melvizo.common.vo.sfs.challenges;

public class ChallengeStatus {
	private int level;
	private int amount;
	
	public ChallengeStatus(int level, int amount) {
		this.level = level;
		this.amount = amount;
	}

	public final int getLevel() {
		return level;
	}

	public final int getAmount() {
		return amount;
	}
}
