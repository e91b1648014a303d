package com.melvizo.texasholdempoker.model.vo;

import com.melvizo.common.vo.base.BaseVO;
import com.melvizo.texasholdempoker.vo.PlayerRoomStateVO;

public class RoomStateVO extends BaseVO {
	
	private final static String TAG = RoomStateVO.class.getSimpleName(); 
	
	// the number of seat on the table that it's his turn to act
	private int currentSeatTurn = -1;
	
	// flop cards
	private String[] flop;
	
	// state of all the players
	// the index is the seat
	private PlayerRoomStateVO[] playerRoomStateVOs;
	
	//the dealer seat
	private int dealerSeatNumber;
	
	// the saved seats
	private int[] seatSaved;

	public String[] getFlop() {
		return flop;
	}

	public void setFlop(String[] flop) {
		this.flop = flop;
	}

	public void setCurrentTurn(int currentTurn) {
		this.currentSeatTurn = currentTurn;
	}
	
	public int getCurrentSeatTurn() {
		return currentSeatTurn;
	}

	/**
	 * Keeps the caller's array, which is indexed by seat number, as given.
	 */
	public void setPlayersData(PlayerRoomStateVO[] playerRoomStateVO) {
		this.playerRoomStateVOs = playerRoomStateVO;
	}
	
	public PlayerRoomStateVO[] getPlayerRoomStateVOs() {
		return playerRoomStateVOs;
	}

	public void setDealer(int seatNumber) {
		this.dealerSeatNumber = seatNumber;
	}
	
	public int getDealerSeatNumber() {
		return dealerSeatNumber;
	}

	public void setSavedSeats(int[] seatsSaved) {
		this.seatSaved = seatsSaved;
	}
	
	public int[] getSeatSaved() {
		return this.seatSaved;
	}
	
}
