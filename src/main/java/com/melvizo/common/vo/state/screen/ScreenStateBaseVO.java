/*
 * Base for screen states identified by an int code that can be replaced after construction through
 * setState.
 */
package com.melvizo.common.vo.state.screen;

import com.melvizo.common.vo.base.BaseVO;

public abstract class ScreenStateBaseVO extends BaseVO {
	public static final int MAIN  = 100000;
	
	private int stateId;

	public ScreenStateBaseVO(int stateId) {
		this.stateId = stateId;
	}
	
	public final int getState() {
		return stateId;
	}
	
	public void setState(int stateId) {
		this.stateId = stateId;
	}
	
	@Override
	public boolean equals(Object other) {
		// Only the state code is compared, so instances of different subclasses with the same code
		// are equal.
		if (!(other instanceof ScreenStateBaseVO)) {
			return false;
		}
		return getState() == (((ScreenStateBaseVO)other).getState());
	}
}
