/*
 * Per-seat mediator that keeps one bet label in step with poker actions. Every instance hears
 * every action, and each handler acts only when the action's seat number matches this seat. It
 * tracks the seat's own last bet, its posted blind, and the highest raise by other seats in the
 * current betting round. It uses these to choose between call and raise labels and to show amounts
 * on fold and check. onRegister must look up the SeatProxy before any notification is handled.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.model.vo.BlindActionVo;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BetLabelParent;
import com.melvizo.texasholdempoker.vo.PokerWinnerVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class BetLableMediator extends CommonBaseGdxMediator {

    private static final String TAG = BetLableMediator.class.getSimpleName();
    /**
     * Prefix plus seat number gives a unique mediator name per seat, which BetLabelsMediator uses
     * to remove it.
     */
    private static final String BET_LABEL_MEDIATOR = "bet_label_mediator_";
    private PokerUserProxy pokerUserProxy;
    private SeatProxy seatProxy;
    private long bet = 0;
    private long blind;
    private int seatNumber;
    /**
     * Highest raise or all-in amount from other seats since the last street or clear.
     */
    private long oppoentsRaise = 0;

    public static String getMediatorName(int i) {
        return BET_LABEL_MEDIATOR + i;
    }

    public BetLableMediator(int seatNumber, IDestroyableView view) {
        super(getMediatorName(seatNumber), view);
        this.seatNumber = seatNumber;
    }

    private BetLabelParent getBetLabelParent() {
        return (BetLabelParent) getViewComponent();
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "poker_flop",
                "poker_turn",
                "poker_river",
                "poker_call",
                "poker_fold",
                "poker_check",
                "poker_all_in",
                "poker_raise",
                "poker_table_pots",
                "poker_winner",
                "sfs_poker_clear",
                "poker_small_blind_user",
                "poker_big_blind_user"
        };
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // If no SeatProxy is registered under this seat's name, the field stays null and every
        // notification is ignored.
        seatProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(seatNumber));
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);

        // Guards against notifications arriving when no seat proxy was found at registration.
        if (seatProxy == null) {
            return;
        }

        switch (notification.getName()) {
            case "poker_flop":
            case "poker_turn":
            case "poker_river":
                // A new street starts a new betting round, so earlier opponent raises no longer
                // count; bet and blind are kept.
                oppoentsRaise = 0;
                break;
            case "poker_call":
                BetActionVO betActionVO = (BetActionVO) notification.getBody();
                if (seatNumber == betActionVO.getSeatNumber()) {
                    bet = betActionVO.getActionMoney();
                    getBetLabelParent().setCall(betActionVO.getActionMoney());
                }
                break;
            case "poker_fold":
                int playerSeatNumberFold = (int) notification.getBody();
                if (seatNumber == playerSeatNumberFold) {
                    // The fold label shows the last amount this seat put in, which is 0 if it
                    // never bet this round.
                    getBetLabelParent().setFold(bet);
                }
                break;
            case "poker_check":
                int playerSeatNumber = (int) notification.getBody();
                if (seatNumber == playerSeatNumber) {
                    // The check label shows the blind this seat posted, or 0 if it posted none
                    // since the last pot or clear.
                    getBetLabelParent().setCheck(blind);
                }
                break;
            case "poker_raise":
                betActionVO = (BetActionVO) notification.getBody();
                if (seatNumber == betActionVO.getSeatNumber()) {
                    bet = betActionVO.getActionMoney();
                    getBetLabelParent().setRaise(betActionVO.getActionMoney());
                } else {
                    // Another seat raised. This label's amount may now be stale, so it is marked
                    // outdated and the highest opponent raise is remembered.
                    if (betActionVO.getActionMoney() > oppoentsRaise) {
                        oppoentsRaise = betActionVO.getActionMoney();
                    }
                    getBetLabelParent().setOutDatedLabel();
                }
                break;
            case "poker_all_in":
                betActionVO = (BetActionVO) notification.getBody();
                if (seatNumber == betActionVO.getSeatNumber()) {
                    bet = betActionVO.getActionMoney();
                    // An all-in below the highest opponent raise is shown as a call, otherwise as
                    // a raise. For example, if an opponent raised 200, an all-in of 150 shows a
                    // call and 250 shows a raise.
                    if (bet < oppoentsRaise) {
                        getBetLabelParent().setCall(betActionVO.getActionMoney());
                    } else {
                        getBetLabelParent().setRaise(betActionVO.getActionMoney());
                    }
                } else {
                    if (betActionVO.getActionMoney() > oppoentsRaise) {
                        oppoentsRaise = betActionVO.getActionMoney();
                    }
                    getBetLabelParent().setOutDatedLabel();
                }
                break;
            case "sfs_poker_clear":
                bet = 0;
                blind = 0;
                oppoentsRaise = 0;
                getBetLabelParent().clearBet();
                getBetLabelParent().clearAnimations();
                break;
            // The chips move to the pot and this seat's bet and blind reset, but opponentsRaise is
            // kept until the next street or clear.
            case "poker_table_pots":
                getBetLabelParent().shrinkToPot();
                bet = 0;
                blind = 0;
                break;
            case "poker_winner":
                // The user proxy is fetched on each win. The local player's seat is passed along
                // with the winner's seat, presumably so the view can place the animation relative
                // to the local player.
                pokerUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
                PokerWinnerVO winnerVO = (PokerWinnerVO) notification.getBody();
                getBetLabelParent().moveToWinner(pokerUserProxy.getSeatNumber(), winnerVO.getSeatNumber());
                break;
            case "poker_small_blind_user":
                BlindActionVo blindActionVo = (BlindActionVo) notification.getBody();
                if (seatNumber == blindActionVo.getSeatNumber()) {
                    bet = blindActionVo.getActionMoney();
                    blind = bet;
                    // A real blind gets the small-blind label; otherwise the posted amount is
                    // shown as a call. In both cases it is stored as bet and blind.
                    if (blindActionVo.isRealBlind()) {
                        getBetLabelParent().setSmall(blindActionVo.getActionMoney());
                    } else {
                        getBetLabelParent().setCall(blindActionVo.getActionMoney());
                    }
                }
                break;
            case "poker_big_blind_user":
                blindActionVo = (BlindActionVo) notification.getBody();
                if (seatNumber == blindActionVo.getSeatNumber()) {
                    bet = blindActionVo.getActionMoney();
                    blind = bet;
                    if (blindActionVo.isRealBlind()) {
                        getBetLabelParent().setBig(blindActionVo.getActionMoney());
                    } else {
                        getBetLabelParent().setCall(blindActionVo.getActionMoney());
                    }
                }
                break;
        }
    }
}
