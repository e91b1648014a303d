/*
 * Mediator for the per-seat chat bubbles. On "room_joined" it creates one bubble per seat, each
 * wired to a listener that sends "open_chat_view" when clicked. A chat notification is routed to
 * every seat whose player's user id matches the sender. "poker_seat" marks big seats on the view.
 * maxUsers from "room_joined" bounds the seat loop, so chat received before it reaches no bubble.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.ChatNotificationVO;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.ChatBubbles;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.ChatBubble;

import org.puremvc.java.multicore.interfaces.INotification;

public class ChatBubblesMediator extends CommonBaseGdxMediator {

  private int maxUsers;
  /**
   * One listener instance is shared by all bubbles, so any bubble click opens the same chat view.
   */
  private ChatBubble.IChatBubbleClickListener chatBubbleClickListener =
          new ChatBubble.IChatBubbleClickListener() {
        @Override
        public void bubbleClicked() {
          sendNotification("open_chat_view");
        }
      };

  public ChatBubblesMediator(String mediatorName, IDestroyableView view) {
    super(mediatorName, view);
  }

  public ChatBubbles getChatBubbles() {
    return (ChatBubbles) getViewComponent();
  }

  @Override
  public String[] listNotificationInterests() {
    return new String[]{
        "chat_notification",
        "room_joined",
        "poker_seat"
    };
  }

  public void handleNotification(final INotification notification) {
    super.handleNotification(notification);

    switch (notification.getName()) {
      case "room_joined":
        maxUsers = ((PokerGameServerProxy) getFacade().retrieveProxy
                ("game_server_proxy")).getMaxUsers();

        // Bubbles are only created here, so the other notifications have no bubbles to update
        // until the room is joined.
        getChatBubbles().createSeats(maxUsers, chatBubbleClickListener);

        break;
      case "chat_notification":
        ChatNotificationVO notificationVO = (ChatNotificationVO) notification.getBody();
        // Seats are numbered from 1, matching SeatProxy names. The loop does not stop at the first
        // match, so every seat with the sender's user id shows the message.
        for (int index = 1; index <= maxUsers; index += 1) {
          SeatProxy seatProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(index));
          if (seatProxy.getPlayer().getUserId() == notificationVO.getId()) {
            getChatBubbles().setChatMessage(notificationVO.getMessage(),
                    seatProxy.getPlayer().getSeatNumber());
          }
        }
        break;

      case "poker_seat":
        PokerSeatVO pokerSeatVO = (PokerSeatVO) notification.getBody();
        int seatNumber = pokerSeatVO.getSeatNumber();
        // Only BIG_SEAT seats change bubble layout; other seat types are ignored.
        if (Seats.eSeatType.BIG_SEAT.equals(pokerSeatVO.getSeatType())) {
          getChatBubbles().setBigSeatTaken(seatNumber);
        }
        break;
    }
  }
}
