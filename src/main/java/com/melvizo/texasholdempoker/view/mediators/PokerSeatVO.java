/*
 * Carries a seat number and an optional seat type as a notification body; RaiseBarMediator reads
 * the type from "poker_stand" notifications to decide whether to close the raise bar.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.vo.base.BaseVO;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;

public class PokerSeatVO extends BaseVO {
	private int seatNumber;
	private Seats.eSeatType seatType;
	
	public PokerSeatVO(final int seatNumber, final Seats.eSeatType seatType) {
		this.seatNumber = seatNumber;
		this.seatType = seatType;
	}
	
	/**
	 * Leaves seatType null, which the BIG_SEAT.equals check in RaiseBarMediator treats as not a
	 * big seat.
	 */
	public PokerSeatVO(final int seatNumber){
		this.seatNumber = seatNumber;
	}
	
	public int getSeatNumber() {
		return seatNumber;
	}
	
	public void setSeatNumber(int seatNumber) {
		this.seatNumber = seatNumber;
	}
	
	public Seats.eSeatType getSeatType() {
		return seatType;
	}
	
	public void setSeatType(Seats.eSeatType seatType) {
		this.seatType = seatType;
	}
}
