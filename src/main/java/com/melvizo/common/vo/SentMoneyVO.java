/*
 * Records a money transfer between two seats: the sender's and receiver's seat numbers as ints,
 * and the total money each side holds as longs. The constructor sets all four fields, and each can
 * be replaced afterwards through its own setter. No checks are applied, so any seat number or
 * amount, including a negative one, is kept as given.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class SentMoneyVO extends BaseVO{
	
	private int senderSeatNumber;
	private int receiverSeatNumber;
	
	private long senderTotalMoney;
	private long receiverTotalMoney;

	public SentMoneyVO(int senderSeatNumber, int receiverSeatNumber, long senderTotalMoney, long receiverTotalMoney) {
		this.senderSeatNumber = senderSeatNumber;
		this.receiverSeatNumber = receiverSeatNumber;
		this.senderTotalMoney = senderTotalMoney;
		this.receiverTotalMoney = receiverTotalMoney;
	}

	public int getSenderSeatNumber() {
		return senderSeatNumber;
	}

	public void setSenderSeatNumber(int senderSeatNumber) {
		this.senderSeatNumber = senderSeatNumber;
	}

	public int getReceiverSeatNumber() {
		return receiverSeatNumber;
	}

	public void setReceiverSeatNumber(int receiverSeatNumber) {
		this.receiverSeatNumber = receiverSeatNumber;
	}

	public long getSenderTotalMoney() {
		return senderTotalMoney;
	}

	public void setSenderTotalMoney(long senderTotalMoney) {
		this.senderTotalMoney = senderTotalMoney;
	}

	public long getReceiverTotalMoney() {
		return receiverTotalMoney;
	}

	public void setReceiverTotalMoney(long receiverTotalMoney) {
		this.receiverTotalMoney = receiverTotalMoney;
	}
	
}
