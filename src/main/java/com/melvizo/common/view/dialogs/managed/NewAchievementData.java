/*
 * Data for the new-achievement dialog: which achievement, the level reached, and whether the
 * social post button is offered. The dialog reads these values once in its constructor, so setter
 * changes made afterwards do not reach an already built dialog.
 */
package com.melvizo.common.view.dialogs.managed;

import com.melvizo.common.vo.AchievementInfo;

public class NewAchievementData {
	
	private AchievementInfo achievementInfo;
	
	private int 			achievementLevel;
	
	/**
	 * When false, the dialog removes its post button from the layout.
	 */
	private boolean 		isSocial;
	
	public NewAchievementData (AchievementInfo achievementInfo,
			int achievementLevel, boolean isSocial) {
		this.achievementInfo = achievementInfo;
		this.achievementLevel = achievementLevel;
		this.isSocial = isSocial;		
	}

	public final AchievementInfo getAchievementInfo() {
		return achievementInfo;
	}

	public final void setAchievementInfo(AchievementInfo achievementInfo) {
		this.achievementInfo = achievementInfo;
	}

	public final int getAchievementLevel() {
		return achievementLevel;
	}

	public final void setAchievementLevel(int achievementLevel) {
		this.achievementLevel = achievementLevel;
	}

	public final boolean isSocial() {
		return isSocial;
	}

	public final void setSocial(boolean isSocial) {
		this.isSocial = isSocial;
	}

}
