/*
 * Holds the user's GameUserVO as the proxy data, with money kept in cents, while seat, locked
 * money and money on the table live in plain fields. Methods that read money cast getData, so
 * setData must have been called first; hasData tells whether that is so.
 */
package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.view.dialogs.managed.UserAchievement;
import com.melvizo.common.vo.GameUserVO;

/**
 * A proxy class of the game user
 */
public abstract class GameUserProxy extends CommonBaseProxy {

	private static final String PXY = "game_user_proxy";
	/**
	 * -1 means no seat until setUserSeat is called.
	 */
	protected int seatNumber = -1;
	/**
	 * Amount held back from spending; getUnLockedMoney subtracts it from the available money.
	 */
	private long lockedMoney = 0;
	/**
	 * Starts at 10 until setMoneyOnTable replaces it.
	 */
	protected long moneyOnTable = 10;

	public GameUserProxy(final String pName) {
		super(pName);

	}

	public void setData(final GameUserVO aData) {
		super.setData(aData);
	}

	/**
	 * False when no data is set or it is not a GameUserVO; check it before calling methods that
	 * cast.
	 */
	public boolean hasData() {
		return getData() instanceof GameUserVO;
	}

	public GameUserVO getGameUserVo() {
		return (GameUserVO) getData();
	}

	/****************************/
	/* PUBLIC METHODS           */
	/****************************/

	public void updateMoney(final long aChangeInAmountCents) {
		// user money is kept in cents
		getGameUserVo().setAvailibleMoneyCents(
				getGameUserVo().getAvailibleMoneyCents() + aChangeInAmountCents);
	}

	/**
	 * Replaces the balance outright, whereas updateMoney adds a signed change to it.
	 */
	public void setAvailibleMoney(final long aUserMoney) {
		// user money is kept in cents
		getGameUserVo().setAvailibleMoneyCents(aUserMoney);
	}

	public long getCurrentAvailableMoney() {
		return getGameUserVo().getAvailibleMoneyCents();
	}

	/**
	 * Records the achievement, then sends the new crown total before the unlock notification, in
	 * that order.
	 */
	public void addAchievement(final UserAchievement achievement) {
		getGameUserVo().addAchievement(achievement.getAchievementId(),
				achievement.getLevel());

		sendNotification("update_achievements_count",
				getGameUserVo().getAchievementsSumOfCrowns());

		sendNotification("new_achievement_unlocked",
				achievement);
	}

	public void setLockedMoney(final long aLockedMoney) {
		lockedMoney = aLockedMoney;
	}

	public void clearLockedMoney() {
		lockedMoney = 0;
	}

	/**
	 * Example: 5000 cents available with 1200 locked gives 3800; the result goes negative if more
	 * is locked than available.
	 */
	public long getUnLockedMoney() {
		return getCurrentAvailableMoney() - lockedMoney;
	}

	public void setUserSeat(final int aSeatNumber) {
		this.seatNumber = aSeatNumber;
	}

	public int getSeatNumber() {
		return this.seatNumber;
	}

	public long getMoneyOnTable() {
		return moneyOnTable;
	}

	public void setMoneyOnTable(final long aMoneyOnTable) {
		this.moneyOnTable = aMoneyOnTable;
	}

}
