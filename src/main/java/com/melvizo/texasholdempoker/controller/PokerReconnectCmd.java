package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.ReconnectCmd;

/**
 * Reconnects to the game server. Poker keeps no state of its own to reset here: the table's seats
 * and the user's hand are cleared when the game screen is removed on the way to the splash.
 */
public class PokerReconnectCmd extends ReconnectCmd {

	/**
	 * Nothing poker-specific is reset before reconnecting.
	 */
	@Override
	public void localPreperation() {
	}
}
