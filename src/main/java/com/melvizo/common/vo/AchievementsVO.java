/*
 * Holds a list of achievement entries that callers replace, extend or search by id; a null list
 * passed to the setter becomes an empty one.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class AchievementsVO 	extends BaseVO {

	private List<AchievementInfo> achievements = new ArrayList<>();

	/**
	 * Returns the live list itself; the cast holds because the field is only ever given an
	 * ArrayList.
	 */
	public final ArrayList<AchievementInfo> getAchievements() {
		return (ArrayList<AchievementInfo>) achievements;
	}

	public void setAchievements(ArrayList<AchievementInfo> achievements) {
		this.achievements = achievements == null ? new ArrayList<AchievementInfo>() : achievements;
	}

	public void addAchievement(AchievementInfo achievementInfo) {
		achievements.add(achievementInfo);
	}
	
	/**
	 * Returns the first entry whose id matches, or null when none does.
	 */
	public AchievementInfo findById(int id) {
		for (AchievementInfo achievementInfo : achievements) {
			if (achievementInfo.getId() == id) {
				return achievementInfo;
			}
		}
		return null;
	}

}
