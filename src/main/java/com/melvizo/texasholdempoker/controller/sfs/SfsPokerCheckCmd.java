/*
 * Handles a check. With at least three elements, it notifies the view of the checking seat from
 * data[2] and plays the check sound. No money or seat state is changed.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;

public class SfsPokerCheckCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_check";
	private static final String TAG = SfsPokerCheckCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		Logging.e(TAG, "poker check");
		if (data.length >= 3) {
			int seat = Integer.parseInt(data[2]);
			sendNotification("poker_check", seat);
			sendNotification("play_sound", "sounds/sound_fx/game/game_check.wav");
		}
 	}
}
