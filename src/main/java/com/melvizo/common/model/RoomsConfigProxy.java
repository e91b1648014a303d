/*
 * Holds room configuration in two forms: a map from game type to the rooms of that type, and a
 * separate room list update that callers set and read. The map is either built from a flat list by
 * setDataToHashMap or replaced wholesale by setRoomsData, and until one of these runs getRoomData
 * would dereference a null map.
 */
package com.melvizo.common.model;

import com.melvizo.common.vo.GameRoomVO;
import com.melvizo.common.vo.RoomListUpdate;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class RoomsConfigProxy extends BaseRoomConfigProxy
{
	private static final String PXY = "game_room_config_proxy";

    // room data
	private HashMap<String, ArrayList<GameRoomVO>> roomsData;
    private RoomListUpdate roomList;

	public RoomsConfigProxy(String name) {
		super(name);
	}

    // set room data grouped by game type
    public void setDataToHashMap(ArrayList<GameRoomVO> data)
    {
        // Each call starts a fresh map, so rooms from earlier calls are dropped; input order is
        // kept within a type, e.g. rooms A(x), B(y), C(x) give x → [A, C] and y → [B].
        roomsData = new HashMap<String, ArrayList<GameRoomVO>>();
        ArrayList<GameRoomVO> tmp;

        for(GameRoomVO item : data)
        {
            if(roomsData.get(item.getGameType()) == null)
            {
                tmp = new ArrayList<GameRoomVO>();
            }
            else
            {
                tmp = roomsData.get(item.getGameType());
            }

            tmp.add(item);
            // Re-putting an existing list changes nothing; the put only matters for a newly
            // created list.
            roomsData.put(item.getGameType(), tmp);
        }
    }

    public HashMap<String, ArrayList<GameRoomVO>> getRoomsData()
    {
        return roomsData;
    }

    public void setRoomsData(HashMap<String, ArrayList<GameRoomVO>> data)
    {
        roomsData = data;
    }

    // return room data by game type
    public ArrayList<GameRoomVO> getRoomData(String type)
    {
        // Returns null for a game type with no rooms.
        return roomsData.get(type);
    }

    public RoomListUpdate getRoomList()
    {
        return roomList;
    }

    public void setRoomList(RoomListUpdate roomList)
    {
        this.roomList = roomList;
    }
}
