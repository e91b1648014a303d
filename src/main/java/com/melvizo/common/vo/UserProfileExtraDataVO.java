/*
 * Holds extra profile statistics: two long totals, mostCoins and highestWin, and seven int
 * counters for royal flushes, bulls-eyes, friends, blackjacks, items, bingos and jackpots. Every
 * field starts at zero until it is set. The fields are protected, so subclasses can read and write
 * them directly without the setters.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class UserProfileExtraDataVO extends BaseVO{
	
	protected long mostCoins;
	protected long highestWin;
	
	/**
	 * The counters are ints while the coin figures are longs, so a counter cannot hold a value
	 * above Integer.MAX_VALUE.
	 */
	protected int royalFlushes;
	protected int bullsEyes;
	protected int friends;
	protected int blackJacks;
	protected int items;
	protected int bingos;
	protected int jackpots;
	
	public long getHighestWin() {
		return highestWin;
	}
	
	public void setHighestWin(long highestWin) {
		this.highestWin = highestWin;
	}
	
	public long getMostCoins() {
		return mostCoins;
	}
	
	public void setMostCoins(long mostCoins) {
		this.mostCoins = mostCoins;
	}
	
	public int getRoyalFlushes() {
		return royalFlushes;
	}
	
	public void setRoyalFlushes(int royalFlushes) {
		this.royalFlushes = royalFlushes;
	}
	
	public int getBullsEyes() {
		return bullsEyes;
	}
	
	public void setBullsEyes(int bullsEyes) {
		this.bullsEyes = bullsEyes;
	}
	
	public int getFriends() {
		return friends;
	}
	
	public void setFriends(int friends) {
		this.friends = friends;
	}
	
	public int getBlackJacks() {
		return blackJacks;
	}
	
	public void setBlackJacks(int blackJacks) {
		this.blackJacks = blackJacks;
	}
	
	public int getItems() {
		return items;
	}
	
	public void setItems(int items) {
		this.items = items;
	}
	
	public int getBingos() {
		return bingos;
	}
	
	public void setBingos(int bingos) {
		this.bingos = bingos;
	}
	
	public int getJackpots() {
		return jackpots;
	}
	
	public void setJackpots(int jackpots) {
		this.jackpots = jackpots;
	}
  
}
