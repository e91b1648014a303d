/*
 * Stores the local user's two hole cards from data[2] and data[3] in the user proxy, then notifies
 * the view with the same array.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.model.PokerUserProxy;

public class SfsPokerDealHandCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_deal_hand";
	private static final String TAG = SfsPokerDealHandCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		// Precondition: the message holds at least four elements, because data[3] is read before
		// anything else happens.
		Logging.i(TAG, "deal hand " + data[2] + " " + data[3]);
		String[] hand = new String[2];
		hand[0] = data[2];
		hand[1] = data[3];

		PokerUserProxy mPokerUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
		mPokerUserProxy.setHand(hand);

		sendNotification("poker_deal_hand", hand);
	}

}
