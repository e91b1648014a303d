/*
 * Reacts to assets being ready for the lobby-to-game switch by sending "display_game" with no
 * body, the name DisplayGameCmd declares.
 */
package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

public class ReadyLobbyGameCmd extends CommonBaseSimpleCommand {

	private static final String TAG = ReadyLobbyGameCmd.class.getSimpleName();

	private final static String CMD = "asset_load_ready_lobby2game";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		// display game screen
		sendNotification("display_game");
	}
}
