/*
 * Value holder for a purchased bonus and the resulting total.
 */
package com.melvizo.common.view.dialogs.managed;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusTotalVO;

/**
 * Live payment data wrapper.
 *
 */
public class LivePaymentData extends BaseSfsBonusTotalVO {

    public LivePaymentData(long bonus, long total) {
        super(bonus, total);
    }
}
