/*
 * Swaps one screen's asset set for another in two phases driven by PureMVC notifications. On
 * registration it unloads the subclass's assetsToRemove plus soundsToRemove through the asset
 * proxy, and the proxy's finish callback posts ASSET_LOADER_ASSETS_UNLOAD_FINISHED back to this
 * mediator. Handling that notification queues assetsToLoad and soundsToLoad and installs a
 * render-tick callback that pumps the proxy until it reports ready. Finishing needs two separate
 * signals, loaded assets and readyFlag, which a subclass raises through setReadyFlag.
 * notifyIfReady is called from both sides, so whichever arrives last sends notificationOnFinish.
 */
package com.melvizo.common.view.mediators.loader;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AssetsProxy;
import com.melvizo.common.model.ScreenAssetsProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.SoundsUtil;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseAssetLoaderScreen;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.interfaces.IAssetLoader;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.puremvc.java.multicore.interfaces.INotification;

public abstract class AssetsLoaderMediatorBase
      extends BaseGdxScreenMediator
{


   public static final String ASSET_LOADER_ASSETS_UNLOAD_FINISHED =
         "asset_loader_assets_unload_finished";

   /**
    * Passed to unloadAsset; it turns the unload completion into a notification, so the load phase
    * runs through handleNotification.
    */
   private IUnloadFinished unloadFinishedListener =
         new IUnloadFinished()
         {

            @Override
            public void onFinish()
            {
               sendNotification(AssetsLoaderMediatorBase.ASSET_LOADER_ASSETS_UNLOAD_FINISHED);
            }
         };
   /**
    * subclass has to pass value to this field
    */
   protected boolean          readyFlag  = false;
   private AssetsProxy        assetsProxy;

   public AssetsLoaderMediatorBase(String name, BaseScreen view)
   {
      super(name, view);
   }

   protected static final String GENERAL = "general";
   protected static final String LOBBY   = "lobby";
   protected static final String GAME    = "game";

   /**
    * Game sound paths come from the class named by the gameSoundsClassFullName metadata. When the
    * sounds_class_name common pref is non-empty, the paths of that class are appended.
    */
   protected final String[] getGameSounds()
   {
      List<String> list = new ArrayList<String>();
      list.addAll(Arrays.asList(SoundsUtil
            .getPaths(soundClassNameRetriever("gameSoundsClassFullName"))));
      String commonSoundsClassFullName =
            CommonBaseApplication.commonPrefs.getString("sounds_class_name", "");
      if (!StringUtils.isEmpty(commonSoundsClassFullName))
      {
         list.addAll(Arrays.asList(SoundsUtil
               .getPaths(commonSoundsClassFullName)));
      }
      return list.toArray(new String[list.size()]);
   }

   /**
    * For each descriptor in order, appends its image paths and then its font paths. For {GENERAL,
    * LOBBY} the result is general images, general fonts, lobby images, lobby fonts; an empty
    * descriptor array yields an empty array.
    */
   protected String[] assetsPathByDiscriber(String[] desc)
   {
      String[] result = new String[0];
      ScreenAssetsProxy sap = ((ScreenAssetsProxy) getFacade()
            .retrieveProxy("screen_assets_proxy"));
      for (String s : desc)
      {
         result = StringArrayUtil.concatIgnoreEmpty(result,
               sap.getImagesPath(s));
         result = StringArrayUtil.concatIgnoreEmpty(result, sap
               .getFontsPath(s));
      }
      return result;
   }

   protected final String retrieveGeneralSoundsClassPath()
   {
      return soundClassNameRetriever("generalSoundsClassFullName");
   }

   /**
    * Reads the key from the activity metadata with an empty default; an empty value is passed to
    * ErrorUtils.throwException with the key in the message.
    */
   private String soundClassNameRetriever(String metaName)
   {
      String metaValue = "";
      ActivityContextProxy p =
            (ActivityContextProxy) getFacade().retrieveProxy(
                  "activity_context_proxy");
      metaValue =
            (String) MetaDataReader.getMetaDataValue(
                  p.getActivityContext().getActivity(), metaName, "");
      if ("".equals(metaValue))
      {
         ErrorUtils.throwException(this.getClass().getSimpleName(),
               "error while loading " + metaName);
      }
      return metaValue;
   }

   @Override
   public void onRegister()
   {
      super.onRegister();
      this.assetsProxy = (AssetsProxy) getFacade().retrieveProxy(
            "asset_proxy");
      Logging.e(this.getClass().getSimpleName(),
            "before unloading assets");
      // Assets and sounds to remove go in one request, so one completion callback starts the load
      // phase.
      assetsProxy.unloadAsset(unloadFinishedListener,
            StringArrayUtil.concatIgnoreEmpty(assetsToRemove(),
                  soundsToRemove()));
   }

   /************************************************************************
    * Notifications
    ************************************************************************/

   @Override
   public String[] listNotificationInterests()
   {
      return (String[]) ArrayUtils.addAll(super.listNotificationInterests(),
            new String[]
            {
               ASSET_LOADER_ASSETS_UNLOAD_FINISHED
            });
   }

   /**
    * {@inheritDoc}
    *
    */
   @Override
   public void handleNotification(final INotification notification)
   {
      // Handled before the superclass sees the notification.
      if (ASSET_LOADER_ASSETS_UNLOAD_FINISHED.equals(notification
            .getName()))
         assetsUnloadFinished();

      super.handleNotification(notification);
   }

   /**
    * Queues the new assets and sounds, then hooks the loader screen's render callback. On each
    * onRenderTick the callback either pumps assetsProxy.update() or, once isReady holds,
    * unregisters itself and calls notifyIfReady.
    */
   protected final void assetsUnloadFinished()
   {
      Logging.e(this.getClass().getSimpleName(),
            "after unloading assets");
      assetsProxy.load(assetsToLoad());
      assetsProxy.loadSounds(soundsToLoad());
      ((BaseAssetLoaderScreen) getViewComponent())
            .regiterCallback(new IAssetLoader()
            {

               @Override
               public void onRenderTick()
               {
                  if (assetsProxy.isReady())
                  {
                     Logging.d(this.getClass().getSimpleName(),
                           "assets ready");
                     ((BaseAssetLoaderScreen) getViewComponent())
                           .regiterCallback(null);
                     notifyIfReady();
                  }
                  else
                  {
                     assetsProxy.update();
                  }
               }
            });
   }

   /**
    * called when all other sequences are finished
    */
   public void setReadyFlag()
   {
      readyFlag = true;
      // Covers the case where assets finished first: the render callback is already gone, so this
      // call sends the finish notification.
      notifyIfReady();
   }

   /**
    * Sends notificationOnFinish only when assets are ready and readyFlag is set. Ready without the
    * flag sends asset_loaded and leaves the finish to setReadyFlag; not ready sends nothing.
    */
   private void notifyIfReady()
   {
      if (assetsProxy.isReady())
      {
         if (readyFlag)
         {
            sendNotification(notificationOnFinish());
         }
         else
         {
            sendNotification("asset_loaded");
         }
      }
   }

   @Override
   public void onRemove()
   {
      // Clears the listener, the render callback and the proxy, so the screen stops driving this
      // mediator after removal.
      unloadFinishedListener = null;
      ((BaseAssetLoaderScreen) getViewComponent())
            .regiterCallback(null);
      assetsProxy = null;
      super.onRemove();
   }
   /************************************************************************
    * Abstract methods
    ************************************************************************/

   /**
    * @return paths to all assets we want to destroy
    */
   public abstract String[] soundsToRemove();

   /**
    * @return paths to all assets we want to remove
    */
   public abstract String[] assetsToRemove();

   /**
    * @return paths to all assets we want to load
    */
   public abstract String[] soundsToLoad();

   /**
    * @return paths to all assets we want to load
    */
   public abstract String[] assetsToLoad();

   /**
    * @return notification we want mediator to send after it's done loading assets
    */
   public abstract String notificationOnFinish();






   public interface IUnloadFinished
   {
      void onFinish();
   }
}
