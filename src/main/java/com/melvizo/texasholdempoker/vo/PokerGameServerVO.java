/*
 * Mutable settings for a poker game server: minimum bet, bet time, maximum users and achievement
 * level.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.base.BaseVO;

public class PokerGameServerVO extends BaseVO {

    private long minBet;
    private int betTime;
    private int maxUsers;
    private int achievementLevel;

    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }


    /**
     * Not stored but computed from minBet by integer division; e.g. minBet 1000 gives 50, and any
     * minBet below 20 gives 0.
     */
    public long getSmallBlind() {
        return minBet / 20;
    }

    public int getBetTime() {
        return betTime;
    }

    public void setBetTime(int betTime) {
        this.betTime = betTime;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public int getAchievementLevel() {
        return achievementLevel;
    }

    public void setAchievementLevel(int achievementLevel) {
        this.achievementLevel = achievementLevel;
    }
}
