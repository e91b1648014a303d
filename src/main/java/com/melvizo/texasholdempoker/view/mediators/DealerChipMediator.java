/*
 * Places the dealer chip on the table view by turning the server's absolute dealer seat into a
 * position relative to a pivot seat. onRegister caches the proxies and table size that
 * handleNotification uses afterward. The dealer seat comes from room state or a mark-dealer event,
 * and the pivot comes from a big-seat event or the player's own seat. Once both are known, the
 * chip is redrawn.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.RoomStateProxy;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.DealerChip;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;

import org.puremvc.java.multicore.interfaces.INotification;

public class DealerChipMediator extends CommonBaseGdxMediator
{
    private static final String TAG = DealerChipMediator.class.getSimpleName();
    private PokerGameServerProxy pokerGameServerProxy;
    private PokerUserProxy pokerUserProxy;
    /**
     * True when the dealer sits in the player's own pivot seat while seated; cleared only on
     * poker_mark_dealer.
     */
    boolean isBigUser = false;
    private int pivotSeat = 1;
    /**
     * -1 means no dealer seat is known yet, which blocks redraws from poker_seat.
     */
    private int dealerSeat = -1;
    private int maxUsers;

    public DealerChipMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    private DealerChip getDealerChip() {
        return (DealerChip) viewComponent;
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "room_state_updated",
                "poker_mark_dealer",
                "poker_seat",
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        switch (notification.getName()) {
            case "poker_seat":
                PokerSeatVO seat = (PokerSeatVO) notification.getBody();
                Logging.i(TAG,"dealer seat"+ seat.getSeatNumber());
                // Only a big-seat event moves the pivot; the chip is redrawn only once a dealer
                // seat is known, and isBigUser can be set here but is never cleared here.
                if (Seats.eSeatType.BIG_SEAT.equals(seat.getSeatType())) {
                    pivotSeat = seat.getSeatNumber();
                    Logging.i(TAG,"dealer seat big "+ dealerSeat+" "+pivotSeat);
                    if( dealerSeat != -1 ) {
                        if ( dealerSeat == pivotSeat && pokerUserProxy.isSeating() ) {
                            isBigUser = true;
                        }
                        int dealer = SeatUtil.getVirtualSeat(pivotSeat, dealerSeat, maxUsers);
                        getDealerChip().setDealer(dealer, maxUsers, isBigUser);
                    }
                }
                break;
            case "room_state_updated":
                // Only stores the dealer seat; the chip is not redrawn until the next seat or
                // mark-dealer event.
                dealerSeat = ((RoomStateProxy) getFacade().retrieveProxy("room_state_proxy"))
                        .getRoomState().getDealerSeatNumber();
                Logging.i(TAG, "dealer seat room "+ dealerSeat+" "+pivotSeat);
                break;
            case "poker_mark_dealer":
                dealerSeat = (int) notification.getBody();
                isBigUser = false;
                // A seated player (seat not -1) becomes the pivot; otherwise the last pivot is
                // kept, 1 by default.
                if (pokerUserProxy.getSeatNumber() != -1 ) {
                    pivotSeat = pokerUserProxy.getSeatNumber();
                }
                int virtualSeat = SeatUtil.getVirtualSeat(pivotSeat, dealerSeat, maxUsers);
                if( dealerSeat == pivotSeat && pokerUserProxy.isSeating() ) {
                    isBigUser = true;
                }
                getDealerChip().setDealer(virtualSeat, maxUsers, isBigUser);
                break;
        }
    }

    @Override
    public void onRegister() {
        pokerGameServerProxy = (PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy");
        pokerUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
        // maxUsers is read once here, so getVirtualSeat and setDealer use the table size from
        // registration time.
        maxUsers = pokerGameServerProxy.getMaxUsers();
        super.onRegister();
    }
}
