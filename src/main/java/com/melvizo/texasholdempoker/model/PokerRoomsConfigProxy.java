package com.melvizo.texasholdempoker.model;

import com.melvizo.common.model.RoomsConfigProxy;

/**
 * The poker rooms from the game server's room list, grouped by game type, and the room config
 * being played; the common proxy does all the work.
 */
public class PokerRoomsConfigProxy extends RoomsConfigProxy {

	/**
	 * The proxy is registered and retrieved under the name given here.
	 */
	public PokerRoomsConfigProxy(String proxyName) {
		super(proxyName);
	}
}
