/*
 * Shared base for the fold, check and raise button mediators: it keeps betting state for each
 * button and turns table notifications into enable, disable, turn-state and toggle changes.
 * myRaise tracks what the local seat has put in during the current betting round, and raiseAmount
 * the amount to match set by blinds and other seats' bets; both reset on each new street and on
 * sfs_poker_clear. On poker_mark_turn it calls handleMyTurn or handleNotMyTurn for subclasses.
 * After room_state_updated, each instance can read the checked state of all three buttons.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.model.vo.BlindActionVo;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.BaseTableButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * This class handles each different button
 */
public abstract class TableButtonMediator extends CommonBaseGdxMediator {

	private static final String TAG = TableButtonMediator.class.getSimpleName();
	protected PokerUserProxy pokerUserProxy;
	protected PokerGameServerProxy pokerGameServerProxy;
	/**
	 * -1 means no seat, and isMe compares against this value, so no seat matches until a real
	 * number is set.
	 */
	protected int mySeatNumber = -1;
	protected int currSeatNumber;
	protected long myRaise = 0;
	protected long raiseAmount = 0;
	protected boolean skipTurn = false;
	/**
	 * Sibling mediators looked up by name on room_state_updated; they stay null until then, so
	 * isAnyButtonChecked needs that notification first.
	 */
	private TableButtonMediator raiseButtonMediator;
	private TableButtonMediator checkButtonMediator;
	private TableButtonMediator foldButtonMediator;

	public TableButtonMediator(String name, IDestroyableView viewComponent) {
		super(name, viewComponent);
	}

	private BaseTableButton getTableButton() {
		return (BaseTableButton) viewComponent;
	}

	public String[] listNotificationInterests() {
		String[] notifications = new String[] { "room_state_updated", "poker_show_all_buttons", "poker_seat", "poker_raise", "poker_all_in",
				"sfs_poker_clear", "poker_flop", "poker_turn", "poker_river", "poker_fold", "poker_stand", "poker_mark_turn",
				"poker_fold_pressed", "poker_bet_pressed", "poker_check_pressed", "poker_call_pressed", "poker_deal_hand", "poker_call",
				"sfs_poker_blinds", "poker_big_blind_user", "poker_raise_toggled", "poker_check_toggled", "poker_fold_toggled", "poker_table_pots",
				"poker_check", "poker_only_main_player_seats", "poker_small_blind_user" };
		return notifications;
	}

	protected abstract void handleNotMyTurn();

	protected boolean isMe(int seatNumber) {
		return (mySeatNumber == seatNumber);
	}

