/*
 * Keeps a running pot estimate from blind, call, raise and all-in notifications, hands it to the
 * pot side bar, and turns the bar's pot, half-pot and double-pot buttons into
 * "poker_pot_side_bar_size" notifications. A "poker_table_pots" notification overwrites the
 * estimate with the server total. Blind seats and amounts are remembered so that a blind poster's
 * later call or raise does not count the blind twice. "sfs_poker_clear" resets all of this state
 * for the next hand.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.model.vo.BlindActionVo;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.PotSideBar;
import com.melvizo.texasholdempoker.vo.RaiseOptionVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class PotSideBarMediator extends CommonBaseGdxMediator {
	private static final String TAG = PotSideBarMediator.class.getSimpleName();
	
	private long potSum = 0;
	private long smallSum = 0;
	private long bigSum = 0;
	/**
	 * A value of -1 means no blind is pending for that role; a seat goes back to -1 after its
	 * first call or raise, so its blind is taken out of the sum only once.
	 */
	private int smallSeat = -1;
	private int bigSeat = -1;
	/**
	 * Minimum raise from the last "poker_raise_option", passed to setPots together with the pot
	 * total and the user's table money.
	 */
	private long minRaise;
	/**
	 * Each button builds a PotVO from potSum at the moment it is pressed; for example, half pot
	 * with potSum 300 sends multiplier 0.5 and total 300, which RaiseBarMediator forwards to the
	 * raise bar.
	 */
	private PotSideBar.IPotSideBarListener potSideBarListener = new PotSideBar.IPotSideBarListener() {
		PotVO potVO;
		
		@Override
		public void pot() {
			potVO = new PotVO(1, potSum);
			sendNotification("poker_pot_side_bar_size", potVO);
		}
		
		@Override
		public void halfPot() {
			potVO = new PotVO(0.5f, potSum);
			sendNotification("poker_pot_side_bar_size", potVO);
		}
		
		@Override
		public void doublePot() {
			potVO = new PotVO(2, potSum);
			sendNotification("poker_pot_side_bar_size", potVO);
		}
	};
	
	public PotSideBarMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
		// The listener is attached in the constructor, so the view component must already be a
		// PotSideBar when this mediator is built.
		getPotSideBar().setPotSideBarListener(potSideBarListener);
	}
	
	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				"poker_table_pots",
				"poker_set_pot_side_bar",
				"poker_stand",
				"poker_fold_pressed",
				"poker_fold",
				"poker_check_pressed",
				"poker_mark_turn",
				"poker_raise_pressed",
				"sfs_poker_clear",
				"poker_small_blind_user",
				"poker_big_blind_user",
				"poker_bet_pressed",
				"poker_raise_option",
				"poker_call",
				"poker_raise",
				"poker_all_in"
		};
	}
	
	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		final String notificationName = notification.getName();
		
		switch(notificationName) {
		case "poker_raise_option":
			final RaiseOptionVO raiseOptionVO = (RaiseOptionVO)notification.getBody();
			minRaise = raiseOptionVO.getRaiseAmount();
			break;
		case "poker_set_pot_side_bar":
			// Sent by RaiseBarMediator when raise is pressed; the user proxy is looked up on each
			// call, and the user's money on the table is passed as the third value.
			final PokerUserProxy pokerUserProxy = (PokerUserProxy)getFacade().retrieveProxy("game_user_proxy");
			final long maxPot = pokerUserProxy.getMoneyOnTable();
			Logging.i(TAG, "set potSum " + minRaise + " " + potSum);
			getPotSideBar().setPots(minRaise, potSum, maxPot); 
			break;
		case "poker_stand":
		case "poker_fold_pressed":
		case "poker_fold":
		case "poker_check_pressed":
		case "poker_bet_pressed":
		case "poker_mark_turn":
			getPotSideBar().hide();
			break;
		case "poker_raise_pressed":
			getPotSideBar().show();
			break;
		case "poker_table_pots":
			// The server total replaces the local estimate; blind and bet notifications then add
			// to it until the next total arrives.
			potSum = (Long) notification.getBody();
			Logging.i(TAG, "pots potSum " + potSum);
			break;
		case "poker_small_blind_user":
			final BlindActionVo smallBlindActionVo = (BlindActionVo) notification.getBody();
			smallSeat = smallBlindActionVo.getSeatNumber();
			smallSum = smallBlindActionVo.getActionMoney();
			potSum += smallSum;
			Logging.i(TAG, "small potSum " + potSum);
			break;
		case "poker_big_blind_user":
			final BlindActionVo bigBlindActionVo = (BlindActionVo) notification.getBody();
			bigSeat = bigBlindActionVo.getSeatNumber();
			bigSum = bigBlindActionVo.getActionMoney();
			potSum += bigBlindActionVo.getActionMoney();
			Logging.i(TAG, "big potSum " + potSum);
			break;
		case "poker_call":
			final BetActionVO betActionVO = (BetActionVO)notification.getBody();
			// The first call by the small-blind seat adds the action money less the small blind
			// already counted; the seat is then cleared so later calls add normally.
			if(smallSeat == betActionVO.getSeatNumber()) {
				smallSeat = -1;
				// For example, with blinds 10 and 20 already counted (potSum 30), the small blind
				// calling with 20 adds 10, giving 40.
				potSum += betActionVO.getActionMoney() - smallSum;
			} else {
				potSum += betActionVO.getActionMoney();
			}
			Logging.i(TAG, "call potSum " + potSum);
			break;
		case "poker_all_in":
		case "poker_raise":
			final BetActionVO betActionVO2 = (BetActionVO)notification.getBody();
			// a blind already counted in the pot is replaced by the full raise amount
			if(smallSeat == betActionVO2.getSeatNumber()) {
				smallSeat = -1;
				potSum -= smallSum;
			}
			if(bigSeat == betActionVO2.getSeatNumber()) {
				bigSeat = -1;
				potSum -= bigSum;
			}
			// For example, the big blind raising to 60 with potSum 30: 30 − 20 + 60 gives 70.
			potSum += betActionVO2.getActionMoney(); 
			Logging.i(TAG, "allin or raise potSum " + potSum + " -- " + betActionVO2.getActionMoney());
			break;
		case "sfs_poker_clear":
			bigSeat = -1;
			bigSum = 0;
			smallSeat = -1;
			smallSum = 0;
			potSum = 0;
			Logging.i(TAG, "clear potSum " + potSum);
			// Only the pot buttons are disabled here; the bar itself is not hidden by a clear.
			getPotSideBar().setPotsEnabled(false);
			break;
		}
		
	}
	
	private PotSideBar getPotSideBar() {
		return (PotSideBar)viewComponent;
	}
	
}
