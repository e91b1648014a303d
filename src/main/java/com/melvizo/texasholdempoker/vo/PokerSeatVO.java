/*
 * Seat state that adds an action money amount to the base seat.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.BaseSeatVO;

public class PokerSeatVO extends BaseSeatVO {

    private long actionMoney = 0;

    public PokerSeatVO() {
        clear();
    }

    public PokerSeatVO(BaseSeatVO baseSeatVO) {
        super(baseSeatVO);
    }

    /**
     * Resets the base seat and then actionMoney. The copy constructor keeps actionMoney at 0 from
     * its initializer.
     */
    @Override
    public void clear() {
        super.clear();
        actionMoney = 0;
    }

    public void setActionMoney(long actionMoney) {
        this.actionMoney = actionMoney;
    }
}
