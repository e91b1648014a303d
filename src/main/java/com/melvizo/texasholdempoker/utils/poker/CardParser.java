/*
 * Converts two-character card strings, rank then suit, into Card objects, and joins hole and table
 * card strings into one array.
 */
package com.melvizo.texasholdempoker.utils.poker;

public class CardParser {

    /**
     * Only the first two characters are read; strings shorter than that give null. An unknown rank
     * still produces a card with value 0, and an unknown suit one with a null suit. Example: "Td"
     * gives value 10, suit DIAMOND.
     */
    public static Card stringToCard(String cardStr){
        if(cardStr.length() < 2)
            return null;

        Card card = new Card();

        int parsedValue = parseNumber(cardStr.charAt(0));
        Consts.eCardSuits parsedSuit = parseSuit(cardStr.charAt(1));

        card.setValue(parsedValue);
        card.setSuit(parsedSuit);
        return card;
    }

    private static Consts.eCardSuits parseSuit(char suitChar){
        // Suit letters must be lowercase c, d, h or s.
        if('c' == suitChar)
            return Consts.eCardSuits.CLUB;
        if('d' == suitChar)
            return Consts.eCardSuits.DIAMOND;
        if('h' == suitChar)
            return Consts.eCardSuits.HEART;
        if('s' == suitChar)
            return Consts.eCardSuits.SPADE;

        return null;
    }

    public static Card[] parseStringsToCards(String[] portionA, String[] portionB){
        // The result holds portionA first, then portionB, in their given order; strings too short
        // to parse become null entries at their position.
        Card[] cardsArray = new Card[portionA.length + portionB.length];

        int count = 0;
        for(int i=0; i<portionA.length; i++){
            Card card = stringToCard(portionA[i]);
            cardsArray[count++] = card;
        }

        for(int j=0; j<portionB.length; j++){
            Card card = stringToCard(portionB[j]);
            cardsArray[count++] = card;
        }
        return cardsArray;
    }

    /**
     * Ranks are 2 to 9 plus uppercase T, J, Q, K, A; lowercase letters fall through to 0.
     */
    private static int parseNumber(char cardValue){
        if('2' == cardValue)
            return Consts.DEUCE;
        if('3' == cardValue)
            return Consts.TREY;
        if('4' == cardValue)
            return Consts.FOUR;
        if('5' == cardValue)
            return Consts.FIVE;
        if('6' == cardValue)
            return Consts.SIX;
        if('7' == cardValue)
            return Consts.SEVEN;
        if('8' == cardValue)
            return Consts.EIGHT;
        if('9' == cardValue)
            return Consts.NINE;
        if('T' == cardValue)
            return Consts.TEN;
        if('J' == cardValue)
            return Consts.JACK;
        if('Q' == cardValue)
            return Consts.QUEEN;
        if('K' == cardValue)
            return Consts.KING;
        if('A' == cardValue)
            return Consts.ACE;

        return 0;
    }
}
