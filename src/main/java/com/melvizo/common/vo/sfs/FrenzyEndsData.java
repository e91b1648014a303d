/*
 * Holds the bonus and total kept by BaseSfsBonusTotalVO, plus an isSocial flag that is fixed in
 * the constructor.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusTotalVO;

public class FrenzyEndsData extends BaseSfsBonusTotalVO {
    private boolean isSocial;

    public FrenzyEndsData(long bonus, long total, boolean isSocial) {
        super(bonus, total);
        this.isSocial = isSocial;
    }

    public boolean isSocial() {
        return isSocial;
    }
}
