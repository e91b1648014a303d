/*
 * Screen command for "display_loading_lobby": it reports the LOBBY_LOADER screen in the LOADER
 * state and loads only the inherited general asset group.
 */
package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.vo.state.GameStateVO;

public class DisplayLoaderLobbyScreenCmd extends PrepareGameViewBaseCmd {

	private final static String	CMD	= "display_loading_lobby";

	@Override
	public eScreenType getScreenType() {
		return eScreenType.LOBBY_LOADER;
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.LOADER;
	}

}
