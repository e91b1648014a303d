package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.UserProfileExtraDataVO;

/**
 * The common profile statistics, copied from the given base, plus the poker ones: hands played and
 * won and the five cards of the best hand (null when unknown).
 */
public class PokerUserProfileVO extends UserProfileExtraDataVO {

	private int handsPlayed;
	private int handsWon;
	/**
	 * Null until set, else the five cards of the best hand.
	 */
	private String[] bestHand;

	/**
	 * base must not be null. The common fields are taken over one by one, while the hand counts
	 * start at 0 and bestHand at null.
	 */
	public PokerUserProfileVO(UserProfileExtraDataVO base) {
		mostCoins = base.getMostCoins();
		highestWin = base.getHighestWin();
		royalFlushes = base.getRoyalFlushes();
		bullsEyes = base.getBullsEyes();
		friends = base.getFriends();
		blackJacks = base.getBlackJacks();
		items = base.getItems();
		bingos = base.getBingos();
		jackpots = base.getJackpots();
	}

	public int getHandsPlayed() {
		return handsPlayed;
	}

	public void setHandsPlayed(int handsPlayed) {
		this.handsPlayed = handsPlayed;
	}

	public int getHandsWon() {
		return handsWon;
	}

	public void setHandsWon(int handsWon) {
		this.handsWon = handsWon;
	}

	public String[] getBestHand() {
		return bestHand;
	}

	public void setBestHand(String[] bestHand) {
		this.bestHand = bestHand;
	}

}
