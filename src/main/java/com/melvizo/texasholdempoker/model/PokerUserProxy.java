/*
 * Poker-specific user state on top of the game user proxy: the hole cards, a fold flag, and the
 * seat and table-money fields, with -1 meaning not seated or no money.
 */
package com.melvizo.texasholdempoker.model;

import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.development.Logging;

public class PokerUserProxy extends GameUserProxy {
	
	private final static String TAG = PokerUserProxy.class.getSimpleName();
	
	private String[] cards = null;
	
	private boolean isFolded;
	
	public PokerUserProxy(String proxyName) {
		super(proxyName);
	}
	
	public void clearHand() {
		setHand(null);
	}

	public boolean hasCards() {
		return cards!=null;
	}
	
	public boolean hasHand() {
		// Unlike hasCards, a folded player with cards still reports no hand.
		return cards!=null&&!isFolded;
	}
	
	public String[] getHand() {
		return cards;
	}
	
	public void setHand(String[] cards) {
		this.cards = cards;
		// Any new hand, including null from clearHand, also clears the fold flag.
		isFolded = false;
	}

	public void clearPokerUserData() {
		clearHand();
		// -1 is the sentinel isSeating checks for.
		seatNumber = -1;
		this.moneyOnTable = -1;
		isFolded = false;
	}
	
	public boolean isSeating() {
		return seatNumber!=-1;
	}

	public boolean hasMoney() {
		Logging.i(TAG, "has money " + getMoneyOnTable());
		// Only a strictly positive amount counts, so the -1 reset value reads as no money.
		return getMoneyOnTable()>0;
	}
	
	public void setFolded() {
		isFolded = true;
	}
}
