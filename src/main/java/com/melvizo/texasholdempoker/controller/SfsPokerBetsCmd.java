package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;

/**
 * The rooms' minimum bets from the server, data[2] onwards; they replace the defaults that the
 * join-table dialog and play-now offer.
 */
public class SfsPokerBetsCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_bets";
	private static final String TAG = SfsPokerBetsCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		Logging.d(TAG, "poker room bets");
		// data[0] and data[1] are not bets. With two entries or fewer the earlier bets stay. For
		// example, 5 entries give 3 bets.
		if (data.length > 2) {
			long[] minBets = new long[data.length - 2];
			for (int i = 0; i < minBets.length; i++) {
				// A non-numeric entry throws NumberFormatException before setMinBets, so no
				// partial list is stored.
				minBets[i] = Long.parseLong(data[i + 2]);
			}
			((PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy")).setMinBets(minBets);
		}
	}
}
