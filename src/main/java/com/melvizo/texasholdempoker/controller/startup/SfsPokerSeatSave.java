/*
 * Handles a seat-save message: it reads the seat number from the JSON, tells that seat's SeatProxy
 * to save, then sends "poker_save_seat" with the seat number.
 */
package com.melvizo.texasholdempoker.controller.startup;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.texasholdempoker.model.SeatProxy;

import org.json.JSONObject;

public class SfsPokerSeatSave extends SfsJsonExtensionBaseCmd
{
	private static final String CMD = "sfs_poker_seat_save";

	@Override
	public void handleData(JSONObject data)
	{
		// optInt returns 0 when "seat" is absent, and only seats 1 to 9 get proxies at startup.
		int seatDst = data.optInt("seat");

		SeatProxy seatSourceProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(seatDst));
		seatSourceProxy.saveSeat();

		sendNotification("poker_save_seat", seatDst);
	}
}
