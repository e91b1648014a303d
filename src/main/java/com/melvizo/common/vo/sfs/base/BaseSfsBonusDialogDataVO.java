/*
 * Tracks a timed bonus window: the constructor records the wall-clock start and the length in
 * milliseconds, and getEndTime reports how many milliseconds remain.
 */
package com.melvizo.common.vo.sfs.base;

import com.melvizo.common.vo.base.BaseVO;

public class BaseSfsBonusDialogDataVO extends BaseVO {
    private static final int MILLIS = 1000;

    private long startTime;
    private long timeLength;
    private long winAmount;

    public BaseSfsBonusDialogDataVO(int timeLengthSeconds) {
        // The product is computed in int before widening, so it holds only for durations up to
        // 2147483 seconds.
        this.timeLength = timeLengthSeconds * MILLIS;
        this.startTime = System.currentTimeMillis();
    }

    public int getEndTime() {
        // The result turns negative once the window has passed; e.g. a 60 s window read 15 s after
        // construction gives 45000.
        return (int) (timeLength - (System.currentTimeMillis() - startTime));
    }

    public long getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }
}
