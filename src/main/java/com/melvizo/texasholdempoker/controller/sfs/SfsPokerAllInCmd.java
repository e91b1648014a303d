/*
 * Applies a server all-in message. It parses the seat and three money amounts from the string
 * array and writes them to that seat's player. If the seat is the local user's, it also writes
 * them to the user proxy. It then notifies the view and plays the all-in sound. Messages with
 * fewer than six elements are dropped with no effect.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;

public class SfsPokerAllInCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_all_in";
	private static final String TAG = SfsPokerAllInCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		Logging.e(TAG, "poker all in");
		// The seat is at index 2 and the amounts are at 3, 4 and 5, so six elements is the
		// minimum; indices 0 and 1 are not read here.
		if (data.length >= 6) {
			int seat = Integer.parseInt(data[2]);
			long moneySet = Long.parseLong(data[3]);
			long moneyOnseat = Long.parseLong(data[4]);
			long moneyAvailible = Long.parseLong(data[5]);
			BetActionVO betActionVO = new BetActionVO(seat, moneySet, moneyOnseat, moneyAvailible);
			SeatProxy sp = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(seat));
			sp.getPlayer().setMoneyAvailable(moneyAvailible);
			sp.getPlayer().setMoneyOnSeat(moneyOnseat);
			sp.getPlayer().setActionMoney(moneySet);
			
			PokerUserProxy userProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
			// The local user's table money and available money are copied into the user proxy as
			// well, so it holds the same values as the seat's player.
			if (seat == userProxy.getSeatNumber()) {
				userProxy.setMoneyOnTable(moneyOnseat);
				userProxy.setAvailibleMoney(moneyAvailible);
			}
			
			
			sendNotification("poker_all_in", betActionVO);
			sendNotification("play_sound", "sounds/sound_fx/game/game_all_in.wav");
		}
	}

}
