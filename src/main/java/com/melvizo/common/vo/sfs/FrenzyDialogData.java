/*
 * Adds a multiply factor to the bonus dialog data; the base class turns the seconds into a
 * millisecond countdown.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusDialogDataVO;

public class FrenzyDialogData extends BaseSfsBonusDialogDataVO {
    private int multiplyFactor;

    public FrenzyDialogData(int multiplyFactor, int timeLengthSeconds) {
        super(timeLengthSeconds);
        this.multiplyFactor = multiplyFactor;
    }

    public int getMultiplyFactor() {
        return multiplyFactor;
    }
}
