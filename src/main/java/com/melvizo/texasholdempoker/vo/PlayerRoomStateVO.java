/*
 * Read-only snapshot of one seat's state: its pot, an all-in flag and its cards, all fixed at
 * construction. The cards array is stored and returned by reference, so changes made through it by
 * any holder are visible to all.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.base.BaseVO;

public class PlayerRoomStateVO extends BaseVO {
    private int seatNumber;
    private long pot;
    private boolean isAllIn;
    private String[] cards;

    public PlayerRoomStateVO(int seatNumber, long pot, boolean isAllIn, String[] cards) {
        this.seatNumber = seatNumber;
        this.pot = pot;
        this.isAllIn = isAllIn;
        this.cards = cards;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public long getPot() {
        return pot;
    }

    public String[] getCards() {
        return cards;
    }

    public boolean isAllIn() {
        return isAllIn;
    }
}
