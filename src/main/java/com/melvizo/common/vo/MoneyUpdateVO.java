/*
 * Carries a money update for one seat: the seat number, the money on that seat and the available
 * money, with both amounts held as long values. The constructor sets all three fields, and each
 * can be replaced afterwards through its setter without any checks.
 */
package com.melvizo.common.vo;

public class MoneyUpdateVO {

	private int seatNumber;
	private long moneyOnSeat;
	private long availableMoney;
	
	public MoneyUpdateVO(int seatNumber, long moneyOnSeat, long availableMoney){
		this.seatNumber = seatNumber;
		this.moneyOnSeat = moneyOnSeat;
		this.availableMoney = availableMoney;
	}

	public int getSeatNumber() {
		return seatNumber;
	}

	public void setSeatNumber(int seatNumber) {
		this.seatNumber = seatNumber;
	}

	public long getMoneyOnSeat() {
		return moneyOnSeat;
	}
	
	public void setMoneyOnSeat(long moneyOnSeat) {
		this.moneyOnSeat = moneyOnSeat;
	}

	public long getAvailableMoney() {
		return availableMoney;
	}

	public void setAvailableMoney(long availableMoney) {
		this.availableMoney = availableMoney;
	}
	
	
}
