/*
 * Mutable value object pairing a seat number with an experience amount, both set at construction
 * and changeable through setters.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.base.BaseVO;

public class ExperienceVO extends BaseVO {
    private int seatNumber;
    /**
     * Kept as a long, so large totals do not overflow an int.
     */
    private long experience;

    public ExperienceVO(int seatNumber, long experience) {
        this.seatNumber = seatNumber;
        this.experience = experience;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public long getExperience() {
        return experience;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }
}
