/*
 * Mirror of the game loader for the return trip. It removes the game sounds, the GAME-described
 * assets and the room config's game textures, loads only LOBBY-described assets, and sends
 * asset_load_ready_game2lobby once assets are ready and LOBBY_DISPLAY_ALLOWED has been received.
 */
package com.melvizo.common.view.mediators.loader;

import com.melvizo.common.model.BaseRoomConfigProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

import org.apache.commons.lang3.ArrayUtils;
import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyScreenLoaderMediator
      extends AssetsLoaderMediatorBase
{
   /**
    * Notifications:
    */
   public static final String LOBBY_DISPLAY_ALLOWED = "lobby_display_allowed";
   private static final String MED                  =
         "gdx_loader_lobby_mediator";

   public LobbyScreenLoaderMediator(final String name,
         final BaseScreen view)
   {
      super(name, view);
   }



   /************************************************************************
    * Notification
    ************************************************************************/

   @Override
   public String[] listNotificationInterests()
   {
      return (String[]) ArrayUtils.addAll(super
            .listNotificationInterests(), new String[]
            {
               LOBBY_DISPLAY_ALLOWED
            });
   }

   @Override
   public void handleNotification(final INotification notification)
   {
      final String note = notification.getName();
      // Raises the base class ready flag. If assets are already loaded, this sends the finish
      // notification at once; otherwise the render callback sends it later.
      if (LOBBY_DISPLAY_ALLOWED.equals(note))
      {
         setReadyFlag();
      }
      super.handleNotification(notification);
   }

   @Override
   public String[] soundsToLoad()
   {
      // Empty, so loadSounds is called with an empty array.
      return new String[0];
   }

   @Override
   public String[] soundsToRemove()
   {
      // Removes the same list that getGameSounds builds, so the gameSoundsClassFullName metadata
      // must be present here too.
      return getGameSounds();
   }

   @Override
   public String[] assetsToLoad()
   {
      return assetsPathByDiscriber(new String[]
         {
            LOBBY
         });
   }

   @Override
   public String[] assetsToRemove()
   {
      BaseRoomConfigProxy rc =
            (BaseRoomConfigProxy) getFacade().retrieveProxy(
                  "game_room_config_proxy");
      String[] rt;
      // When game_room_config_proxy is not registered, only the GAME-described paths are unloaded.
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
   public String notificationOnFinish()
   {
      return "asset_load_ready_game2lobby";
   }
}
