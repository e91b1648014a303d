/*
 * Relays game notifications to the TableCards view: flop, turn and river cards, showdown cards,
 * clearing the table, and highlighting a pot's winning cards. Each notification body is cast to
 * the type its case expects. On a room-state update the flop is read from the room state proxy
 * instead of the notification body.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.RoomStateProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.TableCards;
import com.melvizo.texasholdempoker.vo.PokerPotWinnersVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class TableCardsMediator extends CommonBaseGdxMediator {

	private static final String TAG = "TableCardsMediator";

	public TableCardsMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	/**
	 * Casts the view component given at construction, which must be a TableCards or every handler
	 * below throws ClassCastException.
	 */
	private TableCards getTableCards() {
		return (TableCards)viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[]{"poker_flop", "poker_turn", "poker_river", "sfs_poker_clear", "poker_show_down", "room_state_updated", "poker_pot_winner"};
	}

	@Override
	public void handleNotification(INotification note) {
		super.handleNotification(note);

		switch(note.getName()) {
		case "poker_flop": {
			String[] cards = (String[]) note.getBody();
			// Passes true here, while the room-state case passes false for the same kind of flop
			// array.
			getTableCards().setFlop(cards, true);
			break;
		}
		case "poker_turn": {
			String card = (String) note.getBody();
			getTableCards().setTurn(card);
			break;
		}
		case "poker_river": {
			String card = (String) note.getBody();
			getTableCards().setRiver(card);
			break;
		}
		case "poker_show_down": {
			String[] cards = (String[]) note.getBody();
			getTableCards().setShowDown(cards);
			break;
		}
		case "sfs_poker_clear": {
			getTableCards().clearCards();
			break;
		}
		case "poker_pot_winner": {
			PokerPotWinnersVO bundle = (PokerPotWinnersVO)note.getBody();
			// Only the first winner's best five cards are marked, together with the bundle's pot
			// number.
			getTableCards().markWinningCards(bundle.getPokerWinners()[0].getBest5Cards(),bundle.getPotNumber());
			break;
		}
		case "room_state_updated": {
			// The notification body is ignored here; the flop comes from the proxy registered as
			// room_state_proxy, so that proxy must exist whenever this notification fires.
			String[] flop = ((RoomStateProxy)getFacade().retrieveProxy("room_state_proxy")).getRoomState().getFlop();
			Logging.e(TAG, "flop room state" + flop);
			getTableCards().setFlop(flop,false);
			break;
		}
		}

	}

	@Override
	public void onRegister() {
		super.onRegister();
	}

	@Override
	public void onRemove() {
		super.onRemove();
	}

}
