/*
 * Names the best poker hand in a set of cards. Card strings are parsed, ranks are tallied into a
 * count array indexed by value, and getHand tries each category from straight flush down to high
 * card, keeping the first match. The resulting Hand goes to HandNames for its text.
 */
package com.melvizo.texasholdempoker.utils.poker;

public class HandNameUtil {

    private static int[] getRepeationCountBySize(Card[] cards){
        // Slots 2 to 14 hold rank counts; slot 0 counts cards whose rank did not parse, and slot 1
        // stays empty.
        int[] repeationCountBySize = new int[14+1];
        for(int i=0; i<repeationCountBySize.length; i++){
            repeationCountBySize[i] = 0;
        }
        for(int i=0; i<cards.length; i++){
            repeationCountBySize[cards[i].getValue()]++;
        }
        return repeationCountBySize;
    }

    private static Hand searchFor4Kind(int[] oneSizeCounter) {
        // Scans ranks upward and returns the first with four cards; seven cards can hold only one
        // such rank.
        for (int i = 0; i < oneSizeCounter.length; i++) {
            if (oneSizeCounter[i] == 4) {
                return new Hand(Consts.FOUR_OF_A_KIND, i);
            }
        }
        return null;
    }

    private static int[] searchFor3Kinds(int[] oneSizeCounter) {
        // Two slots, filled in ascending rank order, enough for seven cards; a third set of three
        // would throw ArrayIndexOutOfBoundsException.
        int[] trips = {0, 0};
        int count = 0;
        for (int i = 0; i < oneSizeCounter.length; i++) {
            if (oneSizeCounter[i] == 3) {
                trips[count++] = i;
            }
        }
        return trips;
    }

    private static Hand searchFor3Kind(int[] oneSizeCounter) {
        int[] trips = searchFor3Kinds(oneSizeCounter);

        // A value of 0 means no set was found, as in an unfilled slot.
        int result = Math.max(trips[0], trips[1]);
        if(result != 0)
            return new Hand(Consts.THREE_OF_A_KIND, result);
        return null;
    }

    private static int[] searchForPairs(int[] oneSizeCounter) {
        // Three slots for pairs in ascending order; a fourth pair, possible only with eight or
        // more cards, would overflow.
        int[] pairs = {0, 0, 0};
        int count = 0;
        for (int i = 0; i < oneSizeCounter.length; i++) {
            if (oneSizeCounter[i] == 2) {
                pairs[count++] = i;
            }
        }
        return pairs;
    }

    private static Hand searchFor1Pair(int[] oneSizeCounter) {
        int[] pairs = searchForPairs(oneSizeCounter);

        // Highest pair wins: for pairs 4 and 9 the result is ONE_PAIR with high 9.
        int result = Math.max(pairs[0], Math.max(pairs[1], pairs[2]));
        if(result != 0)
            return new Hand(Consts.ONE_PAIR, result);
        return null;
    }

    private static Hand searchFor2Pair(int[] oneSizeCounter) {
        int[] pairs = {0, 0};
        int[] bothPairs = searchForPairs(oneSizeCounter);
        // Pairs fill slots in ascending order with zeros after, so these two maxima pick the top
        // two. Pairs 3, 7, 11 give p1p2 7 and p1p3 11, so the result is 11 then 7; pairs 3, 7 give
        // 7 then 3.
        int p1p2 = Math.max(bothPairs[0], bothPairs[1]);
        int p1p3 = Math.max(bothPairs[0], bothPairs[2]);
        if (p1p2 > p1p3) {
            pairs[0] = p1p2;
            pairs[1] = p1p3;
        } else if (p1p2 < p1p3) {
            pairs[0] = p1p3;
            pairs[1] = p1p2;
        } else {
            // Equal maxima happen only when at most one pair exists; the second value is then 0,
            // so no two pair is returned.
            pairs[0] = p1p2;
            pairs[1] = Math.max(bothPairs[1], bothPairs[2]);
        }

        if (pairs[0] != 0 && pairs[1] != 0) {
            return new Hand(Consts.TWO_PAIR, pairs[0], pairs[1]);
        }
        return null;
    }

    private static Hand searchForFullHouse(int[] oneSizeCounter) {
        // A pair plus the highest set: trips 8 with pairs 3 and 5 give FULL_HOUSE 8 over 5.
        Hand pair = searchFor1Pair(oneSizeCounter);
        Hand triple = searchFor3Kind(oneSizeCounter);
        // with two sets of trips, the lower one fills the pair
        if (pair == null && triple != null) {
            int[] trips = searchFor3Kinds(oneSizeCounter);
            int lowerTrip = Math.min(trips[0], trips[1]);
            if (lowerTrip != 0)
                pair = new Hand(Consts.ONE_PAIR, lowerTrip);
        }
        if (pair == null || triple == null) {
            return null;
        }

        return new Hand(Consts.FULL_HOUSE, triple.getHigh(), pair.getHigh());
    }

    private static Hand searchForHighCard(int[] oneSizeCounter) {
        // Scans from ace down, so the result is the highest rank present; with no cards it returns
        // null.
        for (int i = oneSizeCounter.length - 1; i >= 0; i--) {
            if (oneSizeCounter[i] >= 1) {
                return new Hand(Consts.HIGH_CARD, i);
            }
        }
        return null;
    }

