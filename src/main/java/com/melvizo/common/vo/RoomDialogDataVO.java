/*
 * Carries a room's minimum bet and name for a dialog, plus a doHaveAchievments flag. The
 * two-argument constructor leaves the flag at its field default of true. The three-argument
 * constructor calls the two-argument one first and then overwrites the flag.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class RoomDialogDataVO extends BaseVO{

	private static final String TAG = RoomDialogDataVO.class.getSimpleName();
	
	private long minBet;
	private String roomName;
	
	private boolean doHaveAchievments = true;

	public RoomDialogDataVO(long minBet, String roomName, boolean doHaveAchievments){
		this(minBet, roomName);
		this.doHaveAchievments = doHaveAchievments;
	}
	
	public RoomDialogDataVO(long minBet, String roomName) {
		this.minBet = minBet;
		this.roomName = roomName;
	}

	public long getMinBet() {
		return minBet;
	}

	public String getRoomName() {
		return roomName;
	}
	
	public boolean doHaveAchievments(){
		return doHaveAchievments;
	}

}
