/*
 * Mediates between the join-table dialog and the PureMVC facade. A show notification opens the
 * dialog with the server proxy's minimum bets and the user's current cash, and a cash notification
 * refreshes that cash while the dialog is open. The dialog's callbacks are turned into
 * notifications: button and scroll sounds become play or stop requests, a join becomes a
 * JoinTableVO sent as "poker_join_table", and a coin request opens billing. Both proxies are
 * fetched in onRegister, so handleNotification relies on registration having happened first.
 */
package com.melvizo.texasholdempoker.view.mediators.mainlobby;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.UnmanaggedGdxDialogMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.sounds.PokerDynamicSounds;
import com.melvizo.texasholdempoker.sounds.PokerGeneralSounds;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerGdxDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.jointable.JoinTableDialog;

import org.puremvc.java.multicore.interfaces.INotification;

public class JoinTableDialogMediator extends UnmanaggedGdxDialogMediator {

  private static final String TAG = JoinTableDialogMediator.class.getSimpleName();
  private PokerUserProxy gameUserProxy;
  private PokerGameServerProxy pokerGameServerProxy;

  public JoinTableDialogMediator(String mediatorName, IDestroyableView joinTableDialog) {
    super(mediatorName, joinTableDialog);
    // Field initializers run as soon as super returns, so the dialog sound listener passed here is
    // already set.
    getJoinTableDialog().setPokerDialogSoundListener(pokerDialogSoundListener);
  }

  public JoinTableDialog getJoinTableDialog() {
    return (JoinTableDialog) viewComponent;
  }

  @Override public String[] listNotificationInterests() {
    return new String [] {
            "poker_show_join_table_dialog",
            "money_updated",
    };
  }

  @Override public void handleNotification(INotification notification) {
    // The base mediator sees every notification before the cases below act on it.
    super.handleNotification(notification);
    switch (notification.getName()) {
      // Shows the new total cash on the dialog, so the amount it checks bets against stays
      // current; the total is the user proxy's, which the cash update has already set.
      case "money_updated":
        // Updates are skipped while the dialog is closed, because opening it reads the cash again
        // anyway.
        if (isDialogOpen()) {
          getJoinTableDialog().setCurrentAvailableMoney(gameUserProxy.getCurrentAvailableMoney());
        }
        break;
      case "poker_show_join_table_dialog":
        // The dialog gets its listeners here on each show, along with the bet choices and the cash
        // that limits them.
        getJoinTableDialog().show(joinTableListener, pokerGameServerProxy.getMinBets(), gameUserProxy.getCurrentAvailableMoney(), joinTableSoundListener);
        // Marks the dialog open so that later "money_updated" notifications reach it.
        setDialogOpen();
        break;
    }
  }

  @Override public void onRegister() {
    gameUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
    pokerGameServerProxy = (PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy");
  }


  /**
   * Turns each dialog control into a sound notification, so the dialog itself never plays audio.
   */
  JoinTableDialog.IJoinTableSoundListener joinTableSoundListener = new JoinTableDialog.IJoinTableSoundListener() {
    @Override public void playSpeedButton(boolean isRegular) {
      if(isRegular){
        sendNotification("play_sound", PokerDynamicSounds.DUAL_BUTTON_CLICK);
      }else{
        sendNotification("play_sound", PokerDynamicSounds.DUAL_BUTTON_CLICK);
      }
    }

    // Only counts of 5 or 9 produce a sound; any other count sends nothing.
    @Override public void playPlayersButton(int numberOfPlayers) {
      if (numberOfPlayers == 5){
        sendNotification("play_sound", PokerDynamicSounds.DUAL_BUTTON_CLICK);
      }else if(numberOfPlayers == 9){
        sendNotification("play_sound", PokerDynamicSounds.DUAL_BUTTON_CLICK);
      }
    }

    @Override public void playJoinTable() {
      sendNotification("play_sound", PokerDynamicSounds.DUAL_BUTTON_CLICK);
    }

    // The scroll sound loops until stopBetScroll or a join stops it.
    @Override public void playBetScroll() {
      sendNotification("play_loop_sound", PokerGeneralSounds.SCROLL);
    }

    @Override public void stopBetScroll() {
      sendNotification("stop_sound", PokerGeneralSounds.SCROLL);
    }
  };


  private JoinTableDialog.IJoinTableListener joinTableListener = new JoinTableDialog.IJoinTableListener() {
    @Override public void joinTable(long bet, int speed, int numberOfPlayers) {
      // Stops any scroll loop still playing from bet selection, so it does not continue after the
      // join request.
      sendNotification("stop_sound", PokerGeneralSounds.SCROLL);

      // Values pass through as the dialog reports them; a VO built this way keeps lastPlayedRoom
      // at -1, so it is not a reconnection.
      JoinTableVO joinTableVO = new JoinTableVO(bet, speed, numberOfPlayers);
      sendNotification("poker_join_table", joinTableVO);
    }

    @Override public void getCoins() {
      // The analytics source records that billing was opened from the join-table dialog.
      sendNotification("launch_billing_dialog",
              new AnalyticsVO.Builder().setSource("poker_lobby_join_table_get_coins").build());

    }
  };

  private PokerGdxDialog.IPokerDialogSoundListener pokerDialogSoundListener = new PokerGdxDialog.IPokerDialogSoundListener() {
    @Override public void show() {
      sendNotification("play_sound", PokerGeneralSounds.DIALOG_OPEN);
    }
  };
}
