package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.gameserver.messages.GameServerJoinRoomOkCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.model.JoinTableProxy;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.utils.AchievementsUtil;
import com.melvizo.texasholdempoker.view.mediators.mainlobby.JoinTableVO;
import com.melvizo.texasholdempoker.vo.PokerGameServerVO;

import it.gotoandplay.smartfoxclient.data.Room;

/**
 * A room was joined. The lobby needs nothing of poker's own; a table keeps its settings for the
 * table screen and shows the game loader: minimum bet from the room, and the crown level that
 * follows from it; turn time and number of seats from the join request, or a normal table's when
 * there is none.
 */
public class PokerGameServerJoinRoomOkCmd extends GameServerJoinRoomOkCmd {
	private static final String TAG = PokerGameServerJoinRoomOkCmd.class.getSimpleName();

	/**
	 * A normal table: the join-table dialog's default speed and players, and the seats the table
	 * has room for.
	 */
	private static final int DEFAULT_BET_TIME = 15;
	private static final int DEFAULT_MAX_USERS = 9;

	@Override
	protected void atLobby() {
		Logging.d(TAG, "at lobby");
	}

	@Override
	protected void atGame(Room room) {
		PokerGameServerVO pokerGameServerVO = new PokerGameServerVO();
		// When validateNumber gives null the minimum bet is not set. The crown level below then
		// follows from the VO's own value.
		String minBet = validateNumber(room.getVariable("MinBet"));
		if (minBet != null) {
			pokerGameServerVO.setMinBet(Long.parseLong(minBet));
		}
		// the table's crown level, which picks its chips' art, as the join-table dialog shows it
		pokerGameServerVO.setAchievementLevel(AchievementsUtil.getRoomAchLevel(pokerGameServerVO.getMinBet()));
		JoinTableVO joinTableVO = ((JoinTableProxy) getFacade().retrieveProxy("join_table_proxy")).getJoinTableData();
		// A reconnection carries no chosen speed or players, so it gets a normal table, just as
		// play now does with no request. For example, play now gives bet time 15 and 9 seats.
		boolean chosen = joinTableVO != null && !joinTableVO.isReconnection();
		pokerGameServerVO.setBetTime(chosen ? joinTableVO.getSpeed() : DEFAULT_BET_TIME);
		pokerGameServerVO.setMaxUsers(chosen ? joinTableVO.getNumberOfPlayers() : DEFAULT_MAX_USERS);
		Logging.d(TAG, "at game " + pokerGameServerVO);

		((PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy")).setPokerGameServerVO(pokerGameServerVO);
		// The proxy is filled before the loader shows, so the table screen that follows reads this
		// room's settings.
		sendNotification("display_loading_game");
	}
}
