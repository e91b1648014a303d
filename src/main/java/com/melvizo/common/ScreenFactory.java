/*
 * Builds the PureMVC mediator for a requested screen type. It takes the game and its stage from
 * the "game_proxy" and the texture atlases from the "asset_proxy". It wraps each loader and splash
 * screen in its mediator itself, and leaves the lobby and game screens and the loaders' background
 * name to subclasses.
 */
package com.melvizo.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.model.AssetsProxy;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.screens.GameLoaderScreen;
import com.melvizo.common.view.components.libgdx.screens.LobbyLoaderScreen;
import com.melvizo.common.view.components.libgdx.screens.SplashScreen;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.view.mediators.loader.GameScreenLoaderMediator;
import com.melvizo.common.view.mediators.loader.LobbyScreenLoaderMediator;
import com.melvizo.common.view.mediators.loader.SplashScreenLoaderMediator;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

import org.puremvc.java.multicore.patterns.facade.Facade;

public abstract class ScreenFactory {

    public BaseGdxScreenMediator createScreenMediator(final PrepareGameViewBaseCmd.eScreenType screenType, final Facade facade, final String[] assetToLoad, final ScreenStateBaseVO prevScreenData) {

        final GameProxy gameProxy = (GameProxy) facade.retrieveProxy("game_proxy");
        final GdxGame game =  gameProxy.getGdxGame();
        final AssetsProxy assetProxy = (AssetsProxy) facade.retrieveProxy("asset_proxy");
        // Atlases are resolved before the switch, and every screen type receives the same set.
        final TextureAtlas[] textureAtlases = assetProxy.getAssets( assetToLoad );
        final BaseStage stage = game.getStage();

        BaseGdxScreenMediator screenMediator = null;

        switch (screenType) {
            case LOBBY:
                screenMediator = caseLobby(stage, textureAtlases);
                break;

            case GAME:
               screenMediator = caseGame(stage, textureAtlases);
                break;

            case GAME_LOADER:

                // Both loader screens use the subclass's background name. The splash screen does
                // not take one.
                final GameLoaderScreen gameLoaderScreen = new GameLoaderScreen(stage, getBackgroundName(), textureAtlases);
                // The string is the mediator's registration name in the facade.
                screenMediator = new GameScreenLoaderMediator( "gdx_loader_game_mediator", gameLoaderScreen);
                break;

            case LOBBY_LOADER:
                final LobbyLoaderScreen lobbyLoaderScreen = new LobbyLoaderScreen(stage, getBackgroundName(), textureAtlases);
                screenMediator = new LobbyScreenLoaderMediator( "gdx_loader_lobby_mediator", lobbyLoaderScreen);
                break;

            case SPLASH:
                SplashScreen splashScreen = new SplashScreen(stage, textureAtlases);
                screenMediator = new SplashScreenLoaderMediator( "gdx_loader_splash_mediator", splashScreen);
                break;

            // An unlisted screen type returns null, and callers must handle that.
            default:
                break;
        }

        return screenMediator;
    }

    protected abstract BaseGdxScreenMediator caseGame(final BaseStage stage,
                                                final TextureAtlas[] textureAtlases);

    protected abstract BaseGdxScreenMediator caseLobby(final BaseStage stage,
                                                       final TextureAtlas[] textureAtlases);

    protected abstract String getBackgroundName();
}
