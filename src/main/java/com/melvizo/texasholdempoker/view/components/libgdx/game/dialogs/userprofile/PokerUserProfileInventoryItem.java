/*
 * Supplies the poker-specific nine-patches to the shared inventory item widget: a body frame from
 * the "inventory_frame" region and a border from "inventory_frame_border", each with a scaled
 * 10-unit border on all four sides.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.melvizo.common.view.components.libgdx.inventory.BaseUserProfileInventoryItem;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.interfaces.IMainContainerListener;
import com.melvizo.common.vo.InventoryFrameVO;

public class PokerUserProfileInventoryItem extends BaseUserProfileInventoryItem {

	public PokerUserProfileInventoryItem(BaseScreen baseScreen, InventoryFrameVO inventoryFrameVO, IMainContainerListener mainContainerListener) {
		super(baseScreen, inventoryFrameVO, mainContainerListener);
	}

	@Override
	protected NinePatch createInventoryFrame(BaseScreen baseScreen) {
		return new NinePatch(baseScreen.findRegion("inventory_frame"), 
				(int)GdxUtils.getReal(10),
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10));
		
	}

	@Override
	protected NinePatch createInventoryBorderFrame(BaseScreen baseScreen) {
		return new NinePatch(baseScreen.findRegion("inventory_frame_border"), 
				(int)GdxUtils.getReal(10),
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10));
	}
}
