/*
 * Listener through which the main container reports user actions on achievements, inventory items,
 * getting items and sending coins.
 */
package com.melvizo.common.view.interfaces;

import com.melvizo.common.vo.InventoryFrameVO;

/**
 *         <p/>
 *         User Inventory
 */
public interface IMainContainerListener {

    void moreAchievements();

    void openInventoryItem( InventoryFrameVO frame );

	void showGetItemsDialog();

	void sendCoins();

}
