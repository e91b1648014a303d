/*
 * Mediates the poker main lobby view. On register it fetches the account and user proxies and
 * registers child mediators for navigation, the join-table dialog and the profile surface; on
 * removal it removes them by the same names. A thumbnail click builds a profile VO for the current
 * user and asks for the profile dialog. After a big win it may request the rate-us dialog once.
 */
package com.melvizo.texasholdempoker.view.mediators.mainlobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.controller.GoToGooglePlayCmd;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.lobby.main.LobbyMainGdxMediator;
import com.melvizo.common.vo.UserProfileBasicDataVO;
import com.melvizo.texasholdempoker.PokerApplication;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerLobbyMain;
import com.melvizo.texasholdempoker.view.mediators.PokerUserProfileDialogSurfaceMediator;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class PokerLobbyMainGdxMediator extends LobbyMainGdxMediator {

  private static final String TAG = PokerLobbyMainGdxMediator.class.getSimpleName();
  private AccountBaseProxy accountBaseProxy;
  private GameUserProxy gameUserProxy;

  public PokerLobbyMainGdxMediator(String mediatorName, IDestroyableView viewComponent) {
    super(mediatorName, viewComponent);
    // The listener is attached in the constructor but reads proxies that are only set in
    // onRegister.
    getPokerLobbyMain().getThumbnail().addListener(new ClickListener(){
      @Override public void clicked(InputEvent event, float x, float y) {
        UserProfileBasicDataVO profileBasicDataVO = new UserProfileBasicDataVO();
        // The VO describes the user's own profile, with the image taken from a local path keyed by
        // the account's user data id.
        profileBasicDataVO.setMe(true);
        profileBasicDataVO.setProfileImageDownloaded(true);
        profileBasicDataVO.setImagePath(ThumbnailUtil.getUserImagePath(accountBaseProxy.getUserDataId()));


        profileBasicDataVO.setTotalExperience(gameUserProxy.getGameUserVo().getExperience());
        // The money is passed in cents, as the game user VO stores it.
        profileBasicDataVO.setAvailableMoney(gameUserProxy.getGameUserVo().getAvailibleMoneyCents());
        profileBasicDataVO.setFullName(gameUserProxy.getGameUserVo().getFullName());
        profileBasicDataVO.setCid(gameUserProxy.getGameUserVo().getCid());
        sendNotification("show_user_profile_dialog", profileBasicDataVO);
        // The base click handling runs only after the profile request is sent.
        super.clicked(event, x, y);
      }
    });
  }

  public PokerLobbyMain getPokerLobbyMain() {
    return (PokerLobbyMain) viewComponent;
  }

  @Override public void onRegister() {
    super.onRegister();

    Facade currentFacade = getFacade();
    accountBaseProxy = (AccountBaseProxy)currentFacade.retrieveProxy("account_proxy");
    gameUserProxy = (GameUserProxy)currentFacade.retrieveProxy("game_user_proxy");

    // Each child mediator wraps a view owned by the main lobby; its name must match the one
    // removed in onRemove.
    currentFacade.registerMediator(new PokerLobbyStaticNavigationMediator("lobby_navigation_static_mediator", getPokerLobbyMain().getLobbyStaticNavigationActor()));
    currentFacade.registerMediator(new JoinTableDialogMediator("poker_join_table_dialog_mediator", getPokerLobbyMain().getJoinTableDialog()));
    currentFacade.registerMediator(new PokerUserProfileDialogSurfaceMediator("user_profile_dialog_surface_mediator",getPokerLobbyMain().getUserProfileDialogSurface()));

    // The big-win flag is cleared before the rate-us check, so one big win triggers at most one
    // check; the dialog is skipped when the rate-us flag is already set.
    if (PokerApplication.getBigWinFlag()){
      Logging.i(TAG,"check rate us");
      PokerApplication.storeBigWinFlag(false);
      if(!GoToGooglePlayCmd.getRateUsFlag()){
        sendNotification("managed_dialog_rate_us");
      }
    }
  }

  /**
   * Child mediators are removed in reverse order of registration, before the base removal runs.
   */
  @Override public void onRemove() {
    Facade currentFacade = getFacade();
    currentFacade.removeMediator("user_profile_dialog_surface_mediator");
    currentFacade.removeMediator("poker_join_table_dialog_mediator");
    currentFacade.removeMediator("lobby_navigation_static_mediator");
    super.onRemove();
  }
}
