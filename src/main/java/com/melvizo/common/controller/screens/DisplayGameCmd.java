/*
 * Screen command for "display_game": it asks for the general and game asset groups and reports the
 * GAME screen type and GAME state; that state also makes the base class add the room's game
 * textures.
 */
package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.vo.state.GameStateVO;

public class DisplayGameCmd extends PrepareGameViewBaseCmd {
	private static final String TAG = DisplayGameCmd.class.getSimpleName();

	private final static String	CMD		= "display_game";

	@Override
	public String[] assetsNameDescriber() {
		// Appends "game" to the inherited list, giving {general, game}.
		return StringArrayUtil.concatIgnoreEmpty(super.assetsNameDescriber(), GAME);
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.GAME;
	}

	@Override
	public eScreenType getScreenType() {
		return eScreenType.GAME;
	}
}
