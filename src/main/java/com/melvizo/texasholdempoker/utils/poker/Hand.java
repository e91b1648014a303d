/*
 * Holds an evaluated hand: its category, the deciding rank and an optional second rank.
 */
package com.melvizo.texasholdempoker.utils.poker;

public class Hand {
    private int handRank;
    private int high;
    /**
     * Second rank used for two pair and full house; 0 when unset, which is what the two-argument
     * constructor passes.
     */
    private int secondHigh;

    public Hand(int handRank, int high) {
        this(handRank, high, 0);
    }

    public Hand(int handRank, int high, int secondHigh) {
        this.handRank = handRank;
        this.high = high;
        this.secondHigh = secondHigh;
    }

    public int getHandRank() {
        return handRank;
    }

    public int getHigh() {
        return high;
    }

    public int getSecondHigh() {
        return secondHigh;
    }
}
