package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.BaseAchievements;

public class ChallengeAchievementsProxy extends BaseAchievements {
	/**
	 * Same achievement handling as the base class, read from the challenge database file.
	 */
	private static final String ACHIEVEMENTS_DIRECTORY = "achievements/ach_challenge_db.xml";
	private static final String PXY = "challenge_achievements_proxy";
	private static final String TAG = ChallengeAchievementsProxy.class.getSimpleName();

	public ChallengeAchievementsProxy(String proxyName, Activity ctx) {
		super(proxyName, ctx);
	}

	@Override
	protected String getAchievementDirectory() {
		return ACHIEVEMENTS_DIRECTORY;
	}
}
