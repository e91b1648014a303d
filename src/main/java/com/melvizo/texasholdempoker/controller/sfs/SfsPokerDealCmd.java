/*
 * Turns every element from index 2 onward into an int card array for poker_deal_cards. The length
 * > 3 test means at least two cards; for example, five elements give three cards.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;

public class SfsPokerDealCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_deal";
	private static final String TAG = SfsPokerDealCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		if (data.length > 3) {
			int[] cards = new int[data.length - 2];
			for (int i = 0; i < cards.length; i++) {
				cards[i] = Integer.parseInt(data[i + 2]);
			}
			sendNotification("poker_deal_cards", cards);
		}
	}

}
