/*
 * Proxy holding the current RoomStateVO and deriving the total pot from its per-player states.
 */
package com.melvizo.texasholdempoker.model;

import com.melvizo.texasholdempoker.model.base.PokerBaseProxy;
import com.melvizo.texasholdempoker.model.vo.RoomStateVO;
import com.melvizo.texasholdempoker.vo.PlayerRoomStateVO;

public class RoomStateProxy extends PokerBaseProxy{
	
	private static final String TAG = RoomStateProxy.class.getSimpleName();

	public RoomStateProxy(String proxyName) {
		super(proxyName);
	}
	
	/**
	 * Get Room State vo 
	 */
	public RoomStateVO getRoomState() {
		return (RoomStateVO)getData();
	}
	
	public long getSumPot() {
		// Requires the data to be a RoomStateVO with a non-null player array; each player's pot is
		// added, e.g. pots 100, 250 and 0 give 350.
		PlayerRoomStateVO[] playerRoomStateVOs = getRoomState().getPlayerRoomStateVOs();
		long sum = 0;
		for (int i = 0; i<playerRoomStateVOs.length; i++) {
			sum += playerRoomStateVOs[i].getPot();
		}
		
		return sum;
	}
}
