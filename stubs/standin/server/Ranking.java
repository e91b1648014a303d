/*
 * Part of the stand-in for the game's servers (see StandinServer): a plain Texas Hold'em hand
 * ranking for the tables' showdowns. A hand is the best five of a player's seven cards; cards are
 * two characters, rank in "23456789TJQKA" and suit in "cdhs".
 */
package standin.server;

import java.util.Arrays;

final class Ranking implements Comparable<Ranking> {

    static final String RANKS = "23456789TJQKA";
    /** The categories, as the client numbers hand names: 0 high card ... 8 straight flush, 9 royal flush. */
    static final int HIGH_CARD = 0, PAIR = 1, TWO_PAIR = 2, THREE = 3, STRAIGHT = 4, FLUSH = 5, FULL_HOUSE = 6,
            FOUR = 7, STRAIGHT_FLUSH = 8, ROYAL_FLUSH = 9;

    final int category;
    /** The five cards of the hand. */
    final String[] best;
    /** The category, then the ranks that break ties, most significant first. */
    private final long score;

    private Ranking(int category, String[] best, long score) {
        this.category = category;
        this.best = best;
        this.score = score;
    }

    /** The best hand of five of these cards (five to seven). */
    static Ranking best(String... cards) {
        Ranking best = null;
        for (int chosen = 0; chosen < 1 << cards.length; chosen++) {
            if (Integer.bitCount(chosen) == 5) {
                String[] five = new String[5];
                for (int i = 0, k = 0; i < cards.length; i++) {
                    if ((chosen & 1 << i) != 0) {
                        five[k++] = cards[i];
                    }
                }
                Ranking ranking = of(five);
                if (best == null || ranking.compareTo(best) > 0) {
                    best = ranking;
                }
            }
        }
        return best;
    }

    /** The ranking of exactly five cards. */
    static Ranking of(String[] five) {
        int[] counts = new int[13];
        boolean flush = true;
        for (String card : five) {
            counts[RANKS.indexOf(card.charAt(0))]++;
            flush &= card.charAt(1) == five[0].charAt(1);
        }
        // ranks ordered by how often they come, then by rank, highest first
        Integer[] order = new Integer[13];
        for (int i = 0; i < 13; i++) {
            order[i] = 12 - i;
        }
        Arrays.sort(order, (a, b) -> counts[b] != counts[a] ? counts[b] - counts[a] : b - a);
        int straightHigh = -1;
        for (int high = 12; high >= 3 && straightHigh < 0; high--) {
            boolean run = true;
            for (int i = 0; i < 5; i++) {
                // the wheel: A-2-3-4-5, the ace counting low
                run &= counts[high - i < 0 ? 12 : high - i] == 1;
            }
            if (run) {
                straightHigh = high;
            }
        }
        int first = counts[order[0]];
        int second = counts[order[1]];
        int category = straightHigh >= 0 && flush ? (straightHigh == 12 ? ROYAL_FLUSH : STRAIGHT_FLUSH)
                : first == 4 ? FOUR
                : first == 3 && second == 2 ? FULL_HOUSE
                : flush ? FLUSH
                : straightHigh >= 0 ? STRAIGHT
                : first == 3 ? THREE
                : first == 2 && second == 2 ? TWO_PAIR
                : first == 2 ? PAIR
                : HIGH_CARD;
        // the category, then five tie-breaking ranks (a straight has only its highest card)
        long score = category;
        for (int i = 0; i < 5; i++) {
            int rank = straightHigh >= 0 ? (i == 0 ? straightHigh : 0) : counts[order[i]] > 0 ? order[i] : 0;
            score = score * 13 + rank;
        }
        return new Ranking(category, five, score);
    }

    @Override
    public int compareTo(Ranking other) {
        return Long.compare(score, other.score);
    }
}
