/*
 * Builds the inventory tab of the user profile dialog: a left column of five category buttons and
 * a right scroll list that shows the catalogue items matching the selected category, three per
 * row. setInventoryData supplies the full catalogue plus the user's owned and equipped items and
 * draws the default "Masks" category. Each category click rebuilds the table, but item frames are
 * cached by item id in inventoryContainers and reused, so ownership and equip changes reach the
 * cached frames through equipItem, unequipItem and updateInventory(SparseArray). setListener must
 * be called before the data arrives, because a frame captures the listener when it is created.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import android.util.SparseArray;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.view.interfaces.IMainContainerListener;
import com.melvizo.common.vo.InventoryFrameVO;
import com.melvizo.common.vo.InventoryItemVO;
import com.melvizo.common.vo.InventoryVO;
import com.melvizo.common.widgets.ScrollListGdx;

import java.util.HashMap;
import java.util.Map;

public class PokerUserProfileInventoryContainer extends BaseGroup {

	private static final String TAG = PokerUserProfileInventoryContainer.class.getSimpleName();
	private BaseLineGdxFont antonio13;
	private ScrollListGdx inventoryScrollList;
	private Image categorysListFrame;
	private StyledButton masksButton;
	private StyledButton flagsButton;
	private StyledButton artifactsButton;
	private StyledButton rewardsButton;
	private StyledButton drinksButton;
	/**
	 * Holds the selected category's main name and an alternate name. An empty alternate matches
	 * only items whose category is empty; only Flags uses it, to also pick up "Cool Flags".
	 */
	private String[] currentCategory = {"Masks", "" };
	private Image inventoryItemsFrame;
	private NinePatch inventoryPatch;
	private Table table;
	private BaseScreen baseScreen;
	private InventoryVO inventoryVO;
	private SparseArray<InventoryItemVO> userInventory;
	private SparseArray<InventoryItemVO> userEquip;
	/**
	 * Frame cache keyed by item id. It survives category switches, so an item keeps one frame and
	 * its state no matter how often its category is redrawn.
	 */
	private Map<Integer, PokerInventoryFrame> inventoryContainers = new HashMap<Integer, PokerInventoryFrame>();
	private IMainContainerListener mainContainerListener;
	
	public PokerUserProfileInventoryContainer(BaseScreen baseScreen) {
		this.baseScreen = baseScreen;
		this.antonio13 = baseScreen.createBaseLineFont("antonio", 13);
		// One item-frame nine-patch, with a scaled 10-unit border on each side, is shared by every
		// PokerInventoryFrame this container creates.
		this.inventoryPatch = new NinePatch(baseScreen.findRegion("inventory_frame"), 
				(int)GdxUtils.getReal(10),
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10));
		
		// Components must exist before positions, sizes and children are set, so these four calls
		// keep this order.
		createComponenets();
		setPositions();
		seatSizes();
		addActors();
		
		// Masks is the starting category, matching the initial value of currentCategory.
		this.masksButton.setChecked(true);
		this.rewardsButton.setChecked(false);
		this.drinksButton.setChecked(false);
		this.artifactsButton.setChecked(false);
		this.flagsButton.setChecked(false);
		this.masksButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only a click that leaves this button checked switches the category and rebuilds
				// the list. The setChecked(true) afterwards keeps the active category from being
				// unchecked by a second click on it.
				if (masksButton.isChecked()) {
					rewardsButton.setChecked(false);
					drinksButton.setChecked(false);
					artifactsButton.setChecked(false);
					flagsButton.setChecked(false);
					currentCategory[0] = "Masks";
					currentCategory[1] = "";
					updateInventory();
				}
				masksButton.setChecked(true);
				super.clicked(event, x, y);
			}
		});
		this.flagsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (flagsButton.isChecked()) {
					rewardsButton.setChecked(false);
					drinksButton.setChecked(false);
					masksButton.setChecked(false);
					artifactsButton.setChecked(false);
					currentCategory[0] = "Flags";
					currentCategory[1] = "Cool Flags";
					updateInventory();
				}
				flagsButton.setChecked(true);
				super.clicked(event, x, y);
			}
		});
		this.artifactsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (artifactsButton.isChecked()) {
					rewardsButton.setChecked(false);
					drinksButton.setChecked(false);
					masksButton.setChecked(false);
					flagsButton.setChecked(false);					
					currentCategory[0] = "Artifacts";
					currentCategory[1] = "";;
					updateInventory();
				}
				artifactsButton.setChecked(true);
				super.clicked(event, x, y);
			}
		});
		this.rewardsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (rewardsButton.isChecked()) {
					rewardsButton.setChecked(false);
					drinksButton.setChecked(false);
					masksButton.setChecked(false);
					artifactsButton.setChecked(false);
					flagsButton.setChecked(false);
					currentCategory[0] = "Rewards";
					currentCategory[1] = "";;
					updateInventory();
				}
				rewardsButton.setChecked(true);
				super.clicked(event, x, y);
			}			
		});
		this.drinksButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (drinksButton.isChecked()) {
					masksButton.setChecked(false);
					rewardsButton.setChecked(false);
					artifactsButton.setChecked(false);
					flagsButton.setChecked(false);
					currentCategory[0] = "Drinks";
					currentCategory[1] = "";
					updateInventory();
				}
				drinksButton.setChecked(true);
				super.clicked(event, x, y);
			}
		});
		// The buttons are added after the frames and scroll list, and scene2d draws children in
		// the order they were added, so the buttons appear on top of categorysListFrame.
		addActor(this.masksButton);
		addActor(this.flagsButton);
		addActor(this.artifactsButton);
		addActor(this.rewardsButton);
		addActor(this.drinksButton);
	}

	private void createComponenets() {
		NinePatch roundPatch = new NinePatch(baseScreen.findRegion("dialog_round_inner_frame"), 
				(int)GdxUtils.getReal(10),
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10));
		// Both frames draw the same nine-patch instance at different sizes.
		this.categorysListFrame = new Image(roundPatch);
		this.inventoryItemsFrame = new Image(roundPatch);

		this.inventoryScrollList = new ScrollListGdx(ScrollListGdx.eScrollListDirection.VERTICAL);
		this.masksButton = new StyledButton(baseScreen, "items_masks", "items_masks_pressed", "items_masks_pressed");
		this.flagsButton = new StyledButton(baseScreen, "items_flags", "items_flags_pressed", "items_flags_pressed");
		this.artifactsButton = new StyledButton(baseScreen, "items_artifacts", "items_artifacts_pressed", "items_artifacts_pressed");
		this.rewardsButton = new StyledButton(baseScreen, "items_rewards", "items_rewards_pressed", "items_rewards_pressed");
		this.drinksButton = new StyledButton(baseScreen, "items_drinks", "items_drinks_pressed", "items_drinks_pressed");
	}

	private void setPositions() {
		this.categorysListFrame.setPosition(GdxUtils.getReal(20), GdxUtils.getReal(15));
		this.inventoryItemsFrame.setPosition(GdxUtils.getReal(140), GdxUtils.getReal(15));
		
		// The scroll list sits inside inventoryItemsFrame. It spans y 24 to 190, while the frame
		// spans 15 to 201, which leaves a margin at the top and bottom.
		this.inventoryScrollList.setPosition(GdxUtils.getReal(140), GdxUtils.getReal(24));
		
		// The buttons form a column at x 40, spaced 34 scaled units apart, from 158 down to 22
		// inside the category frame.
		this.masksButton.setPosition(GdxUtils.getReal(40), GdxUtils.getReal(158));
		this.flagsButton.setPosition(GdxUtils.getReal(40), GdxUtils.getReal(124));
		this.artifactsButton.setPosition(GdxUtils.getReal(40), GdxUtils.getReal(90));
		this.rewardsButton.setPosition(GdxUtils.getReal(40), GdxUtils.getReal(56));
		this.drinksButton.setPosition(GdxUtils.getReal(40), GdxUtils.getReal(22));
	}

	private void seatSizes() {
		this.categorysListFrame.setSize(GdxUtils.getReal(115), GdxUtils.getReal(185));
		this.inventoryItemsFrame.setSize(GdxUtils.getReal(275), GdxUtils.getReal(186));
		this.inventoryScrollList.setSize(GdxUtils.getReal(275), GdxUtils.getReal(166));
	}
	
	private void addActors() {
		// The items frame goes first so that the scroll list, added after it, is drawn over it.
		addActor(this.inventoryItemsFrame);
		addActor(this.categorysListFrame);
		addActor(this.inventoryScrollList);
	}
	
	/**
	 * The arrays are kept so that frames created later can look up ownership and equip state. This
	 * must run before any category click, because updateInventory reads inventoryVO.
	 */
	public void setInventoryData(InventoryVO inventoryVO, SparseArray<InventoryItemVO> userInventory, SparseArray<InventoryItemVO> userEquip) {
		this.inventoryVO = inventoryVO;
		this.userInventory = userInventory;
		this.userEquip = userEquip;
		updateInventory();
	}
	
	private void updateInventory() {

		// A new Table is built on every call, and initScrollPaneWithTable receives it. Cached
		// frames are placed into the new table rather than recreated.
		table = new Table();
		int itemNo = 0;
		SparseArray<InventoryItemVO> array = inventoryVO.getInventory();
		for (int i = 0; i < array.size(); i++) {
			InventoryItemVO vo = array.get(array.keyAt(i));
			
			// an item matches either the main category or its alternate name
			if (this.currentCategory[0].equals(vo.getItemCategory()) || this.currentCategory[1].equals(vo.getItemCategory())) {
				// itemNo counts matching items only, so rows break after every third match. For
				// example, seven matches give rows of 3, 3 and 1.
				itemNo++;
				PokerInventoryFrame inventoryFrame = inventoryContainers.get(vo.getItemId());
				if (inventoryFrame==null) {
					inventoryFrame = createInventoryFrame(vo);
					inventoryContainers.put(vo.getItemId(), inventoryFrame);
				}
				// space(top, left, bottom, right) puts 10 units above and below each frame and 30
				// units on each side.
				table.add(inventoryFrame).space(10f, 30f, 10f, 30f);
				if (itemNo%3==0) {
					table.row();
				}
			}
		}
		
		inventoryScrollList.initScrollPaneWithTable(table);
	}

	/**
	 * Works out a frame's initial status. Membership in userInventory marks it owned and fills in
	 * its area and inventory id; membership in userEquip then marks it equipped. A missing array
	 * or entry leaves the item for sale, with area and inventory id set to -1.
	 */
	private PokerInventoryFrame createInventoryFrame(InventoryItemVO vo) {
		int itemId = vo.getItemId();
		long cost = vo.getPrice();
		String iconUrl = vo.getIconUrl();
		String description = vo.getDescription();
		String title = vo.getTitle();
		InventoryItemVO userInventoryVO = this.userInventory != null ? this.userInventory.get(itemId) : null;
		InventoryItemVO userEquipVO = this.userEquip != null ? this.userEquip.get(itemId) : null;
		int itemArea = -1;
		int inventoryId = -1;
		if (userInventoryVO!=null) {
			itemArea = userInventoryVO.getItemArea();
			inventoryId = userInventoryVO.getInventoryId();
		}
		InventoryFrameVO inventoryFrameVO = new InventoryFrameVO(itemId, itemArea, inventoryId, cost, iconUrl, title, description);
		if (userInventoryVO!=null) {
			inventoryFrameVO.setOwned();
		}
		// setEquipped is called after setOwned, so an item in both arrays ends up equipped.
		if (userEquipVO!=null) {
			inventoryFrameVO.setEquipped();
		}
		// mainContainerListener is handed over now, so a later setListener call does not reach
		// frames already built.
		PokerInventoryFrame pokerInventoryFrame = new PokerInventoryFrame(this.baseScreen, 
				inventoryFrameVO,
				mainContainerListener, 
				antonio13,
				inventoryPatch);
		Logging.i(TAG, "inventory frame created " + itemId);
		return pokerInventoryFrame;
	}

	@Override
	public void destroy() {
		inventoryScrollList.destroy();
		inventoryScrollList = null;
		currentCategory = null;
		inventoryContainers.clear();
		inventoryContainers = null;
		
		inventoryItemsFrame.remove();
		categorysListFrame.remove();
		inventoryItemsFrame = null;
		categorysListFrame = null;
		
		baseScreen = null;
		masksButton.remove();
		flagsButton.remove();
		artifactsButton.remove();
		rewardsButton.remove();
		drinksButton.remove();
		masksButton.destroy();
		flagsButton.destroy();
		artifactsButton.destroy();
		rewardsButton.destroy();
		drinksButton.destroy();
		masksButton = null;
		flagsButton = null;
		artifactsButton = null;
		rewardsButton = null;
		drinksButton = null;
		inventoryVO = null;
		userInventory = null;
		userEquip = null;
		antonio13 = null;
		inventoryPatch = null;
	}

	public void setListener(IMainContainerListener mainContainerListener) {
		this.mainContainerListener = mainContainerListener;
	}

	/**
	 * Only a cached frame is changed in place. An item not yet shown has no frame, and when it is
	 * first drawn it takes its equipped state from the userEquip array stored here.
	 */
	public void equipItem(int itemId, SparseArray<InventoryItemVO> userEquip) {
		this.userEquip = userEquip;
		PokerInventoryFrame inventoryFrame = inventoryContainers.get(itemId);
		if (inventoryFrame !=null) {
			inventoryFrame.getInventoryFrameVO().setEquipped();
			inventoryFrame.updateLabels();
		}
		
	}
	
	/**
	 * Unequipping sets the frame back to owned, not for sale.
	 */
	public void unequipItem(int itemId, SparseArray<InventoryItemVO> userEquip) {
		this.userEquip = userEquip;
		PokerInventoryFrame inventoryFrame = inventoryContainers.get(itemId);
		if (inventoryFrame !=null) {
			inventoryFrame.getInventoryFrameVO().setOwned();
			inventoryFrame.updateLabels();
		}
	}

	/**
	 * Marks newly bought items as owned. userInventory must not be null, because it is looped over
	 * directly.
	 */
	public void updateInventory(SparseArray<InventoryItemVO> userInventory) {
		this.userInventory = userInventory;
		for (int i = 0; i < userInventory.size(); i++) {
			InventoryItemVO itemVO = userInventory.get(userInventory.keyAt(i));
			int itemId = itemVO.getItemId();
			PokerInventoryFrame inventoryFrame = inventoryContainers.get(itemId);
			if (inventoryFrame != null) {
				InventoryFrameVO.eInventoryItemStatus inventoryItemStatus = inventoryFrame.getInventoryFrameVO().getInventoryItemStatus();
				// Only frames still for sale are upgraded. Frames that are already owned or
				// equipped are skipped, so an equipped item is not dropped back to owned.
				if (InventoryFrameVO.eInventoryItemStatus.FOR_SALE.equals(inventoryItemStatus)) {
					Logging.i(TAG, "inventory owned " + itemId);
					inventoryFrame.getInventoryFrameVO().setItemArea(itemVO.getItemArea());
					inventoryFrame.getInventoryFrameVO().setInventoryId(itemVO.getInventoryId());
					inventoryFrame.getInventoryFrameVO().setOwned();
					inventoryFrame.updateLabels();
				} else {
					Logging.i(TAG, "inventory skipped " + inventoryItemStatus + " " + itemId);
				}
			} else {
				Logging.i(TAG, "inventory skipped " + itemId);
			}
		}
	}

	/**
	 * Reloads the icon from the frame's own icon URL. It does nothing when the item has no cached
	 * frame.
	 */
	public void updateItemImage(int itemId) {
		if (inventoryContainers !=null) {
			PokerInventoryFrame inventoryFrame = inventoryContainers.get(itemId);
			if (inventoryFrame != null) {
				inventoryFrame.updateImage(inventoryFrame.getInventoryFrameVO().getIconUrl());		
			}
		}
	}
}
