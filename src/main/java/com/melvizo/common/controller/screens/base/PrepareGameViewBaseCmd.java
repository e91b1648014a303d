/*
 * Shared base for the screen commands. On execute it gathers image and font paths for each asset
 * group the subclass names, adds room textures when the state is GAME, and sends one "set_screen"
 * notification carrying those paths with the subclass's screen type and game state. Only a
 * "display_lobby" notification contributes a screen state; every other name sends null.
 */
package com.melvizo.common.controller.screens.base;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.BaseRoomConfigProxy;
import com.melvizo.common.model.ScreenAssetsProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.vo.SetScreenVO;
import com.melvizo.common.vo.state.GameStateVO;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public abstract class PrepareGameViewBaseCmd extends CommonBaseSimpleCommand {

	private static final String TAG = PrepareGameViewBaseCmd.class.getSimpleName();

	/**
	 * Screen kinds a subclass reports through getScreenType; the value travels inside SetScreenVO.
	 */
	public enum eScreenType { GAME, LOBBY, GAME_LOADER, LOBBY_LOADER, SPLASH }

	protected static final String GENERAL = "general";

	protected static final String LOBBY = "lobby";

	protected static final String GAME = "game";

	/**
	 * The default is the general group only; subclasses append to it or, like the splash command,
	 * return no groups.
	 */
	public String[] assetsNameDescriber() {
		return new String[] { GENERAL };
	}

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		// The body is cast only for "display_lobby", whose senders pass a LobbyScreenStateVO;
		// bodies of other notifications are ignored.
		ScreenStateBaseVO screenVO = "display_lobby".equals(notification.getName()) ? (ScreenStateBaseVO) notification.getBody() : null;

		setScreen(getAssetsPaths(), screenVO, getGameState());
	}

	private String[] getAssetsPaths() {
		Facade facade = getFacade();

		// Starts empty and grows one group at a time; for {general, game} the order is general
		// images, general fonts, game images, game fonts.
		String[] assets = new String[0];
		ScreenAssetsProxy screenAssetsProxy = (ScreenAssetsProxy) facade
				.retrieveProxy("screen_assets_proxy");
		for (String assetName : assetsNameDescriber()) {
			assets = StringArrayUtil.concatIgnoreEmpty(assets, screenAssetsProxy.getImagesPath(assetName));
			assets = StringArrayUtil.concatIgnoreEmpty(assets, screenAssetsProxy.getFontsPath(assetName));
		}

		// Room textures are appended last, and only for the GAME state when
		// "game_room_config_proxy" is registered; otherwise the game screen gets just its group
		// assets.
		if (getGameState() == GameStateVO.State.GAME && getFacade().hasProxy("game_room_config_proxy")) {
			BaseRoomConfigProxy roomProxy = (BaseRoomConfigProxy) getFacade()
					.retrieveProxy("game_room_config_proxy");
			String[] gameAssets = roomProxy.getGameTexturesPath();
			assets = StringArrayUtil.concatIgnoreEmpty(assets, gameAssets);
		}

		return assets;
	}

	/**
	 * Protected so a subclass can change how the request is sent; the base sends a single
	 * "set_screen" with the screen state, paths, type and game state.
	 */
	protected void setScreen(String[] assetPaths, ScreenStateBaseVO screenStateVO, GameStateVO.State gameState) {
		sendNotification("set_screen", new SetScreenVO(screenStateVO, assetPaths, getScreenType(), gameState));
	}

	public abstract eScreenType getScreenType();

	protected abstract GameStateVO.State getGameState();
}
