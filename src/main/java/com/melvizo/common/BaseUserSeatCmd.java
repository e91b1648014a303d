/*
 * Parses seat-related messages from the game server's string extension into value objects. The
 * base handleData ignores its input, which leaves parseUserSeat and parseInventory for subclasses
 * to call.
 */
package com.melvizo.common;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.vo.BaseSeatVO;

import it.gotoandplay.smartfoxclient.data.User;

import java.util.HashMap;
import java.util.Map;

public class BaseUserSeatCmd extends SfsStringExtensionBaseCmd {

	@Override
	public void handleData(String[] data) {
	}
	
	// Parses "itemId-amount;itemId-amount;..." into a map, skipping malformed entries
	public static Map<Integer, Integer> parseInventory(String inventoryString) {
		final Map<Integer, Integer> inventory = new HashMap<Integer, Integer>();
		String[] itemsStringArray = inventoryString.split(";");
		for (int i = 0; i < itemsStringArray.length; i++) {
			// For example "3-2;7-1" yields {3=2, 7=1}. A duplicate id keeps the last amount, and a
			// non-numeric part throws NumberFormatException.
			String[] oneItemString = itemsStringArray[i].split("-");
			if (oneItemString.length == 2) {
				int itemId = Integer.parseInt(oneItemString[0]);
				int itemAmount = Integer.parseInt(oneItemString[1]);
				inventory.put(itemId, itemAmount);
			}
		}
		return inventory;
	}

	/**
	 * Reads fields by fixed position, using indexes 2 to 7 and 9 to 10 with index 8 unused; a
	 * shorter array throws ArrayIndexOutOfBoundsException.
	 */
	protected BaseSeatVO parseUserSeat(String[] data) {
		final GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy(
				"game_server_proxy");

		BaseSeatVO seatVO = new BaseSeatVO();
		int userId = Integer.parseInt(data[2]);
		int seatNumber = Integer.parseInt(data[3]);
		long moneyOnSeat = Long.parseLong(data[4]);
		long moneyAvailable = Long.parseLong(data[5]);
		String picUrlSmall = data[6];
		String picUrlLarge = data[7];
		long totalExperience = Long.parseLong(data[9]);
		Map<Integer, Integer> inventory = parseInventory(data[10]);

		final User user = gameServerProxy.getUser(userId);
		// The display name comes from the connected user's FullName variable and stays empty when
		// the proxy does not know the user.
		String fullName = "";
		if (user != null) {
			fullName = user.getVariable("FullName").getValue();
		}

		seatVO.setUserId(userId);
		seatVO.setSeatNumber(seatNumber);
		seatVO.setMoneyOnSeat(moneyOnSeat);
		seatVO.setMoneyAvailable(moneyAvailable);
		seatVO.setPicSmallUrl(picUrlSmall);
		seatVO.setPicLargeUrl(picUrlLarge);
		seatVO.setTotalExperience(totalExperience);
		seatVO.setFullName(fullName);
		seatVO.setInventory(inventory);
		
		return seatVO;
	}
}
