/*
 * Handles a user standing up. When the message has more than four fields, it reads the seat number
 * from field 3. If that seat is the local player's, it clears the player's hand. It then notifies
 * the view with the seat, typed BIG_SEAT for the local player and SMALL_SEAT otherwise.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.view.mediators.PokerSeatVO;

public class SfsPokerUserStandCmd extends SfsStringExtensionBaseCmd
{
	@Override
	public void handleData(String[] data)
	{
		if (data.length > 4)
		{
			// user id is validated but not used
			Integer.parseInt(data[2]);
			int userSeat = Integer.parseInt(data[3]);
			PokerUserProxy userProxy = (PokerUserProxy)getFacade().retrieveProxy("game_user_proxy");
			PokerSeatVO seat = new PokerSeatVO(userSeat);
			// The seat number compared here is the one stored in PokerUserProxy when the local
			// player sat down.
			if (userSeat == userProxy.getSeatNumber())
			{
				userProxy.clearHand();
				seat.setSeatType(Seats.eSeatType.BIG_SEAT);
			}
			else
			{
				seat.setSeatType(Seats.eSeatType.SMALL_SEAT);
			}
			sendNotification("poker_stand", seat);
		}
	}
}
