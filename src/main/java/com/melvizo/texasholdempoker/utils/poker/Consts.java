/*
 * Shared card constants: suit names, rank values 2 to 14 and hand categories numbered 1 (straight
 * flush) to 9 (high card), so a lower category number means a stronger hand.
 */
package com.melvizo.texasholdempoker.utils.poker;

public class Consts {
    // suit values
    public enum eCardSuits{
        /**
         * NONE is not produced by CardParser, which returns null for unknown suits.
         */
        HEART, CLUB, SPADE, DIAMOND, NONE
    }

    // card values
    public static final int DEUCE = 2;
    public static final int TREY  = 3;
    public static final int FOUR  = 4;
    public static final int FIVE  = 5;
    public static final int SIX   = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE  = 9;
    public static final int TEN   = 10;
    public static final int JACK  = 11;
    public static final int QUEEN = 12;
    public static final int KING  = 13;
    /**
     * Ace is 14 so values can index a 15-slot count array directly; ace-low straights are checked
     * separately.
     */
    public static final int ACE   = 14;

    // hand ranks
    public static final int STRAIGHT_FLUSH  = 1;
    public static final int FOUR_OF_A_KIND  = 2;
    public static final int FULL_HOUSE      = 3;
    public static final int FLUSH           = 4;
    public static final int STRAIGHT        = 5;
    public static final int THREE_OF_A_KIND = 6;
    public static final int TWO_PAIR        = 7;
    public static final int ONE_PAIR        = 8;
    public static final int HIGH_CARD       = 9;
}
