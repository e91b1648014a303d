/*
 * Holds the result of an hourly bonus request: available money, the amount won, the time left and
 * an error text. Fields start at zero and null and are filled through setters.
 */
package com.melvizo.common.vo;

public class HourlyBonusVO {

	private long avialableMoney = 0;
	private long winAmount = 0;
	private long timeLeft = 0;
	private String error = null;

	public long getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public long getAvialableMoney() {
		return avialableMoney;
	}

	public void setAvialableMoney(long avialableMoney) {
		this.avialableMoney = avialableMoney;
	}

	public long getWinAmount() {
		return winAmount;
	}

	public void setWinAmount(long winAmount) {
		this.winAmount = winAmount;
	}
}
