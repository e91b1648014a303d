/*
 * Room button configuration that adds a poker room kind to the base room config. Selection depends
 * on that kind alone.
 */
package com.melvizo.texasholdempoker.vo;

import com.melvizo.common.vo.base.BaseGameRoomConfigVO;

public class PokerRoomConfigVO extends BaseGameRoomConfigVO {
    private ePokerRooms pokerRoom;

    public PokerRoomConfigVO(int roomId, String buttonName, ePokerRooms pokerRoom) {
        super(roomId, buttonName);
        this.pokerRoom = pokerRoom;
    }

    public ePokerRooms getPokerRoom() {
        return pokerRoom;
    }

    @Override
    public boolean isShouldBeSelected(long balance) {
        if (ePokerRooms.JOIN_TABLE.equals(pokerRoom)) {
            return true;
        }
        return false;
    }

    public enum ePokerRooms {
        QUICK_JOIN,
        JOIN_TABLE,
        COMING_SOON
    }
}
