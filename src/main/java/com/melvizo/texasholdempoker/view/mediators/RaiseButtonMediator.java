/*
 * Connects the raise button view to the rest of the poker table through notifications. Button
 * gestures come in through the listener set in the constructor and go out as press, toggle and
 * sound notifications. Incoming bet, fold, check and call-option notifications enable, disable,
 * reset or reprice the button. The shared table button logic runs first for every notification and
 * keeps the local seat, myRaise and the turn up to date; this class adds what happens when the
 * local turn starts with the raise button already checked.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.BaseTableButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.RaiseButton;

import org.puremvc.java.multicore.interfaces.INotification;

public class RaiseButtonMediator extends TableButtonMediator {
	private static final String TAG = RaiseButtonMediator.class.getSimpleName();

	public RaiseButtonMediator(String name, IDestroyableView viewComponent) {
		super(name, viewComponent);

		// Field initialisers run after the super call and before the rest of this constructor
		// body, so the listener field is already set here.
		getRaiseButton().setListener(raiseButtonLsitener);
	}

	/**
	 * Turns button gestures into notifications; call() is the only one that also talks to the
	 * server directly, asking for a check before it announces the call.
	 */
	IRaiseButtonListener raiseButtonLsitener = new IRaiseButtonListener() {

		@Override
		public void toggled() {
			sendNotification("poker_raise_toggled");
		}

		@Override
		public void raise(boolean uiSound) {
			if (uiSound)
				sendNotification("play_sound", "sounds/sound_fx/game/game_button_generic.wav");
			sendNotification("poker_raise_pressed");
		}

		@Override
		public void raiseDirect(long amount) {
			sendNotification("play_sound", "sounds/sound_fx/game/game_button_generic.wav");
			// A direct raise sends the chosen amount with the bet notification, while bet() below
			// sends zero.
			sendNotification("poker_bet_pressed", amount);
		}

		@Override
		public void call() {
			// The server check request goes out first; the call notification then makes the base
			// class set myRaise to raiseAmount and leave the local turn state.
			pokerGameServerProxy.requestCheck();
			sendNotification("poker_call_pressed");
		}

		@Override
		public void bet(boolean uiSound) {
			if (uiSound)
				sendNotification("play_sound", "sounds/sound_fx/game/game_button_generic.wav");
			sendNotification("poker_bet_pressed", (long) 0);
		}
	};

	@Override
	public String[] listNotificationInterests() {
		// Empty entries are skipped when merging with the base interests; poker_fold_toggled and
		// the bet and check notifications handled below come from the base list.
		return StringArrayUtil.concatIgnoreEmpty(super.listNotificationInterests(), "poker_call_option", "poker_disable_raise", "poker_raise_with_check_fold",
				"sfs_poker_clear", "fold_toggle_checked");
	}

	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);

		switch (notification.getName()) {
		case "sfs_poker_clear":
			break;
		case "fold_toggle_checked":
			getRaiseButton().enable();
			break;
		case "poker_raise_with_check_fold":
			getRaiseButton().disable();
			break;
		// Any fold toggle clears this button's toggle; the raise button is enabled again only when
		// the body is true.
		case "poker_fold_toggled":
			boolean checked = (Boolean) notification.getBody();
			getRaiseButton().clearToggleState();
			if (checked)
				getRaiseButton().enable();
			break;
		case "poker_raise":
		case "poker_call":
		case "poker_all_in":
			BetActionVO raiseVo = (BetActionVO) notification.getBody();
			if (isMe(raiseVo.getSeatNumber())) {
				getRaiseButton().clearToggleState();
			}
			break;
		case "poker_disable_raise":
			getRaiseButton().disable();
			break;
		case "poker_check_toggled":
			getRaiseButton().clearToggleState();
			break;
		case "poker_fold":
		case "poker_check":
			int seatNumber = (Integer) notification.getBody();
			if (isMe(seatNumber)) {
				getRaiseButton().clearToggleState();
			}
			break;

		case "poker_call_option":
			// Example: money on table 500 plus myRaise 100 gives 600; with option 200 the raise
			// amount is 400 and, because 200 is below 600, setAllInButton is also called; with
			// option 600 or more the amount is zero or negative and setAllInButton is not called.
			long option = (Long) notification.getBody();
			Logging.i(TAG, "opt " + option + " < " + (pokerUserProxy.getMoneyOnTable() + myRaise));
			getRaiseButton().setRaiseAmount((pokerUserProxy.getMoneyOnTable() + myRaise) - option);
			if (option < pokerUserProxy.getMoneyOnTable() + myRaise)
				getRaiseButton().setAllInButton();
			break;
		}
	}

	@Override
	protected void handleMyTurn() {
		super.handleMyTurn();

		// If the raise button was checked before the turn came, its call action fires now and the
		// button goes back to raise mode.
		doToggleButton();

		// This check uses the sibling mediators looked up on room_state_updated; when none of them
		// is checked, the button shows the local turn state and raise mode.
		if (!isAnyButtonChecked()) {
			Logging.i(TAG, "state show all buttons");
			getRaiseButton().setTurnState(BaseTableButton.eTurnState.ME);
			getRaiseButton().setRaise();
		}
	}

	@Override
	protected void handleNotMyTurn() {
		getRaiseButton().setTurnState(BaseTableButton.eTurnState.NOT_ME);
	}

	/**
	 * Returns whether the button was checked when the turn arrived.
	 */
	private boolean doToggleButton() {
		boolean doToggle = getRaiseButton().isChecked();
		if (doToggle) {
			raiseButtonLsitener.call();
			getRaiseButton().setRaise();
		}
		return doToggle;
	}

	private RaiseButton getRaiseButton() {
		return (RaiseButton) viewComponent;
	}

	/**
	 * Implemented by the anonymous listener above, which is handed to the raise button through
	 * setListener.
	 */
	public interface IRaiseButtonListener {
		public abstract void raise(boolean uiSound);

		public abstract void raiseDirect(long amount);

		public abstract void call();

		public abstract void bet(boolean uiSound);
		
		public abstract void toggled();
	}
}
