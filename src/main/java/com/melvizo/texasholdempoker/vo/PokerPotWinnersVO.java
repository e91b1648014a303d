/*
 * Result of one numbered pot: its winners and the rake taken from it. Only rake can change after
 * construction, and the winners array is returned as the same reference.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.base.BaseVO;

public class PokerPotWinnersVO extends BaseVO {
    private int potNumber;
    private PokerWinnerVO[] pokerWinnerVOs;
    private long rake;

    public PokerPotWinnersVO(int potNumber, PokerWinnerVO[] pokerWinnerVOs, long rake) {
        this.potNumber = potNumber;
        this.pokerWinnerVOs = pokerWinnerVOs;
        this.rake = rake;
    }

    public PokerWinnerVO[] getPokerWinners() {
        return pokerWinnerVOs;
    }

    public int getPotNumber() {
        return potNumber;
    }

    public long getRake() {
        return rake;
    }

    public void setRake(long rake) {
        this.rake = rake;
    }
}
