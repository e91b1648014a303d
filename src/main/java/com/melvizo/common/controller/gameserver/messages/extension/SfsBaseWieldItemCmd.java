/*
 * Applies a server wield-item message to the local user's displayed items. handleData parses the
 * string fields into a WieldItemVO and routes it by seat. With no seat, it updates the main user
 * directly. With a seat, it first calls the subclass hook and then updates the main user only when
 * that seat is the user's own. Equipping adds an item keyed by its id, while unequipping removes
 * items by area and sends one notification for each item removed.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import android.util.SparseArray;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.InventoryItemVO;
import com.melvizo.common.vo.base.BaseVO;

public abstract class SfsBaseWieldItemCmd extends SfsStringExtensionBaseCmd {

	private static final String TAG		= SfsBaseWieldItemCmd.class.getSimpleName();
	private static final String CMD			= "sfs_wield_item";

	private GameUserProxy		gameUserProxy;

	/**
	 * Carries seat, item id and area between parsing, the subclass hook and the notifications; the
	 * item id is mutable so that unequipping can report the id of the item it removed.
	 */
	public class WieldItemVO extends BaseVO {

		private int	seatNumber;
		private int	itemId;
		private int	itemArea;

		public WieldItemVO(int seatNumber, int itemId, int itemArea) {
			super();
			this.seatNumber = seatNumber;
			this.itemId = itemId;
			this.itemArea = itemArea;
		}

		public int getSeatNumber() {
			return seatNumber;
		}

		public int getItemId() {
			return itemId;
		}

		public void setItemId(int itemId) {
			this.itemId = itemId;
		}

		public int getIteArea() {
			return itemArea;
		}
	}

	@Override
	public void handleData(String[] params) {
		gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
		int itemId = Integer.parseInt(params[2]);
		int itemArea = Integer.parseInt(params[3]);
		int seatNumber;
		// Slot 5 holds either the seat number or the literal text "null", which becomes seat -1
		// and selects the lobby path below.
		if (!params[5].equals("null")) {
			seatNumber = Integer.parseInt(params[5]);
		} else {
			seatNumber = -1;
		}
		WieldItemVO wieldItemVo = new WieldItemVO(seatNumber, itemId, itemArea);
		if (seatNumber == -1) {
			handleLobbyInventoryChanges(wieldItemVo);
		} else {
			handleGameInventoryChanges(wieldItemVo);
			// On this path any negative id unequips, while the lobby path treats only -1 as an
			// unequip.
			if (itemId < 0) {
				if (gameUserProxy.getSeatNumber() == seatNumber) {
					unequipMainUserArea(gameUserProxy.getGameUserVo().getDisplayedItems(), wieldItemVo);
				}
			} else {
				if (gameUserProxy.getSeatNumber() == seatNumber) {
					equipMainUserArea(gameUserProxy.getGameUserVo().getDisplayedItems(), wieldItemVo);
				}
			}
		}
	}

	private void handleLobbyInventoryChanges(WieldItemVO wieldItemVo) {
		if (wieldItemVo.getItemId() == -1) {
			unequipMainUserArea(gameUserProxy.getGameUserVo().getDisplayedItems(), wieldItemVo);
		} else {
			equipMainUserArea(gameUserProxy.getGameUserVo().getDisplayedItems(), wieldItemVo);
		}
	}

	protected abstract void handleGameInventoryChanges(WieldItemVO wieldItemVo);

	protected void equipMainUserArea(SparseArray<InventoryItemVO> inventoryItems, WieldItemVO wieldItemVo) {
		inventoryItems.put(wieldItemVo.getItemId(), new InventoryItemVO(wieldItemVo.getIteArea(), wieldItemVo.getItemId()));
		sendNotification("inventory_equip_main_user", wieldItemVo);
	}

	/**
	 * Removes every displayed item in the message's area rather than a given id. Example: with
	 * items {12 in area 3, 40 in area 5} and area 3, key 12 is removed and one notification is
	 * sent carrying item id 12.
	 */
	protected void unequipMainUserArea(SparseArray<InventoryItemVO> inventoryItems, WieldItemVO wieldItemVo) {
		for (int i = inventoryItems.size() - 1; i >= 0; i--) {
			int key = inventoryItems.keyAt(i);
			InventoryItemVO inventoryItemVo = inventoryItems.get(key);
			if (inventoryItemVo.getItemArea() == wieldItemVo.getIteArea()) {
				// Moving backward by index means a removal shifts only entries already checked,
				// so every entry is checked on this pass.
				inventoryItems.remove(key);
				Logging.i(TAG, "unequpping " + wieldItemVo.getIteArea() + " " + inventoryItemVo.getItemId());
				wieldItemVo.setItemId(inventoryItemVo.getItemId());
				sendNotification("inventory_unequip_main_user", wieldItemVo);
			}
		}
	}

}
