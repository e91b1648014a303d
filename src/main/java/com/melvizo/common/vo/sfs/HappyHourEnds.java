/*
 * Same shape as FrenzyEndsData: bonus and total go to BaseSfsBonusTotalVO, and isSocial is fixed
 * at construction.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusTotalVO;

public class HappyHourEnds extends BaseSfsBonusTotalVO {
    private boolean isSocial;

    public HappyHourEnds(long bonus, long total, boolean isSocial) {
        super(bonus, total);
        this.isSocial = isSocial;
    }

    public boolean isSocial() {
        return isSocial;
    }
}
