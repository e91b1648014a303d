package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.HashMap;
import java.util.Map;

/**
 * One room of the game server's room list with the room variables the client reads. Rooms sort by
 * minimum bet, then by id.
 */
public class GameRoomVO extends BaseVO implements Comparable<GameRoomVO> {

	private int id;
	private String name;
	private String gameType;
	/**
	 * Compared with the user's available money in cents when RoomLocksCmd checks the room.
	 */
	private long minBet;
	private long maxBuyIn;
	/**
	 * The user's experience must be at least this value for RoomLocksCmd to open the room.
	 */
	private long experience;
	private int achievementLevel;
	/**
	 * Achievement id to the level it needs; empty when the room has no achievement lock.
	 */
	private Map<Integer, Integer> locks = new HashMap<Integer, Integer>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public long getMinBet() {
		return minBet;
	}

	public void setMinBet(long minBet) {
		this.minBet = minBet;
	}

	public void setMaxBuyIn(long maxBuyIn) {
		this.maxBuyIn = maxBuyIn;
	}

	public long getExperience() {
		return experience;
	}

	public void setExperience(long experience) {
		this.experience = experience;
	}

	public void setAchievementLevel(int achievementLevel) {
		this.achievementLevel = achievementLevel;
	}

	public Map<Integer, Integer> getLocks() {
		return locks;
	}

	public void setLocks(Map<Integer, Integer> locks) {
		this.locks = locks;
	}

	@Override
	public int compareTo(GameRoomVO another) {
		// Compared with < rather than by subtraction. A long difference cast to int can be wrong:
		// 4294967296 minus 0 becomes 0.
		if (minBet != another.minBet) {
			return minBet < another.minBet ? -1 : 1;
		}
		// Rooms with the same minimum bet and id compare equal, whatever their names, so a sorted
		// set keeps only one of them.
		return id < another.id ? -1 : (id == another.id ? 0 : 1);
	}

}
