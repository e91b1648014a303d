/*
 * Extends the shared lobby mediator so that, after the base lobby display runs, the poker main
 * lobby view is built, given its own mediator and placed on the lobby screen.
 */
package com.melvizo.texasholdempoker.view.mediators.mainlobby;

import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.lobby.LobbyGdxMediator;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerLobbyMain;

public class PokerLobbyGdxMediator extends LobbyGdxMediator {

  private static final String TAG = PokerLobbyGdxMediator.class.getSimpleName();

  public PokerLobbyGdxMediator(String mediatorName, IDestroyableView viewComponent, LobbyScreenStateVO lobbyScreenStateVO) {
    super(mediatorName, viewComponent, lobbyScreenStateVO);
  }

  @Override protected void displayGameLobby() {
    super.displayGameLobby();
    Logging.e(TAG, "gdx - lobby main");
    // The account proxy decides whether the main view is built in its social form.
    AccountBaseProxy accountBaseProxy = (AccountBaseProxy)getFacade().retrieveProxy("account_proxy");

    PokerLobbyMain lobbyMain = new PokerLobbyMain(lobbyScreen(), accountBaseProxy.isSocial());
    // Registering runs the new mediator's onRegister, which registers the navigation, join-table
    // and profile mediators, before the actor joins the screen.
    getFacade().registerMediator(new PokerLobbyMainGdxMediator("lobby_main_group_mediator", lobbyMain));
    lobbyScreen().addActor(lobbyMain);
  }
}
