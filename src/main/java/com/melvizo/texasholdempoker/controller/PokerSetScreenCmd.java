package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.ScreenFactory;
import com.melvizo.common.controller.SetScreenCmd;
import com.melvizo.texasholdempoker.PokerScreenFactory;

/**
 * Sets the screen with the poker screens: the lobby and the game table.
 */
public class PokerSetScreenCmd extends SetScreenCmd {

	/**
	 * One factory per command instance, returned on every call rather than made anew.
	 */
	private final ScreenFactory screenFactory = new PokerScreenFactory();

	@Override
	protected ScreenFactory getScreenFactory() {
		return screenFactory;
	}
}
