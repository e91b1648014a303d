/*
 * Passes the added bonus and running total to BaseSfsBonusUpdateVO unchanged and adds no fields.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusUpdateVO;

public class FrenzyUpdate extends BaseSfsBonusUpdateVO {
    public FrenzyUpdate(long addedBonus, long totalBonusNow) {
        super(addedBonus, totalBonusNow);
    }
}
