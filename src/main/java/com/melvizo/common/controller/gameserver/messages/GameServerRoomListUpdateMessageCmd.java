/*
 * Builds a sorted list of GameRoomVO entries from the server's room list. It skips rooms in limbo
 * and copies the MinBet, MaxBuyIn, exp and Alvl numbers, the game type and the lock data into each
 * entry. The result goes to the room config proxy when one is registered, followed by a theme
 * update notification. In every case the game server proxy is then asked to auto-join.
 */
package com.melvizo.common.controller.gameserver.messages;

import android.annotation.SuppressLint;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.RoomsConfigProxy;
import com.melvizo.common.utils.CommonNumberUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.GameRoomVO;
import com.melvizo.common.vo.RoomListUpdate;

import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;
import it.gotoandplay.smartfoxclient.data.SFSVariable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerRoomListUpdateMessageCmd extends GameServerMessageBaseCmd {

	private static final String CMD = "game_server_room_list_update_message";

	private final static String TAG = "GameServerRoomListUpdateMessageCmd";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		SFSObject data = (SFSObject) notification.getBody();

		RoomListUpdate roomListUpdate = new RoomListUpdate();

		Object rList = data.get("roomList");
		// Only a ConcurrentHashMap is accepted. Anything else, including null, skips building
		// rooms here, while the proxy update and auto-join below still run.
		if (rList instanceof ConcurrentHashMap<?, ?>) {
			@SuppressWarnings("unchecked")
			Map<Integer, Room> roomList = (ConcurrentHashMap<Integer, Room>) rList;

			ArrayList<GameRoomVO> gList = new ArrayList<GameRoomVO>();

			for (Integer id : roomList.keySet()) {
				Room r = (Room) roomList.get(id);
				if (r.isLimbo()) {
					continue;
				}
				GameRoomVO gRoom = new GameRoomVO();
				SFSVariable tmpVar;
				gRoom.setName(r.getName());
				gRoom.setId(r.getId());
				
				// A null result from validateNumber leaves the field unset; otherwise the string
				// is parsed, so a value beyond long range throws NumberFormatException.
				String minString = validateNumber(r.getVariable("MinBet"));
				if (minString != null) 
					gRoom.setMinBet(Long.parseLong(minString));
				

				minString = validateNumber(r.getVariable("MaxBuyIn"));
				if (minString != null) 
					gRoom.setMaxBuyIn(Long.parseLong(minString));
				
				minString = validateNumber(r.getVariable("exp"));
				if (minString != null) 
					gRoom.setExperience(Long.parseLong(minString));
				
				minString = validateNumber(r.getVariable("Alvl"));
				if (minString != null) {
					gRoom.setAchievementLevel(Integer.parseInt(minString));
				}

				tmpVar = r.getVariable("GameType");
				if (tmpVar != null) {
					gRoom.setGameType(tmpVar.getValue());
				}

				tmpVar = r.getVariable("lock");
				if (tmpVar != null) {
					// The lock string is parsed into achievement locks first. A value with no
					// underscore pairs, such as "20", gives an empty map, which lets the check
					// below reuse it as experience.
					gRoom.setLocks(lockAchievements(tmpVar.getValue()));
					// a plain number in "lock" without achievement locks is an experience requirement
					if (gRoom.getLocks().isEmpty() && gRoom.getExperience() == 0
							&& CommonNumberUtils.isNumber(tmpVar.getValue())) {
						gRoom.setExperience(Long.parseLong(tmpVar.getValue()));
					}
				}

				gList.add(gRoom);
			}
			// Order comes from GameRoomVO's natural ordering.
			Collections.sort(gList);
			roomListUpdate.setGameRooms(gList);
		}

		for (GameRoomVO gRoom : roomListUpdate.getGameRooms()) {
			Logging.d(TAG, gRoom.toString());
		}

		// if config proxy, update
		if(getFacade().hasProxy("game_room_config_proxy")){
			RoomsConfigProxy roomProxy = (RoomsConfigProxy)getFacade().retrieveProxy("game_room_config_proxy");
			roomProxy.setDataToHashMap(roomListUpdate.getGameRooms());
			sendNotification("update_game_configuration_theme");
		}

		GameServerProxy serverProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		// This runs after the config proxy refresh, whether or not a usable room list arrived.
		serverProxy.requestAutoJoin();
	}

	/**
	 * Parses a semicolon-separated list of key_value pairs into a map: "3_10;5_2" gives {3=10,
	 * 5=2}. Entries without an underscore are skipped, and a later duplicate key overwrites an
	 * earlier one.
	 */
	@SuppressWarnings("boxing")
	@SuppressLint("UseSparseArrays")
	private Map<Integer, Integer> lockAchievements(String value) {

		Map<Integer, Integer> retval = new HashMap<Integer, Integer>();

		for (String lock : value.split(";")) {
			if (lock.indexOf("_") >= 0) {
				String[] lockDetails = lock.split("_");
				// Only the first two parts are used, so "3_10_7" maps 3 to 10. "_5" or a
				// non-numeric side throws NumberFormatException.
				retval.put(Integer.valueOf(lockDetails[0]), Integer.valueOf(lockDetails[1]));
			}

		}
		return retval;
	}
}
