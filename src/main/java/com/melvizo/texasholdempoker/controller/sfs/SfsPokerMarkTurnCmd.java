/*
 * Marks whose turn it is from data[2]; when that seat is the local user's, it also plays the
 * your-turn sound. Messages shorter than three elements are ignored.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.model.PokerUserProxy;

public class SfsPokerMarkTurnCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_mark_turn";
	private static final String TAG = SfsPokerMarkTurnCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		if (data.length >= 3) {
			int turnSeat = Integer.parseInt(data[2]);
			Logging.e(TAG, "poker mark turn " + turnSeat);
			// The turn notification is sent before the user proxy is consulted, so every seat's
			// turn reaches the view whatever the sound check decides.
			sendNotification("poker_mark_turn", turnSeat);
			PokerUserProxy userProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
			if (turnSeat == userProxy.getSeatNumber()) {
				sendNotification("play_sound", "sounds/sound_fx/game/game_your_turn.wav");
			}
		}
	}

}
