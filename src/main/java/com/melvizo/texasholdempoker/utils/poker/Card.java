package com.melvizo.texasholdempoker.utils.poker;

/**
 * A parsed card: its rank value (Consts.DEUCE to Consts.ACE, 0 when unknown) and its suit (null
 * when unknown).
 */
public class Card {
    /**
     * This is 0 until set, which is the unknown rank. The suit is likewise null until set.
     */
    private int value;
    private Consts.eCardSuits suit;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Consts.eCardSuits getSuit() {
        return suit;
    }

    public void setSuit(Consts.eCardSuits suit) {
        this.suit = suit;
    }
}
