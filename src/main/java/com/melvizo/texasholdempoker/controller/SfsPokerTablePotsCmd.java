package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;

/**
 * The round's bets are gathered into the pot: data[2] is the table's total pot, sent on as a Long.
 */
public class SfsPokerTablePotsCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_table_pots";
	private static final String TAG = SfsPokerTablePotsCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		Logging.d(TAG, "poker table pots");
		// Shorter messages send nothing. A data[2] that is not a number throws
		// NumberFormatException.
		if (data.length >= 3) {
			sendNotification("poker_table_pots", Long.valueOf(data[2]));
		}
	}
}
