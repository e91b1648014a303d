/*
 * Pairs a chip amount with the seat of the player who receives it; both are set once in the
 * constructor and only read afterwards.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class AcceptChipsVO extends BaseVO {
	
	private BaseSeatVO receiverPlayer;
	private long chipsAmount;
	
	public AcceptChipsVO(BaseSeatVO receiverPlayer, long gamePoints) {
		this.receiverPlayer = receiverPlayer;
		this.chipsAmount = gamePoints;
	}

	public long getChipsAmount() {
		return chipsAmount;
	}

	public BaseSeatVO getReceiverPlayer() {
		return receiverPlayer;
	}

}
