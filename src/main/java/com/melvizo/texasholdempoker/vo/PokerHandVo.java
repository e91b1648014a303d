/*
 * Pairs a seat number with that seat's cards, fixed at construction. The same array reference is
 * kept and returned.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.base.BaseVO;

public class PokerHandVo extends BaseVO {
    private int seatNumber;
    private String cards[];

    public PokerHandVo(int seatNumber, String[] cards) {
        this.seatNumber = seatNumber;
        this.cards = cards;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public String[] getCards() {
        return cards;
    }

}
