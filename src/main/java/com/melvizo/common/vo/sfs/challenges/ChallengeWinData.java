/*
 * Adds the details of a challenge win to the amount and total kept by the base class: a social
 * flag, a single prize, a crown count and the challenge id. All are fixed at construction and read
 * through getters.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusTotalVO;

public class ChallengeWinData extends BaseSfsBonusTotalVO {

	private boolean isSocial = false;
	private long singlePrize;
	private int crowns;
	private int challengeID;

	public ChallengeWinData(long amount, long total, boolean isSocial, long singlePrize, int crowns, int challengeID) {
		super(amount, total);
		this.isSocial = isSocial;
		this.singlePrize = singlePrize;
		this.crowns = crowns;
		this.challengeID = challengeID;
	}

	public boolean isScoial() {
		return isSocial;
	}

	public int getCrowns() {
		return crowns;
	}

	public long getSinglePrize() {
		return singlePrize;
	}

	public int getChallengeID() {
		return challengeID;
	}

}
