/*
 * A mutable bean filled only through its setters. Until a setter runs, the text fields are null,
 * money, exp and type are 0, and sendGiftEnabled is false. picURL can be set but has no getter
 * here. The other fields are read back through their getters, and money and exp keep the long
 * range for large balances.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A friend who plays the game, as the leaderboard shows it: money and experience are long, like
 * the other money values.
 */
public class AppFriendVO extends BaseVO {

	private String facebookId;
	private String firstName;
	private String picURL;
	private long money;
	private long exp;
	private int type;
	private boolean sendGiftEnabled;

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getExp() {
		return exp;
	}

	public void setExp(long exp) {
		this.exp = exp;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isSendGiftEnabled() {
		return sendGiftEnabled;
	}

	public void setSendGiftEnabled(boolean sendGiftEnabled) {
		this.sendGiftEnabled = sendGiftEnabled;
	}

}
