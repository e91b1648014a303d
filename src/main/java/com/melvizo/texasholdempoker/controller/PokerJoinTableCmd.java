package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.controller.base.PokerBaseSimpleCommand;
import com.melvizo.texasholdempoker.model.JoinTableProxy;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.view.mediators.mainlobby.JoinTableVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Asks the game server for a table: any table for play now (no body), the chosen stakes, speed
 * and players from the join-table dialog, or the last played room on a reconnection. The request
 * is kept in the join table proxy, and the dialog's choice is saved for its next showing.
 */
public class PokerJoinTableCmd extends PokerBaseSimpleCommand {
	private static final String CMD = "poker_join_table";
	private static final String TAG = PokerJoinTableCmd.class.getSimpleName();

	@Override
	public void execute(INotification note) {
		super.execute(note);
		JoinTableVO joinTableVO = (JoinTableVO) note.getBody();
		Logging.d(TAG, "join table " + joinTableVO);

		((JoinTableProxy) getFacade().retrieveProxy("join_table_proxy")).setData(joinTableVO);
		PokerGameServerProxy gameServerProxy = (PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy");

		if (joinTableVO == null) {
			gameServerProxy.quickPlay();
		} else if (joinTableVO.isReconnection()) {
			// The last played room is sent as the string form of its number.
			gameServerProxy.requestReconnectJoinRoom(String.valueOf(joinTableVO.getLastPlayedRoom()));
		} else {
			// Only a dialog choice is saved. Play now and reconnections leave the saved speed and
			// players as they were.
			CommonBaseApplication.commonPrefs.edit()
					.putInt("join_table_speed", joinTableVO.getSpeed())
					.putInt("join_table_players", joinTableVO.getNumberOfPlayers()).commit();
			gameServerProxy.joinTable(joinTableVO);
		}
	}
}
