/*
 * Screen command for "display_lobby", the only notification whose body the base class forwards as
 * the screen state.
 */
package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.vo.state.GameStateVO;

public class DisplayLobbyCmd extends PrepareGameViewBaseCmd {
	
	private static final String TAG = DisplayLobbyCmd.class.getSimpleName();
	
	private final static String	CMD		= "display_lobby";

	@Override
	public String[] assetsNameDescriber() {
		// Appends "lobby" to the inherited list, giving {general, lobby}.
		return StringArrayUtil.concatIgnoreEmpty(super.assetsNameDescriber(), LOBBY);
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.LOBBY;
	}

	@Override
	public eScreenType getScreenType() {
		return eScreenType.LOBBY;
	}
}
