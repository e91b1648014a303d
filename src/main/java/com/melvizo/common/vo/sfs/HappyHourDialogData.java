/*
 * Adds a percent value to the bonus dialog data; the base class turns the seconds into a
 * millisecond countdown.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusDialogDataVO;

public class HappyHourDialogData extends BaseSfsBonusDialogDataVO {
    private int percent;

    public HappyHourDialogData(int percent, int timeLengthSeconds) {
        super(timeLengthSeconds);
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
