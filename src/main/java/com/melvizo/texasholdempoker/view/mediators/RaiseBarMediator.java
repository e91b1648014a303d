/*
 * Connects the raise bar to the game server: it sets the bar's range when raise is pressed, sends
 * the chosen amount through requestRaise, and closes the bar on fold, check, bet, a turn change or
 * a big-seat stand. maxRaise is read again from the user's table money at the deal and at each
 * street. blindsRaise holds the blind this user posted until the flop resets it, so before the
 * flop the top of the range is table money plus that blind. The mediator also starts the looping
 * scroll sound while the bar is dragged and stops it whenever the bar closes.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.vo.BlindActionVo;
import com.melvizo.texasholdempoker.sounds.PokerGeneralSounds;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.RaiseBar;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.vo.RaiseOptionVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class RaiseBarMediator extends CommonBaseGdxMediator {
	private static final String TAG = RaiseBarMediator.class.getSimpleName();
	
	private PokerGameServerProxy pokerGameServerProxy;
	private PokerUserProxy pokerUserProxy;
	/**
	 * Top of the raise range before blindsRaise is added; read again from table money on the deal,
	 * flop, turn and river.
	 */
	private long maxRaise;
	private long raise;
	/**
	 * Blind posted from the local user's seat this hand, and 0 from the flop on; it is added to
	 * maxRaise both for the range and for all-in.
	 */
	private long blindsRaise;
	private long minRaise;
	/**
	 * Table money read at the deal and written to the log on all-in.
	 */
	private long allin;
	RaiseBar.IRaiseBarListener raiseBarListener = new RaiseBar.IRaiseBarListener() {
		
		@Override
		public void playScroll() {
			sendNotification("play_loop_sound", PokerGeneralSounds.SCROLL);
		}

		@Override
		public void stopScroll(boolean isRaiseBarHiding) {
			stopLoopingSound();
			if(getRaiseBar().isVisible() && isRaiseBarHiding) {
				sendNotification("play_sound", "sounds/sound_fx/game/scroll_ching.wav");
			}
		}

		@Override
		public void allIn() {
			Logging.i(TAG, "raise bar " + allin + " " + blindsRaise);
			// All-in asks for the stack read on the latest street plus the posted blind; e.g.
			// stack 1000 and big blind 20 give 1020.
			raise = maxRaise + blindsRaise;
			pokerGameServerProxy.requestRaise(raise);
			getRaiseBar().hideRaiseBar();
			stopLoopingSound();
		}
	};
	
	public RaiseBarMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
		// The listener is attached in the constructor, so the view component must already be a
		// RaiseBar when this mediator is built.
		getRaiseBar().setRaiseBarSoundListener(raiseBarListener);
	}

	public RaiseBar getRaiseBar() {
		return (RaiseBar) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				"poker_raise_pressed",
				"poker_mark_turn",
				"poker_fold_pressed",
				"poker_fold",
				"poker_stand",
				"poker_check_pressed",
				"poker_bet_pressed",
				"poker_raise_option",
				"poker_flop",
				"poker_river",
				"poker_turn",
				"poker_big_blind_user",
				"poker_small_blind_user",
				"poker_pot_side_bar_size",
				"sfs_poker_clear",
				"poker_deal_cards",
				"game_server_connection_lost_message"
		};
	}

	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		final String notificationName = notification.getName();
		
		switch(notificationName) {
		case "poker_pot_side_bar_size":
			final PotVO potVO = (PotVO) notification.getBody();
			Logging.i(TAG, "set potSum " + potVO.getPotSum());
			getRaiseBar().changePot(potVO.getPotSum(), potVO.getMultipler());
			break;
		case "poker_raise_option":
			final RaiseOptionVO raiseOptionVO = (RaiseOptionVO)notification.getBody();
			minRaise = raiseOptionVO.getRaiseAmount();
			break;
		case "poker_raise_pressed":
			// Asks PotSideBarMediator to fill the pot side bar first. For example, minRaise 40,
			// table money 1000 and a posted big blind of 20 give a range of 40 to 1020, with the
			// small blind passed as the third value.
			sendNotification("poker_set_pot_side_bar");
			getRaiseBar().setRaiseValuse(minRaise, maxRaise + blindsRaise, pokerGameServerProxy.getSmallBlind());
			getRaiseBar().showRaiseBar();
			break;
		case "poker_bet_pressed":
			final long betPressed = (Long) notification.getBody();
			
			// A body of 0 means the amount is taken from the bar's current value; any other body
			// is sent unchanged as the raise.
			if(betPressed == 0) {
				raise = getRaiseBar().getRaiseValue();
				Logging.i(TAG, "raises " + raise);
			} else {
				raise = betPressed;
			}
			
			pokerGameServerProxy.requestRaise(raise);
			getRaiseBar().hideRaiseBar();
			stopLoopingSound();
			break;
			
		case "poker_stand":
			final PokerSeatVO pokerSeatVO = (PokerSeatVO) notification.getBody();
			
			// Only a stand whose seat type is BIG_SEAT closes the bar; calling equals on the
			// constant also copes with a null seat type.
			if(Seats.eSeatType.BIG_SEAT.equals(pokerSeatVO.getSeatType())) {
				getRaiseBar().hideRaiseBar();
				stopLoopingSound();
			}
			
			break;
		case "poker_fold":
			final int foldNumber = (Integer) notification.getBody();
			
			// Another player's fold leaves the bar open; only the local user's own seat closes it.
			if(foldNumber == pokerUserProxy.getSeatNumber()) {
				getRaiseBar().hideRaiseBar();
				stopLoopingSound();
			}
			
			break;
		case "poker_fold_pressed":
		case "poker_check_pressed":
		case "poker_mark_turn":
			getRaiseBar().hideRaiseBar();
			stopLoopingSound();
			break;
		case "poker_deal_cards":
			allin = pokerUserProxy.getMoneyOnTable();
			maxRaise = pokerUserProxy.getMoneyOnTable();
			break;
		case "poker_flop":
			// From the flop onward the posted blind is no longer added to the range.
			blindsRaise = 0;
			maxRaise = pokerUserProxy.getMoneyOnTable();
			break;
		case "poker_river":
			maxRaise = pokerUserProxy.getMoneyOnTable();
			break;
		case "poker_turn":
			maxRaise = pokerUserProxy.getMoneyOnTable();
			break;
		case "poker_big_blind_user":
			final BlindActionVo bigBlindActionVo = (BlindActionVo) notification.getBody();
			// Only a blind posted from the local user's seat counts; if both blind notifications
			// match that seat, the later one sets the value.
			if(bigBlindActionVo.getSeatNumber() == pokerUserProxy.getSeatNumber()) {
				blindsRaise = bigBlindActionVo.getActionMoney();
				Logging.i(TAG, "big raise " + blindsRaise);
			}
			break;
		case "poker_small_blind_user":
			final BlindActionVo smallBlindActionVo = (BlindActionVo) notification.getBody();
			if(smallBlindActionVo.getSeatNumber() == pokerUserProxy.getSeatNumber()) {
				blindsRaise = smallBlindActionVo.getActionMoney();
				Logging.i(TAG, "small raise " + blindsRaise);
			}
			break;
		case "game_server_connection_lost_message":
			// Stops the scroll loop so it does not keep playing after the connection drops.
			stopLoopingSound();
			break;
		}
	}
	
	@Override
	public void onRegister() {
		super.onRegister();
		pokerGameServerProxy = (PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		pokerUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
	}
	
	/**
	 * Every path that closes the bar calls this, so the scroll loop stops together with the bar.
	 */
	private void stopLoopingSound() {
		sendNotification("stop_sound", PokerGeneralSounds.SCROLL);
	}
}
