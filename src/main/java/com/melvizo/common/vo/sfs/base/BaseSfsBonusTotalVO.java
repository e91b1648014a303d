/*
 * Stores a bonus and a total given to the constructor and has no setters. FrenzyEndsData and
 * HappyHourEnds extend it.
 */
package com.melvizo.common.vo.sfs.base;

import com.melvizo.common.vo.base.BaseVO;

public abstract class BaseSfsBonusTotalVO extends BaseVO {
    private long bonus;
    private long total;

    public BaseSfsBonusTotalVO(long bonus, long total) {
        this.bonus = bonus;
        this.total = total;
    }

    public long getBonus() {
        return bonus;
    }

    public long getTotal() {
        return total;
    }
}
