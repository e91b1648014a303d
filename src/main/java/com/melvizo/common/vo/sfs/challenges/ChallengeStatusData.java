/*
 * Carries a challenge status update: a completion flag, per-achievement statuses keyed by integer
 * id, and an int that equals NO_NEW_ACHIEVEMENT when it holds no achievement.
 */
package com.melvizo.common.vo.sfs.challenges;

import java.util.Map;

public class ChallengeStatusData {
	public static final int NO_NEW_ACHIEVEMENT = -1;
	private boolean isComplete = false;
	private Map<Integer, ChallengeStatus> achievementsStatus;
	private int newAchievement;
	
	public ChallengeStatusData (boolean isComplete, Map<Integer, ChallengeStatus> achievementsStatus, int newAchievement) {
		this.isComplete = isComplete;
		this.achievementsStatus = achievementsStatus;
		this.newAchievement = newAchievement;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public Map<Integer, ChallengeStatus> getAchievementsStatus() {
		return achievementsStatus;
	}

	public int getNewAchievement() {
		return newAchievement;
	}
	
	public int getTotalFinishedAchievements() {
		int totalFinishedAchievements = 0;
		// Sums the amount of every status rather than counting entries, so amounts 3 and 5 give 8.
		// A null map throws NullPointerException.
		for (Map.Entry<Integer, ChallengeStatus> achievementStatus:achievementsStatus.entrySet()) {
			totalFinishedAchievements += achievementStatus.getValue().getAmount();
		}
		return totalFinishedAchievements;
	}
}
