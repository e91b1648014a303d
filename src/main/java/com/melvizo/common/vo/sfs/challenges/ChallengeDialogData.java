/*
 * Collects the achievements of one challenge for a dialog. setNewAchievementData appends each
 * achievement and adds its target to a running total. setChallengeStatus then copies matching
 * progress into them by cid. The getters count the finished entries and scale the prize by the
 * number of entries. The dialog type starts as START and the valid flag as true until changed.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.sfs.base.BaseSfsBonusDialogDataVO;

import java.util.ArrayList;
import java.util.Map;

public class ChallengeDialogData extends BaseSfsBonusDialogDataVO {
	public static enum eChallengeDialogType { START, STATUS, END, WIN }
	private static final String TAG = "ChallengeDialogData";

	private String challengeTitle;
	private long prize;
	
	private ArrayList<ChallengeAchievementData> achievementArray;
	private boolean isValid;
	private int totalAchievementsAmount = 0;
	private int currentAchievementsAmount = 0;
	private eChallengeDialogType challengeDialogType = eChallengeDialogType.START;
	private boolean isSingleChallenge = false;
	
	public ChallengeDialogData(String challengeTitle, long prizeUnit, int id) {
		super(id);
		this.challengeTitle = challengeTitle;
		// The stored prize is five times the given unit, so a unit of 200 gives 1000 per
		// achievement.
		this.prize = prizeUnit * 5L;
		achievementArray = new ArrayList<ChallengeAchievementData>();
		isValid = true;
	}
	
	public void setChallengeStatus(Map<Integer, ChallengeStatus> achievementMap) {
		for (ChallengeAchievementData challengeAchievementData:achievementArray) {
			// An entry whose cid has no status in the map keeps its previous progress.
			ChallengeStatus achievementData = achievementMap.get(challengeAchievementData.getCid());
			if (achievementData != null) {
				challengeAchievementData.setStatus(achievementData);
			}
		}
	}
	
	public String getChallengeTitle() {
		return challengeTitle;
	}

	public String getPrize() {
		// The prize scales with the number of entries, not the finished ones: a prize of 1000 with
		// three entries formats 3000.
		String prizeToStrring = Formatter.formatCash(prize * getTotalAchievements()).toString();
		return prizeToStrring;
	}
	
	public ArrayList<ChallengeAchievementData> getAchievementData() {
		return achievementArray;
	}
	
	public int getTotalFinishedAchievements() {
		int totalFinishedAchievements = 0;
		for (ChallengeAchievementData challengeAchievementData:achievementArray) {
			// isAchieved logs on every call, so this loop writes one log line per entry.
			if (challengeAchievementData.isAchieved()) {
				totalFinishedAchievements++;
			}
		}
		return totalFinishedAchievements;
	}
	
	public int getTotalAchievements() {
		return achievementArray.size();
	}

	public void setNewAchievementData(AchievementInfo achievementInfo, String key, int cid, int totalAmountToCollect) {
		//increase the amount by the achievement total amount
		totalAchievementsAmount += totalAmountToCollect;
		ChallengeAchievementData challengeAchievementData = new ChallengeAchievementData(key, cid, achievementInfo.getTitle(), achievementInfo.getDescription(),
				achievementInfo.getImageId(), totalAmountToCollect);
		achievementArray.add(challengeAchievementData);
		// The flag is recomputed after each add, so it is true only while exactly one entry
		// exists.
		if (getTotalAchievements() == 1) {
			isSingleChallenge = true;
		} else {
			isSingleChallenge = false;
		}
	}
	
	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
	
	public int getAmount() {
		return totalAchievementsAmount;
	}

	public eChallengeDialogType getChallengeDialogType() {
		return challengeDialogType;
	}
	
	public void setChallengeDialogType(eChallengeDialogType challengeDialogType) {
		this.challengeDialogType = challengeDialogType;
	}
	
	public boolean isSingleChallenge() {
		return isSingleChallenge;
	}

	public int getCurrentAchievementsAmount() {
		return currentAchievementsAmount;
	}

	public void setCurrentAchievementsAmount(int currentAchievementsAmount) {
		this.currentAchievementsAmount = currentAchievementsAmount;
	}
}
