/*
 * Mediator for the table's bet labels. On "room_joined" it reads the seat count from the game
 * server proxy, has the view create that many labels, and registers one BetLableMediator per seat.
 * On "poker_seat" it marks big seats on the view. onRemove unregisters the per-seat mediators by
 * the same seat-based names.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.BetLabels;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;

import org.puremvc.java.multicore.interfaces.INotification;

public class BetLabelsMediator extends CommonBaseGdxMediator {

  private int maxUsers;

  public BetLabelsMediator(String mediatorName, IDestroyableView view) {
    super(mediatorName, view);
  }

  public BetLabels getBetlabels() {
    return (BetLabels) getViewComponent();
  }

  @Override
  public String[] listNotificationInterests() {
    return new String[]{
        "room_joined",
        "poker_seat"};
  }

  /**
   * The superclass handler runs first for every notification; only the two names listed are
   * handled here.
   */
  public void handleNotification(final INotification notification) {
    super.handleNotification(notification);

    switch (notification.getName()) {
      case "room_joined":
        // maxUsers is kept because onRemove needs the same count to find the child mediators. If
        // "room_joined" never arrives, it stays 0 and onRemove removes none.
        maxUsers = ((PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy")).getMaxUsers();

        getBetlabels().createBetLabels(maxUsers);
        // Seat numbers start at 1
        for (int index = 0; index < maxUsers; index += 1) {
          getFacade().registerMediator(new BetLableMediator(index + 1,
              getBetlabels().getBetLabel(index + 1)));
        }
        break;
      case "poker_seat":
        PokerSeatVO pokerSeatVO = (PokerSeatVO) notification.getBody();
        int seatNumber = pokerSeatVO.getSeatNumber();
        // Only BIG_SEAT seats change the labels; other seat types are ignored.
        if (Seats.eSeatType.BIG_SEAT.equals(pokerSeatVO.getSeatType())) {
          getBetlabels().setBigSeatTaken(seatNumber);
        }
        break;
    }
  }

  /**
   * Child mediator names come from BetLableMediator.getMediatorName, matching the names used at
   * registration.
   */
  @Override
  public void onRemove() {
    super.onRemove();

    for (int index = 0; index < maxUsers; index += 1) {
      getFacade().removeMediator(BetLableMediator.getMediatorName(index + 1));
    }
  }
}
