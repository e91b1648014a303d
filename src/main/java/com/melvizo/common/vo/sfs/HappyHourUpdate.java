/*
 * Passes the added bonus and current total straight to BaseSfsBonusUpdateVO and adds no state of
 * its own.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusUpdateVO;

public class HappyHourUpdate extends BaseSfsBonusUpdateVO {
    public HappyHourUpdate(long addedBonus, long totalBonusNow) {
        super(addedBonus, totalBonusNow);
    }
}
