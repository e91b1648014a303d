/*
 * Switches a lobby screen between a connecting view and the main lobby view based on a state value
 * object. The state starts from the constructor argument and is shown in onRegister. After that,
 * the two lobby_screen_change notifications replace it, and a display method runs only when the
 * new state differs. Subclasses implement the two display methods.
 */
package com.melvizo.common.view.mediators.lobby;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class LobbyBaseMediator
      extends BaseGdxScreenMediator
{

   /**
    * Must be non-null from construction on, because updateDisplay and setState dereference it
    * without checks.
    */
   private LobbyScreenStateVO state;

   public LobbyBaseMediator(String name, IDestroyableView view,
         LobbyScreenStateVO middleScreenState)
   {
      super(name, view);
      state = middleScreenState;
   }

   /************************************************************************
    * Override
    ************************************************************************/

   @Override
   public void onRegister()
   {
      super.onRegister();
      updateDisplay();
   }

   /************************************************************************
    * State management API
    ************************************************************************/

   private void setState(LobbyScreenStateVO state)
   {
      // Relies on LobbyScreenStateVO.equals; when it reports the states equal, a repeated change
      // notification does nothing.
      if (!this.state.equals(state))
      {
         this.state = state;
         updateDisplay();
      }
   }

   private void updateDisplay()
   {
      // 100000 is the main lobby state, anything else shows connecting
      if (state.getState() == 100000)
      {
         displayGameLobby();
      }
      else
      {
         displayConnecting();
      }
   }

   /************************************************************************
    * Notification API
    ************************************************************************/

   @Override
   public String[] listNotificationInterests()
   {
      return new String[]
         {
            "lobby_screen_change_to_connecting",
            "lobby_screen_change_to_main"
         };
   }

   @Override
   public void handleNotification(INotification notification)
   {
      String mName = notification.getName();
      // The superclass handles the notification before the state switch, so any base handling runs
      // before the display methods.
      super.handleNotification(notification);
      if ("lobby_screen_change_to_connecting"
            .equals(mName))
      {
         // 100001 is not the main value, so updateDisplay routes it to displayConnecting.
         setState(new LobbyScreenStateVO(
               100001));
      }
      else if ("lobby_screen_change_to_main"
            .equals(mName))
      {
         setState(new LobbyScreenStateVO(
               100000));
      }
   }

   /************************************************************************
    * Scenes abstract
    ************************************************************************/

   protected abstract void displayConnecting();

   protected abstract void displayGameLobby();
}
