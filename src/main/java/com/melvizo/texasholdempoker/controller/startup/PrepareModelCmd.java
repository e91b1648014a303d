/*
 * Registers the model proxies at startup. It takes the Activity from the notification body, which
 * must be an ActivityContextVO, and passes it to the game server and achievements proxies. It also
 * registers the user, room-config and join-table proxies and one SeatProxy for each of seats 1 to
 * 9, then sets the friends proxy to sort by money. The friends proxy is retrieved by name, so it
 * must already be registered when this runs.
 */
package com.melvizo.texasholdempoker.controller.startup;

import android.app.Activity;

import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.AppFriendComparator;
import com.melvizo.texasholdempoker.controller.base.PokerBaseSimpleCommand;
import com.melvizo.texasholdempoker.model.JoinTableProxy;
import com.melvizo.texasholdempoker.model.PokerAchievementsProxy;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerRoomsConfigProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class PrepareModelCmd extends PokerBaseSimpleCommand
{
	/**
	 * Number of seat proxies created, one for each seat at the table.
	 */
	private static final int MAX_USERS = 9;

	@Override
	public void execute(INotification notification)
	{
		super.execute(notification);

		Facade facade = getFacade();
		// A body of any other type makes this cast throw ClassCastException.
		Activity activity = ((ActivityContextVO)notification.getBody()).getActivity();
		// register proxy for sfs
		facade.registerProxy(new PokerGameServerProxy("game_server_proxy", activity));
		// register proxy for user
		facade.registerProxy(new PokerUserProxy("game_user_proxy"));
		// rooms of the room list, and the last join-table request
		facade.registerProxy(new PokerRoomsConfigProxy("game_room_config_proxy"));
		facade.registerProxy(new JoinTableProxy("join_table_proxy"));

		// Seat numbers start at 1: i runs from 0 to 8, creating SeatProxy(1) to SeatProxy(9),
		// which matches the getProxyName(i + 1) lookups in SfsPokerSentMoney.
		for (int i = 0; i < MAX_USERS; i++)
		{
			facade.registerProxy(new SeatProxy(i + 1));
		}

		((FriendsProxy)facade.retrieveProxy("friends_proxy")).setAppFriendComparator(AppFriendComparator.MONEY_SORT);
		facade.registerProxy(new PokerAchievementsProxy("achievements_proxy", activity));
	}
}
