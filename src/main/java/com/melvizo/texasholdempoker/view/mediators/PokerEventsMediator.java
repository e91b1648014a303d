/*
 * Poker-specific events mediator over an Android Activity that switches the shared events display
 * on.
 */
package com.melvizo.texasholdempoker.view.mediators;

import android.app.Activity;

import com.melvizo.common.view.mediators.BaseEventsMediator;

public class PokerEventsMediator extends BaseEventsMediator
{
	@SuppressWarnings("unused")
	private static final String TAG = PokerEventsMediator.class.getSimpleName();
	
	public PokerEventsMediator(String mediatorName, Activity viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	/**
	 * Returning true keeps the base class's events display on for poker.
	 */
	@Override
	protected boolean isShowEvents()
	{
		return true;
	}
}
