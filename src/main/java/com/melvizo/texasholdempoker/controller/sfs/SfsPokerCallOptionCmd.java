/*
 * Forwards the call amount from data[2] to the view as a Long under poker_call_option. Messages
 * shorter than three elements are ignored, and a non-numeric value throws NumberFormatException.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;

public class SfsPokerCallOptionCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_call_option";
	private static final String TAG = SfsPokerCallOptionCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		if (data.length < 3) {
			return;
		}
		Long moneyToSet = Long.valueOf(data[2]);
		sendNotification("poker_call_option", moneyToSet);
	}
}
