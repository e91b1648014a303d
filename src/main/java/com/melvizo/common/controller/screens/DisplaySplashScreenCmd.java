/*
 * Screen command for "display_splash_view": it reports the SPLASH screen and state and asks for no
 * asset groups.
 */
package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.vo.state.GameStateVO;

public class DisplaySplashScreenCmd extends PrepareGameViewBaseCmd {
	private final static String	CMD	= "display_splash_view";

	@Override
	public String[] assetsNameDescriber() {
		// Returning no groups means the base class collects no image or font paths and sends an
		// empty asset array.
		return new String[0];
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.SPLASH;
	}

	@Override
	public eScreenType getScreenType() {
		return eScreenType.SPLASH;
	}
}
