/*
 * Reacts to assets being ready for the game-to-lobby switch by sending "display_lobby" with a
 * LobbyScreenStateVO built from 100000, which the lobby screen command passes on as its screen
 * state.
 */
package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class AssetsLoadReadyGameLobbyCmd extends CommonBaseSimpleCommand {

	private static final String TAG = AssetsLoadReadyGameLobbyCmd.class.getSimpleName();
	
	private final static String CMD = "asset_load_ready_game2lobby";
	
	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		
		//display lobby screen
		sendNotification("display_lobby", new LobbyScreenStateVO(100000));
		
	}
}
