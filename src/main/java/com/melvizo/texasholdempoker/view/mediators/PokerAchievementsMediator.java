/*
 * Poker-specific achievements mediator that hands an Android Activity to the shared base and
 * switches achievements on.
 */
package com.melvizo.texasholdempoker.view.mediators;

import android.app.Activity;

import com.melvizo.common.view.mediators.BaseAchievementsMediator;

public class PokerAchievementsMediator extends BaseAchievementsMediator
{
	@SuppressWarnings("unused")
	private static final String TAG = PokerAchievementsMediator.class.getSimpleName();
	
	public PokerAchievementsMediator(String mediatorName, Activity viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	/**
	 * Always true, so the base's achievements display is enabled for poker.
	 */
	@Override
	protected boolean isShowAchievements()
	{
		return true;
	}
}
