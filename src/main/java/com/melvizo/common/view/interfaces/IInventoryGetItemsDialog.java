/*
 * Contract for a dialog shown with a player's name, avatar, cards, mystery value, flags and
 * inventory, whose player image can be replaced later.
 */
package com.melvizo.common.view.interfaces;

import com.melvizo.common.vo.InventoryVO;

/**
 *         <p/>
 *         Inventory Get items dialog
 */
public interface IInventoryGetItemsDialog {
	void show( String nicName, long avatarURL, String activeCards, long mistery, boolean haveChips, boolean premium, InventoryVO frame );
	void updatePlayerImage( String imageURL, boolean isLama );
}
