/*
 * Turns a flat string array from a game-server extension message into one BaseSeatVO per seat.
 * After a two-element header, each player takes nine consecutive fields. The user's full name
 * comes from the game-server proxy's user list when that user is known. handleData does nothing,
 * so subclasses call parseSeatStructure themselves.
 */
package com.melvizo.common.controller;

import com.melvizo.common.BaseUserSeatCmd;
import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.BaseSeatVO;

import it.gotoandplay.smartfoxclient.data.User;

import java.util.Map;

public class BaseSeatStructureCmd extends SfsStringExtensionBaseCmd{
	
	private static final String TAG = BaseSeatStructureCmd.class.getSimpleName();
	private static final int USER_DATA_LENGTH 	   = 9;
	private static final int START_DATA_OFFSET 	   = 2;

	@Override
	public void handleData(String[] data) {
	}
	
	protected BaseSeatVO[] parseSeatStructure(String[] data){
		GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy(ProxyNames.GAME_SERVER_PROXY);
		
		// At least the header plus one full player record is required; otherwise the error is
		// reported and null is returned.
		if (data.length < START_DATA_OFFSET + USER_DATA_LENGTH){
			ErrorUtils.throwException(TAG, "sstruct data error");
			return null;
		}
		// Trailing fields that do not make a full record are dropped: length 24 gives (24 - 2) / 9
		// = 2 players, the same as length 20.
		int numPlayers = (data.length - START_DATA_OFFSET) / USER_DATA_LENGTH;
		BaseSeatVO[] users = new BaseSeatVO[numPlayers];
		for (int i = 0; i < numPlayers; i++) {
			users[i] = parseUserFromSeatStructure(data, i, gameServerProxy);
		}
		return users;
	}

	/**
	 * Reads record number cnt. Its first field is at cnt * 9 + 2; for cnt = 1 that is index 11,
	 * and the inventory field is at index 19. Numeric fields must parse, or Integer/Long.parseLong
	 * throws NumberFormatException.
	 */
	private BaseSeatVO parseUserFromSeatStructure(String[] data, int cnt, GameServerProxy gameServerProxy) {
		BaseSeatVO	retval	= new BaseSeatVO();
		int			offset  = cnt * USER_DATA_LENGTH;

		int seat				= Integer.parseInt(data[offset + START_DATA_OFFSET + 0]);
		int userId				= Integer.parseInt(data[offset + START_DATA_OFFSET + 1]);
		long moneyOnSeat		= Long.parseLong(data[offset + START_DATA_OFFSET + 2]);
		long moneyAvailable		= Long.parseLong(data[offset + START_DATA_OFFSET + 3]);
		String picSmallUrl		= data[offset + START_DATA_OFFSET + 4];
		String picLargeUrl		= data[offset + START_DATA_OFFSET + 5];
		// Field 6 of the record is skipped; experience is field 7 and inventory is field 8.
		long totalExperience	= Long.parseLong(data[offset + START_DATA_OFFSET + 7]);
		String inventoryString	= data[offset + START_DATA_OFFSET + 8];

		Map<Integer, Integer> inventoryMap = BaseUserSeatCmd.parseInventory(inventoryString);

		User gameThridLibUser = gameServerProxy.getUser(userId);
		// If the server proxy has no user with this id, the name becomes an empty string instead
		// of failing.
		String fullName       = gameThridLibUser != null ? gameThridLibUser.getVariable("FullName").getValue() : "";
		
		retval.setSeatNumber(seat);
		retval.setUserId(userId);
		retval.setMoneyOnSeat(moneyOnSeat);
		retval.setMoneyAvailable(moneyAvailable);
		retval.setPicSmallUrl(picSmallUrl);
		retval.setPicLargeUrl(picLargeUrl);
		retval.setTotalExperience(totalExperience);
		retval.setInventory(inventoryMap);
		retval.setFullName(fullName);
			
		return retval;
	}
}
