/*
 * Turns an evaluated Hand into display text such as "Full House, Kings over Fours". getHandName
 * reads the hand's rank, high and second-high values and switches on the rank to one private
 * builder per category. Each builder returns a StringBuilder, which getHandName turns into a
 * String. The showDetail flag picks between the bare category name and a longer form naming the
 * card values, which every builder looks up in the shared cards array.
 */
package com.melvizo.texasholdempoker.utils.poker;

public class HandNames {

    private static final String HIGH_CARD = "High";
    private static final String ONE_PAIR = "Pair";
    private static final String TWO_PAIR = "Two Pair";
    private static final String THREE_OF_A_KIND = "Three of a Kind";
    private static final String STRAIGHT = "Straight";
    private static final String FLUSH = "Flush";
    private static final String FULL_HOUSE = "Full House";
    private static final String FOUR_OF_A_KIND = "Four of a Kind";
    private static final String STRAIGHT_FLUSH = "Straight Flush";
    private static final String ROYAL_FLUSH = "Royal Flush";

    /**
     * Indexed directly by card value, so slots 0 and 1 hold "ERROR", Deuce sits at 2 and Ace at
     * 14; for example a high of 11 yields "Jack". A value below 0 or above 14 throws
     * ArrayIndexOutOfBoundsException.
     */
    static String[] cards = {"ERROR", "ERROR", "Deuce", "Trey", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Jack", "Queen", "King", "Ace" };

    private static StringBuilder getStraightFlushName (int high, boolean showDetail) {
        final StringBuilder name = new StringBuilder();
        // A high of 14 means ace-high and is named Royal Flush whether or not showDetail is set;
        // otherwise a high of 9 with detail gives "Nine High Straight Flush".
        if (high == 14) {
            name.append(ROYAL_FLUSH);
        } else if (showDetail) {
            name.append(cards[high]);
            name.append(" ");
            name.append(HIGH_CARD);
            name.append(" ");
            name.append(STRAIGHT_FLUSH);
        } else {
            name.append(STRAIGHT_FLUSH);
        }
        return name;
    }

    private static StringBuilder getKindPatternName(String kind, int high) {
        // The plural is formed by appending "s" to the card name, so FOUR_OF_A_KIND with high 13
        // gives "Four of a Kind, Kings".
        return new StringBuilder().append(kind).append(", ").append(cards[high]).append("s");
    }

    private static StringBuilder getFourOfaKindName(int high, boolean showDetail) {
        if (showDetail) {
            return getKindPatternName(FOUR_OF_A_KIND, high);
        }
        return new StringBuilder(FOUR_OF_A_KIND);
    }

    private static StringBuilder getThreeOfaKindName(int high, boolean showDetail) {
        if (showDetail) {
            return getKindPatternName(THREE_OF_A_KIND, high);
        }
        return new StringBuilder(THREE_OF_A_KIND);
    }

    private static StringBuilder getFullHouseName (int high, int secondHigh, boolean showDetail) {
        final StringBuilder name = new StringBuilder();
        // With detail, high 13 and secondHigh 4 give "Full House, Kings over Fours"; the order of
        // the two arguments decides which side of "over" each value lands on.
        if (showDetail) {
            name.append(FULL_HOUSE);
            name.append(", ");
            name.append(cards[high]);
            name.append("s over ");
            name.append(cards[secondHigh]);
            name.append("s");
        } else {
            name.append(FULL_HOUSE);
        }
        return name;
    }

    private static StringBuilder getHighCardName(int high) {
        return new StringBuilder().append(cards[high]).append(" ").append(HIGH_CARD);
    }

    private static StringBuilder getFlushName(int high, boolean showDetail) {
        final StringBuilder name = new StringBuilder();
        if (showDetail) {
            // Reuses the high-card phrase, so high 12 with detail gives "Queen High Flush".
            name.append(getHighCardName(high));
            name.append(" ");
            name.append(FLUSH);
        } else {
            name.append(FLUSH);
        }
        return name;
    }

    private static StringBuilder getStraightName(int high, boolean showDetail) {
        final StringBuilder name = new StringBuilder();
        if (showDetail) {
            // For example, high 10 with detail gives "Ten High Straight".
            name.append(getHighCardName(high));
            name.append(" ");
            name.append(STRAIGHT);
        } else {
            name.append(STRAIGHT);
        }
        return name;
    }

    private static StringBuilder getTwoPairName (int high, int secondHigh, boolean showDetail) {
        final StringBuilder name = new StringBuilder();
        if (showDetail) {
            // For example, high 14 and secondHigh 8 give "Two Pair, Aces and Eights".
            name.append(TWO_PAIR);
            name.append(", ");
            name.append(cards[high]);
            name.append("s and ");
            name.append(cards[secondHigh]);
            name.append("s");
        } else {
            name.append(TWO_PAIR);
        }
        return name;
    }

    private static StringBuilder getPairName (int high, boolean showDetail) {
        final StringBuilder name = new StringBuilder();
        if (showDetail) {
            name.append(ONE_PAIR);
            name.append(" of ");
            name.append(cards[high]);
            name.append("s");
        } else {
            name.append(ONE_PAIR);
        }
        return name;
    }

    public static String getHandName(Hand hand, boolean showDetail) {
        // A null hand yields the fixed text "ERROR HAND" instead of throwing.
        if (hand == null) {
            return "ERROR HAND";
        }
        StringBuilder handName;
        // hand ranks run from 1 (straight flush) to 9 (high card)
        switch (hand.getHandRank()) {
            case 1:
                handName = getStraightFlushName(hand.getHigh(), showDetail);
                break;
            case 2:
                handName = getFourOfaKindName(hand.getHigh(), showDetail);
                break;
            case 3:
                handName = getFullHouseName(hand.getHigh(), hand.getSecondHigh(), showDetail);
                break;
            case 4:
                handName = getFlushName(hand.getHigh(), showDetail);
                break;
            case 5:
                handName = getStraightName(hand.getHigh(), showDetail);
                break;
            case 6:
                handName = getThreeOfaKindName(hand.getHigh(), showDetail);
                break;
            case 7:
                handName = getTwoPairName(hand.getHigh(), hand.getSecondHigh(), showDetail);
                break;
            case 8:
                handName = getPairName(hand.getHigh(), showDetail);
                break;
            case 9:
                // High card ignores showDetail and always names the card, for example "Ace High".
                handName = getHighCardName(hand.getHigh());
                break;
            default:
                // A rank outside 1 to 9 produces an empty string rather than an error.
                handName = new StringBuilder();
                break;
        }
        return handName.toString();
    }
}
