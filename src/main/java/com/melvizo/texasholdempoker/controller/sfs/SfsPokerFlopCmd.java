/*
 * Passes the three flop cards at data[2] to data[4] to the view as a string array and plays the
 * flop sound. The message must hold at least five elements, because the log line reads all three
 * first.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;

public class SfsPokerFlopCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_flop";
	private static final String TAG = SfsPokerFlopCmd.class.getSimpleName();
	
	@Override
	public void handleData(String[] data) {
		Logging.e(TAG, "flop " +data[2] + " " + data[3] + " " + data[4]);
		
		String[] flop = new String[3];
		flop[0] = data[2];
		flop[1] = data[3];
		flop[2] = data[4];
		
		sendNotification("poker_flop", flop);
		sendNotification("play_sound", "sounds/sound_fx/game/game_flop.wav");
		
	}

}
