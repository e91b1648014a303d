/*
 * Applies a raise by any seat. It parses the seat, action money, money on seat and available
 * money, and writes them to that seat's player. If the seat is the local user's, it mirrors the
 * money into the user proxy. It then notifies the view with a BetActionVO and plays the raise
 * sound.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;

public class SfsPokerRaiseCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_raise";
	private static final String TAG = SfsPokerRaiseCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		Logging.e(TAG, "poker raise");
		// Fewer than six elements means a field is missing, so the message is ignored and nothing
		// is updated.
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
			// Only the local user's seat also updates the user proxy; other seats change only
			// their seat proxy.
			if (seat == userProxy.getSeatNumber()) {
				userProxy.setMoneyOnTable(moneyOnseat);
				userProxy.setAvailibleMoney(moneyAvailible);
			}

			sendNotification("poker_raise", betActionVO);
			sendNotification("play_sound", "sounds/sound_fx/game/game_raise.wav");
		}
	}

}
