/*
 * Builds the mediator and screen pair for the game and lobby views. createScreenMediator casts the
 * incoming state to LobbyScreenStateVO and stores it before deferring to the base factory.
 * caseGame and caseLobby then pass that stored field to the mediator they create. A new screen
 * wraps the given stage and atlases, and getBackgroundName returns a fixed atlas name.
 */
package com.melvizo.texasholdempoker;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.ScreenFactory;
import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;
import com.melvizo.texasholdempoker.view.components.libgdx.screens.GameScreen;
import com.melvizo.texasholdempoker.view.mediators.GameGdxMediator;
import com.melvizo.texasholdempoker.view.mediators.mainlobby.PokerLobbyGdxMediator;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class PokerScreenFactory extends ScreenFactory {

	private static final String BACKGROUND_NAME = "lobby_background";
	
	/**
	 * Each createScreenMediator call overwrites this field, and both case methods read it. If they
	 * run before any such call, they get null.
	 */
	private LobbyScreenStateVO lobbyScreenStateVO;
	
	@Override
	public BaseGdxScreenMediator createScreenMediator(PrepareGameViewBaseCmd.eScreenType screenType,
			Facade facade, String[] mediatorNames,
			ScreenStateBaseVO screenStateVO) {
		// Any other ScreenStateBaseVO subtype throws ClassCastException here, while null passes
		// the cast and is stored as null.
		lobbyScreenStateVO = (LobbyScreenStateVO) screenStateVO;
		
		return super.createScreenMediator(screenType, facade, mediatorNames,
				screenStateVO);
	}
	
	@Override
	protected BaseGdxScreenMediator caseGame(BaseStage stage,
			TextureAtlas[] atlasArray) {
		GameScreen screen = new GameScreen(stage, atlasArray);
		// The mediator is named with the literal game_gdx_mediator, not a MediatorNames constant.
		return new GameGdxMediator("game_gdx_mediator", screen,
				lobbyScreenStateVO);
	}

	@Override
	protected BaseGdxScreenMediator caseLobby(BaseStage stage,
			TextureAtlas[] atlasArray) {
		LobbyScreen screen = new LobbyScreen(stage, atlasArray);
		return new PokerLobbyGdxMediator("lobby_screen_mediator", screen,
				lobbyScreenStateVO);
	}

	@Override
	protected String getBackgroundName() {
		return BACKGROUND_NAME;
	}
}
