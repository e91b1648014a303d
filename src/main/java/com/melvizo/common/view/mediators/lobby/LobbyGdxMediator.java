/*
 * Lobby screen mediator that shows the two lobby states through child mediators. The connecting
 * state adds a Connecting overlay actor to the lobby screen and registers a mediator for it. The
 * main state drops the connecting mediator and sends an analytics funnel notification.
 */
package com.melvizo.common.view.mediators.lobby;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.lobby.connecting.LobbyConnectingGdxMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

public class LobbyGdxMediator
      extends LobbyBaseMediator
{
   public LobbyGdxMediator(String name, IDestroyableView screen, LobbyScreenStateVO state)
   {
      super(name, screen, state);
   }

   private static final String MED = "lobby_screen_mediator";
   private static final String TAG;

   static
   {
      TAG = "LobbyGdxMediator";
   }

   protected LobbyScreen lobbyScreen()
   {
      return (LobbyScreen) getViewComponent();
   }





   /**
    * kills all submediators
    */
   @Override
   public void onRemove()
   {
      Logging.d(TAG, "onRemove");
      // Removes both child mediators by name whichever state is active; PureMVC ignores a name
      // that is not registered.
      getFacade().removeMediator("lobby_connecting_group_mediator");
      getFacade().removeMediator("lobby_main_group_mediator");
      super.onRemove();
   }

   @Override
   protected void displayConnecting()
   {
      Logging.e(TAG, "gdx - lobby connecting");
      // mediator management
      getFacade().removeMediator("lobby_main_group_mediator");
      // visual management
         Connecting connectingOverlay =
            new Connecting(lobbyScreen());
         // The main group mediator is removed first; a new overlay and connecting mediator are
         // created on every switch into this state.
         getFacade().registerMediator(new LobbyConnectingGdxMediator(
               "lobby_connecting_group_mediator", connectingOverlay));
      lobbyScreen().addActor(connectingOverlay);
   }



   @Override
   protected void displayGameLobby()
   {
      Logging.e(TAG, "gdx - lobby main");
      // mediator management
      getFacade().removeMediator("lobby_connecting_group_mediator");
      // Sends an AnalyticsVO built with no fields set, with the type ga_lobby_displayed.
      sendNotification("funnel_analytics",
            new AnalyticsVO.Builder().build(), "ga_lobby_displayed");
   }



}
