/*
 * Drives the fold button, which can fold at once or be ticked before the turn as a check-or-fold
 * choice. The listener turns presses into server fold or check requests. When toggled, it tells
 * CheckButtonMediator, through poker_raise_with_check_fold or fold_toggle_checked, whether the
 * check button may stay enabled. At the start of the player's turn, a ticked toggle folds against
 * a bet or checks when nothing is owed; otherwise all buttons are shown. raiseAmount, myRaise and
 * the server proxy come from TableButtonMediator.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.BaseTableButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.FoldButton;

import org.puremvc.java.multicore.interfaces.INotification;

public class FoldButtonMediator extends TableButtonMediator
{
    private static final String TAG = FoldButtonMediator.class.getSimpleName();

    IFoldButtonListener foldButtonListener = new IFoldButtonListener() {
        @Override
        public void fold(boolean playSound) {
            if( playSound ) {
                sendNotification("play_sound", "sounds/sound_fx/game/game_button_generic.wav");
            }
            // Unlike check(), fold also broadcasts poker_fold_pressed, which clears the dealer
            // text.
            pokerGameServerProxy.requestFold();
            sendNotification("poker_fold_pressed");
        }

        @Override
        public void check() {
            pokerGameServerProxy.requestCheck();
        }

        @Override
        public void toggled(boolean isChecked) {
            Logging.i(TAG, "race fold toggeld");
            sendNotification("poker_fold_toggled", isChecked);
            // Unticking fold while a bet is owed (raiseAmount > myRaise) asks CheckButtonMediator
            // to disable the check button.
            if( !isChecked ) {
                if( raiseAmount > myRaise) {
                    sendNotification("poker_raise_with_check_fold");
                }
            }
        }
    };

    public FoldButtonMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
        getFoldButton().setListener(foldButtonListener);
    }

    @Override
    public String[] listNotificationInterests() {
        return super.listNotificationInterests();
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        switch (notification.getName()) {
            case "poker_call":
            case "poker_all_in":
                BetActionVO call = (BetActionVO) notification.getBody();
                if (isMe(call.getSeatNumber())) {
                    getFoldButton().clearToggleState();
                }
                break;
            case "poker_raise":
                BetActionVO raise = (BetActionVO) notification.getBody();
                // The player's own raise clears the toggle; if it is still ticked afterwards,
                // another seat raised, so the check button is disabled.
                if (isMe(raise.getSeatNumber())) {
                    getFoldButton().clearToggleState();
                }

                if( getFoldButton().isChecked() ) {
                    sendNotification("poker_raise_with_check_fold");
                }
                break;
            case "poker_fold":
            case "poker_check":
                int seat = (int) notification.getBody();
                if (isMe(seat)) {
                    getFoldButton().clearToggleState();
                }
                break;
            case "poker_check_toggled":
            case "poker_raise_toggled":
                // A check or raise toggle excludes a fold toggle, so either one clears it.
                getFoldButton().clearToggleState();
        }
    }


    @Override
    protected void handleMyTurn() {
        super.handleMyTurn();
        doToggleButton();
        if( !isAnyButtonChecked() ) {
            sendNotification("poker_show_all_buttons");
            Logging.i(TAG, "state show all buttons");
            getFoldButton().setTurnState(BaseTableButton.eTurnState.ME);
        }
    }


    @Override
    protected void handleNotMyTurn()  {
        // When a bet must be matched, the toggle is switched to its fold mode via setFoldToggle.
        if (raiseAmount > myRaise) {
            getFoldButton().setFoldToggle();
        }
        getFoldButton().setTurnState(BaseTableButton.eTurnState.NOT_ME);
    }


    // Folds when facing a bet, otherwise checks, if the toggle was set before the turn.
    private boolean doToggleButton() {
        boolean isChecked = getFoldButton().isChecked();
        Logging.i(TAG, "fold toggle "+isChecked);
        if( isChecked ) {
            Logging.i(TAG, "fold toggle - " + raiseAmount + " " + myRaise );
            // Example: raiseAmount 100 with myRaise 50 folds; raiseAmount 50 with myRaise 50
            // re-enables the check button and checks; myRaise above raiseAmount only logs.
            if (raiseAmount > myRaise ) {
                foldButtonListener.fold(false);
                Logging.i(TAG, "fold toggle - fold");
            } else {
                if( raiseAmount == myRaise ) {
                    sendNotification("fold_toggle_checked");
                    Logging.i(TAG, "fold toggle - check");
                    foldButtonListener.check();
                } else {
                    Logging.i(TAG, "fold toggle - else");
                }
            }
        }
        return isChecked;
    }

    private FoldButton getFoldButton() {
        return (FoldButton)viewComponent;
    }

    @Override
    public void onRegister() {
        super.onRegister();
    }

    @Override
    public void onRemove() {
        super.onRemove();
    }

    /**
     * toggled receives the new tick state, which is forwarded as the poker_fold_toggled body that
     * CheckButtonMediator reads.
     */
    public interface IFoldButtonListener {
        void fold(boolean playSound);

        void check();

        void toggled(boolean isChecked);
    }
}
