/*
 * Builds and runs the poker player's profile dialog, which shows the avatar, name, cash, level and
 * experience bar in a fixed layout. It holds two panels that take turns: a main panel and an
 * inventory panel. The constructor builds fonts, then widgets, then positions, scales and attaches
 * them, and each step relies on fields set by the one before. show fills the header and attaches
 * the main panel; setInventoryContainerData swaps it for the inventory panel. Item events reach
 * the panels, dissmiss detaches them, and destroy nulls every reference, so the dialog must not be
 * used afterwards.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import android.util.SparseArray;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.utils.ExperienceLevelConverter;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.topbar.Level;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.InventoryItemsSurface;
import com.melvizo.common.view.components.libgdx.widgets.MaskImage;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.view.interfaces.IMainContainerListener;
import com.melvizo.common.view.interfaces.IUserProfileDialog;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.InventoryItemVO;
import com.melvizo.common.vo.InventoryVO;
import com.melvizo.common.vo.UserProfileExtraDataVO;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerGdxDialog;
import com.melvizo.texasholdempoker.vo.PokerUserProfileVO;

import java.util.List;

public class PokerUserProfileDialog extends PokerGdxDialog implements IUserProfileDialog
{
	private final static String TAG = "PokerUserProfileDialog";
	
	//Components
	private PokerUserProfileMainContainer mainContainer;
	private PokerUserProfileInventoryContainer inventoryContainer;
	private BaseScreen baseScreen;

	// screen components backgrounds
	private Image picFrame;
	private MaskImage maskImage;
	private Level level;
	
	private BitmapActor nameActor;
	private BitmapActor cashActor;
	private BitmapActor levelActor;
	private Image coinImage;
	
	private InventoryItemsSurface inventoryItemsSurface;
	
	// Fonts
	private BaseLineGdxFont antonio18;
	private BaseLineGdxFont antonio21;
	private BaseLineGdxFont antonio16;
	private BaseLineGdxFont bebas20;
	
	/**
	 * The two panels are created after addActors, so neither is a child until show or
	 * setInventoryContainerData attaches it.
	 */
	public PokerUserProfileDialog(BaseScreen baseScreen) 
	{
		super(baseScreen);
		this.baseScreen = baseScreen;
		createFonts();
		createComponenets();
		setPositions();
		setScales();
		addActors();
		mainContainer = new PokerUserProfileMainContainer(baseScreen);
		inventoryContainer = new PokerUserProfileInventoryContainer(baseScreen);

		// Each offset call takes an x and y in design units converted to real pixels, plus a
		// scale. For example, the centre slot sits at 34,32 at full scale, and the bottom slots
		// are drawn at 0.70.
		inventoryItemsSurface.setCenterOnTop(false);
		inventoryItemsSurface.setTopRightOffsets(GdxUtils.getReal(44), GdxUtils.getReal(52), 0.45f);
		inventoryItemsSurface.setBottomLeftOffsets(GdxUtils.getReal(-10), GdxUtils.getReal(5), 0.70f);
		inventoryItemsSurface.setBottomRightOffsets(GdxUtils.getReal(45), GdxUtils.getReal(5), 0.70f);
		inventoryItemsSurface.setCentertOffsets(GdxUtils.getReal(34), GdxUtils.getReal(32), 1.0f);
	}
	
	/**
	 * The nine-patch uses 11-unit borders on every side, converted with getReal and truncated to
	 * int. It is used only to build the Level widget.
	 */
	private void createComponenets()
	{
		//background
        NinePatch topbar_field_ninepatch = new NinePatch(baseScreen.findRegion("topbar_field"), (int)GdxUtils.getReal(11), (int)GdxUtils.getReal(11), (int)GdxUtils.getReal(11), (int)GdxUtils.getReal(11));
        coinImage = new Image(baseScreen.findRegion("topbar_icon_money"));
	    
        // top fields
        picFrame = new Image(baseScreen.findRegion("dialog_profile_pic_frame"));
        // The mask starts with no image; updatePlayerImage supplies the avatar later, during show.
        maskImage = new MaskImage(null,baseScreen.findRegion("dialog_profile_pic_mask"));
	    level = new Level(baseScreen, topbar_field_ninepatch);
	    // Level is display-only in this dialog, so taps on it do nothing.
	    level.setClickable(false);
	    
	    inventoryItemsSurface = new InventoryItemsSurface();
	}
	
	/**
	 * Positions are design units scaled by getReal. The mask, the frame and the item surface share
	 * the same origin (27,205), so the frame and the items sit over the avatar.
	 */
	private void setPositions()
	{
	    nameActor.setPosition(GdxUtils.getReal(120), GdxUtils.getReal(253));
	    cashActor.setPosition(GdxUtils.getReal(142), GdxUtils.getReal(208));
	    levelActor.setPosition(GdxUtils.getReal(110), GdxUtils.getReal(232));
	    coinImage.setPosition(GdxUtils.getReal(117), GdxUtils.getReal(204));
	    maskImage.setPosition(GdxUtils.getReal(27), GdxUtils.getReal(205));
	    picFrame.setPosition(GdxUtils.getReal(27), GdxUtils.getReal(205));
	    level.setPosition(GdxUtils.getReal(155), GdxUtils.getReal(230));
	    // The level number is centred inside a 35-unit box, so one-digit and two-digit levels both
	    // line up under the same spot.
	    levelActor.setWrap(GdxUtils.getReal(35), BitmapFont.HAlignment.CENTER);
	    inventoryItemsSurface.setPosition(GdxUtils.getReal(27), GdxUtils.getReal(205));
	}
	
	private void setScales()
	{	    
		coinImage.setScale(0.6f);
		level.setScale(0.76f);
	}
	
	private void createFonts()
	{
		//Fonts
	    antonio18 = baseScreen.createBaseLineFont("antonio", 18);
	    antonio16 = baseScreen.createBaseLineFont("antonio", 16);
	    antonio21 = baseScreen.createBaseLineFont("antonio", 21);
	    bebas20 = baseScreen.createBaseLineFont("bebas", 20);
	    
	    // Colours are RGBA fractions from 0 to 1. The antonio18 tint shows up in the name text,
	    // because nameActor is built from that font.
	    antonio16.setColor(.6392157f, .69411767f, .7137255f, 1.0f);
	    antonio21.setColor(.5882353f, .5882353f, .5882353f, 1.0f);
	    antonio18.setColor(1f, .75757575f, 0f, 1.0f);
	    
	    // The text actors must exist before setPositions and addActors run, which is why they are
	    // created here and not in createComponenets.
	    createFontActors();
	}
	
	private void createFontActors()
	{
	    nameActor = new BitmapActor(antonio18, "");
	    cashActor = new BitmapActor(bebas20, "");
	    levelActor = new BitmapActor(bebas20, "");
	}

	/**
	 * Children draw in the order they are added. The avatar mask goes first so the frame covers
	 * its edges, and the item surface goes last so items draw on top.
	 */
	private void addActors()
	{
		addActor(maskImage);
	    addActor(picFrame);
	    
	    addActor(level);
	    
	    addActor(nameActor);
	    addActor(cashActor);
	    addActor(levelActor);
	    
	    addActor(coinImage);
	    
	    addActor(inventoryItemsSurface);
	}
	
	@Override
	public void show(final String filePath, final long experience, final String name, final long cash, final IMainContainerListener listener, boolean isRegistered, boolean hasPic, InventoryVO inventoryVO, int achievementsCount) 
	{
		// The panel gets its data and listener before it is attached and shown.
		mainContainer.setInventoryVO(inventoryVO);
		mainContainer.setListener(listener);
		inventoryContainer.setListener(listener);
		
		// The main panel is added again on every show; dissmiss and setInventoryContainerData
		// detach it.
		addActor(mainContainer);
		mainContainer.showGetCoins(isRegistered);
		
		updatePlayerImage(filePath, hasPic);
		
	    // Name
	    String nameText = antonio18.cropText(name, GdxUtils.getReal(200), antonio18.getBounds(name).height);
	    nameActor.setText(nameText);
	    
	    // Cash
	    String cashText = Formatter.formatCashNoDollarSign(cash).toString();
	    cashActor.setText(cashText);
	    
	    //Level
	    levelActor.setText(String.valueOf(ExperienceLevelConverter.experience2level(experience)));
	    
	    //Experience level
	    level.getExperienceBar().initExperienceBar(experience);
	    
	    // Show
	    mainContainer.show();
	    // The panel is shown before the dialog itself, so it is ready by the time the dialog
	    // appears.
	    super.show();
	}

	@Override
	public void updatePlayerImage(String filePath, boolean userExists) 
	{
		// The no-picture frame is used both when the user has no picture and when loading the file
		// returns null.
		TextureRegion avatarImage = null;
	    if(userExists)
	    {
		    avatarImage = ThumbnailUtil.createImageFromFile(filePath);
		    
		    avatarImage = avatarImage == null ? baseScreen.findRegion("game_user_frame_nopic") : avatarImage;
	    }
	    else
	    {
	    	avatarImage = baseScreen.findRegion("game_user_frame_nopic");
	    }   
	    
	    maskImage.setImage(avatarImage);
	}
	
	
	@Override
	public void setMoreButtonEnabled(boolean enabled) 
	{
	}

	@Override
	public void setAchievementsData(List<AchievementInfo> achievementsList, int achievementsCount) 
	{
		mainContainer.setAchievementsData(achievementsList, achievementsCount);
	}

	@Override
	public void setUserProfileInventoryData(List<InventoryItemVO> inventoryItemsVOList) 
	{
		mainContainer.setInventoryData(inventoryItemsVOList);
	}

	@Override
	public void setUserProfileData(UserProfileExtraDataVO userProfileExtraDataVO) 
	{
		// The cast requires the poker subtype; any other UserProfileExtraDataVO throws
		// ClassCastException here.
		PokerUserProfileVO pokerUserProfileVO = (PokerUserProfileVO)userProfileExtraDataVO;
		mainContainer.setUserProfileData(pokerUserProfileVO);
		
	}

	@Override
	public void setInventoryContainerData(InventoryVO inventoryVO, SparseArray<InventoryItemVO> equippedItems, SparseArray<InventoryItemVO> affectedItems) 
	{
		// The two panels are never shown together: the main panel is detached before the inventory
		// panel is added and filled.
		mainContainer.remove();
		addActor(inventoryContainer);
		
		inventoryContainer.setInventoryData(inventoryVO, equippedItems, affectedItems);
	}
	
	
	@Override
	public void dissmiss() 
	{
		// Both panels are detached, because either one may be showing. Clearing the surface stops
		// items from a previous profile showing up on the next show.
		mainContainer.remove();
		inventoryContainer.remove();
		inventoryItemsSurface.clearInventory();
		
		super.dissmiss();
	}
	
	@Override
	public void destroy() 
	{
		// Each actor is detached from the dialog before it is destroyed. coinImage and picFrame
		// are only detached, and the fonts are only dropped by reference.
		mainContainer.remove();
		mainContainer.destroy();
		mainContainer = null;
		
		inventoryContainer.remove();
		inventoryContainer.destroy();
		inventoryContainer = null;
		
	    nameActor.remove();
	    cashActor.remove();
	    levelActor.remove();
	    coinImage.remove();
	    picFrame.remove();
	    maskImage.remove();
	    level.remove();
		
		// Dispose
	    nameActor.destroy();
	    cashActor.destroy();
	    levelActor.destroy();
	    maskImage.destroy();
	    level.destroy();
	    
	    // Release
	    antonio18 = null;
	    antonio21 = null;
	    antonio16 = null;
	    bebas20 = null;
	    
	    nameActor = null;
	    cashActor = null;
	    levelActor = null;
	    coinImage = null;
	    picFrame = null;
	    baseScreen = null;
	    maskImage = null;
		level = null;
		
	}
	
	// inventory events
	@Override
	public void unequipItem(int itemId, SparseArray<InventoryItemVO> profileAffectedItems)
	{
		// The inventory panel is updated first, then the main panel, so both show the same
		// equipped state.
		inventoryContainer.unequipItem(itemId, profileAffectedItems);
		mainContainer.unequipItem(itemId, profileAffectedItems);
	}

	@Override
	public void equipItem(int itemId, SparseArray<InventoryItemVO> profileAffectedItems)
	{
		// Same order as unequipItem, so both panels agree on which item is equipped.
		inventoryContainer.equipItem(itemId, profileAffectedItems);
		mainContainer.equipItem(itemId, profileAffectedItems);
	}

	@Override
	public void updateInventory(SparseArray<InventoryItemVO> profileAffectedItems)
	{
		// Only the inventory panel handles bulk changes to affected items.
		inventoryContainer.updateInventory(profileAffectedItems);
	}

	@Override
	public void updateItem(int itemId)
	{
		// Both panels redraw the item's picture, because either one may be showing it.
		mainContainer.updateItemImage(itemId);
		inventoryContainer.updateItemImage(itemId);		
	}

	@Override
	public void seAvailableMoney(long availableMoney) {
		// Cash
	    String cashText = Formatter.formatCashNoDollarSign(availableMoney).toString();
	    cashActor.setText(cashText);
		
	}
	
	@Override
    public void setInvenotryItems(TextureRegion[] regions) {
		// Passes the regions straight to the surface, which draws them over the avatar in the
		// slots set up in the constructor.
		inventoryItemsSurface.setInvenotryItems(regions);
	}

	@Override
	public InventoryItemsSurface getInventoryItemsSurface() 
	{
		return inventoryItemsSurface;
	}
}
