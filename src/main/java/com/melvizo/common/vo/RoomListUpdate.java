/*
 * Holds a list of GameRoomVO that stays null until setGameRooms stores one by reference.
 */
package com.melvizo.common.vo;

import java.util.ArrayList;

public class RoomListUpdate {
	
	private ArrayList<GameRoomVO> gameRooms = null;
	
	public ArrayList<GameRoomVO> getGameRooms() {
		return gameRooms;
	}
	
	public void setGameRooms(ArrayList<GameRoomVO> gameRooms) {
		this.gameRooms = gameRooms;
	}
	
}
