/*
 * Loader for the splash-to-lobby transition. It removes any game sounds and game assets, loads the
 * general sounds plus GENERAL and LOBBY assets, and treats the end of the splash as the readiness
 * signal instead of a notification.
 */
package com.melvizo.common.view.mediators.loader;

import com.melvizo.common.model.BaseRoomConfigProxy;
import com.melvizo.common.utils.SoundsUtil;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.view.components.libgdx.screens.SplashScreen;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

public class SplashScreenLoaderMediator extends AssetsLoaderMediatorBase
{
   public SplashScreenLoaderMediator(String mediatorName,
         BaseScreen viewComponent)
   {
      super(mediatorName, viewComponent);
   }

   private static final String MED = "gdx_loader_splash_mediator";

   private SplashScreen getScreen()
   {
      return (SplashScreen) getViewComponent();
   }

   @Override
   public void onRegister()
   {
      super.onRegister();
      // When the splash reports it is over, the callback unregisters itself and raises the ready
      // flag. asset_load_ready_splash_lobby is then sent as soon as both the splash and loading
      // are done.
      getScreen().registerCallback(new ISplashOver()
      {
         @Override
         public void onOver()
         {
            getScreen().registerCallback(null);
            setReadyFlag();
         }
      });
   }

   @Override
   public void onRemove()
   {
      // Detaches the splash callback before the superclass sets the asset proxy to null, so a
      // later onOver does not reach notifyIfReady.
      getScreen().registerCallback(null);
      super.onRemove();
   }

   public interface ISplashOver
   {
      void onOver();
   }

   @Override
   public String[] soundsToLoad()
   {
      // General sounds come from the class named by the generalSoundsClassFullName metadata.
      return SoundsUtil.getPaths(retrieveGeneralSoundsClassPath());
   }

   @Override
   public String[] soundsToRemove()
   {
      return getGameSounds();
   }

   @Override
   public String[] assetsToLoad()
   {
      return assetsPathByDiscriber(new String[]
         {
            GENERAL, LOBBY
         });
   }

   @Override
   public String[] assetsToRemove()
   {
      BaseRoomConfigProxy rc =
            (BaseRoomConfigProxy) getFacade().retrieveProxy(
                  "game_room_config_proxy");
      String[] rt;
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
      return "asset_load_ready_splash_lobby";
   }
}
