/*
 * Describes one cash change: an amount, a total, and which of four update kinds applies to it.
 */
package com.melvizo.common.vo;

public class CashVO {

	private eCashUpdateType cashUpdateType;
	private long cashValue;
	private long totalCash;
	
	public enum eCashUpdateType {
		UPDATE_AMOUNT, SET_AMOUNT, SET_TOTAL, UPDATE_AMOUNT_TOTAL
	}
	
	/**
	 * Leaves totalCash at 0, and no setter can change it later; only the three-argument
	 * constructor supplies a total.
	 */
	public CashVO(long cashValue, eCashUpdateType cashUpdateType) {
		this.cashValue = cashValue;
		this.cashUpdateType = cashUpdateType;
	}
	
	public CashVO(long cashValue, long totalCash, eCashUpdateType cashUpdateType) {
		this.cashValue = cashValue;
		this.totalCash = totalCash;
		this.cashUpdateType = cashUpdateType;
	}

	public final long getCashValue() {
		return cashValue;
	}

	public final void setCashValue(long moneyValue) {
		this.cashValue = moneyValue;
	}


	public final eCashUpdateType getCashUpdateType() {
		return cashUpdateType;
	}


	public final void setCashUpdateType(eCashUpdateType cashUpdateType) {
		this.cashUpdateType = cashUpdateType;
	}


	public final long getTotalCash() {
		return totalCash;
	}
}
