/*
 * Carries a pot multiplier and the pot total from PotSideBarMediator's pot buttons to
 * RaiseBarMediator, which passes both to the raise bar's changePot.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.vo.base.BaseVO;

public class PotVO extends BaseVO {
	private float multipler = 0;
	private long potSum = 0;
	
	public PotVO(float multiplier, long potSum) {
		this.multipler = multiplier;
		this.potSum = potSum;
	}
	
	public float getMultipler() {
		return multipler;
	}
	
	public void setMultipler(float multiplier) {
		this.multipler = multiplier;
	}
	
	public long getPotSum() {
		return potSum;
	}
	
	public void setPotSum(long potSum) {
		this.potSum = potSum;
	}
}
