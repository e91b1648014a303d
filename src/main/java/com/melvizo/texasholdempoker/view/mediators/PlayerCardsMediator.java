/*
 * Mediator for one seat's dealt-cards view, registered under a name that embeds the seat number.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.PlayerDealingCards;

public class PlayerCardsMediator extends CommonBaseGdxMediator {

	private static final String PLAYER_CARDS_MEDIATOR = "player_cards_mediator_";

	@SuppressWarnings("unused")
	private int seatNumber;

	public PlayerCardsMediator(int seatNumber, IDestroyableView viewComponent) {
		super(getMediatorName(seatNumber), viewComponent);
		this.seatNumber = seatNumber;
	}

	/**
	 * Static, so callers can build the same key to find or remove the mediator; for example, seat
	 * 3 gives player_cards_mediator_3.
	 */
	public static String getMediatorName(int seatNumber) {
		return PlayerCardsMediator.PLAYER_CARDS_MEDIATOR + seatNumber;
	}

	/**
	 * Casts the held view, so it is valid only when that view is a PlayerDealingCards.
	 */
	public PlayerDealingCards getPlayerCards() {
		return (PlayerDealingCards)viewComponent;
	}

	@Override
	public void onRegister() {
		super.onRegister();
		@SuppressWarnings("unused")
		PokerUserProxy game_user_proxy = (PokerUserProxy)getFacade().retrieveProxy("game_user_proxy");
	}
}