	@Override
	public void handleNotification(INotification notification) {
		BetActionVO betVO;
		// The base handler runs before the switch, and subclasses call this method before their
		// own switch, so myRaise and raiseAmount are already updated when they read them.
		super.handleNotification(notification);
		BlindActionVo blindActionVo;
		PokerSeatVO seat;
		switch (notification.getName()) {
		case "room_state_updated":
			foldButtonMediator = (TableButtonMediator) getFacade().retrieveMediator("poker_fold_button_mediator");
			checkButtonMediator = (TableButtonMediator) getFacade().retrieveMediator("poker_check_button_mediator");
			raiseButtonMediator = (TableButtonMediator) getFacade().retrieveMediator("poker_raise_button_mediator");
			break;
		case "poker_only_main_player_seats":
			getTableButton().disable();
			getTableButton().setTurnState(BaseTableButton.eTurnState.NOT_ME);
			break;
		case "poker_show_all_buttons":
			getTableButton().setTurnState(BaseTableButton.eTurnState.ME);
			break;
		case "poker_big_blind_user":
			blindActionVo = (BlindActionVo) notification.getBody();
			if (isMe(blindActionVo.getSeatNumber())) {
				myRaise = blindActionVo.getActionMoney();
			}
			// The big blind sets the amount to match for every seat; the small blind below only
			// updates myRaise for its own seat.
			raiseAmount = blindActionVo.getActionMoney();
			break;
		case "poker_small_blind_user":
			blindActionVo = (BlindActionVo) notification.getBody();
			if (isMe(blindActionVo.getSeatNumber())) {
				myRaise = blindActionVo.getActionMoney();
			}
			break;
		case "poker_raise":
			betVO = (BetActionVO) notification.getBody();
			if (isMe(betVO.getSeatNumber())) {
				myRaise = betVO.getActionMoney();
			} else {
				// Another seat's raise replaces the amount to match, while the local raise only
				// records what this seat put in.
				raiseAmount = betVO.getActionMoney();
			}
			break;
		case "poker_all_in":
			betVO = (BetActionVO) notification.getBody();
			if (isMe(betVO.getSeatNumber())) {
				myRaise = betVO.getActionMoney();
				getTableButton().disable();
			} else {
				// Example: with raiseAmount 300, an all-in of 200 keeps 300, and an all-in of 500
				// raises it to 500.
				raiseAmount = Math.max(raiseAmount, betVO.getActionMoney());
			}
			break;
		case "poker_call":
			betVO = (BetActionVO) notification.getBody();
			if (isMe(betVO.getSeatNumber())) {
				myRaise = betVO.getActionMoney();
			}
			break;
		case "poker_flop":
		case "poker_turn":
		case "poker_river":
			// A new street starts a fresh betting round.
			getTableButton().setDefaults();
			myRaise = 0;
			raiseAmount = 0;
			getTableButton().clearToggleState();
			break;
		case "poker_stand":
			seat = (PokerSeatVO) notification.getBody();
			if (seat.getSeatNumber() == mySeatNumber) {
				getTableButton().disable();
				getTableButton().setTurnState(BaseTableButton.eTurnState.NOT_ME);
			}
			break;
		case "sfs_poker_clear":
			myRaise = 0;
			raiseAmount = 0;
			getTableButton().clearToggleState();
			break;
		case "poker_mark_turn":
			skipTurn = false;
			// Turns are handled only while the local user holds a hand and is seated; the body is
			// the number of the seat whose turn it is.
			if (pokerUserProxy.hasHand() && pokerUserProxy.isSeating()) {
				currSeatNumber = (Integer) notification.getBody();
				if (currSeatNumber == mySeatNumber) {
					handleMyTurn();
				} else {
					handleNotMyTurn();
				}
			}
			break;
		case "poker_seat":
			seat = (PokerSeatVO) notification.getBody();
			if (Seats.eSeatType.BIG_SEAT.equals(seat.getSeatType())) {
				mySeatNumber = (seat.getSeatNumber());
			}
			break;
		case "poker_fold":
			int seatNumber = (Integer) notification.getBody();
			if (isMe(seatNumber)) {
				getTableButton().disable();
				getTableButton().setTurnState(BaseTableButton.eTurnState.NOT_ME);
			}
			break;
		case "poker_table_pots":
			break;
		case "poker_check_pressed":
		case "poker_call_pressed":
			// Checking or calling treats this seat as matching the amount to match, then falls
			// into the shared branch that ends the local turn state.
			myRaise = raiseAmount;
			// falls through
		case "poker_fold_pressed":
		case "poker_bet_pressed":
			getTableButton().setTurnState(BaseTableButton.eTurnState.NOT_ME);
			break;
		case "sfs_poker_blinds":
			if (pokerUserProxy.isSeating()) {
				getTableButton().enable();
			}
			break;
		case "poker_deal_hand":
			getTableButton().enable();
			break;
		}

	}

	/**
	 * Subclasses that override this call super so the raise stamp resets at the start of each
	 * local turn.
	 */
	protected void handleMyTurn() {
		raiseStamp = 0;
	}

	private long raiseStamp = 0;

	/**
	 * Clears the toggle only when the amount to match has grown since the last stamp. Example:
	 * stamp 0 and raiseAmount 200 clears the toggle and stamps 200; a second call at 200 does
	 * nothing until a larger raise arrives.
	 */
	protected void clearToggleAfterRaise() {
		if (raiseAmount > raiseStamp) {
			raiseStamp = raiseAmount;
			getTableButton().clearToggleState();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.puremvc.java.multicore.patterns.mediator.Mediator#onRegister()
	 */
	@Override
	public void onRegister() {
		super.onRegister();
		pokerGameServerProxy = (PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		pokerUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
		// Starts from the user's current seat; a later big-seat poker_seat replaces it.
		mySeatNumber = pokerUserProxy.getSeatNumber();
	}

	private boolean isChecked() {
		return getTableButton().isChecked();
	}

	/**
	 * Reads the checked state of the fold, check and raise mediators, including this one.
	 */
	protected boolean isAnyButtonChecked() {
		boolean isFoldChecked = foldButtonMediator.isChecked();
		boolean isCheckChecked = checkButtonMediator.isChecked();
		boolean isRaiseChecked = raiseButtonMediator.isChecked();
		Logging.i(TAG, getClass().getSimpleName() + " state " + isFoldChecked + " " + isCheckChecked + " " + isRaiseChecked);
		return (isFoldChecked || isCheckChecked || isRaiseChecked);
	}
}
