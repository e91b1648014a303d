/*
 * Drives the check/call button of the betting bar. It turns presses into server check requests and
 * keeps the button's mode and pre-turn toggle in step with the betting round. A single listener
 * serves both direct presses and pre-selected actions fired from handleMyTurn. handleNotification
 * clears, disables or re-enables the toggle in response to other buttons and table bets.
 * raiseAmount, myRaise and the proxies come from TableButtonMediator.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.BaseTableButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.CheckButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;

import org.puremvc.java.multicore.interfaces.INotification;

public class CheckButtonMediator extends TableButtonMediator
{
    private static final String TAG = CheckButtonMediator.class.getSimpleName();
    /**
     * Shared by the widget and by doToggleButton; playSound is false when the action fires
     * automatically at turn start, so pre-selected moves stay silent.
     */
    private ICheckButtonListener checkButtonListener = new ICheckButtonListener() {
        @Override
        public void check(boolean playSound) {
            if( playSound ) {
                sendNotification("play_sound", "sounds/sound_fx/game/game_button_generic.wav");
            }
            // The server request goes first; the pressed notification then lets
            // DealerTextBoxMediator clear its prompt before the button returns to check mode with
            // its toggle.
            pokerGameServerProxy.requestCheck();
            Logging.i(TAG, "race call pressed");
            sendNotification("poker_check_pressed");
            getCheckButton().setCheckButton();
            getCheckButton().setCheckToggle();
        }

        @Override
        public void call(boolean playSound) {
            if( playSound ) {
                sendNotification("play_sound", "sounds/sound_fx/game/game_button_generic.wav");
            }
            // Sends the same check request as check() and differs only in broadcasting
            // poker_call_pressed.
            pokerGameServerProxy.requestCheck();
            Logging.i(TAG, "race call pressed");
            sendNotification("poker_call_pressed");
            getCheckButton().setCheckButton();
            getCheckButton().setCheckToggle();
        }

        @Override
        public void toggled() {
            sendNotification("poker_check_toggled");
        }
    };

    public CheckButtonMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
        getCheckButton().setListener(checkButtonListener);
    }

    private CheckButton getCheckButton() {
        return (CheckButton) viewComponent;
    }

    @Override
    public String[] listNotificationInterests() {
        return StringArrayUtil.concatIgnoreEmpty(super.listNotificationInterests(),
                new String[]{
                        "poker_raise_with_check_fold",
                        "fold_toggle_checked",
                });
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        switch (notification.getName()) {
            case "poker_stand":
                PokerSeatVO standupIn = (PokerSeatVO) notification.getBody();
                // Only a stand-up from the big seat resets the button to check mode; other seats
                // leave it untouched.
                if (Seats.eSeatType.BIG_SEAT.equals(standupIn.getSeatType())) {
                    getCheckButton().setCheckButton();
                    getCheckButton().setCheckToggle();
                }
                break;
            case "poker_raise_with_check_fold":
                // FoldButtonMediator sends this when fold is unticked while facing a bet, or when
                // a raise arrives with fold still ticked; the button stays disabled until
                // fold_toggle_checked or a ticked fold re-enables it.
                getCheckButton().disable();
                break;
            case "fold_toggle_checked":
                getCheckButton().enable();
                break;
            case "poker_raise_toggled":
                getCheckButton().clearToggleState();
                break;
            case "poker_fold_toggled":
                boolean state = (boolean) notification.getBody();
                Logging.i(TAG, "raise with fold toggled "+state);
                // Any fold toggle drops a pre-selected check, but only a ticked fold (body true)
                // re-enables the button.
                getCheckButton().clearToggleState();
                if( state )
                    getCheckButton().enable();
                break;
            case "poker_all_in":
            case "poker_call":
                BetActionVO call = (BetActionVO) notification.getBody();
                // Only the player's own call or all-in clears the toggle, whereas any raise clears
                // it because the amount to match has changed.
                if (isMe(call.getSeatNumber())) {
                    getCheckButton().clearToggleState();
                }
                break;
            case "poker_raise":
                getCheckButton().clearToggleState();
                break;
            case "poker_check":
            case "poker_fold":
                if (isMe((int)notification.getBody())) {
                    getCheckButton().clearToggleState();
                }
                break;
            case "poker_call_pressed":
            case "poker_bet_pressed":
                // After a call or bet press, from this or another button, the button returns to
                // check mode with its toggle.
                getCheckButton().setCheckButton();
                getCheckButton().setCheckToggle();
                break;
        }
    }


    @Override
    protected void handleMyTurn() {
        super.handleMyTurn();
        // The pre-selected action runs first; the mode is recomputed only when isAnyButtonChecked
        // reports no toggle set.
        doToggleButton();
        if( !isAnyButtonChecked() ) {
            setMyTurnState();
            getCheckButton().setTurnState(BaseTableButton.eTurnState.ME);
        }
    }


    @Override
    protected void handleNotMyTurn()  {
        // Clears toggles left over from a raise, then offers a call toggle if a bet must be
        // matched.
        clearToggleAfterRaise();
        setNotMyTurnStates();
        getCheckButton().setTurnState(BaseTableButton.eTurnState.NOT_ME);
    }


    // Runs the action pre-selected with the toggle once the turn arrives.
    private boolean doToggleButton() {
        boolean isChecked = getCheckButton().isChecked();
        if( isChecked ) {
            // A toggle set in call mode calls whatever is owed; in check mode it checks only if
            // the bet is still matched, otherwise it does nothing and all buttons are shown so the
            // player decides.
            if( getCheckButton().isCall() ) {
                checkButtonListener.call(false);
            } else {
                if (myRaise == raiseAmount) {
                    checkButtonListener.check(false);
                } else {
                    Logging.i(TAG, "state show all buttons");
                    sendNotification("poker_show_all_buttons");
                }
            }
        }
        return isChecked;
    }


    private void setNotMyTurnStates() {
        if (raiseAmount > myRaise) {
            getCheckButton().setCallToggle();
        }
    }


    private void setMyTurnState() {
        long moneyOnTable = pokerUserProxy.getMoneyOnTable();
        Logging.i(TAG, "my raise " + raiseAmount + " > " + "(" + myRaise + " + " + moneyOnTable + ")");
        // Example: raiseAmount 100, myRaise 20, moneyOnTable 50 gives 100 >= 70, so all-in with
        // raise disabled; with moneyOnTable 200 it becomes call 80; with raiseAmount 20 and
        // myRaise 20 it is check.
        if( raiseAmount >= myRaise + moneyOnTable) {
            Logging.i(TAG, "my raise all in" + moneyOnTable + " " + raiseAmount);
            sendNotification("poker_disable_raise");
            getCheckButton().setAllInButton();
        } else {
            if( raiseAmount > myRaise ) {
                Logging.i(TAG, "my raise call "+(raiseAmount - myRaise));
                sendNotification("poker_player_state_call_or_raise");
                getCheckButton().setCallButton(raiseAmount - myRaise);
            } else {
                Logging.i(TAG, "my raise check");
                sendNotification("poker_player_state_check_or_raise");
                getCheckButton().setCheckButton();
            }
        }
    }


    /**
     * Set on the CheckButton via setListener and also called directly by doToggleButton; toggled
     * only broadcasts poker_check_toggled, which clears the fold toggle in FoldButtonMediator.
     */
    public interface ICheckButtonListener {
        void check(boolean playSound);

        void call(boolean playSound);

        void toggled();
    }
}
