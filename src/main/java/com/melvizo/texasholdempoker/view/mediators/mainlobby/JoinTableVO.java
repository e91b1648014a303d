/*
 * Carries a join request in one of two forms: a chosen minimum bet, speed and player count, or a
 * previous room number for reconnecting.
 */
package com.melvizo.texasholdempoker.view.mediators.mainlobby;

import com.melvizo.common.vo.base.BaseVO;

public class JoinTableVO extends BaseVO {
    private long minBet;
    private int speed;
    private int numberOfPlayers;
    /**
     * -1 means "no room"; only the room constructor changes it.
     */
    private int lastPlayedRoom = -1;

    public JoinTableVO(long minBet, int speed, int numberOfPlayers) {
        this.minBet = minBet;
        this.speed = speed;
        this.numberOfPlayers = numberOfPlayers;
    }

    public JoinTableVO(int lastPlayedRoom) {
        // The table fields are zeroed because a reconnection carries no bet choice.
        this(0,0,0);
        this.lastPlayedRoom = lastPlayedRoom;
    }


    public long getMinBet() {
        return minBet;
    }

    public int getSpeed() {
        return speed;
    }

    public int getNumberOfPlayers() {
        return numberOfPlayers;
    }

    public int getLastPlayedRoom() {
        return lastPlayedRoom;
    }

    /**
     * Any room other than -1 counts as a reconnection, room 0 included.
     */
    public boolean isReconnection(){
        if(lastPlayedRoom == -1){
            return false;
        }
        return true;
    }
}
