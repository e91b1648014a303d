/*
 * Prepares the switch from lobby to game. It unloads lobby-described assets, loads game-described
 * assets, the room config's game textures and the game sounds, and sends
 * asset_load_ready_lobby2game once loading is done and GAME_DISPLAY_ALLOWED has arrived.
 */
package com.melvizo.common.view.mediators.loader;

import com.melvizo.common.model.BaseRoomConfigProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

import org.apache.commons.lang3.ArrayUtils;
import org.puremvc.java.multicore.interfaces.INotification;

public class GameScreenLoaderMediator
      extends AssetsLoaderMediatorBase
{
   private static final String MED = "gdx_loader_game_mediator";

   public GameScreenLoaderMediator(String name, BaseScreen view)
   {
      super(name, view);
   }



   /**
    * Notifications:
    */
   public static final String GAME_DISPLAY_ALLOWED = "game_display_allowed";



   @Override
   public String[] listNotificationInterests()
   {
      return (String[]) ArrayUtils.addAll(super.listNotificationInterests(),
            new String[]
            {
               GAME_DISPLAY_ALLOWED
            });
   }

   @Override
   public void handleNotification(INotification notification)
   {
      // GAME_DISPLAY_ALLOWED supplies the readiness half of the base class's finish condition;
      // every notification, this one included, still goes on to the superclass.
      if (GAME_DISPLAY_ALLOWED.equals(notification.getName()))
         setReadyFlag();
      super.handleNotification(notification);
   }








   @Override
   public String[] soundsToLoad()
   {
      return getGameSounds();
   }

   @Override
   public String[] soundsToRemove()
   {
      // Empty, so no sounds are unloaded on the way into the game.
      return new String[0];
   }

   @Override
   public String[] assetsToLoad()
   {
      BaseRoomConfigProxy rc =
            (BaseRoomConfigProxy) getFacade().retrieveProxy(
                  "game_room_config_proxy");
      String[] rt;
      // When game_room_config_proxy is not registered, only the GAME-described paths are loaded.
      if (rc == null)
      {
         rt = new String[0];
      }
      else
      {
         rt = rc.getGameTexturesPath();
      }
      return StringArrayUtil.concatIgnoreEmpty(
            assetsPathByDiscriber(new String[]
               {
                  GAME
               }), rt);
   }

   @Override
   public String[] assetsToRemove()
   {
      return assetsPathByDiscriber(new String[]
         {
            LOBBY
         });
   }

   @Override
   public String notificationOnFinish()
   {
      return "asset_load_ready_lobby2game";
   }


}
