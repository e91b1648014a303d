package com.melvizo.texasholdempoker.model.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Describes one bet action by a seat. The values are only stored here; no relation between them is
 * enforced.
 */
public class BetActionVO extends BaseVO  {

	//the seat by the index
	private int seatNumber;

	//the value added to the pot
	private long actionMoney;
	//the money this seat has
	private long moneyOnSeat;
	//the money that the user can bet including all existing bets
	private long availableMoney;
	
	public BetActionVO(int seat, long actionMoney, long moneyOnseat, long availableMoney) {
		super();
		
		this.seatNumber = seat;
		this.actionMoney = actionMoney;
		this.moneyOnSeat = moneyOnseat;
		this.availableMoney = availableMoney;
	}
	
	public final int getSeatNumber() {
		return seatNumber;
	}

	public void setSeatNumber(int seatNumber) {
		this.seatNumber = seatNumber;
	}

	public final long getActionMoney() {
		return actionMoney;
	}

	public void setActionMoney(long actionMoney) {
		this.actionMoney = actionMoney;
	}

	public final long getMoneyOnSeat() {
		return moneyOnSeat;
	}

	public void setMoneyOnSeat(long moneyOnSeat) {
		this.moneyOnSeat = moneyOnSeat;
	}

	public final long getAvailableMoney() {
		return availableMoney;
	}

	public void setAvailableMoney(long availableMoney) {
		this.availableMoney = availableMoney;
	}
	
}
