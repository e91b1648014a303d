/*
 * Stores an added bonus and a running total, both set only in the constructor. FrenzyUpdate and
 * HappyHourUpdate pass theirs through unchanged, and nothing checks that the total includes the
 * added bonus.
 */
package com.melvizo.common.vo.sfs.base;

import com.melvizo.common.vo.base.BaseVO;

public class BaseSfsBonusUpdateVO extends BaseVO {
    private long addedBonus;
    private long totalBonusNow;

    public BaseSfsBonusUpdateVO(long addedBonus, long totalBonusNow) {
        this.addedBonus = addedBonus;
        this.totalBonusNow = totalBonusNow;
    }

    public long getAddedBonus() {
        return addedBonus;
    }

    public long getTotalBonusNow() {
        return totalBonusNow;
    }
}
