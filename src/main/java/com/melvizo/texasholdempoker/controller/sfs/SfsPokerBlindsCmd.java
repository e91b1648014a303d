/*
 * Parses the blinds message. It marks the dealer seat, then walks fixed four-field entries and
 * updates each seat's player and, when the seat matches, the local user's money. Each entry is
 * also reported to the view as a small-blind or big-blind notification.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.model.vo.BlindActionVo;

public class SfsPokerBlindsCmd extends SfsStringExtensionBaseCmd {
	private static int DATA_LENGTH = 4;
	/**
	 * Entries begin here because data[2] holds the dealer seat.
	 */
	private static int START_DATA_INDEX = 3;
	
	@Override
	public void handleData(String[] data) {
		// Requires room for the dealer plus at least two full entries: 7 + 4 = 11 elements, which
		// gives (11 - 3) / 4 = 2 blinds. Shorter messages are ignored.
		if (data.length < 7 + DATA_LENGTH) {
			return;
		}
		
		parseBlinds(data);
		
	}	
	
	private void parseBlinds(String[] data) {
		int dealer = Integer.parseInt(data[2]);
		sendNotification("poker_mark_dealer", dealer);
		
		// each blind entry: seat, action money, money on seat, available money
		int blindsCount = (data.length - START_DATA_INDEX) / DATA_LENGTH;
		PokerUserProxy userProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
		// Integer division drops trailing fields that do not fill an entry: with 13 elements, (13
		// - 3) / 4 = 2 entries, and the last two fields are never read.
		for (int i = 0; i < blindsCount; i++) {
			int seat = Integer.parseInt(data[START_DATA_INDEX + i * DATA_LENGTH]);
			long moneySet = Long.parseLong(data[START_DATA_INDEX+1 + i * DATA_LENGTH]);
			long moneyOnseat = Long.parseLong(data[START_DATA_INDEX+2 + i * DATA_LENGTH]);
			long moneyAvailible = Long.parseLong(data[START_DATA_INDEX+3 + i * DATA_LENGTH]);
			BlindActionVo blindVo = new BlindActionVo(seat, moneySet, moneyOnseat, moneyAvailible);
			SeatProxy sp = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(seat));
			sp.getPlayer().setMoneyAvailable(moneyAvailible);
			sp.getPlayer().setMoneyOnSeat(moneyOnseat);
			sp.getPlayer().setActionMoney(moneySet);
			
			// Only the first two entries are flagged as real blinds; any further entry is still
			// reported as a big blind, but without the flag.
			if (i == 0 || i == 1) {
				blindVo.setRealBlind(true);
			}
			
			if (seat == userProxy.getSeatNumber()) {
				userProxy.setMoneyOnTable(moneyOnseat);
				userProxy.setAvailibleMoney(moneyAvailible);
			}
			// Entry 0 goes out as the small blind and every later entry as the big blind.
			if (i == 0) {
				sendNotification("poker_small_blind_user", blindVo);
			} else {
				sendNotification("poker_big_blind_user", blindVo);
			}
		}
	}

}
