/*
 * Switches the libGDX screen to the one described by a SetScreenVO body. The mediator for the
 * current game state is removed first. The subclass's ScreenFactory then builds a mediator for the
 * requested screen type, which is registered and its screen set on the GdxGame. Last, the game
 * state proxy records the new state.
 */
package com.melvizo.common.controller;

import com.melvizo.common.ScreenFactory;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.vo.SetScreenVO;
import com.melvizo.common.vo.state.GameStateVO;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public abstract class SetScreenCmd extends CommonBaseSimpleCommand {
    private static final String CMD = "set_screen";
    private static final String TAG = SetScreenCmd.class.getSimpleName();

    @Override
    public void execute(final INotification note) {
        super.execute(note);
        final Facade facade = getFacade();
        final SetScreenVO vo = (SetScreenVO) note.getBody();
        final String[] assetPaths = vo.getAssetsPaths();
        final ScreenStateBaseVO screenState = vo.getScreenState();
        final PrepareGameViewBaseCmd.eScreenType type = vo.getScreenType();
        final GameStateVO.State state = vo.getCurrentState();
        final GameProxy gameProxy = (GameProxy) facade.retrieveProxy("game_proxy");
        final GdxGame gdxGame = gameProxy.getGdxGame();
        final GameStateProxy gameStateProxy = (GameStateProxy) facade.retrieveProxy("game_state_proxy");
        // This must run before setState below, because removeUnusedMediator picks the mediator to
        // drop from the state being left; moving setState first would make it remove by the
        // incoming state instead.
        removeUnusedMediator(gameStateProxy);
        final BaseGdxScreenMediator screenMediator = getScreenFactory().createScreenMediator(type, facade, assetPaths, screenState);
        getFacade().registerMediator(screenMediator);
        gdxGame.setScreen(screenMediator.getBaseScreen());
        gameStateProxy.setState(state);
    }

    private void removeUnusedMediator(final GameStateProxy gameStateProxy) {
        final Facade facade = getFacade();
        final GameStateVO.State state = gameStateProxy.getState();
        // Each state maps to the mediator names its screens register under. For example, leaving
        // LOADER removes both the lobby and game loader mediators, while a state without a case
        // removes nothing.
        switch (state) {

            case SPLASH:
                facade.removeMediator("gdx_loader_splash_mediator");
                break;
            case LOADER:
                facade.removeMediator("gdx_loader_lobby_mediator");
                facade.removeMediator("gdx_loader_game_mediator");
                break;
            case LOBBY:
                facade.removeMediator("lobby_screen_mediator");
                break;
            case GAME:
                facade.removeMediator("game_gdx_mediator");
                break;
            default:
                break;

        }

    }


    protected abstract ScreenFactory getScreenFactory();
}
