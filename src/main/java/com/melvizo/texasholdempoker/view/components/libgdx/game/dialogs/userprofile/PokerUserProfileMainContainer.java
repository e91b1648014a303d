/*
 * Fills in the poker-specific parts of the shared profile main container: the rounded frames,
 * fonts and title actors, the get-items and send-coins buttons, the details panel, and the factory
 * for inventory items. The base class drives the construction hooks, and each override here calls
 * super first wherever it calls super, then adds or positions the poker pieces. setUserProfileData
 * later fills the details panel and passes it to the base class's userDetailsContainer.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.inventory.BaseUserProfileInventoryItem;
import com.melvizo.common.view.components.libgdx.inventory.BaseUserProfileMainContainer;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.view.interfaces.IMainContainerListener;
import com.melvizo.common.vo.InventoryFrameVO;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.PokerUserProfileDetailsContainer;
import com.melvizo.texasholdempoker.vo.PokerUserProfileVO;

/**
 * Poker profile main container: fills in the frames, fonts, get-items and send-coins buttons and
 * details panel that the shared base container lays out.
 */
public class PokerUserProfileMainContainer extends BaseUserProfileMainContainer {

	/**
	 * The poker details panel. It is created in createComponents and handed to
	 * userDetailsContainer each time profile data is set.
	 */
	private PokerUserProfileDetailsContainer pokerProfileDetailsContainer;
	private BaseLineGdxFont antonio21;
	private BaseLineGdxFont antonio16;
	private BaseLineGdxFont bebas16;

	public PokerUserProfileMainContainer(BaseScreen baseScreen) {
		super(baseScreen);
	}

	@Override
	protected void createComponents() {
		super.createComponents();
		NinePatch roundPatch = new NinePatch(baseScreen.findRegion("dialog_round_inner_frame"), 
				(int)GdxUtils.getReal(10),
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10), 
				(int)GdxUtils.getReal(10));

		// All three frames share one nine-patch instance.
		this.itemsFrame = new Image(roundPatch);
		this.achievementsFrame = new Image(roundPatch);
		this.detailsFrame = new Image(roundPatch);
		pokerProfileDetailsContainer = new PokerUserProfileDetailsContainer(baseScreen);
		this.getItemsButton = new StyledButton(this.baseScreen, "items_get", "items_get_pressed");
		this.getItemsButton.addListener(this.clickListener);
		// Another player's profile offers, in the get-items button's place, to send him coins.
		this.sendCoinsButton = new StyledButton(this.baseScreen, "dialog_button_send", "dialog_button_send_pressed");
		this.sendCoinsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (mainContainerListener != null) {
					// A click does nothing until a listener has been set.
					mainContainerListener.sendCoins();
				}
			}
		});

	}

	@Override
	public void showGetCoins(boolean visible) {
		// Both buttons occupy the same spot, at 208 and 84, so exactly one is visible: passing
		// true shows get-items and false shows send-coins.
		this.getItemsButton.setVisible(visible);
		this.sendCoinsButton.setVisible(!visible);
	}
	
	@Override
	protected void setPositions() {
		super.setPositions();
		achievementsContainer.setPosition(GdxUtils.getReal(24), GdxUtils.getReal(111));
		crownImage.setPosition(GdxUtils.getReal(217), GdxUtils.getReal(180));
		achievementsFrame.setPosition(GdxUtils.getReal(20), GdxUtils.getReal(107));
		crownsActor.setPosition(GdxUtils.getReal(247), GdxUtils.getReal(182));
		achievementsTitle.setPosition(GdxUtils.getReal(20), GdxUtils.getReal(180));
		itemsTitle.setPosition(GdxUtils.getReal(20), GdxUtils.getReal(85));
		getItemsButton.setPosition(GdxUtils.getReal(208), GdxUtils.getReal(84));
		sendCoinsButton.setPosition(GdxUtils.getReal(208), GdxUtils.getReal(84));
	}

	@Override
	protected void addActors() {
		super.addActors();
		// Only sendCoinsButton is added here, next to whatever the base class adds.
		addActor(sendCoinsButton);
	}

	@Override
	protected void createFonts() {
		// The fonts must exist before createFontActors runs, because each title actor is built
		// with one of them. bebas16 keeps its default color.
		antonio16 = baseScreen.createBaseLineFont("antonio", 16);
		antonio21 = baseScreen.createBaseLineFont("antonio", 21);
		bebas16 = baseScreen.createBaseLineFont("bebas", 16);
		antonio16.setColor(0.6392157f, 0.69411767f, 0.7137255f, 1);
		antonio21.setColor(0.5882353f, 0.5882353f, 0.5882353f, 1f);
		createFontActors();
	}

	private void createFontActors() {
		// The crowns text starts empty.
		crownsActor = new BitmapActor(bebas16, "");
		achievementsTitle = new BitmapActor(antonio16, "Achievements");
		itemsTitle = new BitmapActor(antonio16, "Items");
	}

	@Override
	public void destroy() {
		// The base class is torn down first, then the poker details panel is removed from its
		// parent and destroyed.
		super.destroy();
		pokerProfileDetailsContainer.remove();
		pokerProfileDetailsContainer.destroy();
		pokerProfileDetailsContainer = null;
	}

	public void setUserProfileData(PokerUserProfileVO pokerUserProfileVO) {
		// The panel is filled before it is handed over, so userDetailsContainer receives it with
		// the profile data already set.
		pokerProfileDetailsContainer.setData(pokerUserProfileVO);
		this.userDetailsContainer.setData(pokerProfileDetailsContainer);
	}

	@Override
	protected BaseUserProfileInventoryItem createInventoryItem(BaseScreen baseScreen, InventoryFrameVO inventoryFrameVO,	IMainContainerListener mainContainerListener) {
		return new PokerUserProfileInventoryItem(baseScreen, inventoryFrameVO, mainContainerListener);
	}
}
