/*
 * Lays out a user profile panel with three framed regions: an inventory strip, an achievements
 * strip and a user details area. It fills these regions as data arrives. The constructor runs
 * createFonts, createComponents, setPositions, setScales, setSizes and addActors in that order.
 * The frames, titles, crown count and buttons are not created in createComponents, so a subclass
 * must create them before setPositions reads them. setInventoryVO must come before
 * setInventoryData, because each slot takes its title and description from that inventory.
 * equipItem, unequipItem and updateItemImage search the slots built by the most recent
 * setInventoryData, matching by item id.
 */
package com.melvizo.common.view.components.libgdx.inventory;

import android.util.SparseArray;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.LoadableContainer;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.view.interfaces.IMainContainerListener;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.InventoryFrameVO;
import com.melvizo.common.vo.InventoryItemVO;
import com.melvizo.common.vo.InventoryVO;
import com.melvizo.common.widgets.ScrollListGdx;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUserProfileMainContainer extends BaseGroup
{
	protected LoadableContainer achievementsContainer, userDetailsContainer, inventoryContainer;
	protected IMainContainerListener mainContainerListener;
	protected BitmapActor achievementsTitle;
	protected BitmapActor crownsActor;
	protected BitmapActor itemsTitle;
	protected ScrollListGdx inventoryScrollList, achievementsScrollList;
	protected Image achievementsFrame;
	protected Image detailsFrame;
	protected Image itemsFrame;
	protected Image crownImage;
	protected BaseButton getItemsButton;
	protected BaseButton sendCoinsButton;
	/**
	 * Not attached to anything here; a subclass can add it to a button to open the get-items
	 * dialog. Clicks arriving before setListener are ignored by the null check.
	 */
	protected ClickListener clickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if (mainContainerListener != null)
			{
				mainContainerListener.showGetItemsDialog();
			}
			super.clicked(event, x, y);
		}
	};
	protected List<BaseUserProfileInventoryItem> baseUserProfileInventoryItems;
	protected InventoryVO inventoryVO;
	protected BaseScreen baseScreen;

	/**
	 * The order matters: every later step reads actors made by createFonts and createComponents,
	 * and addActors must come last so it adds fully placed and sized actors.
	 */
	public BaseUserProfileMainContainer(BaseScreen baseScreen)
	{
		this.baseScreen = baseScreen;
		createFonts();
		createComponents();
		setPositions();
		setScales();
		setSizes();
		addActors();
	}

	protected void setPositions()
	{
		inventoryContainer.setPosition(GdxUtils.getReal(24), GdxUtils.getReal(20));
		userDetailsContainer.setPosition(GdxUtils.getReal(305), GdxUtils.getReal(15));
		itemsFrame.setPosition(GdxUtils.getReal(20), GdxUtils.getReal(15));
		detailsFrame.setPosition(GdxUtils.getReal(305), GdxUtils.getReal(15));
		// Wraps the crown count text to a width of 30 scaled units, aligned left.
		crownsActor.setWrap(GdxUtils.getReal(30), BitmapFont.HAlignment.LEFT);

	}

	protected void createComponents()
	{
		crownImage = new Image(baseScreen.findRegion("topbar_icon_ach"));
		achievementsScrollList = new ScrollListGdx(ScrollListGdx.eScrollListDirection.HORIZONTAL);
		// the achievements strip, shown once they arrive, opens the player's whole list
		achievementsScrollList.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				mainContainerListener.moreAchievements();
			}
		});
		inventoryScrollList = new ScrollListGdx(ScrollListGdx.eScrollListDirection.HORIZONTAL);
		// Each container is slightly smaller than its frame and offset inside it. The inventory
		// container at (24, 20), 265 wide, sits 4 units in from the items frame at (20, 15), which
		// is 275 wide.
		inventoryContainer = new LoadableContainer(baseScreen, GdxUtils.getReal(265), GdxUtils.getReal(70));
		achievementsContainer = new LoadableContainer(baseScreen, GdxUtils.getReal(265), GdxUtils.getReal(70));
		userDetailsContainer = new LoadableContainer(baseScreen, GdxUtils.getReal(120), GdxUtils.getReal(260));
	}

	protected abstract void createFonts();

	protected abstract BaseUserProfileInventoryItem createInventoryItem(BaseScreen baseScreen, InventoryFrameVO inventoryFrameVO, IMainContainerListener mainContainerListener);

	/**
	 * Converts a raw inventory item into the value object a slot shows. The value object starts
	 * owned and is switched to equipped only if the item says so. Title and description come from
	 * inventoryVO's entry for the same item id; SparseArray.get returns null when that id is
	 * absent.
	 */
	protected BaseUserProfileInventoryItem createBaseInventoryItem(InventoryItemVO inventoryItemVO)
	{
		int itemId = inventoryItemVO.getItemId();
		int imageId = inventoryItemVO.getItemArea();
		long price = inventoryItemVO.getPrice();
		int currencyType = inventoryItemVO.getInventoryId();
		String description = inventoryVO.getInventory().get(itemId).getDescription();
		String title = inventoryVO.getInventory().get(itemId).getTitle();
		String imageUrl = inventoryItemVO.getIconUrl();
		InventoryFrameVO inventoryFrameVO = new InventoryFrameVO(itemId, imageId, currencyType, price, imageUrl, title, description);
		inventoryFrameVO.setOwned();
		if (inventoryItemVO.isEquipped())
		{
			inventoryFrameVO.setEquipped();
		}
		return createInventoryItem(baseScreen, inventoryFrameVO, mainContainerListener);
	}

	public void setListener(final IMainContainerListener listener)
	{
		this.mainContainerListener = listener;
	}

	/**
	 * Looks up each achievement image by its URL in the screen's regions. Achievements whose
	 * region is not found are skipped, so the strip can hold fewer images than the list has
	 * entries.
	 */
	protected void initAchievementsGallery(final List<AchievementInfo> achievementVOs)
	{
		List<Image> images = new ArrayList<>();
		for (int i = 0; i < achievementVOs.size(); i++)
		{
			String imageUrl = achievementVOs.get(i).getImageUrl();
			TextureRegion textureRegion = baseScreen.findRegion(imageUrl);
			if (textureRegion != null)
			{
				Image image = new Image(textureRegion);
				images.add(image);
			}
		}

		achievementsScrollList.initScrollPaneWithActors(images, ScrollListGdx.Align.LEFT);
		achievementsScrollList.setScrollingListSize(GdxUtils.getReal(265), GdxUtils.getReal(60));
		achievementsScrollList.setSpacingBetweenItems(0, 3, 0, 3);
	}

	/**
	 * The slot list is replaced on every call. A null list clears the scroll list and returns
	 * before any size is set, while an empty list builds an empty table and skips the scroll to
	 * the first slot.
	 */
	protected void initInventoryGallery(final List<InventoryItemVO> inventoryItemVOs)
	{
		baseUserProfileInventoryItems = new ArrayList<>();
		Table table = new Table();
		if (inventoryItemVOs == null)
		{
			inventoryScrollList.clear();
			return;
		}

		for (InventoryItemVO inventoryItemVO : inventoryItemVOs)
		{
			final BaseUserProfileInventoryItem baseUserProfileInventoryItem = createBaseInventoryItem(inventoryItemVO);
			baseUserProfileInventoryItems.add(baseUserProfileInventoryItem);
			// pad(3) applies to every side, so neighbouring slots end up 6 apart.
			table.add(baseUserProfileInventoryItem).pad(3);
		}

		inventoryScrollList.initScrollPaneWithTable(table, ScrollListGdx.Align.LEFT);
		if (baseUserProfileInventoryItems != null && baseUserProfileInventoryItems.size() > 0)
		{
			inventoryScrollList.scrollTo(baseUserProfileInventoryItems.get(0));
		}
		inventoryScrollList.setScrollingListSize(GdxUtils.getReal(265), GdxUtils.getReal(60));
	}

	/**
	 * Flags every slot with a matching id, duplicates included. Slots of other items are not
	 * touched, so the caller must unequip a previously equipped item with unequipItem.
	 */
	public void equipItem(final int itemId, SparseArray<InventoryItemVO> inventory)
	{
		for (BaseUserProfileInventoryItem baseUserProfileInventoryItem : baseUserProfileInventoryItems)
		{
			int id = baseUserProfileInventoryItem.getInventoryFrameVO().getItemId();
			if (id == itemId)
			{
				baseUserProfileInventoryItem.setEquipped(true);
			}
		}
	}

	public void unequipItem(final int itemId, SparseArray<InventoryItemVO> inventory)
	{
		for (BaseUserProfileInventoryItem baseUserProfileInventoryItem : baseUserProfileInventoryItems)
		{
			int id = baseUserProfileInventoryItem.getInventoryFrameVO().getItemId();
			if (id == itemId)
			{
				baseUserProfileInventoryItem.setEquipped(false);
			}
		}
	}

	public void setInventoryVO(final InventoryVO inventoryVO)
	{
		this.inventoryVO = inventoryVO;

	}

	/**
	 * Re-runs the thumbnail lookup with each matching slot's stored icon URL. A region that was
	 * missing when the slot was built can then be shown.
	 */
	public void updateItemImage(final int id)
	{
		for (BaseUserProfileInventoryItem baseUserProfileInventoryItem : baseUserProfileInventoryItems)
		{
			InventoryFrameVO inventoryFrameVO = baseUserProfileInventoryItem.getInventoryFrameVO();
			if (inventoryFrameVO.getItemId() == id)
			{

				baseUserProfileInventoryItem.updateImage(inventoryFrameVO.getIconUrl());
			}
		}
	}

	/**
	 * Resets the panel before new data arrives: it empties the crown count and re-initialises all
	 * three containers, which setInventoryData and setAchievementsData then fill.
	 */
	public void show()
	{
		crownsActor.setText("");
		achievementsContainer.initContainer();
		userDetailsContainer.initContainer();
		inventoryContainer.initContainer();
	}

	public void showGetCoins(boolean visible)
	{
		sendCoinsButton.setVisible(visible);
	}

	public void setInventoryData(final List<InventoryItemVO> inventoryItemVOs)
	{
		initInventoryGallery(inventoryItemVOs);
		inventoryContainer.setData(inventoryScrollList);
	}

	public void setAchievementsData(final List<AchievementInfo> achievementVOs, int points)
	{
		// The achievement points are shown as plain digits next to the crown image.
		crownsActor.setText(String.valueOf(points));
		initAchievementsGallery(achievementVOs);
		achievementsContainer.setData(achievementsScrollList);
	}

	protected void setSizes()
	{
		itemsFrame.setSize(GdxUtils.getReal(275), GdxUtils.getReal(70));
		achievementsFrame.setSize(GdxUtils.getReal(275), GdxUtils.getReal(70));
		detailsFrame.setSize(GdxUtils.getReal(120), GdxUtils.getReal(260));
	}

	protected void setScales()
	{
		crownImage.setScale(0.6f);
	}

	/**
	 * Frames are added before the containers so that the strips' contents draw over their frames;
	 * the crown count is added after the crown image for the same reason.
	 */
	protected void addActors()
	{
		addActor(achievementsTitle);
		addActor(itemsTitle);
		addActor(achievementsFrame);
		addActor(detailsFrame);
		addActor(itemsFrame);
		addActor(inventoryContainer);
		addActor(achievementsTitle);
		addActor(itemsTitle);
		addActor(achievementsContainer);
		addActor(userDetailsContainer);
		addActor(crownImage);
		addActor(crownsActor);
		addActor(getItemsButton);
	}

	/**
	 * First detaches the listed actors from the group, then destroys those that provide destroy,
	 * then drops the references. The panel must not be used after this call.
	 */
	@Override
	public void destroy()
	{
		achievementsScrollList.remove();
		achievementsContainer.remove();
		userDetailsContainer.remove();
		achievementsTitle.remove();
		crownsActor.remove();
		itemsTitle.remove();
		achievementsFrame.remove();
		detailsFrame.remove();
		itemsFrame.remove();
		crownImage.remove();

		achievementsContainer.destroy();
		userDetailsContainer.destroy();
		achievementsScrollList.destroy();
		achievementsTitle.destroy();
		crownsActor.destroy();
		itemsTitle.destroy();

		achievementsContainer = null;
		userDetailsContainer = null;
		achievementsScrollList = null;
		achievementsTitle = null;
		crownsActor = null;
		itemsTitle = null;
		achievementsFrame = null;
		detailsFrame = null;
		itemsFrame = null;
		crownImage = null;
		baseScreen = null;
	}
}
