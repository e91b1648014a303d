/*
 * Mutable record of one pot winner, filled through setters: seat number, amount won, rake, money
 * on seat, available money, experience, best five cards and hand name. It has no constructor
 * arguments, so every field starts at 0 or null until set.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.base.BaseVO;

public class PokerWinnerVO extends BaseVO {
    /**
     * Log tag taken from the class's simple name, used by setBest5Cards.
     */
    private static final String TAG = PokerWinnerVO.class.getSimpleName();

    private int seatNumber;
    private long totalWin;
    private long rake;
    private long moneyOnSeat;
    private long availableMoney;
    private long expirience;
    private String best5Cards[];
    private String handName;

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public long getTotalWin() {
        return totalWin;
    }

    public void setTotalWin(long totalWin) {
        this.totalWin = totalWin;
    }

    public long getRake() {
        return rake;
    }

    public void setRake(long rake) {
        this.rake = rake;
    }

    public long getMoneyOnSeat() {
        return moneyOnSeat;
    }

    public void setMoneyOnSeat(long moneyOnSeat) {
        this.moneyOnSeat = moneyOnSeat;
    }

    public long getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(long availableMoney) {
        this.availableMoney = availableMoney;
    }

    public long getExpirience() {
        return expirience;
    }

    public void setExpirience(long expirience) {
        this.expirience = expirience;
    }

    public String[] getBest5Cards() {
        return best5Cards;
    }

    /**
     * Logs each card with its index and the array length before storing the array. A null array
     * throws NullPointerException at `.length`, and the field stays unchanged. An empty array logs
     * nothing and is still stored.
     */
    public void setBest5Cards(String[] best5Cards) {
        for (int i = 0; i < best5Cards.length; i++) {
            Logging.i(TAG, "best card" + i + " " + best5Cards[i] + " " + best5Cards.length);
        }

        this.best5Cards = best5Cards;
    }

    public String getHandName() {
        return handName;
    }

    public void setHandName(String handName) {
        this.handName = handName;
    }
}
