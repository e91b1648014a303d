/*
 * Registers the mediators for events, achievements, friends and gifts, each built with the
 * Activity taken from the notification body, which must be an ActivityContextVO.
 */
package com.melvizo.texasholdempoker.controller.startup;

import android.app.Activity;

import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.texasholdempoker.controller.base.PokerBaseSimpleCommand;
import com.melvizo.texasholdempoker.view.mediators.PokerAchievementsMediator;
import com.melvizo.texasholdempoker.view.mediators.PokerEventsMediator;
import com.melvizo.texasholdempoker.view.mediators.common.PokerFriendsMediator;
import com.melvizo.texasholdempoker.view.mediators.common.PokerGiftsMediator;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class PrepareViewCmd extends PokerBaseSimpleCommand
{
	@Override
	public void execute(INotification notification)
	{
		super.execute(notification);

		// The body has the same type as the one PrepareModelCmd reads, so both commands get the
		// same Activity.
		Activity activity = ((ActivityContextVO)notification.getBody()).getActivity();

		Facade facade = getFacade();
		facade.registerMediator(new PokerEventsMediator("bingo_events_mediator",activity));
		facade.registerMediator(new PokerAchievementsMediator("bingo_achievements_mediator",activity));

		// The friends and gifts mediators come from the common mediators package and are
		// registered under plain names.
		facade.registerMediator(new PokerFriendsMediator("friends_mediator", activity));
		facade.registerMediator(new PokerGiftsMediator("gifts_mediator", activity));
	}
}
