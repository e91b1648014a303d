/*
 * Bet action for a blind, adding a flag that marks whether the blind is a real one.
 */
package com.melvizo.texasholdempoker.model.vo;

public class BlindActionVo extends BetActionVO {

	/**
	 * Defaults to false until setRealBlind is called.
	 */
	private boolean isRealBlind = false;
	
	public BlindActionVo(int seat, long actionMoney, long moneyOnseat, long availableMoney) {
		super(seat, actionMoney, moneyOnseat, availableMoney);
	}

	public boolean isRealBlind() {
		return isRealBlind;
	}

	public void setRealBlind(boolean isRealBlind) {
		this.isRealBlind = isRealBlind;
	}
}
