/*
 * Sends the single river card at data[2] to the view and plays the card-flip sound. The message
 * must hold at least three elements.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;

public class SfsPokerRiverCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_river";
	private static final String TAG = SfsPokerRiverCmd.class.getSimpleName();
	
	@Override
	public void handleData(String[] data) {
		Logging.e(TAG, "river " + data[2]);
		
		sendNotification("poker_river", data[2]);
		sendNotification("play_sound", "sounds/sound_fx/game/game_table_card_flip.wav");
	}

}
