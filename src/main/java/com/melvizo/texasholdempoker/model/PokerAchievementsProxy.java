/*
 * Achievements proxy for the poker game whose only addition is to supply a plain AchievementsVO
 * when the base class asks for one.
 */
package com.melvizo.texasholdempoker.model;

import android.app.Activity;

import com.melvizo.common.model.AchievementsProxy;
import com.melvizo.common.vo.AchievementsVO;

public class PokerAchievementsProxy extends AchievementsProxy {
	
	public PokerAchievementsProxy(String proxyName, Activity activity) {
		super(proxyName, activity);
	}

	@Override
	public AchievementsVO createAchievementsVO() {
		return new AchievementsVO();
	}

}