    /**
     * The high value is taken from the cards of the flush suit only.
     */
    private static Hand searchForFlush(Card[] cards) {
        int clubs = 0;
        int diamonds = 0;
        int hearts = 0;
        int spades = 0;

        for (int i = 0; i < cards.length; i++) {
            if(Consts.eCardSuits.CLUB.equals(cards[i].getSuit()))
                clubs++;
            if(Consts.eCardSuits.DIAMOND.equals(cards[i].getSuit()))
                diamonds++;
            if(Consts.eCardSuits.HEART.equals(cards[i].getSuit()))
                hearts++;
            if(Consts.eCardSuits.SPADE.equals(cards[i].getSuit()))
                spades++;
        }

        if (clubs >= 5 || diamonds >= 5 || hearts >= 5 || spades >= 5) {
            // Suits are tried in the order clubs, diamonds, hearts, spades; seven cards cannot
            // make two flushes.
            Consts.eCardSuits suit = clubs >= 5 ? Consts.eCardSuits.CLUB : diamonds >= 5 ? Consts.eCardSuits.DIAMOND : hearts >= 5 ? Consts.eCardSuits.HEART : Consts.eCardSuits.SPADE;
            int max = 0;
            for (int i = 0; i < cards.length; i++) {
                if (suit.equals(cards[i].getSuit()) && cards[i].getValue() > max) {
                    max = cards[i].getValue();
                }
            }
            return new Hand(Consts.FLUSH, max);
        }
        return null;
    }

    private static Hand searchForStraight(int[] oneSizeCounter) {
        // Stops at 6 so the lowest window checked is 2 through 6; the top card of the highest run
        // is returned, so 10-J-Q-K-A gives 14.
        for (int i = oneSizeCounter.length - 1; i >= 6; i--) {
            if (oneSizeCounter[i] > 0 && oneSizeCounter[i-1] > 0 && oneSizeCounter[i-2] > 0 && oneSizeCounter[i-3] > 0 && oneSizeCounter[i-4] > 0) {
                return new Hand(Consts.STRAIGHT, i);
            }
        }
        // ace-low straight (A-2-3-4-5)
        if (oneSizeCounter[5] > 0 && oneSizeCounter[4] > 0 && oneSizeCounter[3] > 0 && oneSizeCounter[2] > 0 && oneSizeCounter[14] > 0) {
            // Checked only after every higher straight fails, so a higher run always takes
            // precedence over the wheel.
            return new Hand(Consts.STRAIGHT, 5);
        }
        return null;
    }

    private static Hand searchForStraightFlush(Card[] cards) {
        int clubs = 0;
        int diamonds = 0;
        int hearts = 0;
        int spades = 0;

        for (int i = 0; i < cards.length; i++) {
            if(Consts.eCardSuits.CLUB.equals(cards[i].getSuit()))
                clubs++;

            if(Consts.eCardSuits.DIAMOND.equals(cards[i].getSuit()))
                diamonds++;

            if(Consts.eCardSuits.HEART.equals(cards[i].getSuit()))
                hearts++;

            if(Consts.eCardSuits.SPADE.equals(cards[i].getSuit()))
                spades++;
        }

        Card[] newCards;
        Consts.eCardSuits suit;
        // Uses the same suit order as searchForFlush; the chosen suit's cards are then copied out
        // so the straight test sees only that suit.
        if (clubs >= 5) {
            newCards = new Card[clubs];
            suit = Consts.eCardSuits.CLUB;
        } else if (diamonds >= 5) {
            newCards = new Card[diamonds];
            suit = Consts.eCardSuits.DIAMOND;
        } else if (hearts >= 5) {
            newCards = new Card[hearts];
            suit = Consts.eCardSuits.HEART;
        } else if (spades >= 5) {
            newCards = new Card[spades];
            suit = Consts.eCardSuits.SPADE;
        } else {
            return null;
        }

        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if(cards[i].getSuit().equals(suit)){
                newCards[count++] = cards[i];
            }
        }

        // Counting ranks within the suit means a straight made of mixed suits is not reported
        // here, even when a flush also exists.
        int[] handOneSizeCounter = getRepeationCountBySize(newCards);
        Hand result = searchForStraight(handOneSizeCounter);

        if (result != null) {
            return new Hand(Consts.STRAIGHT_FLUSH, result.getHigh());
        } else {
            return null;
        }
    }

    private static Hand getHand(Card[] cards){
        int[] repeationCountBySize = getRepeationCountBySize(cards);

        // Categories are tried from strongest to weakest, so the first non-null search is the best
        // hand; the straight flush and flush checks take the Card array because the count array
        // loses suits.
        Hand result = searchForStraightFlush(cards);
        if(result == null){
            result = searchFor4Kind(repeationCountBySize);
            if(result == null){
                result = searchForFullHouse(repeationCountBySize);
                if(result == null){
                    result = searchForFlush(cards);
                    if(result == null){
                        result = searchForStraight(repeationCountBySize);
                        if(result == null) {
                            result = searchFor3Kind(repeationCountBySize);
                            if(result == null){
                                result = searchFor2Pair(repeationCountBySize);
                                if(result == null){
                                    result = searchFor1Pair(repeationCountBySize);
                                    if(result == null){
                                        result = searchForHighCard(repeationCountBySize);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    public static String getHandShortName(String[] holeCards, String[] tableCards){
        // The short name is the full name with addHoleCard false.
        return getHandName(holeCards, tableCards, false);
    }

    public static String getHandName(String[] holeCards, String[] tableCards, boolean addHoleCard){
        // Hole cards go first in the array, then table cards.
        Card[] cards = CardParser.parseStringsToCards(holeCards, tableCards);
        return getHandName(cards, addHoleCard);
    }

    public static String getHandName(Card[] cards, boolean addHoleCard){
        Hand best = getHand(cards);
        // The best Hand and the addHoleCard flag are handed to HandNames.getHandName, whose string
        // is returned as is.
        return HandNames.getHandName(best, addHoleCard);
    }
}
