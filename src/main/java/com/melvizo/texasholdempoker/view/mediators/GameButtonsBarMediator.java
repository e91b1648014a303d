/*
 * Keeps the poker table's button bar in step with game notifications for the local player: it
 * shows the player's money on the table, the all-in and fold states, the current hand name as
 * board cards arrive, the raise bar and a blinking chat button. On register it creates and
 * registers six child mediators for the bar's parts, fetches the user proxy and seat number, and
 * attaches the chat click listener. On remove it unregisters those children by the same names.
 * Most money updates apply only when the event's seat equals the stored seat and the user is
 * seated.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.EventsButtonMediator;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.ChatInfoDataVO;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.RoomStateProxy;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.model.vo.BlindActionVo;
import com.melvizo.texasholdempoker.utils.poker.HandNameUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.BaseTableButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar.GameButtonsBar;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.vo.PokerPotWinnersVO;
import com.melvizo.texasholdempoker.vo.PokerWinnerVO;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class GameButtonsBarMediator extends CommonBaseGdxMediator {
	private static final String TAG = GameButtonsBarMediator.class.getSimpleName();

	/**
	 * Assigned in onRegister, so every handler that reads it assumes registration has already run.
	 */
	private PokerUserProxy pokerUserProxy;

	/**
	 * The local player's seat, copied from the user proxy in onRegister and again when a big-seat
	 * notification arrives; each event's seat number is compared against it.
	 */
	private int seatNumber;
	private String playerHand;
	/**
	 * Board cards kept between notifications: the turn and river cases rebuild the board from
	 * flop[0..2] plus the turn, so they depend on an earlier flop having been stored.
	 */
	private String[] flop;
	private String turn;
	/**
	 * Toggles the chat view and plays a click sound.
	 */
	private ClickListener chatButtonClickListener = new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Logging.i(TAG, "chat open clicked");
			sendNotification("toggle_chat_view");
			sendNotification("play_sound", "sounds/sound_fx/game/game_button_generic.wav");
		}
	};
	/**
	 * Handed to the bar in the constructor, so a toggle inside any table button plays the toggle
	 * sound through the notification system.
	 */
	private BaseTableButton.ITableButtonSoundListener tableButtonSoundListener = new BaseTableButton.ITableButtonSoundListener() {
		@Override
		public void toggle() {
			sendNotification("play_sound", "sounds/sound_fx/game/game_toggle.wav");
		}
	};
	/**
	 * Player count passed to the delayed hand display; it stays at 4 until a deal-cards
	 * notification sets it.
	 */
	private int numberOfPlayers = 4;

	public GameButtonsBarMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
		getGameButtonsBar().setTableButtonSoundListener(tableButtonSoundListener);
	}

	private GameButtonsBar getGameButtonsBar() {
		return (GameButtonsBar)viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				"poker_seat",
				"poker_fold",
				"poker_winner",
				"poker_pot_winner",
				"poker_big_blind_user",
				"poker_small_blind_user",
				"poker_all_in",
				"poker_raise",
				"poker_call",
				"poker_deal_hand",
				"poker_flop",
				"poker_turn",
				"poker_river",
				"sfs_poker_clear",
				"poker_show_down",
				"poker_raise_pressed",
				"poker_mark_turn",
				"poker_deal_cards",
				"poker_stand",
				"room_state_updated",
				"update_chat_conversation"
		};
	}

	@Override
	public void handleNotification(INotification notification) {
		// Base handling runs first, then the notification name picks one case; names with no case
		// change nothing.
		super.handleNotification(notification);
		BetActionVO betActionVO;
		BlindActionVo blindActionVo;
		PokerPotWinnersVO potWinnerVO;
		PokerWinnerVO[] pokerWinners;
		PokerWinnerVO pokerWinnerVO;
		PokerSeatVO seat;
		int seatNumberLeave;
		switch (notification.getName()) {
		case "room_state_updated":
			RoomStateProxy roomStateProxy = (RoomStateProxy)getFacade().retrieveProxy("room_state_proxy");
			// A dealer seat number of -1 clears the shown hand name; any other value leaves the
			// name in place.
			if(roomStateProxy.getRoomState().getDealerSeatNumber() == -1) {
				getGameButtonsBar().clearHandName();
			}
			break;
		case "poker_stand":
			PokerSeatVO seatStand = (PokerSeatVO)notification.getBody();
			// Only the local player's own stand empties the bar.
			if(seatStand.getSeatNumber() == seatNumber) {
				getGameButtonsBar().clearBar();
			}
			break;
		case "poker_seat":
			seat = (PokerSeatVO)notification.getBody();
			// Only the big seat type refreshes money and seat number from the proxy; other seat
			// types are ignored here.
			if(Seats.eSeatType.BIG_SEAT.equals(seat.getSeatType())) {
				getGameButtonsBar().setPlayerMoneyOnTable(pokerUserProxy.getMoneyOnTable());
				seatNumber = pokerUserProxy.getSeatNumber();
			}
			break;
		case "poker_call":
			betActionVO = (BetActionVO)notification.getBody();
			// Bets from other seats, or bets made while the user is not seated, leave the
			// displayed money untouched; the raise, all-in, blind and winner cases use the same
			// guard.
			if((seatNumber == betActionVO.getSeatNumber()) && pokerUserProxy.isSeating()) {
				getGameButtonsBar().setPlayerMoneyOnTable(betActionVO.getMoneyOnSeat());
			}
			break;
		case "poker_raise":
			betActionVO = (BetActionVO)notification.getBody();
			if((seatNumber == betActionVO.getSeatNumber()) && pokerUserProxy.isSeating()) {
				getGameButtonsBar().setPlayerMoneyOnTable(betActionVO.getMoneyOnSeat());
			}
			break;
		case "poker_all_in":
			betActionVO = (BetActionVO)notification.getBody();
			if((seatNumber == betActionVO.getSeatNumber()) && pokerUserProxy.isSeating()) {
				getGameButtonsBar().setAllin();
			}
			break;
		case "poker_small_blind_user":
			blindActionVo = (BlindActionVo)notification.getBody();
			if((seatNumber == blindActionVo.getSeatNumber()) && pokerUserProxy.isSeating()) {
				getGameButtonsBar().setPlayerMoneyOnTable(blindActionVo.getMoneyOnSeat());
			}
			break;
		case "poker_big_blind_user":
			blindActionVo = (BlindActionVo)notification.getBody();
			if((seatNumber == blindActionVo.getSeatNumber()) && pokerUserProxy.isSeating()) {
				getGameButtonsBar().setPlayerMoneyOnTable(blindActionVo.getMoneyOnSeat());
			}
			break;
		case "poker_winner":
			pokerWinnerVO = (PokerWinnerVO)notification.getBody();
			if((seatNumber == pokerWinnerVO.getSeatNumber()) && pokerUserProxy.isSeating()) {
				getGameButtonsBar().setPlayerMoneyOnTable(pokerWinnerVO.getMoneyOnSeat());
			}
			break;
		case "poker_pot_winner":
			potWinnerVO = (PokerPotWinnersVO)notification.getBody();
			pokerWinners = potWinnerVO.getPokerWinners();
			int potNumber = potWinnerVO.getPotNumber();
			// A winner may appear in several pots, and each matching entry schedules its own
			// delayed money update tagged with that pot's number. For example, a seat listed in
			// two pots gets two delayed updates.
			for (int i = 0; i < pokerWinners.length; i++) {
				if((pokerWinners[i].getSeatNumber() == seatNumber) && pokerUserProxy.isSeating()) {
					getGameButtonsBar().setDelayedMoney(potNumber, pokerWinners[i].getMoneyOnSeat());
				}
			}
			// The hand name is blanked after every pot result, whether or not the local player
			// won.
			getGameButtonsBar().setPlayerHand("");
			break;
		case "poker_deal_cards":
			int[] cards = (int[])notification.getBody();
			// Only the array's length is used, taken as the number of players; the card values are
			// not read.
			numberOfPlayers = cards.length;
			break;
		case "poker_deal_hand":
			String[] hand = (String[])notification.getBody();
			// Before any board card exists, the name comes from the hole cards alone, passed with
			// an empty board array.
			playerHand = HandNameUtil.getHandShortName(hand, new String[]{});
			getGameButtonsBar().setDelayedPlayerHand(playerHand, numberOfPlayers);
			break;
		case "poker_fold":
			seatNumberLeave = (Integer)notification.getBody();
			if(seatNumber == seatNumberLeave) {
				getGameButtonsBar().setFold();
			}
			break;
		case "poker_flop":
			// Skipped when the proxy reports no cards, so the name is not recomputed for a user
			// without cards.
			if(pokerUserProxy.hasCards()) {
				flop = (String[])notification.getBody();
				playerHand = HandNameUtil.getHandShortName(pokerUserProxy.getHand(), flop);
				getGameButtonsBar().setPlayerHand(playerHand);
			}
			break;
		case "poker_turn":
			if(pokerUserProxy.hasCards()) {
				turn = (String)notification.getBody();
				Logging.i(TAG, flop + " " + pokerUserProxy);
				// If no flop was stored, the turn card is saved but no new name is computed.
				if((flop != null) && (turn != null)) {
					playerHand = HandNameUtil.getHandShortName(pokerUserProxy.getHand(), new String[]{flop[0], flop[1], flop[2], turn});
					getGameButtonsBar().setPlayerHand(playerHand);
				}
			}
			break;
		case "poker_river":
			if(pokerUserProxy.hasCards()) {
				String river = (String)notification.getBody();
				// Needs both the stored flop and the stored turn to build the five-card board:
				// flop[0], flop[1], flop[2], turn, river.
				if((flop != null) && (turn != null)) {
					playerHand = HandNameUtil.getHandShortName(pokerUserProxy.getHand(), new String[]{flop[0], flop[1], flop[2], turn, river});
					getGameButtonsBar().setPlayerHand(playerHand);
				}
			}
			break;
		case "poker_show_down":
			// Guards on hasHand rather than hasCards, and takes the whole board from the
			// notification body instead of the stored cards.
			if(pokerUserProxy.hasHand()) {
				String[] deal = (String[])notification.getBody();
				playerHand = HandNameUtil.getHandShortName(pokerUserProxy.getHand(), deal);
				getGameButtonsBar().setPlayerHand(playerHand);
			}
			break;
		case "sfs_poker_clear":
			getGameButtonsBar().clearPlayerHand();
			break;
		case "poker_raise_pressed":
			// Pressing raise shows the raise bar, and the next turn mark hides it again.
			getGameButtonsBar().RaiseBarShown(true);
			break;
		case "poker_mark_turn":
			getGameButtonsBar().RaiseBarShown(false);
			break;
		case "update_chat_conversation":
			ArrayList<ChatInfoDataVO> conversation = (ArrayList<ChatInfoDataVO>)notification.getBody();
			// once a message from another user is seen, blink for it and every message after it
			boolean isCurrentUser = true;
			// For a conversation of [own, other, own], the flag turns false at the second message,
			// so setBlinkChat runs twice, once for each of the last two messages.
			for (ChatInfoDataVO chatInfoDataVO : conversation) {
				if(!chatInfoDataVO.getIsCurrentUser()) {
					isCurrentUser = false;
				}
				if(!isCurrentUser) {
					getGameButtonsBar().setBlinkChat();
				}
			}
			break;
		}
	}

	@Override
	public void onRegister() {
		super.onRegister();
		Facade facade = getFacade();
		// The six children are registered under fixed names, and onRemove must pass back exactly
		// the same strings to remove them.
		facade.registerMediator(new FoldButtonMediator("poker_fold_button_mediator", getGameButtonsBar().getFoldButton()));
		facade.registerMediator(new RaiseButtonMediator("poker_raise_button_mediator", getGameButtonsBar().getRaiseButton()));
		facade.registerMediator(new CheckButtonMediator("poker_check_button_mediator", getGameButtonsBar().getCheckButton()));
		facade.registerMediator(new RaiseBarMediator("poker_raise_bar_mediator", getGameButtonsBar().getRaiseBar()));
		facade.registerMediator(new PotSideBarMediator("poker_pot_side_bar_mediator", getGameButtonsBar().getPotSideBar()));
		facade.registerMediator(new EventsButtonMediator("events_button_mediator", getGameButtonsBar().getEventButton()));
		// The proxy is fetched after the children are registered; money and seat are then seeded
		// from it so the bar is correct before any game notification arrives.
		pokerUserProxy = (PokerUserProxy)facade.retrieveProxy("game_user_proxy");
		getGameButtonsBar().setPlayerMoneyOnTable(pokerUserProxy.getMoneyOnTable());
		seatNumber = pokerUserProxy.getSeatNumber();

		getGameButtonsBar().getChatButton().addListener(chatButtonClickListener);
	}

	@Override
	public void onRemove() {
		Facade facade = getFacade();
		// Children are removed in the reverse of their registration order.
		facade.removeMediator("events_button_mediator");
		facade.removeMediator("poker_pot_side_bar_mediator");
		facade.removeMediator("poker_raise_bar_mediator");
		facade.removeMediator("poker_check_button_mediator");
		facade.removeMediator("poker_raise_button_mediator");
		facade.removeMediator("poker_fold_button_mediator");

		// The chat listener is detached and dropped before the base removal runs.
		getGameButtonsBar().getChatButton().removeListener(chatButtonClickListener);
		chatButtonClickListener = null;
		super.onRemove();
	}
}
