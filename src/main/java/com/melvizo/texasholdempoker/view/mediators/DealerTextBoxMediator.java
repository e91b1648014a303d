/*
 * Drives the dealer text box. It shows street names, prompts for the player's options and the
 * winning hand, and clears the text whenever the player acts. Prompts come from the button
 * mediators' player-state notifications. Table actions clear the text only when they belong to the
 * player's own seat, as reported by PokerUserProxy. The proxy is fetched in onRegister, and the
 * handler branches that read it depend on that.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.DealerTextBox;
import com.melvizo.texasholdempoker.vo.PokerPotWinnersVO;
import com.melvizo.texasholdempoker.vo.PokerWinnerVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class DealerTextBoxMediator extends CommonBaseGdxMediator
{
    private static final String MED = "poker_dealer_text_box_mediator";
    private PokerUserProxy pokerUserProxy;

    public DealerTextBoxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    private DealerTextBox getDealerTextBox() {
        return (DealerTextBox) viewComponent;
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "sfs_poker_clear",
                "poker_flop",
                "poker_river",
                "poker_turn",
                "poker_fold",
                "poker_check",
                "poker_call",
                "poker_all_in",
                "poker_raise",
                "poker_player_state_check_or_raise",
                "poker_player_state_call_or_raise",
                "poker_fold_pressed",
                "poker_check_pressed",
                "poker_call_pressed",
                "poker_bet_pressed",
                "poker_pot_winner",
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        switch (notification.getName()) {
            // Any button press or a table clear wipes the text, so the prompt disappears as soon
            // as the player presses a button.
            case "sfs_poker_clear":
            case "poker_bet_pressed":
            case "poker_call_pressed":
            case "poker_check_pressed":
            case "poker_fold_pressed":
                getDealerTextBox().clearText();
                break;
            case "poker_turn":
                getDealerTextBox().showTurn();
                break;
            case "poker_river":
                getDealerTextBox().showRiver();
                break;
            case "poker_flop":
                getDealerTextBox().showFlop();
                break;
            case "poker_player_state_call_or_raise":
                // Prompts appear only while the player holds a hand; no prompt is shown when
                // hasHand() is false.
                if( pokerUserProxy.hasHand() ) {
                    getDealerTextBox().showCallOrRaise();
                }
                break;
            case "poker_player_state_check_or_raise":
                if( pokerUserProxy.hasHand() ) {
                    getDealerTextBox().showCheckOrRaise();
                }
                break;
            case "poker_all_in":
            case "poker_call":
            case "poker_raise":
                BetActionVO betActionVO = (BetActionVO) notification.getBody();
                // Bet actions carry a BetActionVO, while check and fold carry the bare seat number
                // as the body; both are compared with the player's own seat.
                if( betActionVO.getSeatNumber() == pokerUserProxy.getSeatNumber() ) {
                    getDealerTextBox().clearText();
                }
                break;
            case "poker_check":
            case "poker_fold":
                int seat = (int)notification.getBody();
                if( seat == pokerUserProxy.getSeatNumber() ) {
                    getDealerTextBox().clearText();
                }
                break;
            case "poker_pot_winner":
                PokerPotWinnersVO pokerPotWinnersVO = (PokerPotWinnersVO)notification.getBody();
                PokerWinnerVO[] pokerWinnerVOs = pokerPotWinnersVO.getPokerWinners();
                int potNumber = pokerPotWinnersVO.getPotNumber();
                // Shows the hand name of the first winner only, so the array must hold at least
                // one entry or an ArrayIndexOutOfBoundsException is thrown; potNumber tells the
                // box which pot the text refers to.
                getDealerTextBox().setWinName(pokerWinnerVOs[0].getHandName(), potNumber);
                break;
        }
    }

    @Override
    public void onRegister() {
        // Fetched before super.onRegister so the proxy is in place for later notifications.
        this.pokerUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
        super.onRegister();
    }
}
