/*
 * Relays whose turn it is (field 2 of the message) to the view and plays a card-flip sound.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;

public class SfsPokerTurnCmd extends SfsStringExtensionBaseCmd
{
	private static final String CMD = "sfs_poker_turn";
	private static final String TAG = SfsPokerTurnCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data)
	{
		Logging.e(TAG, "turn " + data[2]);
		// The turn value is passed on as a raw string, not parsed to a number.
		sendNotification("poker_turn", data[2]);

		sendNotification("play_sound", "sounds/sound_fx/game/game_table_card_flip.wav");
	}
}
