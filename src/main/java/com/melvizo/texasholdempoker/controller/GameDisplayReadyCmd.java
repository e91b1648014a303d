package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.controller.base.PokerBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The game assets are loaded while the game loader shows: allows the game screen, which is set
 * before the send returns, then tells the table that the room is joined so it lays out its seats.
 */
public class GameDisplayReadyCmd extends PokerBaseSimpleCommand {
	private static final String CMD = "game_display_ready";
	private static final String TAG = GameDisplayReadyCmd.class.getSimpleName();

	@Override
	public void execute(INotification note) {
		super.execute(note);
		Logging.d(TAG, "game display allowed");

		sendNotification("game_display_allowed");
		sendNotification("room_joined");
	}
}
