/*
 * Shows the accept-send-chips dialog when a "show_user_profile_accept_chips_dialog" notification
 * arrives, and turns the user's confirmation into a server money transfer. The notification body,
 * an AcceptChipsVO, supplies the amount and the receiving seat. The mediator passes both, plus its
 * own listener, to the view, which must implement BaseAcceptSendChipsDialog. When the view calls
 * the listener back, the mediator announces the send and asks the game server proxy to move the
 * chips to the receiver's user id.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.vo.AcceptChipsVO;
import com.melvizo.common.vo.BaseSeatVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 *         <p/>
 *         core logic for dialog massage showing when exchanging money during the game
 *         separated for UI dialogs implementation to easily switch when refactoring
 */
public class AcceptSendChipsDialogMediator extends UnmanaggedGdxDialogMediator {

    public AcceptSendChipsDialogMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    public BaseAcceptSendChipsDialog getAcceptSendChipsDialog() {
        // This cast throws ClassCastException if the view given to the constructor does not
        // implement BaseAcceptSendChipsDialog.
        return (BaseAcceptSendChipsDialog) viewComponent;
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "show_user_profile_accept_chips_dialog",
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        switch (notification.getName()) {
            case "show_user_profile_accept_chips_dialog": {
                AcceptChipsVO acceptChipsVO = (AcceptChipsVO) notification.getBody();
                getAcceptSendChipsDialog().show(acceptChipsVO.getChipsAmount(), acceptChipsVO.getReceiverPlayer(), acceptSendChipListener);
                setDialogOpen();
            }
            break;
        }
    }

    private IAcceptSendChipListener acceptSendChipListener = new IAcceptSendChipListener() {
        @Override
        public void acceptSendChips(BaseSeatVO receiver, long amount) {
            GameServerProxy serverProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
            //send notification that we sent money to prevent double click and notify waiting dialog
            sendNotification("start_send_money");
            serverProxy.sendMoney(receiver.getUserId(), amount);
        }
    };

    public interface IAcceptSendChipListener{
        public void acceptSendChips(BaseSeatVO receiver, long amount);
    }
}
