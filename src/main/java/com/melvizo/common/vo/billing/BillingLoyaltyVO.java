package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Loyalty (VIP) state of the billing response: the level, counted from 1, and the points.
 */
public class BillingLoyaltyVO extends BaseVO {
    /**
     * Opt: loyalty level, from 1
     */
    private int level;
    /**
     * Opt: points collected
     */
    private long points;
    /**
     * Opt: points still needed for the next level, 0 at the top level
     */
    private long pointsToNextLevel;
    /**
     * Opt: level points multiplier
     */
    private float multiplier;


    /**
     * 0, the default, means setLevel was never called, since levels count from 1.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    /**
     * 0 is also the value before setPointsToNextLevel is called, so 0 alone does not prove the top
     * level.
     */
    public long getPointsToNextLevel() {
        return pointsToNextLevel;
    }

    public void setPointsToNextLevel(long pointsToNextLevel) {
        this.pointsToNextLevel = pointsToNextLevel;
    }

    public void setMultiplier(float multiplier) {
        this.multiplier = multiplier;
    }
}
