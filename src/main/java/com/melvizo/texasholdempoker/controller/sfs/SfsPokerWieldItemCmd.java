/*
 * Applies an equip or unequip message to the player in the given seat's SeatProxy, then tells the
 * view which of the two happened.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.SfsBaseWieldItemCmd;
import com.melvizo.texasholdempoker.model.SeatProxy;

public class SfsPokerWieldItemCmd extends SfsBaseWieldItemCmd
{
	@Override
	protected void handleGameInventoryChanges(WieldItemVO data)
	{
		SeatProxy seatProxy = (SeatProxy)getFacade().retrieveProxy(SeatProxy.getProxyName(data.getSeatNumber()));
		// A negative item id means the item area is emptied; zero or above equips that item id in
		// the area.
		if (data.getItemId() < 0)
		{
			seatProxy.getPlayer().removeInventoryItem(data.getIteArea());
			sendNotification("inventory_item_unequipped", data);
		}
		else
		{
			seatProxy.getPlayer().addInventoryItem(data.getIteArea(), data.getItemId());
			sendNotification("inventory_item_equipped", data);
		}
	}
}
