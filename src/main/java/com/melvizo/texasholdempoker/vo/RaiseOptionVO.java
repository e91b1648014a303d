/*
 * Holds a raise amount and a call amount, both fixed at construction and exposed only through
 * getters.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.base.BaseVO;

public class RaiseOptionVO extends BaseVO {
    private long raiseAmount;
    private long callAmount;

    public RaiseOptionVO(long raiseAmount, long callAmount) {
        this.raiseAmount = raiseAmount;
        this.callAmount = callAmount;
    }

    public long getRaiseAmount() {
        return raiseAmount;
    }

    public long getCallAmount() {
        return callAmount;
    }
}
