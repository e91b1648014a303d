/*
 * Pairs an achievement id with an achievement level, both ints. The constructor sets them and the
 * setters can replace them, with no range checks.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class SimpleAchievementInfo extends BaseVO{
	
	private int achievementId;
	private int achievementLevel;
	
	public SimpleAchievementInfo(int achievementId, int achievementLevel) {
		this.achievementId = achievementId;
		this.achievementLevel = achievementLevel;
	}

	public int getAchievementId() {
		return achievementId;
	}
	
	public void setAchievementId(int achievementId) {
		this.achievementId = achievementId;
	}
	
	public int getAchievementLevel() {
		return achievementLevel;
	}
	
	public void setAchievementLevel(int achievementLevel) {
		this.achievementLevel = achievementLevel;
	}
	
}
