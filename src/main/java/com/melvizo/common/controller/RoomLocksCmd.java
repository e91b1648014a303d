package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.model.RoomsConfigProxy;
import com.melvizo.common.vo.GameRoomVO;
import com.melvizo.common.vo.GameUserVO;
import com.melvizo.common.vo.RoomDialogDataVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * After a change of cash, checks the rooms of the room list against the user: a room is open when
 * the cash covers its minimum bet and the user has its experience and the achievement levels it
 * locks on. A room that the change opened is announced as unlocked; the first check only notes
 * what is open.
 */
public class RoomLocksCmd extends CommonBaseSimpleCommand {
	private static final String CMD = "launch_room_unlocked";

	/**
	 * Room id to whether it was open at this instance's last check. A room missing here has not
	 * been checked yet, so it is noted but never announced.
	 */
	private final Map<Integer, Boolean> openRooms = new HashMap<Integer, Boolean>();

	@Override
	public void execute(final INotification note) {
		super.execute(note);
		final RoomsConfigProxy roomsProxy = (RoomsConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
		final GameUserVO user = ((GameUserProxy) getFacade().retrieveProxy("game_user_proxy")).getGameUserVo();
		if (roomsProxy.getRoomsData() == null) {
			return;
		}
		for (List<GameRoomVO> rooms : roomsProxy.getRoomsData().values()) {
			for (GameRoomVO room : rooms) {
				// Both checks use >=, so equal values open the room. For example, 500 cents
				// against a minimum bet of 500 is enough.
				boolean open = user.getAvailibleMoneyCents() >= room.getMinBet() && user.getExperience() >= room.getExperience();
				for (Map.Entry<Integer, Integer> lock : room.getLocks().entrySet()) {
					final Integer level = user.getAchievements().get(lock.getKey());
					// An achievement the user does not have keeps the room closed. A room with no
					// locks depends only on cash and experience.
					open &= level != null && level >= lock.getValue();
				}
				// put returns the earlier state, or null the first time the room is seen.
				final Boolean wasOpen = openRooms.put(room.getId(), open);
				final RoomDialogDataVO roomData = new RoomDialogDataVO(room.getMinBet(), room.getName());
				// Only a change from closed to open is announced. A room that closes again is only
				// recorded.
				if (wasOpen != null && !wasOpen && open) {
					sendNotification("room_unlocked_cmd", roomData);
				}
			}
		}
	}
}
